/*
 * ApiResponse subtype holding one PointTaskBean as its non-null pointData payload.
 */
package com.ali.zw.biz.rxdatasource

import com.ali.zw.biz.rxdatasource.model.PointTaskBean

class PointDataResponse(
    val pointData: PointTaskBean,

    ) : ApiResponse()
