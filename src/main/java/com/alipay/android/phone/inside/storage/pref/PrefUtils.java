/*
 * Reads and writes SharedPreferences files by name, always in private mode. Every public method
 * first goes through getSharedPref, which opens each file once through the StorageInit context and
 * caches it in prefMap. If StorageInit has no context yet, no file can be opened: puts return
 * false, getString returns null, the other getters return their default, and exists, remove and
 * clear return false.
 */
package com.alipay.android.phone.inside.storage.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.storage.StorageInit;

import java.util.HashMap;
import java.util.Map;

/**
 * sp文件读写
 *
 */
public class PrefUtils {

    /**
     * Cache of opened files keyed by file name. It is created on first use and is only filled when
     * a context is available.
     */
    private static Map<String, SharedPreferences> prefMap = null;

    /**
     * 获取本地存储Sp，获取一次就可以全局公用，后续使用
     */
    private static SharedPreferences getSharedPref(String fileName) {
        if (prefMap == null) {
            prefMap = new HashMap<String, SharedPreferences>();
        }
        SharedPreferences sharedPrefs = null;
        if (prefMap.containsKey(fileName)) {
            sharedPrefs = prefMap.get(fileName);
        } else {
            // When the context is still null, nothing is cached, so a later call retries opening
            // the file once StorageInit has a context.
            if (StorageInit.getContext() != null) {
                sharedPrefs = StorageInit.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
                prefMap.put(fileName, sharedPrefs);
            }
        }
        return sharedPrefs;
    }

    //============================ put =================================//

    public static boolean putString(String fileName, String key, String val) {
        boolean ret = false;
        SharedPreferences sharedPrefs = getSharedPref(fileName);
        if (sharedPrefs != null) {
            // The put methods return true once the file is open. They ignore commit's own result,
            // unlike remove and clear.
            sharedPrefs.edit().putString(key, val).commit();
            ret = true;
        }
        return ret;
    }

    //============================ get =================================//

    public static String getString(String fileName, String key, String defValue) {
        // Unlike the other getters, this one returns null rather than defValue when the file
        // cannot be opened. defValue only applies when the key is absent.
        String value = null;
        SharedPreferences sharedPrefs = getSharedPref(fileName);
        if (sharedPrefs != null) {
            value = sharedPrefs.getString(key, defValue);
        }
        return value;
    }

    //============================ getInt =================================//

    public static int getInt(String fileName, String key, int defValue) {
        int value = defValue;
        SharedPreferences sp = getSharedPref(fileName);
        if (sp != null) {
            value = sp.getInt(key, defValue);
        }
        return value;
    }

    //============================ putInt =================================//

    public static boolean putInt(String fileName, String key, int val) {
        boolean ret = false;
        SharedPreferences sp = getSharedPref(fileName);
        if (sp != null) {
            sp.edit().putInt(key, val).commit();
            ret = true;
        }
        return ret;
    }

    //============================ getBoolean =================================//

    public static boolean getBoolean(String fileName, String key, boolean defValue) {
        boolean value = defValue;
        SharedPreferences sp = getSharedPref(fileName);
        if (sp != null) {
            try {
                // SharedPreferences throws ClassCastException when the key holds a non-boolean
                // value. That case is logged and defValue is returned instead.
                value = sp.getBoolean(key, defValue);
            } catch (Throwable t) {
                LoggerFactory.getExceptionLogger().addException("storage", "GetPrefBooleanEx", t);
            }
        }
        return value;
    }

    //============================ putBoolean =================================//

    public static boolean putBoolean(String fileName, String key, boolean val) {
        boolean ret = false;
        SharedPreferences sp = getSharedPref(fileName);
        if (sp != null) {
            sp.edit().putBoolean(key, val).commit();
            ret = true;
        }
        return ret;
    }

    //============================ getLong =================================//

    public static Long getLong(String fileName, String key, long defValue) {
        long value = defValue;
        SharedPreferences sp = getSharedPref(fileName);
        if (sp != null) {
            // The long is boxed into the Long return type, so the result is never null.
            value = sp.getLong(key, defValue);
        }
        return value;
    }

    //============================ putLong =================================//

    public static boolean putLong(String fileName, String key, long value) {
        boolean ret = false;
        SharedPreferences sp = getSharedPref(fileName);
        if (sp != null) {
            sp.edit().putLong(key, value).commit();
            ret = true;
        }
        return ret;
    }

    //============================ exists =================================//

    public static boolean exists(String fileName, String key) {
        SharedPreferences sp = getSharedPref(fileName);
        // A file that cannot be opened is treated as not containing the key. For example,
        // EncryptPrefUtil.getString then falls back to its default.
        return sp != null && sp.contains(key);
    }

    //============================ remove =================================//

    public static boolean remove(String fileName, String key) {
        boolean ret = false;
        SharedPreferences sp = getSharedPref(fileName);
        if (sp != null) {
            // Here the result is commit's own success flag, so a failed write returns false.
            ret = sp.edit().remove(key).commit();
        }
        return ret;
    }

    /**
     * 清除指定文件内容
     */
    public static boolean clear(String fileName) {
        boolean ret = false;
        SharedPreferences sp = getSharedPref(fileName);
        if (sp != null) {
            // This removes every key in the file. The cached SharedPreferences object stays in
            // prefMap and remains usable.
            ret = sp.edit().clear().commit();
        }
        return ret;
    }
}
