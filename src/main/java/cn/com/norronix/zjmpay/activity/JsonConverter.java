/*
 * Serializes an object's own declared fields into a JSON object string by reflection. classifyType
 * maps each field's declared type to a numeric code, checking tests in order so that the first
 * match wins. toJson switches on that code to choose how to put the value, and most branches
 * substitute a default for null. Fields whose type gets no handled code are skipped.
 */
package cn.com.norronix.zjmpay.activity;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {

    /**
     * Maps a field type to the code used by {@link #toJson(Object)}:
     * 0 text, 1 integer/number, 2 long, 3 float, 4 double, 5 boolean, 6 array,
     * 7 connection, 8 JSONArray, 9 list, 10 map, 11 JSONObject, 99 anything else.
     */
    public static int classifyType(Class<?> fieldType) {
        // String, boxed Character and primitive char all map to 0.
        if (fieldType != null && (String.class.isAssignableFrom(fieldType)
                || Character.class.isAssignableFrom(fieldType)
                || Character.TYPE.isAssignableFrom(fieldType)
                || Character.TYPE.isAssignableFrom(fieldType))) {
            return 0;
        } else if (fieldType != null
                && (Byte.class.isAssignableFrom(fieldType)
                || Short.class.isAssignableFrom(fieldType)
                || Integer.TYPE.isAssignableFrom(fieldType)
                || Integer.class.isAssignableFrom(fieldType)
                || Number.class.isAssignableFrom(fieldType)
                || Integer.TYPE.isAssignableFrom(fieldType)
                || Byte.TYPE.isAssignableFrom(fieldType)
                || Short.TYPE.isAssignableFrom(fieldType))) {
            // Number.class matches every boxed numeric subclass, so Long, Float, Double and
            // BigDecimal also get 1 here. Codes 2, 3 and 4 are reached only by the primitives
            // long, float and double.
            return 1;
        } else if (fieldType != null && (Long.class.isAssignableFrom(fieldType) || long.class.isAssignableFrom(fieldType))) {
            return 2;
        } else if (fieldType != null && (Float.class.isAssignableFrom(fieldType) || Float.TYPE.isAssignableFrom(fieldType))) {
            return 3;
        } else if (fieldType != null && (Double.class.isAssignableFrom(fieldType) || Double.TYPE.isAssignableFrom(fieldType))) {
            return 4;
        } else if (fieldType != null && (Boolean.class.isAssignableFrom(fieldType) || Boolean.class.isAssignableFrom(fieldType) || Boolean.TYPE.isAssignableFrom(fieldType))) {
            return 5;
        } else if (fieldType != null && fieldType.isArray()) {
            return 6;
        } else if (fieldType != null && Connection.class.isAssignableFrom(fieldType)) {
            return 7;
        } else if (fieldType != null && JSONArray.class.isAssignableFrom(fieldType)) {
            return 8;
        } else if (fieldType != null && List.class.isAssignableFrom(fieldType)) {
            return 9;
        } else if (fieldType != null && Map.class.isAssignableFrom(fieldType)) {
            return 10;
        } else if (fieldType != null && JSONObject.class.isAssignableFrom(fieldType)) {
            return 11;
        } else if (fieldType != null && JSONArray.class.isAssignableFrom(fieldType)) {
            return 12;
        } else {
            // A null fieldType lands here too, as do types such as Object or a custom class.
            return 99;
        }
    }


    /**
     * Reads only fields declared by the runtime class itself, including private and static ones,
     * but not inherited fields. A null argument throws NullPointerException at getClass().
     */
    public static String toJson(Object asfd) throws IllegalAccessException, JSONException {
        JSONObject jsonObject = new JSONObject();
        for (Field field : asfd.getClass().getDeclaredFields()) {
            // Without this, reading a private field throws IllegalAccessException.
            field.setAccessible(true);
            int fieldType = classifyType(field.getType());
            // Code 99 has no case, so a field such as a nested custom object is left out of the
            // output.
            switch (fieldType) {
                case 0:
                    // A null String or Character is written as an empty string, so the key is
                    // always present.
                    jsonObject.put(field.getName(), field.get(asfd) == null ? "" : field.get(asfd));
                    break;
                case 1:
                    // Any non-null value reaching this case (such as a Long or Double) is
                    // written as the number it holds.
                    jsonObject.put(field.getName(), field.get(asfd) == null ? 0 : field.get(asfd));
                    break;
                case 2:
                    // The value arrives boxed as a Long and is unboxed by the cast. For example, a
                    // long field holding 5 writes 5.
                    jsonObject.put(field.getName(), field.get(asfd) == null ? 0 : (long) field.get(asfd));
                    break;
                case 3:
                    // There is no float overload of put, so the value is widened to double. For
                    // example, 0.1f is written as 0.10000000149011612.
                    jsonObject.put(field.getName(), field.get(asfd) == null ? 0 : (float) field.get(asfd));
                    break;
                case 4:
                    // Android's JSONObject.put(String, double) throws JSONException for NaN or
                    // infinity, which aborts the whole conversion.
                    jsonObject.put(field.getName(), field.get(asfd) == null ? 0 : (double) field.get(asfd));
                    break;
                case 5:
                    // A null Boolean is written as false.
                    jsonObject.put(field.getName(), field.get(asfd) == null ? false : (boolean) field.get(asfd));
                    break;
                case 6:
                case 7:
                case 8:
                    // Arrays, Connection values and JSONArray values go in as plain objects.
                    // Putting null removes the mapping, so a null field leaves no key.
                    jsonObject.put(field.getName(), field.get(asfd) == null ? null : field.get(asfd));
                    break;
                case 9:
                    // JSONArray(Collection) wraps each element. Android's version treats a null
                    // list as empty, giving [].
                    jsonObject.put(field.getName(), new JSONArray((List) field.get(asfd)));
                    break;
                case 10:
                    // A null map still produces a key, holding an empty object.
                    jsonObject.put(field.getName(), field.get(asfd) == null ? new JSONObject() : new JSONObject((Map) field.get(asfd)));
                    break;
                case 11:
                case 12:
                    // A null JSONObject removes the key, as in the array case above.
                    jsonObject.put(field.getName(), field.get(asfd));
                    break;
            }
        }
        return jsonObject.toString();
    }
}
