package app.random;

import java.util.Random;

/**
 * A RandomSource that draws every value from the Random that getRandom() gives.
 */
public abstract class RandomProvider extends RandomSource {
    /**
     * Called on every draw.
     */
    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntBounded(int bound) {
        // bound must be positive, or Random.nextInt throws IllegalArgumentException.
        return getRandom().nextInt(bound);
    }
}
