package app.sparse;

/**
 * Shared helpers of the sparse maps: empty arrays, growth sizes and a binary search over the
 * first size keys that returns the index of the key, or the complement of its insertion point.
 */
final class ContainerHelpers {
    static final int[] EMPTY_INTS = new int[0];
    static final long[] EMPTY_LONGS = new long[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    private ContainerHelpers() {
    }

    static int idealIntArraySize(int need) {
        // need must stay below 2^29 so need * 4 fits in an int; need 10 gives 40 bytes, rounded to
        // 52, so 13 ints.
        return idealByteArraySize(need * 4) / 4;
    }

    static int idealLongArraySize(int need) {
        // need 10 gives 80 bytes, rounded to 116, so 14 longs.
        return idealByteArraySize(need * 8) / 8;
    }

    // The smallest power of two, less 12 bytes of array header, that holds need bytes.
    private static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        // A need too large for any step comes back unchanged.
        return need;
    }

    /**
     * The first size entries must be ascending; size 0 returns ~0, which is -1.
     */
    static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // Unsigned shift keeps the midpoint right even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            if (array[mid] < value) {
                lo = mid + 1;
            } else if (array[mid] > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // Always negative here; ~result gives the insertion point. Keys [2, 5] searched for 4 give
        // ~1, which is -2.
        return ~lo;
    }

    static int binarySearch(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (array[mid] < value) {
                lo = mid + 1;
            } else if (array[mid] > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
