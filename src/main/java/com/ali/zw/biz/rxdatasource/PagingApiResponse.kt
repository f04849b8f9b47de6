/*
 * Covariant ApiResponse wrapping one PageDataInfo page; out T allows subtype-to-supertype
 * assignment.
 */
package com.ali.zw.biz.rxdatasource

import com.ali.zw.biz.rxdatasource.model.PageDataInfo

class PagingApiResponse<out T>(val data: PageDataInfo<T>) : ApiResponse()
