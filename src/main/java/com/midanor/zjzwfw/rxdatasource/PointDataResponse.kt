package com.midanor.zjzwfw.rxdatasource

import com.midanor.zjzwfw.rxdatasource.model.PointTaskBean

/**
 * Carries the point task data returned alongside the base response fields.
 */
class PointDataResponse(val pointData: PointTaskBean) : ApiResponse()
