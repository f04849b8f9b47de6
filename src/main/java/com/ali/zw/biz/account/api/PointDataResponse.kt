package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.model.AccountPointTaskBean

/**
 * 需要返回积分任务的请求
 */
class PointDataResponse(val pointData: AccountPointTaskBean?) : ApiResponse()
