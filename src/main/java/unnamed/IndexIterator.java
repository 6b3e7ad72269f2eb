/*
 * Walks a list's positions 0 to size - 1 and throws NoSuchElementException past the end.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public final class IndexIterator extends UnmodifiableIter {
    public final List list;
    public int position;

    public IndexIterator(List list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.list.get(this.position++);
    }
}
