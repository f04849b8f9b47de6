/*
 * Default caching helpers that every data source interface below inherits. Values can go to shared
 * preferences as strings, or to the User table, where the key is the row id and the value is its
 * data column.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

import com.ali.zw.framework.dao.User
import com.ali.zw.framework.dao.gen.UserDao
import com.ali.zw.biz.common.ZhengwuwangApplication
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil
import com.google.gson.Gson

interface ApiCacheDataSource {

    /**
     * Strings are stored as given, so "abc" stays abc, while any other value becomes Gson JSON: 5
     * becomes "5" and a bean becomes an object string.
     */
    fun saveCacheOnSp(key: String, value: Any) {
        if (value is String) {
            SharedPreferencesUtil.putString(key, value)
        } else {
            SharedPreferencesUtil.putString(key, Gson().toJson(value))
        }
    }

    /**
     * Returns null when no User row has this id.
     */
    fun getCacheFromDb(key: String): String? {
        return ZhengwuwangApplication.getDaoSession().userDao.queryBuilder()
                .where(UserDao.Properties.Id.eq(key))
                .build()
                .unique()?.data
    }

    /**
     * insertOrReplace means a second save with the same key overwrites the earlier data.
     */
    fun saveCacheOnDb(key: String, value: String) {
        ZhengwuwangApplication.getDaoSession().userDao.insertOrReplace(User(key, value))
    }

    companion object {
        val KEY_APP_THEME = "app_theme"
    }
}
