/*
 * Sends subscribe and unsubscribe requests for a service through the repository. When the server
 * call completes, it brings the local subscription record into line with the result. Callers then
 * get completion or error on the Android main thread.
 */
package com.midanor.zjzwfw.feature.microservice

import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo
import com.ali.zw.framework.tools.MicroServiceUtil
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class ExhibitionPresenter(private val repo: ServiceRepo) {

    fun doSubscribe(serviceId: Int, logo: String, token: String): Completable =
            repo.subscribeService(serviceId, logo, token)
                    .doOnComplete {
                        // This runs only after the remote call succeeds, so a failed request
                        // leaves local state unchanged.
                        MicroServiceUtil.subscribeLocal(serviceId, 0)
                    }.observeOn(AndroidSchedulers.mainThread())

    fun doUnsubscribe(serviceId: Int, token: String): Completable =
            repo.unsubscribeService(serviceId, token)
                    .doOnComplete {
                        MicroServiceUtil.unsubscribeLocal(serviceId)
                    }.observeOn(AndroidSchedulers.mainThread())

}
