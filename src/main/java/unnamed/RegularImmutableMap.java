/*
 * Implements a read-only map whose entries sit in one array as key, value, key, value, with an
 * optional open-addressing table of key indices for lookup. get drives containsKey and
 * getOrDefault. The entry, key and value views are built on first use over the same array and
 * cached in transient fields. Every mutator throws UnsupportedOperationException. copyOf returns
 * an existing instance unchanged and copies any other map through a MapBuilder.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

public final class RegularImmutableMap implements Map, Serializable {
    /**
     * Shared empty instance with no table and a zero-length array, so get returns null for every
     * key.
     */
    public static final RegularImmutableMap EMPTY = new RegularImmutableMap(null, new Object[0], 0);
    public final transient int size;
    /**
     * Each key is at an even index and its value directly after it, so entry i occupies slots 2i
     * and 2i+1.
     */
    public final transient Object[] alternatingEntries;
    /**
     * The view caches are filled without synchronization, so two racing threads may each build and
     * store their own view.
     */
    public transient EntrySetView entrySetCache;
    public transient KeySetView keySetCache;
    /**
     * Null, or a byte[], short[] or int[] indexed with length - 1 as a mask, so its length is
     * expected to be a power of two. Each slot holds a key's index in alternatingEntries or that
     * width's all-ones empty marker.
     */
    public final transient Object hashTable;
    public transient StridedEntryList valuesCache;

    public RegularImmutableMap(Object hashTable, Object[] alternatingEntries, int size) {
        this.alternatingEntries = alternatingEntries;
        this.hashTable = hashTable;
        this.size = size;
    }

    @Override // java.util.Map
    public final ImmutableSetBase entrySet() {
        EntrySetView entries = this.entrySetCache;
        if (entries == null) {
            entries = new EntrySetView(this, this.alternatingEntries, this.size);
            this.entrySetCache = entries;
        }
        return entries;
    }

    @Override // java.util.Map
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object key) {
        // Built on get, so a key counts as present only when get finds a non-null value for it.
        return get(key) != null;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object value) {
        StridedEntryList values = this.valuesCache;
        if (values == null) {
            // containsValue and values() share this one cached values view, built the same way in
            // both places.
            values = new StridedEntryList(1, this.size, this.alternatingEntries);
            this.valuesCache = values;
        }
        return values.contains(value);
    }

    @Override // java.util.Map
    public final boolean equals(Object other) {
        return MapEquality.equalsImpl(this, other);
    }

    @Override // java.util.Map
    public final Object get(Object key) {
        // A null key returns null without touching the table.
        if (key != null) {
            Object[] entries = this.alternatingEntries;
            int count = this.size;
            // A single-entry map compares against slot 0 directly and needs no hash table.
            if (count == 1) {
                Object onlyKey = entries[0];
                Objects.requireNonNull(onlyKey);
                if (onlyKey.equals(key)) {
                    Object onlyValue = entries[1];
                    Objects.requireNonNull(onlyValue);
                    return onlyValue;
                }
                return null;
            }
            Object table = this.hashTable;
            // With no table and a size other than 1, as in the empty map, no key is found.
            if (table == null) {
                return null;
            }
            // The hash table holds key indices; its element width depends on the map size.
            if (table instanceof byte[]) {
                byte[] byteTable = (byte[]) table;
                int mask = byteTable.length - 1;
                // Linear probing starts at the smeared hash masked to the table and steps one slot
                // at a time until a match or the empty marker. With 16 slots and a smeared hash of
                // 37, probing starts at slot 5, then 6, 7 and so on, wrapping through the mask.
                int hash = HashSmear.smear(key.hashCode());
                while (true) {
                    int slot = hash & mask;
                    // Masking with 255 reads the byte as unsigned, so indices 0 to 254 are usable
                    // and 255 marks an empty slot.
                    int keyIndex = byteTable[slot] & 255;
                    if (keyIndex == 255) {
                        return null;
                    }
                    if (key.equals(entries[keyIndex])) {
                        // XOR with 1 turns the even key index into the value index right after it;
                        // for example 6 becomes 7.
                        return entries[keyIndex ^ 1];
                    }
                    hash = slot + 1;
                }
            } else if (table instanceof short[]) {
                short[] shortTable = (short[]) table;
                int mask = shortTable.length - 1;
                int hash = HashSmear.smear(key.hashCode());
                while (true) {
                    int slot = hash & mask;
                    // Same unsigned read for shorts, with 65535 as the empty marker.
                    int keyIndex = shortTable[slot] & 65535;
                    if (keyIndex == 65535) {
                        return null;
                    }
                    if (key.equals(entries[keyIndex])) {
                        return entries[keyIndex ^ 1];
                    }
                    hash = slot + 1;
                }
            } else {
                int[] intTable = (int[]) table;
                int mask = intTable.length - 1;
                int hash = HashSmear.smear(key.hashCode());
                while (true) {
                    int slot = hash & mask;
                    // Int slots are read as they are, with -1 as the empty marker.
                    int keyIndex = intTable[slot];
                    if (keyIndex == -1) {
                        return null;
                    }
                    if (key.equals(entries[keyIndex])) {
                        return entries[keyIndex ^ 1];
                    }
                    hash = slot + 1;
                }
            }
        }
        return null;
    }

    @Override // java.util.Map
    public final Object getOrDefault(Object key, Object defaultValue) {
        // Any null from get, whether the key is absent or null, falls back to defaultValue.
        Object found = get(key);
        if (found != null) {
            defaultValue = found;
        }
        return defaultValue;
    }

    @Override // java.util.Map
    public final int hashCode() {
        // The hash is computed over the entry set view, which this call creates and caches if
        // needed.
        return MiscUtils.hashCodeOf(entrySet());
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override // java.util.Map
    public final Set keySet() {
        KeySetView keys = this.keySetCache;
        if (keys == null) {
            keys = new KeySetView(this, new StridedEntryList(0, this.size, this.alternatingEntries));
            this.keySetCache = keys;
        }
        return keys;
    }

    @Override // java.util.Map
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        int count = this.size;
        SupportUtils.checkNonnegative(count, "size");
        // Capacity guesses eight characters per entry, capped at 2^30, and is computed in long so
        // a large count cannot overflow int. Three entries start at 24.
        StringBuilder sb = new StringBuilder((int) Math.min(count * 8L, 1073741824L));
        sb.append('{');
        boolean first = true;
        UnmodifiableIter it = entrySet().iterator();
        // Entries print as key=value separated by ", ", e.g. {a=1, b=2}; an empty map gives {}.
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!first) {
                sb.append(", ");
            } else {
                first = false;
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
        }
        sb.append('}');
        return sb.toString();
    }

    @Override // java.util.Map
    public final Collection values() {
        StridedEntryList values = this.valuesCache;
        if (values == null) {
            values = new StridedEntryList(1, this.size, this.alternatingEntries);
            this.valuesCache = values;
        }
        return values;
    }

    public static RegularImmutableMap copyOf(Map map) {
        MapBuilder builder;
        // An existing instance is immutable, so it is returned as it is rather than copied.
        if (map instanceof RegularImmutableMap && !(map instanceof SortedMap)) {
            return (RegularImmutableMap) map;
        }
        Set entrySet = map.entrySet();
        if (entrySet != null) {
            // The builder is presized to the source's entry count; 4 is used only when entrySet
            // returns null.
            builder = new MapBuilder(entrySet.size());
        } else {
            builder = new MapBuilder(4);
        }
        if (entrySet != null) {
            // Two slots are needed per entry, so 10 entries need 20; a shorter array is grown
            // through expandedCapacity.
            if (entrySet.size() * 2 > builder.alternatingKeysAndValues.length) {
                builder.alternatingKeysAndValues = Arrays.copyOf(builder.alternatingKeysAndValues,
                        CapacityMath.expandedCapacity(builder.alternatingKeysAndValues.length, entrySet.size() * 2));
            }
        }
        Iterator it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            // Entries are added in the source's iteration order. Any duplicate or null handling is
            // done by MapBuilder.put and build.
            builder.put(next.getKey(), next.getValue());
        }
        return builder.build();
    }
}
