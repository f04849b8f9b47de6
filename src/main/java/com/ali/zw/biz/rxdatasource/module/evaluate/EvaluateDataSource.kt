/*
 * Defines the evaluation operations in unwrapped form, so results arrive as plain beans, a list or
 * a Completable rather than API response wrappers. Both the remote source and the repository
 * implement it, which lets the repository wrap any implementation.
 */
package com.ali.zw.biz.rxdatasource.module.evaluate

import com.ali.zw.biz.rxdatasource.ApiCacheDataSource
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateServiceBody
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import io.reactivex.Completable
import io.reactivex.Single

interface EvaluateDataSource : ApiCacheDataSource {

    /**
     * 判断用户是否已经评价过该办事
     */
    fun checkEvaluateState(token: String, serviceId: Long): Single<EvaluateStatusBean>

    /**
     * 获取标签
     */
    fun getEvaluateTags(serviceId: Long): Single<List<EvaluateTagBean>>


    /**
     * 评价办事
     */
    fun evaluateService(body: EvaluateServiceBody): Completable

}
