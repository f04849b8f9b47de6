package cn.com.norronix.zjessc.store;

public class LongPreferenceLoader extends StringPreferenceLoader {

    public LongPreferenceLoader(String key) {
        super(key);
    }

    public long load(long def) {
        return prefs().getLong(key, def);
    }

    public void save(Long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
