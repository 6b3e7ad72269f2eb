/*
 * Growth rule for the builders' backing arrays.
 */
package unnamed;

public final class CapacityMath {
    /**
     * Grows by half plus one; where that is short, minCapacity rounded up to a power of two. An
     * overflow caps at Integer.MAX_VALUE.
     */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
