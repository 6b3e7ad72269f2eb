/*
 * Base of coded output: where an encoded message's bytes are written.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

public abstract class CodedOutput {
    public static final Logger logger = Logger.getLogger(CodedOutput.class.getName());

    public abstract void write(byte[] bytes, int offset, int length) throws IOException;
}
