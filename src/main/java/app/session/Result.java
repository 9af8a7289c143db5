/*
 * Immutable holder for one outcome, either a plain value or an outcome.Failure, that is passed to
 * session listeners; toString renders it as a decoded prefix, the content and a closing
 * parenthesis.
 */
package app.session;

public final class Result {
    public final Object value;

    public Result(Object obj) {
        this.value = obj;
    }

    // XOR-decodes a string with a key that grows with the position.
    public static String xorDecode(int k, String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) ((chars[i] ^ (k + i)) & 65535);
        }
        String s2 = new String(chars);
        return s2;
    }

    @Override
    public final String toString() {
        Throwable error;
        StringBuilder sb;
        Object obj = this.value;
        if (obj instanceof outcome.Failure) {
            sb = new StringBuilder(xorDecode(62247, ""));
            // A failure shows only its error's message; if errorOf yields null, StringBuilder
            // appends the text null.
            error = outcome.Outcome.errorOf(obj);
            sb.append(error != null ? error.getMessage() : null);
        } else {
            sb = new StringBuilder(xorDecode(31534, ""));
            sb.append(obj instanceof outcome.Failure ? null : obj);
        }
        sb.append(')');
        String string = sb.toString();
        return string;
    }
}
