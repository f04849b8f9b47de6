/*
 * Key-value local storage contract with typed put and get pairs for each key, plus existence
 * checks, removal and a full dump of stored entries through getAll. Each typed getter takes a
 * default value in the Android SharedPreferences style. Objects are written with putObject and
 * read back with getObject, which takes a java.lang.reflect.Type rather than a Class, so a generic
 * type such as a list of models can be requested.
 */
package com.alibaba.gov.android.api.store.sharepreferences;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * @description : 本地存储
 */
public interface IZWSharePreferences {

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putFloat(String key, float value);

    void putString(String key, String value);

    /**
     * 支持对象存储
     *
     * @param key
     * @param object
     */
    void putObject(String key, Object object);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    float getFloat(String key, float defValue);

    String getString(String key, String defValue);

    /**
     * 支持对象获取
     *
     * @param key
     * @param cls
     * @return
     */
    Object getObject(String key, Type cls);

    boolean getBoolean(String key, boolean defValue);

    boolean contains(String key);

    void remove(String key);

    Map<String, ?> getAll();
}
