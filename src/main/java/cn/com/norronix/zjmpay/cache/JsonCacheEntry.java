/*
 * Stores one object as a JSON string under a preference key through PrefString, using fastjson for
 * conversion; load parses the string back into the class given at construction, and save accepts
 * only instances of that class.
 */
package cn.com.norronix.zjmpay.cache;

import android.content.Context;

import cn.com.norronix.zjmpay.ZjMedicalPaySDK;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.NoSuchElementException;

public class JsonCacheEntry {

    PrefString store;

    Context context = ZjMedicalPaySDK.getConfig().context;

    Type type;

    public <T> JsonCacheEntry(String key, Class<T> type) {
        this.type = type;
        this.store = new PrefString(key);
    }

    public <T> T load() {
        String json = store.getValue();
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            // Any parse failure is reported as NoSuchElementException, which CacheManager.get
            // catches to fall back to a new instance.
            throw new NoSuchElementException();
        }
    }

    public <T> void save(T value) {
        // Values of another class are rejected with NoSuchElementException before anything is
        // written.
        if (((Class) type).isInstance(value)) {
            store.setValue(JSON.toJSONString(value));
        } else {
            throw new NoSuchElementException();
        }
    }

}
