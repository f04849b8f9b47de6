/*
 * Implements ServiceDataSource without any storage: subscription, cache and hot-service calls
 * record nothing and answer with fixed values. The remote-style operations either emit a fixed
 * result or fail with UnknownError. Reads never reflect earlier add or update calls. The
 * companion's getInstance shares a single instance, and destroyInstance drops it.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.dtdataengine.bean.ExhibitionInfo
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.zjzwfw.rxdatasource.datasource.ServiceDataSource
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.midanor.zjzwfw.rxdatasource.model.WhiteListBean

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.jvm.JvmStatic

class ServiceLocalDataSource private constructor() :
    ServiceDataSource {
    /**
     * Reports every service as unsubscribed, whatever was passed to addSubscribeService.
     */
    override fun isLocalSubscribed(cityId: String, serviceId: Int): Boolean {
        return false
    }

    override fun addSubscribeService(cityId: String, serviceId: Int, status: Int) {
    }

    override fun removeSubscribeService(cityId: String, serviceId: Int) {
    }

    /**
     * Returns 0 rather than null for every city and service, so callers never reach the
     * missing-status case that the nullable type allows.
     */
    override fun getLockStatusOfSubscribeService(cityId: String, serviceId: Int): Int? {
        return 0
    }

    override fun updateHotHeadService(exhibition: ExhibitionInfo) {
    }

    /**
     * Returns a new empty list on each call, since updateHotHeadService keeps nothing.
     */
    override fun getHotHeadServiceIds(): List<Int> {
        return mutableListOf()
    }

    override fun saveCacheOnDb(key: String, value: String) {
    }

    override fun saveCacheOnSp(key: String, value: Any) {
    }

    /**
     * Returns null for any key, including a key just given to saveCacheOnDb.
     */
    override fun getCacheFromDb(key: String): String? {
        return null
    }

    /**
     * The unsubscribe, subscribe and notify-later actions all end in onError with UnknownError.
     */
    override fun unsubscribeService(serviceId: Int, token: String): Completable {
        return Completable.error(UnknownError())
    }

    override fun subscribeService(serviceId: Int, logo: String, token: String): Completable {
        return Completable.error(UnknownError())
    }

    override fun notifyMeLater(serviceId: Int, token: String): Completable {
        return Completable.error(UnknownError())
    }

    /**
     * Completes without emitting any list, unlike whiteList, which emits an empty list.
     */
    override fun lockedBooth(cityId: String, token: String): Observable<List<MicroServiceBean>> {
        return Observable.empty()
    }

    /**
     * Emits the bean from MicroServiceBean.testInstance(0) for any serviceId.
     */
    override fun queryServiceInfo(serviceId: Int): Maybe<MicroServiceBean> {
        return Maybe.just(MicroServiceBean.testInstance(0))
    }

    override fun whiteList(): Single<List<WhiteListBean>> {
        return Single.just(listOf())
    }

    /**
     * Fails for any city, code or token, including null code and token.
     */
    override fun getExhibitionByCode(cityId: String, code: String?, token: String?): Single<List<ExhibitionServiceBean>> {
        return Single.error(UnknownError())
    }

    companion object {
        private var instance: ServiceLocalDataSource? = null

        @JvmStatic
        fun getInstance(): ServiceLocalDataSource {
            if (instance == null) {
                instance = ServiceLocalDataSource()
            }
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
