/*
 * Wraps an org.json JSONObject so that callers only ever see JsonException. Parsing and each
 * getter catch org.json's JSONException and rethrow its message as a JsonException. Nested values
 * come back wrapped again, as JsonArray or JsonObject, around org.json's own children.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object (over org.json). */
public final class JsonObject {
    private final JSONObject json;

    public JsonObject(String text) throws JsonException {
        this(parse(text));
    }

    JsonObject(JSONObject json) {
        this.json = json;
    }

    /**
     * Text that org.json cannot read as a JSON object ends up here as a JsonException carrying the
     * same message.
     */
    private static JSONObject parse(String text) throws JsonException {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    /**
     * A missing key makes org.json throw, so it reaches the caller as a JsonException rather than
     * as null.
     */
    public String getString(String key) throws JsonException {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public JsonArray getArray(String key) throws JsonException {
        try {
            return new JsonArray(json.getJSONArray(key));
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public JsonObject getObject(String key) throws JsonException {
        try {
            return new JsonObject(json.getJSONObject(key));
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }
}
