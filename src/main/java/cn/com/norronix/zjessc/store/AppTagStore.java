/*
 * Two-level key-value store: an in-memory HashMap caches values, backed by preference loaders for
 * persistence. Getters check the map first and, on a miss, load through the loader that matches
 * the requested type, then cache the result. The set overloads persist only when persist is true
 * but always update the map. Values judged empty by ObjectUtils.isEmpty are removed from the map
 * instead of cached, so the next read goes back to storage.
 */
package cn.com.norronix.zjessc.store;

import cn.com.norronix.zjessc.tools.LogUtils;
import cn.com.norronix.zjessc.tools.ObjectUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class AppTagStore {

    /**
     * Maps a tag to its last loaded or set value; only non-empty values stay here.
     */
    private Map<String, Object> map = new HashMap<>();

    /**
     * @param def 默认值
     */
    public long getLong(String tag, long def) {
        // set(Integer) stores values as Long, so this cast also holds for tags written as Integer.
        Long value = (Long) map.get(tag);
        if (value == null) {
            LongPreferenceLoader preferenceLoader = new LongPreferenceLoader(tag);
            value = preferenceLoader.load(def);
            setMapValue(tag, value);
        }
        return value;

    }

    public boolean getBoolean(String tag, boolean def) {
        Boolean value = (Boolean) map.get(tag);
        if (value == null) {
            BooleanPreferenceLoader loader = new BooleanPreferenceLoader(tag);
            value = loader.load(def);
            setMapValue(tag, value);
        }
        return value;
    }

    @Deprecated
    public <U> U getObject(Class<U> clz, String tag) {
        Object o = map.get(tag);
        if (o == null) {
            ObjectPreferenceLoader objectPreferenceLoader = new ObjectPreferenceLoader(tag, clz);
            try {
                o = objectPreferenceLoader.load();
                if (o == null) {
                    o = clz.newInstance();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());

                // If the class cannot be instantiated, o stays null and null is returned.
                try {
                    o = clz.newInstance();
                } catch (InstantiationException e1) {
                    e1.printStackTrace();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }
        }

        // Throws ClassCastException if the map already holds a value of another type for this tag.
        return clz.cast(o);
    }

    /**
     * 泛型支持常用类型 强转
     */
    public <U> U get(Class<U> clz, String tag) {
        Object o = map.get(tag);
        if (ObjectUtils.isEmpty(o)) {
            // isAssignableFrom is true for String and its supertypes, so get(Object.class, tag)
            // also reads the value as a string.
            if (clz.isAssignableFrom(String.class)) {
                StringPreferenceLoader preferenceLoader = new StringPreferenceLoader(tag);
                o = preferenceLoader.load();
            } else if (clz.isAssignableFrom(Boolean.class)) {
                BooleanPreferenceLoader booleanPreferenceLoader = new BooleanPreferenceLoader(tag);
                o = booleanPreferenceLoader.load(false);
            } else if (clz.isAssignableFrom(Long.class) || clz.isAssignableFrom(Integer.class)) {
                LongPreferenceLoader longPreferenceLoader = new LongPreferenceLoader
                        (tag);
                o = longPreferenceLoader.load(0L);
            } else {
                ObjectPreferenceLoader objectPreferenceLoader = new ObjectPreferenceLoader(tag, clz);
                try {
                    o = objectPreferenceLoader.load();
                } catch (NoSuchElementException e) {
                    LogUtils.e(e.getMessage());
                }
            }
            setMapValue(tag, o);

        }

        // Narrows a stored Long for Integer callers, e.g. 5L becomes 5; values outside int range
        // wrap, e.g. 2147483648L becomes -2147483648.
        if (o instanceof Long && clz == Integer.class) {
            o = ((Long) o).intValue();
        }
        return clz.cast(o);
    }


    /**
     * Chosen only when the argument's static type matches no more specific overload, as with
     * VersionCheck.save passing itself. Null removes the key through the string loader, which uses
     * the same key as the object loader; otherwise the value is serialized using its runtime
     * class.
     */
    public void set(boolean persist, String tag, Object value) {
        if (persist) {
            if (value == null) {
                StringPreferenceLoader loader = new StringPreferenceLoader(tag);
                loader.remove();
            } else {
                ObjectPreferenceLoader loader = new ObjectPreferenceLoader(tag, value.getClass());
                loader.save(value);
            }
        }
        setMapValue(tag, value);
    }

    public void set(boolean persist, String tag, Boolean value) {
        if (persist) {
            BooleanPreferenceLoader loader = new BooleanPreferenceLoader
                    (tag);
            // An empty value deletes the stored preference instead of saving it.
            if (!ObjectUtils.isEmpty(value)) {
                loader.save(value);
            } else {
                loader.remove();
            }
        }
        setMapValue(tag, value);
    }

    public void set(boolean persist, String tag, Long value) {
        // 持久化
        if (persist) {
            LongPreferenceLoader loader = new LongPreferenceLoader(tag);

            if (!ObjectUtils.isEmpty(value)) {
                loader.save(value);
            } else {
                loader.remove();
            }
        }

        setMapValue(tag, value);
    }


    /**
     * value must be non-null; unboxing it for Long.valueOf throws NullPointerException otherwise.
     */
    public void set(boolean persist, String tag, Integer value) {
        set(persist, tag, Long.valueOf(value));
    }

    public void set(boolean persist, String tag, String value) {
        if (persist) {

            StringPreferenceLoader loader = new StringPreferenceLoader
                    (tag);

            if (!ObjectUtils.isEmpty(value)) {
                loader.save(value);
            } else {
                loader.remove();
            }

        }

        setMapValue(tag, value);
    }


    /**
     * Keeps the map free of empty values so that lookups fall back to storage.
     */
    private void setMapValue(String tag, Object value) {
        if (ObjectUtils.isEmpty(value)) {
            map.remove(tag);
        } else {
            map.put(tag, value);
        }
    }
}
