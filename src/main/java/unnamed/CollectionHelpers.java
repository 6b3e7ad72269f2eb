/*
 * Collection conversions.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionHelpers {
    /**
     * A set of the elements in insertion order.
     */
    public static Set toSet(Iterable elements) {
        Set set = new LinkedHashSet();
        for (Object element : elements) {
            set.add(element);
        }
        return set;
    }
}
