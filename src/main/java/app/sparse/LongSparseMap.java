/*
 * Stores long keys with object values in parallel arrays, with keys ascending over the first size
 * slots and located by ContainerHelpers.binarySearch. remove and removeAt only mark a slot with
 * the DELETED sentinel and set garbage. size, keyAt, valueAt and indexOfKey call gc first, so
 * their positions count live entries only, while get skips marked slots and insert can reuse them.
 * Capacity grows through ContainerHelpers.idealLongArraySize whenever an append or insertion finds
 * the arrays full.
 */
package app.sparse;

public class LongSparseMap implements Cloneable {
    private static final Object DELETED = new Object();
    private boolean garbage = false;

    public LongSparseMap() {
        this(10);
    }

    /**
     * Compacts in one pass: live entries slide down to the next write position and vacated value
     * slots are nulled. Example: keys [1, 4, 8] with slot 1 DELETED become [1, 8] with size 2.
     */
    private void gc() {
        int n = this.size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        for(int i = 0; i < n; ++i) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                ++o;
            }
        }

        this.garbage = false;
        this.size = o;
    }

    public void put(long key, Object value) {
        int i = this.size;
        // Appending a key beyond the last one needs no search and no shifting; any other key,
        // including a duplicate, is handled by insert.
        if (i == 0 || key > this.keys[i - 1]) {
            if (this.garbage && this.size >= this.keys.length) {
                this.gc();
            }

            int pos = this.size;
            int newCapacity;
            if (pos >= this.keys.length) {
                newCapacity = ContainerHelpers.idealLongArraySize(pos + 1);
                long[] nkeys = new long[newCapacity];
                Object[] nvalues = new Object[newCapacity];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            this.keys[pos] = key;
            this.values[pos] = value;
            this.size = pos + 1;
        } else {
            this.insert(key, value);
        }

    }

    public void clear() {
        int n = this.size;
        Object[] values = this.values;

        for(int i = 0; i < n; ++i) {
            values[i] = null;
        }

        this.size = 0;
        this.garbage = false;
    }

    /**
     * The arrays are copied so the clone changes independently, but the stored values are shared.
     * AssertionError cannot occur because the class implements Cloneable.
     */
    public LongSparseMap clone() {
        try {
            LongSparseMap clone = (LongSparseMap)super.clone();
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Object get(long key) {
        return this.get(key, null);
    }

    public Object get(long key, Object valueIfKeyNotFound){
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (i < 0) {
            return valueIfKeyNotFound;
        } else {
            Object v = values[i];
            return v == DELETED ? valueIfKeyNotFound : v;
        }
    }

    public int indexOfKey(long key) {
        if(garbage) {
            gc();
        }
        return ContainerHelpers.binarySearch(this.keys, this.size, key);
    }

    public long keyAt(int index) {
        if(garbage) {
            gc();
        }
        return this.keys[index];
    }

    public void insert(long key, Object value) {
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (i >= 0) {
            this.values[i] = value;
        } else {
            i = ~i;
            // Reusing a DELETED slot at the insertion point keeps the keys sorted, since the key
            // stored there is larger than the new one and the previous key is smaller.
            if (i < this.size && this.values[i] == DELETED) {
                this.keys[i] = key;
                this.values[i] = value;
                return;
            }

            if (this.garbage && this.size >= this.keys.length) {
                gc();
                // Positions shifted during gc, so the insertion point is recomputed.
                i = ~ContainerHelpers.binarySearch(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
                int n = ContainerHelpers.idealLongArraySize(size + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            // Opens slot i by moving the tail right. Example: keys [3, 6] and key 4 give i = 1, so
            // 6 moves to slot 2 and 4 goes into slot 1.
            if (this.size - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }

            this.keys[i] = key;
            this.values[i] = value;
            ++this.size;
        }

    }

    /**
     * Searches without compacting first; a missing or already removed key leaves both the map and
     * garbage unchanged.
     */
    public void remove(long key) {
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (i >= 0 && this.values[i] !=DELETED) {
            this.values[i] = DELETED;
            this.garbage = true;
        }

    }

    /**
     * index is a raw array position and nothing is shifted; keyAt and valueAt reflect the removal
     * only after their next compaction.
     */
    public void removeAt(int index) {
        if (this.values[index] !=DELETED) {
            this.values[index] = DELETED;
            this.garbage = true;
        }

    }

    public int size() {
        if(garbage) {
            gc();
        }
        return this.size;
    }

    public Object valueAt(int index) {
        if(garbage) {
            gc();
        }

        return this.values[index];
    }

    public String toString() {
        // size() compacts, so the loop below walks live entries only and this.size is already
        // current.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                buffer.append(", ");
            }

            long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }


        }

        buffer.append('}');
        return buffer.toString();
    }

    /**
     * A capacity of zero reuses shared empty arrays; any other value is rounded by
     * idealLongArraySize before the arrays are allocated.
     */
    public LongSparseMap(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = ContainerHelpers.EMPTY_LONGS;
            this.values = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ContainerHelpers.idealLongArraySize(initialCapacity);
            this.keys = new long[initialCapacity];
            this.values = new Object[initialCapacity];
        }

    }

    private long[] keys;
    private int size;
    private Object[] values;
}
