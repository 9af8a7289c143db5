/*
 * Wraps a JSONObject behind args-array accessors, where args[0] is always the key. Reads use opt
 * methods, so a missing key gives null, 0 or false rather than an exception. All three setters
 * share put, which wraps JSONException in AppException.
 */
package app.net;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object read and written by key. */
public final class HeaderEntry {
    public final JSONObject object;

    public HeaderEntry() {
        this(new JSONObject());
    }

    public HeaderEntry(JSONObject object) {
        this.object = object;
    }

    public String readString(Object[] args) {
        // The null fallback makes a missing key return null instead of an empty string.
        return object.optString((String) args[0], null);
    }

    public Integer readInt(Object[] args) {
        // A missing or non-numeric value gives 0, boxed to Integer.
        return object.optInt((String) args[0]);
    }

    public boolean readBoolean(Object[] args) {
        return object.optBoolean((String) args[0]);
    }

    public void setName(Object[] args) {
        // All three setters store the value the same way; only the key the caller passes differs.
        put(args);
    }

    public void setValue(Object[] args) {
        put(args);
    }

    public void setEnabled(Object[] args) {
        put(args);
    }

    private void put(Object[] args) {
        try {
            // args[1] is the value. JSONObject.put throws for a null key or a non-finite number.
            object.put((String) args[0], args[1]);
        } catch (JSONException e) {
            throw new AppException(e.getMessage(), e);
        }
    }
}
