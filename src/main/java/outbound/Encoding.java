/*
 * Stores an encoding name in a final field set once.
 */
package outbound;

/** Names the encoding of a payload. */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
