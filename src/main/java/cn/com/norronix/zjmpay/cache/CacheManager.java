/*
 * Two-level key-value cache: an in-memory map in front of the default SharedPreferences. When
 * enable is true, the put overloads also persist the value through PrefString or JsonCacheEntry.
 * Each put then updates the map, and values that EmptyUtils.isEmpty2 accepts remove the key
 * instead. get reads the map first, then the persisted JSON, then a new default instance.
 */
package cn.com.norronix.zjmpay.cache;

import cn.com.norronix.zjmpay.activity.EmptyUtils;
import cn.com.norronix.zjmpay.activity.SdkLog;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private Map<String, Object> cache = new HashMap<>();

    /**
     * Values that EmptyUtils.isEmpty2 accepts remove the key, so they are never served from
     * memory.
     */
    private void putOrRemove(String key, Object value) {
        if (EmptyUtils.isEmpty2(value)) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }

    //读取缓存
    @Deprecated
    public <U> U get(Class<U> clazz, String key) {
        // On a memory miss, storage is read on every call because the loaded object is not put
        // back in the map; when storage is empty or unreadable, clazz needs an accessible
        // no-argument constructor, or the result is null.
        Object res = cache.get(key);
        if (res == null) {
            JsonCacheEntry preference = new JsonCacheEntry(key, clazz);
            try {
                res = preference.load();
                if (res == null) {
                    res = clazz.newInstance();
                }
            } catch (Exception e) {
                SdkLog.error(e.getMessage());
                try {
                    res = clazz.newInstance();
                } catch (InstantiationException e1) {
                    e1.printStackTrace();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return clazz.cast(res);
    }

    /**
     * With enable set, a null value clears the stored string and any other value is saved as JSON
     * under its runtime class.
     */
    public void put(boolean enable, String key, Object value) {
        if (enable) {
            if (value == null) {
                new PrefString(key).clear();
            } else {
                new JsonCacheEntry(key, value.getClass()).save(value);
            }
        }
        putOrRemove(key, value);
    }

    //存储缓存
    public void put(boolean enable, String key, String value) {
        if (enable) {
            PrefString prefString = new PrefString(key);
            if (!EmptyUtils.isEmpty3(value)) {
                prefString.setValue(value);
            } else {
                prefString.clear();
            }
        }
        putOrRemove(key, value);
    }
}
