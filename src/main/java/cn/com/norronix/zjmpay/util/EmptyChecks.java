/*
 * Null-or-empty tests: isEmpty3 handles text, and isEmpty2 handles any object, checking arrays,
 * text, collections, maps and the Android sparse and array-map containers. Any other non-null
 * object counts as non-empty.
 */
package cn.com.norronix.zjmpay.util;

import android.os.Build;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SimpleArrayMap;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class EmptyChecks {

    /**
     * True for null or zero length. Whitespace such as " " is not empty.
     */
    public static boolean isEmpty3(CharSequence text) {

        if (text == null || text.toString().length() == 0) {
            return true;
        }
        return false;
    }


    public static boolean isEmpty2(Object o) {
        if (o == null) {
            return true;
        }

        // Array.getLength handles primitive arrays too, so new int[0] is empty, while an int[] of
        // length 1 holding 0 is not.
        if (o.getClass().isArray() && Array.getLength(o) == 0) {
            return true;
        }

        if (o instanceof CharSequence && o.toString().length() == 0) {
            return true;
        }

        if (o instanceof Collection && ((Collection) o).isEmpty()) {
            return true;
        }

        if (o instanceof Map && ((Map) o).isEmpty()) {
            return true;
        }

        if (o instanceof SimpleArrayMap && ((SimpleArrayMap<?, ?>) o).isEmpty()) {
            return true;
        }

        if (o instanceof SparseArray && ((SparseArray<?>) o).size() == 0) {
            return true;
        }

        if (o instanceof SparseBooleanArray && ((SparseBooleanArray) o).size() == 0) {
            return true;
        }

        if (o instanceof SparseIntArray && ((SparseIntArray) o).size() == 0) {
            return true;
        }

        // The SDK check runs before instanceof, so SparseLongArray, added in API 18, is not
        // touched on older platforms. The framework LongSparseArray below needs API 16 in the same
        // way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && o instanceof SparseLongArray && ((SparseLongArray) o).size() == 0) {
            return true;
        }

        if (o instanceof LongSparseArray && ((LongSparseArray<?>) o).size() == 0) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && o instanceof android.util.LongSparseArray
                && ((android.util.LongSparseArray<?>) o).size() == 0) {
            return true;
        }

        // Reached for non-empty containers and for unrecognised types; for example, Integer 0
        // returns false.
        return false;
    }

}
