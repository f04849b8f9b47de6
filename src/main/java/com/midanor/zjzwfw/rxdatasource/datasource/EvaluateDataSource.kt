/*
 * Declares the service evaluation calls: check a service's state for a token, list its tags, and
 * submit a body, which reports only success or failure.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateServiceBody
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import io.reactivex.Completable
import io.reactivex.Single

interface EvaluateDataSource : ApiCacheDataSource {
    fun checkEvaluateState(token: String, serviceId: Long): Single<EvaluateStatusBean>
    fun getEvaluateTags(serviceId: Long): Single<List<EvaluateTagBean>>
    fun evaluateService(body: EvaluateServiceBody): Completable
}
