/*
 * Key set of a RegularImmutableMap: iterates the strided key list and asks the map for contains.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class KeySetView extends ImmutableSetBase {
    public final transient Map map;
    public final transient List keys;

    public KeySetView(Map map, List keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public UnmodifiableIter iterator() {
        return new IndexIterator(this.keys);
    }

    @Override
    public boolean contains(Object object) {
        return this.map.containsKey(object);
    }

    @Override
    public int size() {
        return this.keys.size();
    }
}
