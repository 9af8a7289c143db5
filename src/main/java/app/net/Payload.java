/*
 * A base for text payloads that build their own prefix; lines end with a single line feed.
 */
package app.net;

public abstract class Payload {
    public static final String lineEnd = "\n";
    public String label;

    public abstract String buildPrefix();
}
