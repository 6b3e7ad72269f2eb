/*
 * Encodes success and error result envelopes, and decodes an envelope to its result.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface EnvelopeCodec {
    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage);

    Object decodeEnvelope(ByteBuffer byteBuffer);
}
