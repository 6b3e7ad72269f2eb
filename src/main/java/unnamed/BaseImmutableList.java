/*
 * Read-only List base; AbstractList already rejects every mutator with
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

public abstract class BaseImmutableList extends AbstractList {
    /**
     * True when the list is a view over a larger backing array.
     */
    public abstract boolean isPartialView();
}
