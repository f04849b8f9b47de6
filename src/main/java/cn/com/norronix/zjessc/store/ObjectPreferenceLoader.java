/*
 * Persists objects as fastjson strings through a StringPreferenceLoader under the given key. load
 * parses the stored string back into the target class and turns any parse failure into
 * NoSuchElementException. save rejects objects that are not instances of that class.
 */
package cn.com.norronix.zjessc.store;

import android.content.Context;

import cn.com.norronix.zjessc.ZjEsscSDK;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.NoSuchElementException;

public class ObjectPreferenceLoader {

    /**
     * Read from the SDK config when the loader is built, so the config must already be set.
     */
    Context context = ZjEsscSDK.getConfig().context;
    Type clazz;
    StringPreferenceLoader stringPreferenceLoader;

    public <T> ObjectPreferenceLoader(String key, Class<T> clz) {
        this.clazz = clz;
        stringPreferenceLoader = new StringPreferenceLoader(key);
    }


    /**
     * 读取
     *
     * @return 可能为null
     * @throws NoSuchElementException
     */
    public <T> T load() throws NoSuchElementException {
        String value = stringPreferenceLoader.load();
        try {
            return JSON.parseObject(value, clazz);
        } catch (Exception e) {
            throw new NoSuchElementException();
        }
    }

    public <T> void save(T t) {
        // The cast holds because the constructor only accepts a Class.
        if (!((Class) clazz).isInstance(t)) {
            throw new NoSuchElementException();
        }
        String value = JSON.toJSONString(t);
        stringPreferenceLoader.save(value);
    }

    public void remove() {
        stringPreferenceLoader.remove();
    }

    /**
     * Static: clears through StringPreferenceLoader using the given context, with no key or
     * instance needed.
     */
    public static void clear(Context c) {
        StringPreferenceLoader.clear(c);
    }


}
