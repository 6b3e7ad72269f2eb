/*
 * Maps a preference value case, by its position in field-number order, to the kind readPreferences
 * branches on: 1 boolean, 2 float, 3 double, 4 int, 5 long, 6 string, 7 string set, 8 bytes.
 */
package unnamed;

public final class ValueCaseMappings {
    // Field order: boolean, float, integer, long, string, string_set, double, bytes.
    public static final int[] CASES = {1, 2, 4, 5, 6, 7, 3, 8};
}
