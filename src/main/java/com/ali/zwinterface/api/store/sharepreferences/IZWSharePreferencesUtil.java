/*
 * Key-value persistence under string keys. Typed put methods store ints, strings, floats,
 * booleans, longs or objects. Each matching typed getter takes a fallback value for the caller.
 * remove, contains and getAll manage the stored keys.
 */
package com.ali.zwinterface.api.store.sharepreferences;

import java.lang.reflect.Type;
import java.util.Map;

public interface IZWSharePreferencesUtil {
    void putInt(String key, int value);

    void putString(String key, String value);

    void putFloat(String key, float value);

    void putBoolean(String key, boolean value);

    void putLong(String key, long value);

    void putObject(String key, Object obj);

    int getInt(String key, int defaultInt);

    String getString(String key, String defaultString);

    float getFloat(String key, float defaultFloat);

    boolean getBoolean(String key, boolean defaultBoolean);

    long getLong(String key, long defaultLong);

    /**
     * Unlike the typed getters, this one takes a reflective Type instead of a fallback, which can
     * also describe parameterized types such as a list of a given element type.
     */
    Object getObject(String key, Type type);

    void remove(String key);

    boolean contains(String key);

    Map<String, ?> getAll();
}
