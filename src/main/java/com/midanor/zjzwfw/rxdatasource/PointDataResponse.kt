/*
 * An ApiResponse that holds one non-null PointTaskBean, read-only as pointData.
 */
package com.midanor.zjzwfw.rxdatasource

import com.ali.zw.biz.rxdatasource.model.PointTaskBean

class PointDataResponse(val pointData: PointTaskBean) : ApiResponse()
