/*
 * Holds one Random per thread, created lazily on that thread's first get.
 */
package app.random;

import java.util.Random;

public final class RandomStorage extends ThreadLocal<Random> {

    RandomStorage() {
    }

    @Override
    protected Random initialValue() {
        return new Random();
    }

}
