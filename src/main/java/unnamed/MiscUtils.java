/*
 * Small shared helpers: a set's hash code as Set.hashCode defines it, and the JSON form of a Java
 * value.
 */
package unnamed;

import java.util.Set;

import org.json.JSONObject;

public final class MiscUtils {
    public static int hashCodeOf(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    /**
     * null becomes JSONObject.NULL, maps JSONObject, and collections and arrays JSONArray.
     */
    public static Object wrapJson(Object value) {
        return JSONObject.wrap(value);
    }
}
