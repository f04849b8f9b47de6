package com.midanor.zjzwfw.core.ktx

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Builds a Bundle from key and value pairs, each value put by its own type; a null value is kept
 * as a null String under its key.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) {
        when (value) {
            null -> putString(key, null)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Bundle -> putBundle(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported type ${value.javaClass.name} for key \"$key\"")
        }
    }
}
