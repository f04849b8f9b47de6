/*
 * Declares a contract, extending ApiCacheDataSource, that loads a city's announcements one page at
 * a time as an RxJava Single.
 */
package com.ali.zw.biz.rxdatasource.module.message

import com.ali.zw.biz.rxdatasource.ApiCacheDataSource
import com.ali.zw.biz.rxdatasource.module.message.bean.AnnouncementBean
import io.reactivex.Single

interface MessageDataSource:ApiCacheDataSource {
    /**
     * The Single emits the requested page as one list, or an error, rather than a stream of items.
     */
    fun getAnnouncements(cityCode: String,pageNo:Int,pageSize:Int):Single<List<AnnouncementBean>>
}
