/*
 * Converts an object to a JSON string by reflection. toJson reads each field declared on the
 * object's own class, asks classifyType for a category code, and writes the value into a
 * JSONObject under the field's name, putting defaults in place of some null values. Categories are
 * tried in a fixed order, so the first matching test decides the code. Fields whose category has
 * no branch are left out.
 */
package cn.com.norronix.zjmpay.util;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过反射将对象转换成json数据
 */
public class ReflectJsonSerializer {

    /**
     * Category codes that classifyType returns and toJson compares. Only their identity matters,
     * not their numeric value.
     */
    private static final int SOURCE_STRING = 0;
    private static final int SOURCE_NUMBER = 1;
    private static final int SOURCE_LONG = 2;
    private static final int SOURCE_Float = 3;
    private static final int SOURCE_Double = 4;
    private static final int SOURCE_BOOLEAN = 5;
    private static final int SOURCE_ARRAY = 6;
    private static final int SOURCE_Connection = 7;
    private static final int SOURCE_JSONArray_ = 8;
    private static final int SOURCE_List = 9;
    private static final int SOURCE_Map = 10;
    private static final int SOURCE_OTHERS_JSONOBJE = 11;
    private static final int SOURCE_OTHERS_JSONARRAY = 12;
    private static final int SOURCE_OTHERS = 99;

    /**
     * The first matching test wins. Integer, Long, Float and any other Number subclass fall into
     * SOURCE_NUMBER because the Number test comes first, while primitive long, float and double
     * reach their own codes. char and Character map to SOURCE_STRING, and Boolean and boolean map
     * to SOURCE_BOOLEAN. A null type matches nothing and yields SOURCE_OTHERS.
     */
    public static int classifyType(Class<?> tFieldType) {

        if ((tFieldType != null && (String.class.isAssignableFrom(tFieldType) || Character.class.isAssignableFrom(tFieldType)
                || char.class.isAssignableFrom(tFieldType) || char.class.isAssignableFrom(tFieldType)))) {
            return SOURCE_STRING;
        } else if ((tFieldType != null && (byte.class.isAssignableFrom(tFieldType) || short.class
                .isAssignableFrom(tFieldType)
                || int.class.isAssignableFrom(tFieldType) || Integer.class.isAssignableFrom(tFieldType)
                || Number.class.isAssignableFrom(tFieldType) || int.class.isAssignableFrom(tFieldType)
                || byte.class.isAssignableFrom(tFieldType) || short.class
                .isAssignableFrom(tFieldType)))) {
            return SOURCE_NUMBER;
        } else if ((tFieldType != null && (long.class.isAssignableFrom(tFieldType) || long.class
                .isAssignableFrom(tFieldType)))) {
            return SOURCE_LONG;
        } else if ((tFieldType != null && (float.class.isAssignableFrom(tFieldType) || float.class
                .isAssignableFrom(tFieldType)))) {
            return SOURCE_Float;
        } else if ((tFieldType != null && (double.class.isAssignableFrom(tFieldType) || double.class
                .isAssignableFrom(tFieldType)))) {
            return SOURCE_Double;
        } else if ((tFieldType != null && (boolean.class.isAssignableFrom(tFieldType)
                || Boolean.class.isAssignableFrom(tFieldType) || boolean.class
                .isAssignableFrom(tFieldType)))) {
            return SOURCE_BOOLEAN;
        } else if ((tFieldType != null && (tFieldType.isArray()))) {
            // Any array type, primitive or object, maps here.
            return SOURCE_ARRAY;
        } else if ((tFieldType != null && (Connection.class.isAssignableFrom(tFieldType)))) {
            return SOURCE_Connection;
        } else if ((tFieldType != null && (JSONArray.class.isAssignableFrom(tFieldType)))) {
            return SOURCE_JSONArray_;
        } else if ((tFieldType != null && (List.class.isAssignableFrom(tFieldType)))) {
            // Matched by interface, so any List implementation, such as ArrayList, returns here.
            return SOURCE_List;
        } else if ((tFieldType != null && (Map.class.isAssignableFrom(tFieldType)))) {
            return SOURCE_Map;
        } else if ((tFieldType != null && (JSONObject.class.isAssignableFrom(tFieldType)))) {
            return SOURCE_OTHERS_JSONOBJE;
        } else if ((tFieldType != null && (JSONArray.class.isAssignableFrom(tFieldType)))) {
            return SOURCE_OTHERS_JSONARRAY;
        } else {
            return SOURCE_OTHERS;
        }
    }

    /**
     * The object must be non-null, since getClass is called on it. getDeclaredFields excludes
     * inherited fields. Each field is read without changing its accessibility, so a field this
     * class may not read raises IllegalAccessException. For example, fields name=null and age=3
     * produce a JSON object with name "" and age 3.
     */
    public static String toJson(Object object) throws IllegalAccessException, JSONException {

        JSONObject object1 = new JSONObject();
        Class<?> cls = object.getClass();
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {

            if (classifyType(field.getType()) == SOURCE_STRING) {
                // Null strings become "", so the key is still written.
                object1.put(field.getName(), field.get(object) == null ? "" : field.get(object));

            } else if (classifyType(field.getType()) == SOURCE_NUMBER) {

                // Only a boxed Number field can be null; it is written as 0.
                object1.put(field.getName(), field.get(object) == null ? 0 : field.get(object));

            } else if (classifyType(field.getType()) == SOURCE_LONG) {
                // Primitive long, float, double and boolean fields are never null, so these casts
                // unbox the value read from the field.
                object1.put(field.getName(), (long) (field.get(object) == null ? 0 : field.get(object)));

            } else if (classifyType(field.getType()) == SOURCE_Float) {
                object1.put(field.getName(), (float) (field.get(object) == null ? 0 : field.get(object)));
            } else if (classifyType(field.getType()) == SOURCE_Double) {
                object1.put(field.getName(), (double) (field.get(object) == null ? 0 : field.get(object)));

            } else if (classifyType(field.getType()) == SOURCE_BOOLEAN) {
                object1.put(field.getName(), (boolean) (field.get(object) == null ? false : field.get(object)));

            } else if (classifyType(field.getType()) == SOURCE_ARRAY) {
                // JSONObject.put with a null value removes the name, so null arrays, Connections,
                // JSONArrays and Maps produce no key.
                object1.put(field.getName(), field.get(object) == null ? null : field.get(object));

            } else if (classifyType(field.getType()) == SOURCE_Connection) {

	            object1.put(field.getName(), field.get(object) == null ? null : field.get(object));


            } else if (classifyType(field.getType()) == SOURCE_JSONArray_) {
                object1.put(field.getName(), field.get(object) == null ? null : (field.get(object)));

            } else if (classifyType(field.getType()) == SOURCE_List) {
                object1.put(field.getName(), new JSONArray((List) field.get(object)));

            } else if (classifyType(field.getType()) == SOURCE_Map) {
                // The map is cast to HashMap, so the field must hold a HashMap, or a
                // ClassCastException is thrown.
                object1.put(field.getName(), field.get(object) == null ? null : new JSONObject((HashMap) field.get(object)));

            } else if (classifyType(field.getType()) == SOURCE_OTHERS_JSONOBJE) {
                object1.put(field.getName(), field.get(object));

            } else if (classifyType(field.getType()) == SOURCE_OTHERS_JSONARRAY) {

                object1.put(field.getName(), field.get(object));

            }

        }
        // Fields classified as SOURCE_OTHERS, such as nested custom objects, were skipped and do
        // not appear in the result.
        return object1.toString();
    }
}
