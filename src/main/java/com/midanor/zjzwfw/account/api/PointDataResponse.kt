/*
 * ApiResponse with a nullable AccountPointTaskBean that Gson fills from the pointData key.
 */
package com.midanor.zjzwfw.account.api

import com.ali.zw.biz.account.model.AccountPointTaskBean

class PointDataResponse(
        val pointData: AccountPointTaskBean?
) : ApiResponse()
