/*
 * A stateless singleton Status; compare it by identity with INSTANCE.
 */
package app.net2;

public final class FallbackStatus extends Status {
    public static final FallbackStatus INSTANCE = new FallbackStatus();

    private FallbackStatus() {
    }
}
