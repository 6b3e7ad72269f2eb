/*
 * Process-wide static slots holding an application Context and a cached Boolean.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    public static Context applicationContext;
    public static Boolean cachedBoolean;
}
