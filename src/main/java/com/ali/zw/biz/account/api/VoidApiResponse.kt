package com.ali.zw.biz.account.api

/**
 * 不需要返回数据的请求
 * 不是 [Void]，而是被认为没有数据
 */
class VoidApiResponse : ApiResponse()
