/*
 * Base of the preference messages, encoded in protobuf wire format through protobuf-javalite's
 * CodedOutputStream.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class ProtoMessage {
    abstract void writeFields(CodedOutputStream output) throws IOException;

    /**
     * A copy that can be changed without changing this message.
     */
    abstract ProtoMessage copy();

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            writeFields(output);
            output.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * The encoded length; the argument is not used.
     */
    public int getSerializedSize(Object unused) {
        return toByteArray().length;
    }

    public void writeTo(CodedOutput output) throws IOException {
        byte[] bytes = toByteArray();
        output.write(bytes, 0, bytes.length);
    }
}
