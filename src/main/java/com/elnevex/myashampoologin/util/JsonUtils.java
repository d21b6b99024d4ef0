/*
 * Pulls single fields out of raw API reply bodies, returning a fallback value instead of throwing.
 */
package com.elnevex.myashampoologin.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Expects {"error":{"code":...}}, where the code may be a number or a numeric string, so
     * {"error":{"code":"601"}} gives 601. Any other shape, including an empty body, yields 500.
     */
    public static int parseErrorCode(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject error = (JSONObject) json.get("error");
            return Integer.parseInt(error.get("code").toString());
        } catch (JSONException | ClassCastException | NumberFormatException e) {
            e.printStackTrace();
        }
        return 500;
    }

    /**
     * Reads the top-level access_token as text; bad JSON or a missing key gives null.
     */
    public static String parseAccessToken(String response) {
        try {
            JSONObject json = new JSONObject(response);
            return json.get("access_token").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
