/*
 * Preferences that can be set until frozen. Sets and byte arrays are stored as the prefs' own
 * copies, and asMap gives a read-only copy.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class MutablePrefs extends Prefs {
    public final Map preferencesMap;
    public final boolean frozen;

    public MutablePrefs(Map preferencesMap, boolean startFrozen) {
        this.preferencesMap = preferencesMap;
        this.frozen = startFrozen;
    }

    /**
     * The int is Kotlin's defaults mask: the map takes its default, a new empty one.
     */
    public MutablePrefs(int defaultsMask, boolean startFrozen) {
        this(new LinkedHashMap(), startFrozen);
    }

    public void checkNotFrozen() {
        if (this.frozen) {
            throw new IllegalStateException("Preferences are frozen.");
        }
    }

    public void setUnchecked(PrefKey key, Object value) {
        checkNotFrozen();
        if (value instanceof Set) {
            value = Collections.unmodifiableSet(new LinkedHashSet((Set) value));
        } else if (value instanceof byte[]) {
            value = ((byte[]) value).clone();
        }
        this.preferencesMap.put(key, value);
    }

    @Override
    public Map asMap() {
        return Collections.unmodifiableMap(new LinkedHashMap(this.preferencesMap));
    }
}
