/*
 * Presents a read-only list over every other slot of a backing array, starting at offset. An
 * interleaved array can then be read as one stream at a time without copying.
 */
package unnamed;

import java.util.Objects;

public final class StridedEntryList extends BaseImmutableList {
    public final transient int length;
    public final transient Object[] elements;
    public final transient int offset;

    public StridedEntryList(int offset, int length, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override // java.util.List
    public final Object get(int index) {
        // The index is checked against length, not the array size. With offset 1, index 2 reads
        // slot 5; a null found there throws rather than being returned.
        IndexChecks.checkElementIndex(index, this.length);
        // Elements sit in every other slot, starting at offset.
        Object element = this.elements[2 * index + this.offset];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override // java.util.List
    public final int size() {
        return this.length;
    }
}
