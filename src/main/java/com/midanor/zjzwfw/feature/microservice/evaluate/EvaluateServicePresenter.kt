/*
 * Passes evaluation requests for a service to the repository and delivers each result on the
 * Android main thread. Tag lookup and the status check forward their arguments unchanged.
 * Submission packs the token, score, service id, chosen tags and optional comment into one request
 * body.
 */
package com.midanor.zjzwfw.feature.microservice.evaluate

import com.ali.zw.biz.rxdatasource.module.evaluate.EvaluateRepo
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateServiceBody
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class EvaluateServicePresenter(private val repo: EvaluateRepo) {

    fun getEvaluateTags(serviceId: Long): Single<List<EvaluateTagBean>> =
            repo.getEvaluateTags(serviceId)
                    .observeOn(AndroidSchedulers.mainThread())

    fun checkEvaluateState(token: String, serviceId: Long): Single<EvaluateStatusBean> =
            repo.checkEvaluateState(token, serviceId)
                    .observeOn(AndroidSchedulers.mainThread())

    fun evaluateService(token: String, serviceId: Long, score: Int,
                        tags: List<EvaluateTagBean>, comment: String?): Completable =
            repo.evaluateService(EvaluateServiceBody(token, score, serviceId,
                    tags.map { it.id }.joinToString(","), comment))
                    .observeOn(AndroidSchedulers.mainThread())

}
