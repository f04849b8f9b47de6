/*
 * Wraps the remote service-center API for the whitelist, reminders, subscriptions, single service
 * details and exhibition listings, converting each raw reply into an Rx type through
 * ApiTransformers. Write calls become Completables, lists become Singles or an Observable, and the
 * detail lookup becomes a Maybe. getInstance builds the companion-held instance lazily, and
 * destroyInstance clears it so a later call gets a fresh service.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.remote

import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.zjzwfw.core.ApiException
import com.midanor.zjzwfw.rxdatasource.ApiTransformers
import com.midanor.zjzwfw.rxdatasource.datasource.ServiceDataSource
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.midanor.zjzwfw.rxdatasource.model.WhiteListBean
import com.midanor.zjzwfw.rxdatasource.service.ServiceCenter
import com.midanor.zjzwfw.rxdatasource.service.ServiceGenerator

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.jvm.JvmStatic

/**
 * Singleton instance.
 * use [getInstance] to get it.
 */
class ServiceRemoteDataSource private constructor() : ServiceDataSource {
    private val mCenter = ServiceGenerator.createDefaultService(ServiceCenter::class.java)

    companion object {
        private var INSTANCE: ServiceRemoteDataSource? = null

        @JvmStatic
        fun getInstance(): ServiceRemoteDataSource = INSTANCE ?: ServiceRemoteDataSource().apply {
            INSTANCE = this
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

    override fun whiteList(): Single<List<WhiteListBean>> =
            mCenter.whiteList().compose(ApiTransformers.toListingData())

    /**
     * notifyMeLater, subscribeService and unsubscribeService each turn the reply into a
     * Completable via ApiTransformers.toNoData(), so callers see only completion or an error.
     */
    override fun notifyMeLater(serviceId: Int, token: String): Completable =
            mCenter.notifyMeLater(serviceId, token).flatMapCompletable(ApiTransformers.toNoData())

    override fun subscribeService(serviceId: Int, logo: String, token: String): Completable =
            mCenter.subscribeService(serviceId, logo, token).flatMapCompletable(ApiTransformers.toNoData())

    override fun unsubscribeService(serviceId: Int, token: String): Completable =
            mCenter.unsubscribeService(serviceId, token).flatMapCompletable(ApiTransformers.toNoData())

    override fun queryServiceInfo(serviceId: Int): Maybe<MicroServiceBean> =
            mCenter.queryServiceInfo(mapOf("id" to serviceId.toString()))
                    .flatMapMaybe {
                        // A failed reply becomes an ApiException carrying errorDetail; a
                        // successful one with no data completes empty, and otherwise only the
                        // first element is converted, any further ones being ignored.
                        if (it.success) {
                            if (it.data.isNotEmpty()) {
                                Maybe.just(it.data.first().toMicroServiceBean())
                            } else {
                                Maybe.empty()
                            }
                        } else {
                            Maybe.error(ApiException(it.errorDetail))
                        }
                    }

    override fun lockedBooth(cityId: String, token: String): Observable<List<MicroServiceBean>> =
            mCenter.getServiceByExhibitionCode(cityId, "GUDING", token)
                    .compose(ApiTransformers.toCacheListingData())

    override fun getExhibitionByCode(cityId: String, code: String?, token: String?): Single<List<ExhibitionServiceBean>> {
        // code and token may be null and pass through unchanged, while the third argument is
        // always an empty string.
        return mCenter.getExhibitionByIdOrCode(cityId, code, "", token)
                .compose(ApiTransformers.toListingData())
    }

}
