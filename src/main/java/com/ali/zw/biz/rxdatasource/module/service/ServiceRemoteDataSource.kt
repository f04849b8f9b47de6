/*
 * Implements the service data source on top of a Retrofit ServiceCenter built once per instance,
 * and turns each raw response into a domain result. List queries pass through shared transformers
 * that unwrap the listing data. Reminder, subscribe and unsubscribe calls are reduced to
 * Completables by a shared transformer. The status query maps the first returned item to a
 * MicroServiceBean. Callers obtain a lazily created singleton, and destroyInstance drops it so the
 * next getInstance builds a fresh service.
 */
package com.ali.zw.biz.rxdatasource.module.service

import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.rxdatasource.ApiTransformers
import com.ali.zw.biz.rxdatasource.ServiceGenerator
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.ali.zw.biz.rxdatasource.module.service.bean.WhiteListBean
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.jvm.JvmStatic

class ServiceRemoteDataSource private constructor() : ServiceDataSource {

    private val mCenter = ServiceGenerator.createDefaultService(ServiceCenter::class.java)

    companion object {

        // Set on the first getInstance call and cleared by destroyInstance.
        private var instance: ServiceRemoteDataSource? = null

        @JvmStatic
        fun getInstance(): ServiceRemoteDataSource =
            instance ?: ServiceRemoteDataSource().also { instance = it }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }


    override fun whiteList(): Single<List<WhiteListBean>> {
        return mCenter.whiteList()
            .compose(ApiTransformers.toListingData())
    }

    override fun notifyMeLater(serviceId: Int, token: String): Completable {
        return mCenter.notifyMeLater(serviceId, token)
            .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun subscribeService(serviceId: Int, logo: String, token: String): Completable {
        return mCenter.subscribeService(serviceId, logo, token)
            .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun unsubscribeService(serviceId: Int, token: String): Completable {
        return mCenter.unsubscribeService(serviceId, token)
            .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun queryServiceInfo(serviceId: Int): Maybe<MicroServiceBean> {
        // The service id is sent as a string under the key "id" in the POST body, so 42 becomes
        // {"id": "42"}.
        val params = mutableMapOf<String, String>().apply {
            put("id", "$serviceId")
        }
        // A successful reply with an empty list completes empty, not with an error. Only the first
        // item is used if there are several. A failed reply becomes an ApiException that carries
        // errorDetail.
        return mCenter.queryServiceInfo(params).flatMapMaybe {
            return@flatMapMaybe if (it.success) {
                if (it.data.isNotEmpty()) {
                    Maybe.just(it.data.first().toMicroServiceBean())
                } else {
                    Maybe.empty()
                }
            } else {
                Maybe.error(ApiException(it.errorDetail))
            }
        }
    }

    override fun lockedBooth(cityId: String, token: String): Observable<List<MicroServiceBean>> {
        // A fixed exhibition code is always sent, so the result varies only with city and token.
        return mCenter.getServiceByExhibitionCode(cityId, "GUDING", token)
            .compose(ApiTransformers.toCacheListingData())
    }

    override fun getExhibitionByCode(
        cityId: String,
        code: String?,
        token: String?
    ): Single<List<ExhibitionServiceBean>> {
        // An empty id is passed, so the lookup goes by code. Retrofit leaves out a null code or
        // token from the query.
        return mCenter.getExhibitionByIdOrCode(cityId, code, "", token)
            .compose(ApiTransformers.toListingData())
    }

}
