/*
 * Maps each SSLEngineResult.Status ordinal to a fixed case number from 1 to 4, so code can switch
 * on a status independently of the enum's ordinal order.
 */
package app.net;

import javax.net.ssl.SSLEngineResult;

public abstract class SslStatusCodes {
    /**
     * Sized to every Status constant; any constant not set below keeps the value 0.
     */
    public static final int[] $SwitchMap$javax$net$ssl$SSLEngineResult$Status = new int[SSLEngineResult.Status.values().length];

    static {
        // Catching NoSuchFieldError lets a runtime that lacks a constant keep 0 in that slot
        // instead of failing class initialization.
        try {
            $SwitchMap$javax$net$ssl$SSLEngineResult$Status[SSLEngineResult.Status.OK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$javax$net$ssl$SSLEngineResult$Status[SSLEngineResult.Status.BUFFER_OVERFLOW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$javax$net$ssl$SSLEngineResult$Status[SSLEngineResult.Status.BUFFER_UNDERFLOW.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$javax$net$ssl$SSLEngineResult$Status[SSLEngineResult.Status.CLOSED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
