// Stand-in for the Ariver mini-program container SDK (closed): null-safe Bundle reads.
package com.alibaba.ariver.kernel.common.utils;

import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

public class BundleUtils {
    public static String getString(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        Object v = bundle.get(key);
        return v == null ? null : String.valueOf(v);
    }

    /** The key's value as text, or defValue when the bundle has none. */
    public static String getString(Bundle bundle, String key, String defValue) {
        String v = getString(bundle, key);
        return v == null ? defValue : v;
    }

    public static Parcelable getParcelable(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        Object v = bundle.get(key);
        return v instanceof Parcelable ? (Parcelable) v : null;
    }

    /** Unparcels the bundle now (reading a key does), so a bad parcel fails here. */
    public static void tryUnparcel(Bundle bundle) {
        if (bundle != null) {
            bundle.isEmpty();
        }
    }

    /** The bundle's values as JSON (nested bundles as objects); empty for null. */
    public static JSONObject toJSONObject(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object v = bundle.get(key);
                json.put(key, v instanceof Bundle ? toJSONObject((Bundle) v) : v);
            }
        }
        return json;
    }
}
