/*
 * Mutable cursor pairing a list of strings with an int index into that list.
 */
package app.net;

import java.util.ArrayList;

public final class Header {
    public ArrayList<String> sequence;
    public int index;
}
