package app.compat;

import app.platform.PlatformSupport;

public class SuppressedExceptions extends PlatformSupport {
    // An unknown SDK version counts as supported
    private final boolean isSdkAtLeast(int level) {
        // A null value means the version could not be read or was not positive.
        Integer sdkInt = SdkVersion.sdkInt;
        return sdkInt == null || sdkInt >= level;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Use Throwable.addSuppressed when the API level is at least 19
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            // Use the default implementation if not supported
            super.addSuppressed(cause, exception);
        }
    }

    // Nested holder that reads the SDK version using reflection
    private static final class SdkVersion {
        /**
         * Touching this holder runs the static block once, on first use.
         */
        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                // Use reflection to get API version (Java equivalent for android.os.Build.VERSION.SDK_INT)
                Class<?> buildClass = Class.forName("android.os.Build$VERSION");
                Object sdkIntValue = buildClass.getField("SDK_INT").get(null);
                // Any non-Integer field value is treated as unknown.
                version = (sdkIntValue instanceof Integer) ? (Integer) sdkIntValue : null;
            } catch (Throwable t) {
                version = null;
            }
            // Zero or negative versions are treated as unknown, which the check above reports as
            // supported.
            sdkInt = (version != null && version > 0) ? version : null;
        }
    }
}
