/*
 * Parses JSON into T, keeping generic arguments such as List<X> through a reified TypeToken.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal inline fun <reified T> Gson.fromJSON(json: String?): T {
    return this.fromJson(json, object : TypeToken<T>() {}.type)
}
