/*
 * Wraps org.json calls so that parse and lookup failures become default values instead of
 * JSONExceptions. Object and array lookups give null on failure, both string lookups give an empty
 * string, getInt gives 0, getLong gives -1, and put drops a failed write without notice. Only
 * JSONException is caught, so the JSON arguments must be non-null.
 */
package com.cw.smartgateway.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public synchronized static JSONObject createJSONObject() {
        return new JSONObject();
    }

    public synchronized static JSONObject createJSONObject(String jsonStr) {
        JSONObject jsonObj = null;
        try {
            // Invalid text such as "abc" or "[1]" makes the constructor throw JSONException, and
            // null is returned.
            jsonObj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            jsonObj = null;
        }
        return jsonObj;
    }

    public static JSONObject getJsonObj(JSONObject jsonObj, String key) {
        JSONObject val = new JSONObject();
        try {
            // A missing key or a non-object value, such as a string, gives null instead of an
            // object.
            val = jsonObj.getJSONObject(key);
        } catch (JSONException e) {
            val = null;
        }
        return val;
    }

    public static JSONArray getJsonArray(JSONObject jsonObj, String key) {
        JSONArray val = new JSONArray();
        try {
            val = jsonObj.getJSONArray(key);
        } catch (JSONException e) {
            val = null;
        }
        return val;
    }

    public static void jsonArrayPut(JSONArray jsonArray, JSONObject jsonObj) {
        jsonArray.put(jsonObj);
    }

    public synchronized static String getString(JSONObject jsonObj, String key) {
        String val = new String();
        try {
            val = jsonObj.getString(key);
        } catch (JSONException e) {
            val = "";
        }
        return val;
    }

    public synchronized static void put(JSONObject jsonObj, String key, Object val) {
        try {
            jsonObj.put(key, val);
        } catch (JSONException e) {
        }
    }

    public static int getInt(JSONObject jsonObject, String key) {
        int obj = 0;
        try {
            // Numeric strings convert too, so "7" gives 7; a missing key gives 0, the same as a
            // stored 0.
            obj = jsonObject.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static long getLong(JSONObject jsonObject, String key) {
        // -1 is the fallback for a missing or non-numeric value, unlike the 0 that getInt uses.
        long obj = -1;
        try {
            obj = jsonObject.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static String getString(JSONArray jsonArray, int index) {
        String val = new String();
        try {
            val = jsonArray.getString(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return val;
    }

}
