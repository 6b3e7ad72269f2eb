/*
 * Tests RegularImmutableMap built by copyOf and by MapBuilder. The tests cover lookups at each
 * hash-table width, agreement of views, equality, hashCode and toString with an ordinary Map, and
 * StridedEntryList bounds. They also cover rejection of duplicate keys and of null keys and
 * values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ImmutableMapTest {
    @Test
    public void copyOfFindsEveryKeyInEachTableWidth() {
        // Each size is paired with the hashTable class expected at that index. A single entry is
        // expected to have no table, and the larger maps byte, short and then int arrays.
        int[] sizes = {1, 100, 1000, 40000};
        Class[] tables = {null, byte[].class, short[].class, int[].class};
        for (int i = 0; i < sizes.length; i++) {
            Map source = new HashMap();
            for (int key = 0; key < sizes[i]; key++) {
                source.put("k" + key, key);
            }
            RegularImmutableMap map = RegularImmutableMap.copyOf(source);
            assertEquals(tables[i], map.hashTable == null ? null : map.hashTable.getClass());
            for (int key = 0; key < sizes[i]; key++) {
                assertEquals(key, map.get("k" + key));
            }
            // A missing key must give null, false and the supplied default at every table width.
            assertNull(map.get("missing"));
            assertFalse(map.containsKey("missing"));
            assertEquals(-1, map.getOrDefault("missing", -1));
        }
    }

    @Test
    public void viewsEqualityAndTextAgreeWithAnyMap() {
        Map source = new LinkedHashMap();
        source.put("a", 1);
        source.put("b", 2);
        RegularImmutableMap map = RegularImmutableMap.copyOf(source);
        Map expected = new HashMap(source);
        assertEquals(expected.entrySet(), map.entrySet());
        assertEquals(expected.keySet(), map.keySet());
        // values() is compared as a list, so its order must match the source's insertion order.
        assertEquals(List.of(1, 2), new ArrayList(map.values()));
        assertTrue(map.containsValue(2));
        assertFalse(map.containsValue(3));
        assertTrue(map.equals(expected) && expected.equals(map));
        assertEquals(expected.hashCode(), map.hashCode());
        assertEquals("{a=1, b=2}", map.toString());
        assertEquals("{}", RegularImmutableMap.copyOf(new HashMap()).toString());
        // copyOf returns a RegularImmutableMap argument itself, not a copy.
        assertSame(map, RegularImmutableMap.copyOf(map));
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", 3));
        assertThrows(UnsupportedOperationException.class, () -> map.entrySet().clear());
    }

    @Test
    public void stridedListChecksIndexAgainstItsLength() {
        // The list is expected to hold only 1 and 2, the values at odd indexes, without 3. So
        // get(2) must fail against the list's length even though the array has a third value.
        StridedEntryList values = new StridedEntryList(1, 2, new Object[] {"a", 1, "b", 2, "c", 3});
        assertEquals(List.of(1, 2), values);
        assertThrows(IndexOutOfBoundsException.class, () -> values.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> values.get(-1));
    }

    @Test
    public void builderGrowsAndRejectsDuplicateAndNullEntries() {
        // Starting from 1, twenty puts make the builder grow its storage.
        MapBuilder builder = new MapBuilder(1);
        for (int key = 0; key < 20; key++) {
            builder.put(key, "v" + key);
        }
        assertEquals("v19", builder.build().get(19));
        // The builder keeps its entries after build, so a second put of key 7 makes the next build
        // fail, with the key in the message.
        IllegalArgumentException duplicate = assertThrows(IllegalArgumentException.class, builder.put(7, "again")::build);
        assertTrue(duplicate.getMessage().contains("7"));
        Map withNull = new HashMap();
        withNull.put("a", null);
        // copyOf rejects a null value, and put rejects a null key, both with NullPointerException.
        assertThrows(NullPointerException.class, () -> RegularImmutableMap.copyOf(withNull));
        assertThrows(NullPointerException.class, () -> builder.put(null, 1));
    }
}
