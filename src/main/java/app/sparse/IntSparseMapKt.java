/*
 * Adapts IntSparseMap to Kotlin iteration. Each iterator keeps its own index from 0 and asks the
 * map for size, keyAt or valueAt on every step, so each call compacts removed slots first and
 * hasNext sees the current size.
 */
package app.sparse;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class IntSparseMapKt {
    public static final IntIterator keyIterator(final IntSparseMap map) {
        // Fails fast when map is null, before any iterator is built.
        Intrinsics.checkParameterIsNotNull(map, "receiver$0");

        return new IntIterator() {
            public boolean hasNext() {
                return index < map.size();
            }

            @Override
            public int nextInt() {
                return map.keyAt(index++);
            }

            private int index;
        };
    }

    public static final Iterator valueIterator(final IntSparseMap map) {
        Intrinsics.checkParameterIsNotNull(map, "receiver$0");


        final class ValueIterator implements Iterator, KMappedMarker {
            public boolean hasNext() {
                return index < map.size();
            }

            public Object next() {
                return map.valueAt(index++);
            }

            public void remove() {
                // Values can only be read through this iterator; removal always throws.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            ValueIterator() {

            }

            private int index;
        }

        return new ValueIterator();
    }
}
