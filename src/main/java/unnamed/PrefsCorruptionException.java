/*
 * A preferences file that cannot be read as preferences.
 */
package unnamed;

import java.io.IOException;

public final class PrefsCorruptionException extends IOException {
    public PrefsCorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
