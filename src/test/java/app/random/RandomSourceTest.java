/*
 * Checks that RandomSource.DEFAULT keeps nextIntBounded within [0, bound). It also checks that
 * ThreadRandomProvider gives each thread its own Random while repeat calls on one thread get the
 * same one, and that PlatformSupport.implementations.addSuppressed attaches the extra throwable to
 * the cause.
 */
package app.random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.platform.PlatformSupport;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RandomSourceTest {
    @Test
    public void defaultSourceGivesValuesWithinTheBound() {
        // Two hundred draws with bound 7 must each land in 0..6.
        for (int i = 0; i < 200; i++) {
            int value = RandomSource.DEFAULT.nextIntBounded(7);
            assertTrue(value >= 0 && value < 7);
        }
        // No assertion here: this only checks that the unbounded call returns without throwing.
        RandomSource.DEFAULT.nextInt();
    }

    @Test
    public void eachThreadHasItsOwnRandom() throws Exception {
        ThreadRandomProvider provider = new ThreadRandomProvider();
        Random mine = provider.getRandom();
        assertSame(mine, provider.getRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(provider.getRandom()));
        thread.start();
        // join makes sure the worker has finished and its set is visible before other.get() is
        // read.
        thread.join();
        assertNotSame(mine, other.get());
    }

    @Test
    public void suppressedExceptionIsAdded() {
        Throwable cause = new IllegalStateException("cause");
        Throwable extra = new RuntimeException("extra");
        PlatformSupport.implementations.addSuppressed(cause, extra);
        assertArrayEquals(new Throwable[] {extra}, cause.getSuppressed());
    }
}
