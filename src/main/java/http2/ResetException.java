/*
 * An IOException that carries the reset error code as a field and also in its message.
 */
package http2;

import java.io.IOException;

/**
 * The stream was reset with errorCode.
 */
public final class ResetException extends IOException {
    public final int errorCode;

    public ResetException(int errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
