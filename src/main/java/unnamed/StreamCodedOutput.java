/*
 * Coded output that collects bytes in a buffer and hands them to an OutputSink when the buffer is
 * full or flushBuffer is called. A write larger than the buffer goes to the sink whole.
 */
package unnamed;

import java.io.IOException;

public final class StreamCodedOutput extends CodedOutput {
    public final OutputSink sink;
    public final byte[] buffer;
    public int position;

    public StreamCodedOutput(OutputSink sink, int bufferSize) {
        this.sink = sink;
        this.buffer = new byte[bufferSize];
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        if (length > this.buffer.length - this.position) {
            flushBuffer();
            if (length > this.buffer.length) {
                this.sink.write(bytes, offset, length);
                return;
            }
        }
        System.arraycopy(bytes, offset, this.buffer, this.position, length);
        this.position += length;
    }

    public void flushBuffer() throws IOException {
        this.sink.write(this.buffer, 0, this.position);
        this.position = 0;
    }
}
