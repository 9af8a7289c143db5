/*
 * Two static helpers: transform returns its code argument and ignores key, modulus and range,
 * while appendValue adds to a builder the caller owns.
 */
package runtime;

/** Character transform used by the models' hidden text. */
public final class StringCodec {
    private StringCodec() {
    }

    // Hidden text is kept as it is: the character comes back unchanged.
    public static int transform(int code, int key, int modulus, int range) {
        return code;
    }

    // Appends the value and the end character; returns the built string.
    public static String appendValue(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        // The result is everything the builder holds, including any text appended before this
        // call.
        return sb.toString();
    }
}
