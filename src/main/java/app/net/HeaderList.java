package app.net;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

/** A JSON array of objects, read as Header2 entries. */
public final class HeaderList {
    public final ArrayList<Header2> entries = new ArrayList<>();

    public HeaderList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++)
                entries.add(new Header2(array.getJSONObject(i)));
        } catch (JSONException e) {
            throw new AppException(e.getMessage(), e);
        }
    }

    // args: index.
    public Header2 get(Object[] args) {
        return entries.get((Integer) args[0]);
    }
}
