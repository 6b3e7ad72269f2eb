/*
 * An Iterator whose remove throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnmodifiableIter implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
