/*
 * Parses JSON into a reified type through a TypeToken, so generic type arguments are kept.
 */
@file:JvmName("ApiCacheDataSourceKt")

package com.ali.zw.biz.rxdatasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private inline fun <reified T> Gson.fromJSON(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)
