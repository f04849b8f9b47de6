package cn.com.norronix.zjessc.store;

public class BooleanPreferenceLoader extends StringPreferenceLoader {

    public BooleanPreferenceLoader(String key) {
        super(key);
    }

    public boolean load(boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void save(Boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
