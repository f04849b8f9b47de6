/*
 * Static wrappers around SharedPreferences opened in private mode, where overloads without a file
 * name use "sp_app". put picks the typed setter from the value's runtime class, and get picks the
 * typed getter from the default's class. A key must therefore be read with the same type it was
 * written with. Writes use apply, so they are visible in memory at once and reach disk later.
 */
package cn.fenvilin.kx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import cn.fenvilin.kx.SDApp;

import java.util.Map;

public class SDSPUtil {
    //sp文件名
    private static final String FILE_NAME="sp_app";

    public static void put(String key,Object obj) {
        put(key,obj,FILE_NAME);
    }
    public static void put(String key,Object obj,String file) {
        SharedPreferences sp = SDApp.getApp().getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (obj instanceof String) {
            editor.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else {
            // Any other type, such as Double, is stored through toString and reads back only as a
            // String. A null value throws here.
            editor.putString(key, obj.toString());
        }
        editor.apply();
    }

    @NonNull
    public static Object get(String key,Object object) {
        return get(key,object,FILE_NAME);
    }
    @NonNull
    public static Object get(String key,Object object,String file){
        SharedPreferences sp=SDApp.getApp().getSharedPreferences(file,Context.MODE_PRIVATE);
        if (object instanceof String) {
            return sp.getString(key, (String) object);
        } else if (object instanceof Integer) {
            // Reading a key stored with a different type makes SharedPreferences throw
            // ClassCastException, e.g. get("n", 0) on a String value.
            return sp.getInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            return sp.getFloat(key, (Float) object);
        } else if (object instanceof Long) {
            return sp.getLong(key, (Long) object);
        }
        // Defaults of any other type, including null, return "" instead of the default.
        return "";
    }

    public static String getString(String key){
        return getString(key,FILE_NAME);
    }
    public static String getString(String key,String file){
        // The "" default routes to getString, so the cast holds, and an absent key yields "".
        return (String) get(key,"",file);
    }

    public static Boolean getBoolean(String key){
        // An absent key yields false.
        return (Boolean) get(key,false,FILE_NAME);
    }

    public static void remove(String key){
        remove(key,FILE_NAME);
    }
    public static void remove(String key,String file){
        SharedPreferences sp=SDApp.getApp().getSharedPreferences(file,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }
    public static void clear(){
        clear(FILE_NAME);
    }
    public static void clear(String file){
        SharedPreferences sp=SDApp.getApp().getSharedPreferences(file,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in that file, not only the keys written through this class.
        editor.clear();
        editor.apply();
    }

    public static boolean contains(String key){
        return contains(key,FILE_NAME);
    }
    public static boolean contains(String key,String file){
        SharedPreferences sp = SDApp.getApp().getSharedPreferences(file,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String,?> getAll(){
        return getAll(FILE_NAME);
    }
    public static Map<String,?> getAll(String file){
        SharedPreferences sp = SDApp.getApp().getSharedPreferences(file,
                Context.MODE_PRIVATE);
        // The returned map must not be modified, per the SharedPreferences rules.
        return sp.getAll();
    }

}
