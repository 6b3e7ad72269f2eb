/*
 * Bounds checks for list indices.
 */
package unnamed;

/**
 * Checks that an index lies in 0 to size - 1 and returns it unchanged, or throws.
 */
public final class IndexChecks {
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
        return index;
    }
}
