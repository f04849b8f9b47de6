package com.ali.zw.biz.account.api

/**
 * 用于返回数据为数组的场景
 */
class ListingApiResponse<T>(val data: List<T>) : ApiResponse()
