/*
 * Fetches paged city announcements from the remote message service and turns each response into a
 * plain list through ApiTransformers.toListingData(). One instance is cached in the companion:
 * getInstance builds it on first use, and after destroyInstance the next call creates a new one
 * with a fresh service.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.remote

import com.midanor.zjzwfw.rxdatasource.ApiTransformers
import com.midanor.zjzwfw.rxdatasource.datasource.MessageDataSource
import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean
import com.midanor.zjzwfw.rxdatasource.service.MessageCenter
import com.midanor.zjzwfw.rxdatasource.service.ServiceGenerator

import io.reactivex.Single

import kotlin.jvm.JvmStatic

class MessageRemoteDataSource private constructor(): MessageDataSource {
    private val mCenter = ServiceGenerator.createMessageService(MessageCenter::class.java)

    companion object {
        private var INSTANCE: MessageRemoteDataSource? = null

        @JvmStatic
        fun getInstance(): MessageRemoteDataSource = INSTANCE ?: MessageRemoteDataSource().apply {
            INSTANCE = this
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

    /**
     * Arguments go to the service unchanged and in the same order.
     */
    override fun getAnnouncements(cityCode: String,pageNo: Int, pageSize: Int): Single<List<AnnouncementBean>> =
            mCenter.getAnnouncements(cityCode,pageNo, pageSize).compose(ApiTransformers.toListingData())


}
