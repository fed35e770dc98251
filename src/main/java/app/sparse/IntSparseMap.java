/*
 * Maps int keys to objects using two parallel arrays, with keys kept ascending over the first size
 * slots and searched by ContainerHelpers.binarySearch, whose negative result is the complement of
 * the insertion point. Removal only writes the DELETED sentinel and sets garbage; gc later slides
 * live entries down and lowers size. size, keyAt, valueAt, indexOfKey, indexOfValue and replace
 * compact first, so their indexes count live entries only, while get and removeAt work on the raw
 * arrays.
 */
package app.sparse;

public class IntSparseMap implements Cloneable {
    private static final Object DELETED = new Object();
    /**
     * True only while some slot holds DELETED and gc has not run since.
     */
    private boolean garbage = false;

    public IntSparseMap() {
        this(10);
    }

    /**
     * Two-pointer compaction: i reads every slot and o is the next slot to write. Example: values
     * [a, DELETED, c] with size 3 copies c to slot 1, nulls slot 2 and ends with size 2.
     */
    private void gc() {
        int n = this.size;
        int o = 0;
        int[] keys = this.keys;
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

    public void put(int key, Object value) {
        int i = this.size;
        // Fast path for a key larger than the current last key: appending keeps the order without
        // a search. Smaller or equal keys go through insert.
        if (i == 0 || key > this.keys[i - 1]) {
            if (this.garbage && this.size >= this.keys.length) {
                this.gc();
            }

            int pos = this.size;
            int newCapacity;
            if (pos >= this.keys.length) {
                newCapacity = ContainerHelpers.idealIntArraySize(pos + 1);
                int[] nkeys = new int[newCapacity];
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
     * super.clone copies size and garbage. The arrays are cloned so later changes to one map do
     * not reach the other, but the value objects are shared.
     */
    public IntSparseMap clone() {
        try {
            IntSparseMap clone = (IntSparseMap)super.clone();
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Object get(int key) {
        return this.get(key, null);
    }

    public Object get(int key, Object valueIfKeyNotFound){
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (i < 0) {
            return valueIfKeyNotFound;
        } else {
            Object v = values[i];
            return v == DELETED ? valueIfKeyNotFound : v;
        }
    }

    public int indexOfKey(int key) {
        if(garbage) {
            gc();
        }
        return ContainerHelpers.binarySearch(this.keys, this.size, key);
    }

    public int indexOfValue(Object value) {
        if(garbage) {
            gc();
        }
        for(int i = 0; i < this.size; i++) {
            // Matches by identity (==), not equals; returns -1 when no live value matches.
            if(values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public int keyAt(int index) {
        if(garbage) {
            gc();
        }
        return this.keys[index];
    }

    public void insert(int key, Object value) {
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (i >= 0) {
            this.values[i] = value;
        } else {
            // ~i recovers the insertion point. Example: keys [2, 5, 9] and key 7 give ~2, so i is
            // 2.
            i = ~i;
            // A DELETED slot at the insertion point is reused in place: its old key is larger than
            // the new key and the key before it is smaller, so order holds without shifting.
            if (i < this.size && this.values[i] == DELETED) {
                this.keys[i] = key;
                this.values[i] = value;
                return;
            }

            if (this.garbage && this.size >= this.keys.length) {
                gc();
                // gc moved entries, so the insertion point is searched again.
                i = ~ContainerHelpers.binarySearch(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
                int n = ContainerHelpers.idealIntArraySize(size + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            // Shifts the tail one slot right to open position i; in the example, 9 moves to slot 3
            // and 7 lands in slot 2.
            if (this.size - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }

            this.keys[i] = key;
            this.values[i] = value;
            ++this.size;
        }

    }

    public void removeAt(int index) {
        if (this.values[index] !=DELETED) {
            this.values[index] = DELETED;
            this.garbage = true;
        }

    }

    public Object replace(int key, Object value) {
        int index = indexOfKey(key);
        if(index >= 0) {
            // indexOfKey has already compacted, so this slot is live and old is never the
            // sentinel; an absent key returns null without inserting.
            Object old = this.values[index];
            this.values[index] = value;
            return old;
        }
        return null;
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
        int count = this.size();
        if (count <= 0) {
            return "{}";
        } else {
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');


            for (int i = 0; i < count; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                int key = this.keyAt(i);
                buffer.append(key);
                buffer.append('=');
                Object value = this.valueAt(i);
                // A map stored in itself is printed as a label instead of recursing.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }

            buffer.append('}');
            return buffer.toString();

        }
    }

    public IntSparseMap(int initialCapacity) {
        // Zero capacity shares ContainerHelpers' empty arrays, so nothing is allocated until the
        // first put or insert grows them.
        if (initialCapacity == 0) {
            this.keys = ContainerHelpers.EMPTY_INTS;
            this.values = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ContainerHelpers.idealIntArraySize(initialCapacity);
            this.keys = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }

    }

    /**
     * Only the first size slots are meaningful; size also counts DELETED slots until gc runs.
     */
    private int[] keys;
    private int size;
    private Object[] values;
}
