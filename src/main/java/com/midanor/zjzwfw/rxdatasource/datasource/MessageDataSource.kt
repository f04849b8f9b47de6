/*
 * Declares a paged announcement query by city, returning a plain list without PageDataInfo.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean
import io.reactivex.Single

interface MessageDataSource : ApiCacheDataSource {
    fun getAnnouncements(cityCode: String, pageNo: Int, pageSize: Int): Single<List<AnnouncementBean>>
}
