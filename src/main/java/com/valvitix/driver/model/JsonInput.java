/*
 * Wraps a JSON object, built empty, from a string or from an HTTP response body, and keeps a flag
 * saying whether parsing and later puts succeeded. Readers check that flag and a top-level data
 * key, then bind data to a model with Gson or read data.message, catching JSON errors and
 * returning null or "".
 */
package com.valvitix.driver.model;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonInput<T> {
    private JSONObject json;
    private boolean valid = true;

    public JsonInput() {
        try {
            json = new JSONObject("{}");
        } catch (JSONException e) {
            e.printStackTrace();
            valid = false;
        }
    }

    public JsonInput(String data) {
        try {
            json = new JSONObject(data);
            valid = true;
        } catch (JSONException e) {
            e.printStackTrace();
            valid = false;
        }
    }

    public JsonInput(ResponseBody data) {
        try {
            // string() reads the whole body into memory; the catch takes Exception so an I/O
            // failure while reading marks the input invalid just as bad JSON does.
            json = new JSONObject(data.string());
            valid = true;
        } catch (Exception e) {
            e.printStackTrace();
            valid = false;
        }
    }

    public void put(String key, T value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            valid = false;
        }
    }

    public JSONObject getJson() {
        // When the input is invalid, a new empty object comes back on each call, so changes made
        // to it are not kept.
        return valid ? json : new JSONObject();
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * type is the model's type, as T is erased at run time: for example, Driver.class.
     */
    public T getData(Type type) {
        T data = null;
        if (valid && json.has("data")) {
            try {
                // data must be an object here; if it holds an array, getJSONObject throws, the
                // error is logged and null is returned.
                JSONObject d = json.getJSONObject("data");
                data = new Gson().fromJson(d.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * type is the list's full type, for example new TypeToken&lt;List&lt;Driver&gt;&gt;() {}.getType().
     */
    public T getDataArray(Type type) {
        T dataArray = null;
        if (valid && json.has("data")) {
            try {
                JSONArray d = json.getJSONArray("data");
                dataArray = new Gson().fromJson(d.toString(), type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataArray;
    }

    public String getMessage() {
        String message = "";

        if (valid && json.has("data")) {
            try {
                JSONObject d = json.getJSONObject("data");
                if (d.has("message")) {
                    message = d.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return message;
    }
}
