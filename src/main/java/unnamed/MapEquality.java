/*
 * Map equality as Map.equals defines it: the same object, or any Map with an equal entry set.
 */
package unnamed;

import java.util.Map;

public final class MapEquality {
    public static boolean equalsImpl(Map map, Object other) {
        return map == other || (other instanceof Map && map.entrySet().equals(((Map) other).entrySet()));
    }
}
