/*
 * Where written bytes go; an OutputStream fits as out::write.
 */
package unnamed;

import java.io.IOException;

public interface OutputSink {
    void write(byte[] bytes, int offset, int length) throws IOException;
}
