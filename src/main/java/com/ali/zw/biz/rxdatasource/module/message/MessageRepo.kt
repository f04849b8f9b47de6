/*
 * Repository in front of a MessageDataSource that moves announcement requests onto the IO
 * scheduler. A companion singleton holds one repo, and the no-argument getInstance wires in the
 * remote source.
 */
package com.ali.zw.biz.rxdatasource.module.message

import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * 运营中心仓库
 */
class MessageRepo private constructor(private val remoteDataSource: MessageDataSource) : MessageDataSource {

    override fun getAnnouncements(cityCode: String, pageNo: Int, pageSize: Int): Single<List<AnnouncementBean>> {
        // subscribeOn(Schedulers.io()) makes the upstream request subscribe on an IO thread
        // instead of the caller's thread.
        return remoteDataSource.getAnnouncements(cityCode, pageNo, pageSize).subscribeOn(Schedulers.io())
    }

    companion object {

        private var instance: MessageRepo? = null

        @JvmStatic
        fun getInstance(): MessageRepo {
            return getInstance(MessageRemoteDataSource.getInstance())
        }

        @JvmStatic
        fun getInstance(remoteDataSource: MessageDataSource): MessageRepo {
            var repo = instance
            if (repo == null) {
                repo = MessageRepo(remoteDataSource)
                instance = repo
            }
            return repo
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
