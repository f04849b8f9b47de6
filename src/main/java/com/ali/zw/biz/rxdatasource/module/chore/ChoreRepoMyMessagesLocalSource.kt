/*
 * Reads the message list back from the JSON that getMyMessages stored in the database, where the
 * list was wrapped in a ListingApiResponse.
 */
package com.ali.zw.biz.rxdatasource.module.chore

import com.ali.zw.biz.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.model.PersonalMsgBean
import com.google.gson.Gson
import java.util.concurrent.Callable

/**
 * 从数据库缓存的 JSON 中读取消息列表
 */
internal class ChoreRepoMyMessagesLocalSource(val json: String) : Callable<List<PersonalMsgBean>> {

    companion object {
        /**
         * Usable without an instance. It parses the whole wrapper and returns only its data field.
         */
        fun fromJson(json: String): List<PersonalMsgBean> {
            return Gson().fromJson<ListingApiResponse<PersonalMsgBean>>(json, ChoreRepoMyMessagesTypeToken().type).data
        }
    }

    /**
     * Observable.fromCallable calls this on subscription, so the parse happens on the subscribing
     * thread.
     */
    override fun call(): List<PersonalMsgBean> {
        return fromJson(json)
    }
}
