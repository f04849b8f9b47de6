/*
 * Serves as a MessageDataSource with no storage: cache writes are ignored and cache reads return
 * null. Announcement requests get one fixed item. The companion's getInstance creates a shared
 * instance lazily, and destroyInstance clears it so the next call builds a new one.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.zjzwfw.rxdatasource.datasource.MessageDataSource
import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean

import io.reactivex.Single

import kotlin.jvm.JvmStatic

class MessageLocalDataSource private constructor() :
    MessageDataSource {
    companion object {
        private var instance: MessageLocalDataSource? = null

        @JvmStatic
        fun getInstance(): MessageLocalDataSource {
            if (instance == null) {
                instance =
                    MessageLocalDataSource()
            }
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

    override fun saveCacheOnDb(key: String, value: String) {
    }

    override fun saveCacheOnSp(key: String, value: Any) {
    }

    override fun getCacheFromDb(key: String): String? {
        return null
    }

    override fun getAnnouncements(
        cityCode: String,
        pageNo: Int,
        pageSize: Int
    ): io.reactivex.Single<List<AnnouncementBean>> {
        // Every call, for any city, page number or page size, emits a one-item list built from
        // zero and empty values.
        return io.reactivex.Single.just(listOf(AnnouncementBean(0, "", "", 0L, "")))
    }
}
