/*
 * Base of coded output: where an encoded message's bytes are written.
 */
package unnamed;

import java.io.IOException;

public abstract class CodedOutput {
    public abstract void write(byte[] bytes, int offset, int length) throws IOException;
}
