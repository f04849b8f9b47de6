/*
 * Wraps one page of T; the cast only drops the out-projection and is unchecked at runtime.
 */
package com.midanor.zjzwfw.rxdatasource

import com.ali.zw.biz.rxdatasource.model.PageDataInfo

class PagingApiResponse<T>(data: PageDataInfo<out T>) : ApiResponse() {
    val data: PageDataInfo<T> = data as PageDataInfo<T>
}
