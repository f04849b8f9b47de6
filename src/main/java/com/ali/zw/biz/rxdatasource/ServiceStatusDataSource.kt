/*
 * Keeps per-user service subscriptions and a cached hot-booth list in the local User table, using
 * its id column as a key and data as a string value. Subscription rows are keyed by the "应用已订阅"
 * prefix plus userId and serviceId, while the booth list is stored as JSON under the fixed key
 * "hotHeadBooth". Writes use insertOrReplace, so repeating one overwrites the row instead of
 * duplicating it.
 */
package com.ali.zw.biz.rxdatasource

import com.ali.zw.biz.common.ZhengwuwangApplication
import com.ali.zw.framework.dao.User
import com.ali.zw.framework.dao.gen.UserDao
import com.midanor.dtdataengine.bean.ExhibitionInfo
import com.midanor.zhengwuwang.bean.HotClockBoothInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

interface ServiceStatusDataSource {
    fun addSubscribeService(userId: String, serviceId: Int, lockStatus: Int) {
        val daoSession = ZhengwuwangApplication.getDaoSession()
        // Example: userId "u1", serviceId 5 and lockStatus 1 give id "应用已订阅u15" with data "1".
        val user = User("应用已订阅" + userId + serviceId, lockStatus.toString())
        daoSession.userDao.insertOrReplace(user)
    }

    fun removeSubscribeService(userId: String, serviceId: Int) {
        val daoSession = ZhengwuwangApplication.getDaoSession()
        daoSession.userDao.deleteByKey("应用已订阅$userId$serviceId")
    }

    fun isLocalSubscribed(userId: String, serviceId: Int) =
        getLocalService(userId, serviceId) != null

    fun getLockStatusOfSubscribeService(userId: String, serviceId: Int): Int? {
        return getLocalService(userId, serviceId)?.run {
            // Null when no row exists or data is null; data is expected to be the decimal string
            // written by addSubscribeService.
            data?.toInt()
        }
    }

    private fun getLocalService(userId: String, serviceId: Int): User? {
        val daoSession = ZhengwuwangApplication.getDaoSession()
        val service =
            daoSession.userDao.queryBuilder().where(UserDao.Properties.Id.like("应用已订阅$userId$serviceId")).build().unique() as User?

        return service
    }

    fun getHotHeadServiceIds(): List<Int> {
        val daoSession = ZhengwuwangApplication.getDaoSession()
        val user = daoSession.userDao.queryBuilder().where(UserDao.Properties.Id.like("hotHeadBooth")).build().unique()
        if (user != null){
            val gson = Gson()
            // Returns each entry's serviceId, or an empty list when the parsed data field is null.
            return gson.fromJson<HotClockBoothInfo>(user.data,object :TypeToken<HotClockBoothInfo>(){}.type).data?.map{ it.serviceId }?: listOf()
        }
       return listOf()
    }

    fun updateHotHeadService(serviceInfo: ExhibitionInfo) {
        val daoSession = ZhengwuwangApplication.getDaoSession()
        daoSession.userDao.insertOrReplace(User("hotHeadBooth",Gson().toJson(serviceInfo)))
    }
}
