/*
 * Encodes an error envelope that carries details.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface StacktraceEnvelopeEncoder {
    ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object details);
}
