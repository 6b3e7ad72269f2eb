/*
 * Converts between Strings and UTF-8 bytes in ByteBuffers.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class Utf8Codec {
    /**
     * A buffer ready to read from position 0.
     */
    public static ByteBuffer encode(String text) {
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The String of the buffer's remaining bytes.
     */
    public static String decode(ByteBuffer byteBuffer) {
        return StandardCharsets.UTF_8.decode(byteBuffer).toString();
    }
}
