/*
 * Calls the evaluation endpoints and unwraps each response through ApiTransformers into a bean, a
 * list or a Completable, without choosing a scheduler. The companion holds one lazily created
 * instance, and clearing it makes the next access build a fresh service proxy.
 */
package com.ali.zw.biz.rxdatasource.module.evaluate

import com.ali.zw.biz.rxdatasource.ApiTransformers
import com.ali.zw.biz.rxdatasource.ServiceGenerator
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateServiceBody
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import io.reactivex.Completable
import io.reactivex.Single

class EvaluateRemoteDataSource private constructor() : EvaluateDataSource {

    private val mCenter: EvaluateCenter = ServiceGenerator.createEvaluateService(EvaluateCenter::class.java)

    override fun getEvaluateTags(serviceId: Long): Single<List<EvaluateTagBean>> {
        // Tags are requested with relationId set to the service id and type fixed at 1, so service
        // 42 posts a map of relationId 42 and type 1.
        return mCenter.getEvaluateTags(mapOf("relationId" to serviceId, "type" to 1L))
                .compose(ApiTransformers.toListingData())
    }

    override fun checkEvaluateState(token: String, serviceId: Long): Single<EvaluateStatusBean> {
        return mCenter.checkEvaluateState(token, serviceId)
                .compose(ApiTransformers.toData())
    }

    override fun evaluateService(body: EvaluateServiceBody): Completable {
        // flatMapCompletable turns the void response into a Completable, so success carries no
        // value.
        return mCenter.evaluateService(body)
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    companion object {
        private var INSTANCE: EvaluateRemoteDataSource? = null

        @JvmStatic
        val instance: EvaluateRemoteDataSource
            get() = INSTANCE ?: EvaluateRemoteDataSource().also {
                INSTANCE = it
            }


        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
