package net;

import java.util.ArrayList;

/**
 * A block of header fields, each a name followed by its value.
 */
public final class HeaderList extends ArrayList<String> {
}
