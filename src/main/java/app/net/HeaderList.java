/*
 * Parses a JSON array string into HeaderEntry wrappers, one per element, in array order. Text that
 * is not an array fails with AppException.
 */
package app.net;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

/** A JSON array of objects, read as HeaderEntry objects. */
public final class HeaderList {
    public final ArrayList<HeaderEntry> entries = new ArrayList<>();

    public HeaderList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            // getJSONObject throws for any element that is not an object, so one bad element makes
            // the constructor fail as a whole.
            for (int i = 0; i < array.length(); i++)
                entries.add(new HeaderEntry(array.getJSONObject(i)));
        } catch (JSONException e) {
            throw new AppException(e.getMessage(), e);
        }
    }

    // args: index.
    public HeaderEntry get(Object[] args) {
        // args[0] must be an Integer index within range; otherwise the list throws
        // IndexOutOfBoundsException.
        return entries.get((Integer) args[0]);
    }
}
