/*
 * Emptiness checks for text and for arbitrary objects. isEmpty3 treats null or zero-length text as
 * empty. isEmpty2 also counts zero-length arrays, empty collections and maps, and empty Android
 * sparse containers as empty. It tests each kind in turn and returns true at the first one that is
 * empty.
 */
package cn.com.norronix.zjmpay.activity;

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

public final class EmptyUtils {
    public static boolean isEmpty3(CharSequence str) {
        // Null counts as empty. Any other value is empty only when its text has length zero, so a
        // single space is not empty.
        if (str == null || str.toString().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmpty2(Object obj) {
        if (obj == null) {
            return true;
        }

        // Array.getLength works on primitive and object arrays alike, so both new int[0] and new
        // String[0] count as empty.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }

        if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        }

        if (obj instanceof Collection && ((Collection<?>) obj).isEmpty()) {
            return true;
        }

        if (obj instanceof Map && ((Map<?, ?>) obj).isEmpty()) {
            return true;
        }

        if (obj instanceof SimpleArrayMap && ((SimpleArrayMap<?, ?>) obj).isEmpty()) {
            return true;
        }

        if (obj instanceof SparseArray && ((SparseArray<?>) obj).size() == 0) {
            return true;
        }

        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }

        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }

        // The API level is tested before the type, because SparseLongArray is available only from
        // API 18.
        if ((Build.VERSION.SDK_INT >= 18) && (obj instanceof SparseLongArray) && ((SparseLongArray) obj).size() == 0) {
            return true;
        }

        // This is the support-library LongSparseArray. The platform class of the same name is
        // checked next, guarded by API 16.
        if (obj instanceof LongSparseArray && ((LongSparseArray<?>) obj).size() == 0) {
            return true;
        }

        if ((Build.VERSION.SDK_INT >= 16) && (obj instanceof android.util.LongSparseArray) && ((android.util.LongSparseArray<?>) obj).size() == 0) {
            return true;
        }

        // Every other non-null object reaches here, including a non-empty container of a listed
        // kind and any unlisted type.
        return false;
    }
}
