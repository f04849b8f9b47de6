package com.midanor.zjzwfw.account.api

/**
 * 不需要返回数据的请求：只看 success、resultCode 和 errorDetail
 */
class VoidApiResponse : ApiResponse()
