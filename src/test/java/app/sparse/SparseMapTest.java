/*
 * Tests IntSparseMap and LongSparseMap, which keep entries sorted by key so that keyAt and valueAt
 * follow key order. After a removal, size and indices stay consistent and a freed slot can take a
 * later key. Clones are independent of their source, toString prints entries in key order, and the
 * Kotlin helpers iterate keys and values in that same order.
 */
package app.sparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import kotlin.collections.IntIterator;

import org.junit.Test;

public class SparseMapTest {
    @Test
    public void intMapKeepsKeysSortedAndCompactsRemovals() {
        IntSparseMap map = new IntSparseMap();
        // Inserted as 5, 1, 9, 3 and read back by index as 1, 3, 5, 9.
        map.put(5, "five");
        map.put(1, "one");
        map.put(9, "nine");
        map.put(3, "three");
        assertEquals(4, map.size());
        assertEquals(1, map.keyAt(0));
        assertEquals("nine", map.valueAt(3));
        assertEquals("three", map.get(3));
        assertNull(map.get(4));
        assertEquals("none", map.get(4, "none"));

        // Key 3 sits at index 1; once it is removed, index 1 reads key 5 and the size drops to 3.
        map.removeAt(map.indexOfKey(3));
        assertEquals(3, map.size());
        assertEquals(5, map.keyAt(1));
        assertEquals("five", map.valueAt(1));
        assertEquals("none", map.get(3, "none"));

        // The removed slot is reused by a key that sorts into it.
        map.put(4, "four");
        assertEquals(4, map.size());
        assertEquals(4, map.keyAt(1));
        assertEquals("{1=one, 4=four, 5=five, 9=nine}", map.toString());
    }

    @Test
    public void intMapGrowsPastItsCapacity() {
        // The starting capacity is 2 and keys go in from 40 down to 1, so each put lands before
        // every stored key and the arrays must grow.
        IntSparseMap map = new IntSparseMap(2);
        for (int i = 40; i > 0; i--) {
            map.put(i, i);
        }
        assertEquals(40, map.size());
        for (int i = 0; i < 40; i++) {
            assertEquals(i + 1, map.keyAt(i));
        }
    }

    @Test
    public void cloneIsIndependentAndSelfReferenceIsPrinted() {
        IntSparseMap map = new IntSparseMap();
        map.put(1, "a");
        // The copy's later put and the original's overwrite of key 1 do not reach each other.
        IntSparseMap copy = map.clone();
        copy.put(2, "b");
        // A map stored inside itself prints as (this Map) instead of recursing.
        map.put(1, map);
        assertEquals(1, map.size());
        assertEquals("{1=a, 2=b}", copy.toString());
        assertEquals("{1=(this Map)}", map.toString());
        assertEquals("{}", new IntSparseMap().toString());
    }

    @Test
    public void longMapRemovesAndReusesSlots() {
        LongSparseMap map = new LongSparseMap();
        map.put(30L, "c");
        map.put(10L, "a");
        map.put(20L, "b");
        map.remove(20L);
        assertEquals(2, map.size());
        assertEquals(30L, map.keyAt(1));
        assertEquals("z", map.get(20L, "z"));
        map.put(20L, "b2");
        // Index 0 holds key 10, so removeAt(0) drops it.
        map.removeAt(0);
        assertEquals("{20=b2, 30=c}", map.toString());
        LongSparseMap copy = map.clone();
        copy.remove(30L);
        assertEquals(2, map.size());
        assertEquals(1, copy.size());
    }

    @Test
    public void iteratorsWalkKeysAndValuesInOrder() {
        IntSparseMap map = new IntSparseMap();
        map.put(2, "b");
        map.put(1, "a");
        // Keys come back in sorted order as primitive ints through an IntIterator.
        IntIterator keys = IntSparseMapKt.keyIterator(map);
        assertEquals(1, keys.nextInt());
        assertEquals(2, keys.nextInt());
        assertFalse(keys.hasNext());
        Iterator values = IntSparseMapKt.valueIterator(map);
        assertTrue(values.hasNext());
        assertEquals("a", values.next());
        // The value iterator is read-only.
        assertThrows(UnsupportedOperationException.class, values::remove);
        assertEquals("b", values.next());
        assertFalse(values.hasNext());
    }
}
