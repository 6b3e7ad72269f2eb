/*
 * Reports a failed file operation unchecked, with the file's path after the message.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class FileErrors {
    public static void fail(File file, String message) {
        String text = message + file;
        throw new UncheckedIOException(text, new IOException(text));
    }
}
