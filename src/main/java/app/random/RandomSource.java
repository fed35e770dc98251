/*
 * Supplies random integers from one generator chosen by the platform. The delegate is fetched
 * once, when the class loads. DEFAULT is a serializable instance that forwards every call to it
 * through getInstance, so all callers share the same underlying source.
 */
package app.random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class RandomSource {

    private static final RandomSource delegate =
            app.platform.PlatformSupport.implementations.defaultRandom();
    public static final DefaultRandomSource DEFAULT = new DefaultRandomSource(null);

    public abstract int nextInt();

    public abstract int nextIntBounded(int bound);

    public static final class DefaultRandomSource extends RandomSource implements Serializable {
        /**
         * The marker argument is ignored; it only provides a public path to the private
         * constructor.
         */
        public DefaultRandomSource(DefaultConstructorMarker marker) {
            this();
        }

        private DefaultRandomSource() { }

        @Override
        public int nextInt() {
            return RandomSource.getInstance().nextInt();
        }

        @Override
        public int nextIntBounded(int bound) {
            return RandomSource.getInstance().nextIntBounded(bound);
        }
    }

    public static final RandomSource getInstance() {
        return delegate;
    }

}
