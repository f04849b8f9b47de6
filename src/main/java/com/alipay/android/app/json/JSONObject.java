/*
 * Wraps one org.json.JSONObject and forwards reads and writes to it. Parse, put and get failures
 * from the inner object are rethrown as this package's JSONException, while the opt methods fall
 * back to defaults or null. Nested objects and arrays come back wrapped in this package's
 * JSONObject and JSONArray, and put unwraps them again through getJSONObject or getJSONArray. The
 * boolean, int and string opt methods that take a default read the value as text first and then
 * parse that text.
 */
package com.alipay.android.app.json;

import android.text.TextUtils;

import java.util.Iterator;

public class JSONObject {

    /**
     * Every member reads or changes this object, and getJSONObject() hands out this same instance,
     * so edits made through either side are shared.
     */
    private org.json.JSONObject mJsonObject;

    public JSONObject() {
        mJsonObject = new org.json.JSONObject();
    }

    public JSONObject(org.json.JSONObject object) {
        // Stores the given instance as is, so this wrapper and the caller see the same data.
        mJsonObject = object;
    }

    public JSONObject(String string) throws JSONException {
        try {
            mJsonObject = new org.json.JSONObject(string);
        } catch (Exception e) {
            mJsonObject = new org.json.JSONObject();
            throw new JSONException(e);
        }
        if (null == mJsonObject) {
            mJsonObject = new org.json.JSONObject();
        }
    }

    public boolean has(String key) {
        return mJsonObject.has(key);
    }

    /**
     * Missing keys give false here, unlike the two-argument form, which lets the caller pick the
     * fallback.
     */
    public boolean optBoolean(String name) {
        return mJsonObject.optBoolean(name);
    }

    public boolean optBoolean(String name, boolean defValue) {
        boolean re = defValue;
        // A missing key or empty text keeps defValue; otherwise Boolean.parseBoolean is true only
        // for "true" in any case, so "yes" or "1" give false, not defValue.
        if (mJsonObject.has(name)) {
            String res = mJsonObject.optString(name);
            if (!TextUtils.isEmpty(res)) {
                Boolean bool = Boolean.parseBoolean(res);
                if (null != bool) {
                    re = bool;
                }
            }
        }
        return re;
    }

    public String optString(String name) {
        // org.json returns "" for a missing key, so callers get an empty string rather than null.
        String re = mJsonObject.optString(name);
        if (null == re) {
            re = "";
        }
        return re;
    }

    public String optString(String name, String defValue) {
        String re = defValue;
        // Present but empty text also falls back, so {"a":""} with defValue "x" returns "x".
        if (mJsonObject.has(name)) {
            re = mJsonObject.optString(name);
            if (TextUtils.isEmpty(re)) {
                re = defValue;
            }
        }
        return re;
    }

    public int optInt(String name) {
        return optInt(name, 0);
    }

    /**
     * Non-empty text that is not a decimal int, such as 3.0 or "12a", yields defValue.
     */
    public int optInt(String name, int defValue) {
        // A missing key or empty text keeps defValue. A number 42 reads as the text "42" and
        // parses to 42, while "3000000000" overflows int, throws NumberFormatException and also
        // yields defValue.
        int re = defValue;
        if (mJsonObject.has(name)) {
            String res = mJsonObject.optString(name);
            if (!TextUtils.isEmpty(res)) {
                try {
                    Integer integer = Integer.parseInt(res);
                    if (null != integer) {
                        re = integer;
                    }
                } catch (NumberFormatException e) {
                    re = defValue;
                }
            }
        }
        return re;
    }

    public JSONArray optJSONArray(String key) {
        try {
            // Null when the key is absent or its value is not an array.
            org.json.JSONArray array = mJsonObject.optJSONArray(key);
            if (null != array) {
                return new JSONArray(array);
            }
        } catch (ClassCastException e) {
        }
        return null;
    }

    public Object opt(String key) {
        Object re = mJsonObject.opt(key);
        return re;
    }

    public void put(String key, String obj) throws JSONException {
        try {
            mJsonObject.put(key, obj);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, int obj) throws JSONException {
        try {
            mJsonObject.put(key, obj);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, boolean obj) throws JSONException {
        try {
            mJsonObject.put(key, obj);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, JSONObject obj) throws JSONException {
        try {
            // Stores the inner org.json object so it serialises as nested JSON; a null obj throws
            // NullPointerException here, which is rethrown as JSONException.
            mJsonObject.put(key, obj.getJSONObject());
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, Object obj) throws JSONException {
        try {
            mJsonObject.put(key, obj);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public void put(String key, JSONArray obj) throws JSONException {
        try {
            // Same unwrapping as the JSONObject overload, so the array nests as JSON rather than
            // as a wrapper object.
            mJsonObject.put(key, obj.getJSONArray());
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public org.json.JSONObject getJSONObject() {
        return mJsonObject;
    }

    public String getString(String key) throws JSONException {
        try {
            return mJsonObject.getString(key);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public JSONObject getJSONObject(String key) throws JSONException {
        try {
            // Throws when the key is missing or its value is not an object, and the catch turns
            // that into JSONException.
            org.json.JSONObject obj = mJsonObject.getJSONObject(key);
            return obj != null ? new JSONObject(obj) : null;
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public JSONObject optJSONObject(String key) {
        // Null when the key is missing or holds something other than an object.
        org.json.JSONObject obj = mJsonObject.optJSONObject(key);
        return obj != null ? new JSONObject(obj) : null;
    }

    public JSONArray getJSONArray(String key) throws JSONException {
        try {
            org.json.JSONArray obj = mJsonObject.getJSONArray(key);
            return obj != null ? new JSONArray(obj) : null;
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public Iterator<?> keys() {
        Iterator<?> set = mJsonObject.keys();
        return set == null ? null : set;
    }

    public Object get(String name) throws JSONException {
        try {
            return mJsonObject.get(name);
        } catch (Exception e) {
            throw new JSONException(e);
        }
    }

    public int length() {
        return mJsonObject.length();
    }

    public void remove(String key) {
        mJsonObject.remove(key);
    }

    /**
     * Gives the same compact JSON text as toString().
     */
    public String toJSONString() {
        return mJsonObject.toString();
    }

    @Override
    public String toString() {
        return mJsonObject.toString();
    }

}
