package com.ali.zw.biz.rxdatasource

import com.ali.zw.biz.common.ZhengwuwangApplication
import com.ali.zw.framework.dao.User
import com.ali.zw.framework.dao.gen.DaoSession
import com.ali.zw.framework.dao.gen.UserDao
import com.ali.zw.framework.tools.SharedPreferencesUtil
import com.google.gson.Gson

/**
 * Supplies default methods for caching API results, so implementers get them without overriding
 * anything. Database caching goes through the application's DaoSession: getCacheFromDb and
 * saveCacheOnDb use the User table with the key as the row id and the JSON in its data field.
 * saveCacheOnSp writes to SharedPreferences instead, storing strings as they are and converting
 * any other value to JSON with Gson.
 */
interface ApiCacheDataSource {

    companion object {
        val KEY_APP_THEME = "app_theme"
    }

    /**
     * 从数据库获取缓存json
     */
    fun getCacheFromDb(key: String): String? {
        val daoSession: DaoSession = ZhengwuwangApplication.getDaoSession()
        val user = daoSession.userDao
                .queryBuilder()
                .where(UserDao.Properties.Id.eq(key))
                .build()
                .unique()
        // Returns null when no row has this key.
        return user?.data
    }

    /**
     * 将数据存入数据库
     */
    fun saveCacheOnDb(key: String, value: String) {
        val daoSession: DaoSession = ZhengwuwangApplication.getDaoSession()
        // insertOrReplace overwrites any earlier cache stored under the same key.
        daoSession.userDao.insertOrReplace(User(key, value))
    }

    fun saveCacheOnSp(key: String, value: Any) {
        if (value is String) {
            SharedPreferencesUtil.putString(key, value)
        } else {
            SharedPreferencesUtil.putString(key, Gson().toJson(value))
        }
    }
}
