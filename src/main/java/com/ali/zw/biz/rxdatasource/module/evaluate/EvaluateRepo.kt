/*
 * Exposes the evaluation operations by delegating to a wrapped data source and moving each
 * subscription onto the RxJava io scheduler. The companion keeps one shared repository. instance
 * builds it over EvaluateRemoteDataSource, and destroyInstance drops it so the next access
 * rebuilds it.
 */
package com.ali.zw.biz.rxdatasource.module.evaluate

import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateServiceBody
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateStatusBean
import com.ali.zw.biz.rxdatasource.module.evaluate.bean.EvaluateTagBean
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class EvaluateRepo private constructor(private val remoteDataSource: EvaluateDataSource) : EvaluateDataSource {

    override fun getEvaluateTags(serviceId: Long): Single<List<EvaluateTagBean>> {
        // subscribeOn(Schedulers.io()) starts the request off the subscribing thread, and the
        // other two methods do the same.
        return remoteDataSource.getEvaluateTags(serviceId)
                .subscribeOn(Schedulers.io())
    }

    override fun checkEvaluateState(token: String, serviceId: Long): Single<EvaluateStatusBean> {
        return remoteDataSource.checkEvaluateState(token, serviceId)
                .subscribeOn(Schedulers.io())
    }

    override fun evaluateService(body: EvaluateServiceBody): Completable {
        return remoteDataSource.evaluateService(body)
                .subscribeOn(Schedulers.io())
    }

    companion object {
        private var INSTANCE: EvaluateRepo? = null

        /**
         * Each access goes through getInstance, so EvaluateRemoteDataSource.instance is read, and
         * possibly created, even when a repository already exists.
         */
        @JvmStatic
        val instance: EvaluateRepo
            get() = getInstance(EvaluateRemoteDataSource.instance)


        @JvmStatic
        fun getInstance(remoteDataSource: EvaluateDataSource): EvaluateRepo {
            // Once an instance exists the argument is ignored, so a different source passed later
            // takes effect only after destroyInstance.
            return INSTANCE ?: EvaluateRepo(remoteDataSource)
                    .also {
                        INSTANCE = it
                    }
        }

        @JvmStatic
        fun destroyInstance() {
            // Clears only the repository, and the remote data source singleton stays.
            INSTANCE = null
        }
    }
}
