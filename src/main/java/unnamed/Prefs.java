/*
 * Read-only preferences: values stored under PrefKeys.
 */
package unnamed;

import java.util.Map;

public abstract class Prefs {
    public abstract Map asMap();
}
