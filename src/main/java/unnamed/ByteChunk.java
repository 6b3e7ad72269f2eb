/*
 * An immutable run of bytes, the value of a bytes field.
 */
package unnamed;

import java.util.Arrays;

public final class ByteChunk {
    final byte[] bytes;

    private ByteChunk(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteChunk copyFrom(int offset, byte[] bytes, int length) {
        return new ByteChunk(Arrays.copyOfRange(bytes, offset, offset + length));
    }

    public int size() {
        return this.bytes.length;
    }

    /**
     * Copies the first size bytes into target from its start.
     */
    public void copyBytes(int size, byte[] target) {
        System.arraycopy(this.bytes, 0, target, 0, size);
    }
}
