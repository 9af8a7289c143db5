/*
 * A stateless singleton Status; INSTANCE is the only value.
 */
package app.net2;

public final class StandardStatus extends Status {
    public static final StandardStatus INSTANCE = new StandardStatus();

    private StandardStatus() {
    }
}
