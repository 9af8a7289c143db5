/*
 * An immutable holder of one enabled flag.
 */
package app.net2;

public final class ClientConfig {
    public final boolean enabled;

    public ClientConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
