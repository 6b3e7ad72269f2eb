/*
 * Entry set of a RegularImmutableMap: entry i is the immutable pair of slots 2i and 2i+1 of the
 * alternating array.
 */
package unnamed;

import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.Map;

/**
 * Presents a map's entries as a read-only set without copying them. Iteration builds each entry on
 * demand from the alternating key and value array. Membership is answered by the map itself.
 */
public final class EntrySetView extends ImmutableSetBase {
    public final transient Map map;
    public final transient Object[] alternatingEntries;
    public final transient int size;

    public EntrySetView(Map map, Object[] alternatingEntries, int size) {
        this.map = map;
        this.alternatingEntries = alternatingEntries;
        this.size = size;
    }

    @Override
    public UnmodifiableIter iterator() {
        return new IndexIterator(new AbstractList() {
            @Override
            public Object get(int index) {
                // Entry i pairs slot 2i with slot 2i+1, so index 2 pairs slots 4 and 5; each call
                // builds a new immutable entry.
                return new AbstractMap.SimpleImmutableEntry(alternatingEntries[2 * index], alternatingEntries[2 * index + 1]);
            }

            @Override
            public int size() {
                return size;
            }
        });
    }

    @Override
    public boolean contains(Object object) {
        // Anything other than a Map.Entry is never a member.
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) object;
        Object value = this.map.get(entry.getKey());
        // A key the map lacks gives null here, so its entry is not contained, and values are
        // compared with equals.
        return value != null && value.equals(entry.getValue());
    }

    @Override
    public int size() {
        return this.size;
    }
}
