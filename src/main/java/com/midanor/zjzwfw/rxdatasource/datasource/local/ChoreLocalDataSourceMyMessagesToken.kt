package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.model.PersonalMsgBean
import com.google.gson.reflect.TypeToken

/**
 * 获取我的消息
 */
class ChoreLocalDataSourceMyMessagesToken : TypeToken<ListingApiResponse<PersonalMsgBean>>() {}
