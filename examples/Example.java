/*
 * Runs two test threads, each repeatedly checking that squaring a random double's square root
 * gives it back, for a fixed time, then stops, joins and prints stats for each in turn.
 */
import com.belvenex.junit.ControllableTestThread;
import java.util.Random;

/**
 * Stress-runs a check that floating point gets wrong on some runs.
 */
public class Example {
    static class SquareRootTest extends ControllableTestThread {
        private final Random random = new Random();

        SquareRootTest( String name ) {
            super( name );
        }

        @Override
        public boolean testOk() {
            double x = this.random.nextDouble();
            double root = Math.sqrt( x );
            // Exact comparison fails whenever rounding in the root or the product leaves the last
            // bit off.
            return root * root == x;
        }
    }

    public static void main( String[] args ) throws InterruptedException {
        int seconds = 2;
        SquareRootTest[] threads = { new SquareRootTest( "first" ), new SquareRootTest( "second" ) };
        for( SquareRootTest thread : threads ) {
            thread.start();
        }
        // The same seconds value goes to getStats, so its per-second average matches this wait.
        Thread.sleep( seconds * 1000 );
        for( SquareRootTest thread : threads ) {
            thread.setFinished();
            thread.join();
            System.out.println( thread.getStats( seconds ) );
        }
    }
}
