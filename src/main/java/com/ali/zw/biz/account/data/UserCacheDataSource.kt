/*
 * Stores and reads cached values as strings keyed by name, and adds Gson helpers for parsing JSON.
 */
package com.ali.zw.biz.account.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/**
 * 缓存数据源接口
 */
interface UserCacheDataSource {

    fun saveCacheOnDb(key: String, value: String)

    fun getCacheFromDb(key: String): String?

}

/**
 * The anonymous TypeToken keeps T's generic arguments when parsing.
 */
private inline fun <reified T> Gson.fromJSON(json: String): T =
        fromJson(json, object : TypeToken<T>() {}.type)

private inline fun <reified T> Gson.fromJSON(json: JsonElement): T =
        fromJson(json, object : TypeToken<T>() {}.type)
