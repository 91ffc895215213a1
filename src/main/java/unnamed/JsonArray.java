/*
 * Wraps an org.json array, handing elements out as JsonObject and turning JSONException into a
 * JsonException that keeps only the message.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/** A JSON array (over org.json). */
public final class JsonArray {
    private final JSONArray json;

    JsonArray(JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    public JsonObject getObject(int index) throws JsonException {
        try {
            return new JsonObject(json.getJSONObject(index));
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }
}
