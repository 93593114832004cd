package com.belvenex.junit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ControllableTestThreadTest {
    /**
     * Fails every third call, counting its calls and failures; stops itself at call stopAt.
     */
    static class Counting extends ControllableTestThread {
        /**
         * Volatile because the test thread polls it while this thread writes it.
         */
        volatile int calls = 0;

        int falses = 0;

        final int stopAt;

        Counting( int stopAt ) {
            super( "counting" );
            this.stopAt = stopAt;
        }

        @Override
        public boolean testOk() {
            this.calls++;
            if( this.calls == this.stopAt ) {
                setFinished();
            }
            boolean ok = this.calls % 3 != 0;
            if( !ok ) {
                this.falses++;
            }
            return ok;
        }
    }

    /**
     * The thread runs until another thread calls setFinished(), counting every run and failure.
     */
    @Test
    public void runsUntilFinishedAndCounts() throws InterruptedException {
        // Calls is at least one when compared, so a stop value of 0 never stops the thread itself.
        Counting thread = new Counting( 0 );
        thread.setDaemon( true );
        thread.start();
        while( thread.calls < 1000 ) {
            Thread.sleep( 1 );
        }
        thread.setFinished();
        thread.join( 10000 );
        assertFalse( thread.isAlive() );
        assertEquals( thread.calls, thread.getRuns() );
        assertEquals( thread.falses, thread.getFailures() );
    }

    /**
     * The stats line gives the counts and the whole-number runs per second.
     */
    @Test( timeout = 10000 )
    public void statsReportCountsAndAverage() {
        Counting thread = new Counting( 10 );
        // Runs on the test thread itself and stops after call 10, failing at calls 3, 6 and 9; 10
        // / 4 truncates to 2.
        thread.run();
        assertEquals( "Thread [counting] failed 3 out of 10 runs in 4 seconds, averaging 2 runs per second.",
                thread.getStats( 4 ) );
    }
}
