/*
 * The covariant out T lets a list response of a subtype stand in for one of its supertype.
 */
package com.ali.zw.biz.rxdatasource

/**
 * 该类表示返回List形式数据的API响应对象
 */
class ListingApiResponse<out T> : ApiResponse {
    constructor(data: List<T>) {
        this.data = data
    }
    val data: List<T>
}
