/*
 * A list of strings that also carries one static nine-slot table shared by every instance.
 */
package app.net;

import java.util.ArrayList;

/** A list of labels; entries is its hidden label table (unfilled slots hold ""). */
public final class LabelCollection extends ArrayList<String> {
    public static final String[] entries = new String[9];

    static {
        java.util.Arrays.fill(entries, "");
    }
}
