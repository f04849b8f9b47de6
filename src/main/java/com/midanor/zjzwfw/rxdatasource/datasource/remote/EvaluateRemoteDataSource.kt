/*
 * Implements EvaluateDataSource over the network: it fetches the rating tags and a user's rating
 * status for a service and submits a rating. Each call goes to the EvaluateCenter service from
 * ServiceGenerator, and the reply is composed with an ApiTransformers operator. It keeps the same
 * lazily created shared instance and delegating cache methods as ChoreRemoteDataSource.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.remote

import com.midanor.zjzwfw.rxdatasource.ApiTransformers
import com.midanor.zjzwfw.rxdatasource.datasource.EvaluateDataSource
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateServiceBody
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import com.midanor.zjzwfw.rxdatasource.service.EvaluateCenter
import com.midanor.zjzwfw.rxdatasource.service.ServiceGenerator
import io.reactivex.Completable
import io.reactivex.Single

class EvaluateRemoteDataSource private constructor() : EvaluateDataSource {

    private val mCenter = ServiceGenerator
            .createEvaluateService(EvaluateCenter::class.java)

    companion object {
        private var INSTANCE: EvaluateRemoteDataSource? = null

        @JvmStatic
        fun getInstance() = INSTANCE
                    ?: EvaluateRemoteDataSource()
                            .also { INSTANCE = it }


        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }
    override fun saveCacheOnDb(key: String, value: String) {
        super.saveCacheOnDb(key,value)
    }
    override fun getCacheFromDb(key: String) = super.getCacheFromDb(key)

    override fun saveCacheOnSp(key: String, value: Any) {
        super.saveCacheOnSp(key,value)
    }


    override fun getEvaluateTags(serviceId: Long): Single<List<EvaluateTagBean>> {
        // Both map values are Long, so the map is Map<String, Long>; serviceId is sent as
        // relationId and type is fixed at 1.
        return mCenter.getEvaluateTags(mapOf("relationId" to serviceId,"type" to 1L)).compose(ApiTransformers.toListingData())
    }

    override fun checkEvaluateState(token: String, serviceId: Long): Single<EvaluateStatusBean> =
            mCenter.checkEvaluateState(token, serviceId).compose(ApiTransformers.toData())


    /**
     * The body is sent as given; success yields only completion, with no payload, through
     * flatMapCompletable and toNoData().
     */
    override fun evaluateService(body: EvaluateServiceBody): Completable =
             mCenter.evaluateService(body).flatMapCompletable(ApiTransformers.toNoData())



}
