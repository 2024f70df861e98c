/*
 * Reads org.json values without throwing: parse answers null for text that is not a JSON object,
 * and the getters use the opt methods, which give 0, "" or null for a missing key.
 */
package common.json.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json helpers that answer null or a default instead of throwing.
 */
public class JsonUtil {

    public static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static int getInt(JSONObject obj, String key) {
        return obj.optInt(key);
    }

    public static JSONArray getJsonArray(JSONObject obj, String key) {
        return obj.optJSONArray(key);
    }

    public static String getString(JSONObject obj, String key) {
        return obj.optString(key);
    }

    /**
     * null counts as empty, so parse's result can be checked directly.
     */
    public static boolean isEmpty(JSONObject obj) {
        return obj == null || obj.length() == 0;
    }
}
