/*
 * Collects entries for a RegularImmutableMap, two slots an entry, and builds its open-addressing
 * table of key indices: a byte[], short[] or int[] by the largest key index, probed linearly from
 * the smeared hash exactly as RegularImmutableMap.get reads it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class MapBuilder {
    public Object[] alternatingKeysAndValues;
    public int size;

    public MapBuilder(int expectedSize) {
        this.alternatingKeysAndValues = new Object[expectedSize * 2];
    }

    public MapBuilder put(Object key, Object value) {
        Objects.requireNonNull(key, "null key");
        Objects.requireNonNull(value, "null value");
        int needed = (this.size + 1) * 2;
        if (needed > this.alternatingKeysAndValues.length) {
            this.alternatingKeysAndValues = Arrays.copyOf(this.alternatingKeysAndValues,
                    CapacityMath.expandedCapacity(this.alternatingKeysAndValues.length, needed));
        }
        this.alternatingKeysAndValues[this.size * 2] = key;
        this.alternatingKeysAndValues[this.size * 2 + 1] = value;
        this.size++;
        return this;
    }

    /**
     * A key added twice gives IllegalArgumentException naming it.
     */
    public RegularImmutableMap build() {
        Object[] entries = this.alternatingKeysAndValues;
        int count = this.size;
        if (count == 0) {
            return RegularImmutableMap.EMPTY;
        }
        if (count == 1) {
            return new RegularImmutableMap(null, entries, 1);
        }
        // At least twice as many slots as keys, so probing always meets an empty slot.
        int mask = (Integer.highestOneBit(count * 2 - 1) << 1) - 1;
        int[] slots = new int[mask + 1];
        Arrays.fill(slots, -1);
        for (int keyIndex = 0; keyIndex < count * 2; keyIndex += 2) {
            Object key = entries[keyIndex];
            int slot = HashSmear.smear(key.hashCode()) & mask;
            while (slots[slot] != -1) {
                if (key.equals(entries[slots[slot]])) {
                    throw new IllegalArgumentException("duplicate key: " + key);
                }
                slot = (slot + 1) & mask;
            }
            slots[slot] = keyIndex;
        }
        int lastKeyIndex = count * 2 - 2;
        Object table = slots;
        // Narrowing keeps -1 as the width's all-ones empty marker.
        if (lastKeyIndex <= 254) {
            byte[] bytes = new byte[slots.length];
            for (int i = 0; i < slots.length; i++) {
                bytes[i] = (byte) slots[i];
            }
            table = bytes;
        } else if (lastKeyIndex <= 65534) {
            short[] shorts = new short[slots.length];
            for (int i = 0; i < slots.length; i++) {
                shorts[i] = (short) slots[i];
            }
            table = shorts;
        }
        return new RegularImmutableMap(table, entries, count);
    }
}
