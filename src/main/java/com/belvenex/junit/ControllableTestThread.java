package com.belvenex.junit;

/**
 * A test thread is a thread that executes a test method a huge number of times and records
 * any failures.
 */
public abstract class ControllableTestThread extends Thread {
    /**
     * Volatile so the loop in run sees a setFinished call made from another thread.
     */
    protected volatile boolean finished = false;

    protected int failures = 0;

    /**
     * Written only by the run loop; read after join to get final counts.
     */
    protected long runs = 0;

    /**
     * Constructor that takes a descriptive name string for logging and later retrieval.
     * @param name The name for the thread, for logging.
     */
    public ControllableTestThread( String name ) {
        super( name );
    }

    /**
     * Abstract method to force subclasses to implement it.
     * @return If this test has passed or not.
     */
    public abstract boolean testOk();

    /**
     * The default implementation continually calls the test method and increase the number of runs by one and increase
     * the number of failures by one if it fails for whatever reason.
     */
    @Override
    public void run() {
        while( !finished ) {
            // Counted before the test, so an exception from testOk ends the thread with that run
            // counted but not failed.
            this.runs++;
            if( !testOk() ) {
                this.failures++;
            }
        }
    }

    /**
     * Marks the test as finished so that the run loop stops.
     */
    public void setFinished() {
        this.finished = true;
    }

    public long getRuns() {
        return runs;
    }

    public int getFailures() {
        return failures;
    }

    /**
     * Gets a statistics string for this thread.
     * @param seconds  The number of seconds the test ran for.
     * @return  A string containing stats for this thread.
     */
    public String getStats( int seconds ) {
        StringBuffer sb = new StringBuffer( "Thread [" );
        sb.append( getName() );
        sb.append( "] failed " );
        sb.append( this.failures );
        sb.append( " out of " );
        sb.append( this.runs );
        sb.append( " runs in " );
        sb.append( seconds );
        sb.append( " seconds, averaging " );
        // Integer division truncates: 1000 runs over 3 seconds reports 333. A seconds value of 0
        // throws ArithmeticException.
        sb.append( this.runs / seconds );
        sb.append( " runs per second." );
        return sb.toString();

    }
}
