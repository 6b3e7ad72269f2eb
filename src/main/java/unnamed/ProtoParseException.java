/*
 * Input that is not a valid encoded message.
 */
package unnamed;

import java.io.IOException;

public final class ProtoParseException extends IOException {
    public ProtoParseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
