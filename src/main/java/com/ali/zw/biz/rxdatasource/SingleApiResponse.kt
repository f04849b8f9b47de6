/*
 * Covariant ApiResponse carrying a single payload of type T in data.
 */
package com.ali.zw.biz.rxdatasource

class SingleApiResponse<out T>(val data: T) : ApiResponse()
