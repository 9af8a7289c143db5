/*
 * A base for types with a fixed name set at construction.
 */
package app.net2;

public abstract class NamedBase {
    public final String name;

    public NamedBase(String name) {
        this.name = name;
    }
}
