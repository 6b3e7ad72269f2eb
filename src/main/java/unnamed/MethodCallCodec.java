/*
 * Encodes and decodes method calls, and handles a call that the host delivers.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface MethodCallCodec {
    ByteBuffer encodeMethodCall(MethodInvocation invocation);

    MethodInvocation decodeMethodCall(ByteBuffer byteBuffer);

    void onMethodCall(MethodInvocation invocation, ResultCallback result);
}
