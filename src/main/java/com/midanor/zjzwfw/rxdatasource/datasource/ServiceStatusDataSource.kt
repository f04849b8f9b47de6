/*
 * Stores per-user service subscription state and the hot head booth list in the local User table,
 * using it as a key-value store where a row's id is the key and its data is a string value. Every
 * default method opens the application's DAO session itself, so implementers inherit the methods
 * without extra code. Subscription rows are written by addSubscribeService, deleted by
 * removeSubscribeService and read through getLocalService.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

import com.ali.zw.framework.dao.User
import com.ali.zw.framework.dao.gen.UserDao
import com.midanor.dtdataengine.bean.ExhibitionInfo
import com.midanor.zhengwuwang.bean.ApplicationInfo
import com.midanor.zhengwuwang.bean.HotClockBoothInfo
import com.ali.zw.biz.common.ZhengwuwangApplication
import com.google.gson.Gson

interface ServiceStatusDataSource {


    fun isLocalSubscribed(userId: String, serviceId: Int): Boolean {
        return getLocalService(userId, serviceId) != null
    }
    fun getLockStatusOfSubscribeService(userId: String, serviceId: Int): Int? {
        // Parses the string that addSubscribeService wrote. For example, lockStatus 2 is stored as
        // "2" and comes back as 2, and a missing row gives null.
        return getLocalService(userId, serviceId)?.data?.toInt()
    }

    fun updateHotHeadService(serviceInfo: ApplicationInfo){
        val daoSession = ZhengwuwangApplication.getDaoSession()
        // Both overloads write the same fixed id, so the latest call replaces the earlier JSON
        // whichever type produced it.
        daoSession.userDao.insertOrReplace(User("hotHeadBooth", Gson().toJson(serviceInfo)))
    }

    fun updateHotHeadService(serviceInfo: ExhibitionInfo){
        val daoSession = ZhengwuwangApplication.getDaoSession()
        daoSession.userDao.insertOrReplace(User("hotHeadBooth", Gson().toJson(serviceInfo)))
    }


    fun getHotHeadServiceIds(): List<Int> {
        val daoSession = ZhengwuwangApplication.getDaoSession()
        val hotClockBooth = daoSession.userDao.queryBuilder().where(UserDao.
                Properties.Id.like("hotHeadBooth")).build().unique()
        hotClockBooth ?: return emptyList()
        val gson = Gson()
        // The stored JSON is parsed as HotClockBoothInfo whichever overload wrote it. A missing
        // row or a null data list yields an empty list.
        return gson.fromJSON<HotClockBoothInfo>(hotClockBooth.data).data?.map { it.serviceId }
                ?: emptyList()
    }

    // Subscription records are keyed by a fixed prefix plus user id and service id
    fun removeSubscribeService(userId: String, serviceId: Int) {
        val daoSession = ZhengwuwangApplication.getDaoSession()
        daoSession.userDao.deleteByKey(
                "应用已订阅" + userId + serviceId)
    }

    fun addSubscribeService(userId: String, serviceId: Int, lockStatus: Int) {
        val daoSession = ZhengwuwangApplication.getDaoSession()
        daoSession.userDao.insertOrReplace(User(
                "应用已订阅" + userId + serviceId, lockStatus.toString()))
    }

    private fun getLocalService(userId: String, serviceId: Int): User? {
        val daoSession = ZhengwuwangApplication.getDaoSession()
        return daoSession.userDao.queryBuilder().where(UserDao.
                Properties.Id.like("应用已订阅" + userId + serviceId)).build().unique()
    }
}
