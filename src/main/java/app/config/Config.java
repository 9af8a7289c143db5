/*
 * Immutable wrapper around one stored config string.
 */
package app.config;

/** A stored config. */
public final class Config {
    public final String value;

    public Config(String value) {
        this.value = value;
    }
}
