/*
 * Network source of announcements: it builds the MessageCenter service and adapts its listing
 * response into a plain list of beans. A lazily created companion singleton shares one instance
 * until destroyInstance clears it.
 */
package com.ali.zw.biz.rxdatasource.module.message

import com.ali.zw.biz.rxdatasource.ApiTransformers
import com.ali.zw.biz.rxdatasource.ServiceGenerator
import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean
import io.reactivex.Single

/**
 * 网络请求数据源
 */
class MessageRemoteDataSource private constructor() : MessageDataSource {

    /**
     * Created once when the instance is constructed, so every call on this instance uses the same
     * service.
     */
    private val mCenter = ServiceGenerator.createMessageService(MessageCenter::class.java)

    override fun getAnnouncements(cityCode: String, pageNo: Int, pageSize: Int): Single<List<AnnouncementBean>> {
        return mCenter.getAnnouncements(cityCode, pageNo, pageSize)
                .compose(ApiTransformers.toListingData())
    }

    companion object {

        private var instance: MessageRemoteDataSource? = null

        @JvmStatic
        fun getInstance(): MessageRemoteDataSource {
            // Copied to a local so that the smart cast to non-null holds for the return.
            var source = instance
            if (source == null) {
                source = MessageRemoteDataSource()
                instance = source
            }
            return source
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
