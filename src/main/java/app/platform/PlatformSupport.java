package app.platform;

import app.compat.SuppressedExceptions;
import app.random.RandomSource;
import app.random.ThreadRandomProvider;

/**
 * What differs between platforms: how a suppressed exception is attached and which random source
 * is the default. implementations is the one in use.
 */
public class PlatformSupport {
    /**
     * Made once at class load as a SuppressedExceptions, and shared by every caller.
     */
    public static final PlatformSupport implementations = new SuppressedExceptions();

    /**
     * Without platform support the suppressed exception is dropped.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
    }

    /**
     * A new provider on each call.
     */
    public RandomSource defaultRandom() {
        return new ThreadRandomProvider();
    }
}
