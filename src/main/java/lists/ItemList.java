package lists;

import java.util.ArrayList;

/**
 * An ordered list of items.
 */
public final class ItemList extends ArrayList<Object> {
}
