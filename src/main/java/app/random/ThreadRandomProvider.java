/*
 * Hands each calling thread its own Random from a thread-local store, so threads never share a
 * generator; the not-null check throws if the store yields null.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadRandomProvider extends RandomProvider {

    private final RandomStorage storage;

    public ThreadRandomProvider() {
        storage = new RandomStorage();
    }

    @Override
    public Random getRandom() {
        Random random = storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
