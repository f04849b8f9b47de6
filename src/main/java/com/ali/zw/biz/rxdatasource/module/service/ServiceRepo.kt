/*
 * Wraps a ServiceDataSource, exposes the same operations and subscribes each one on RxJava's io
 * scheduler, so callers need not choose a thread. Most methods delegate directly. lockedBooth also
 * reads a stored JSON booth list, emits it, and writes each remote result back under the same key.
 * The companion object keeps one shared instance, and destroyInstance clears it so the next
 * getInstance call can bind a different data source.
 */
package com.ali.zw.biz.rxdatasource.module.service

import com.ali.zw.biz.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.ali.zw.biz.rxdatasource.module.service.bean.WhiteListBean
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ServiceRepo private constructor(private val remoteDataSource: ServiceDataSource) :
    ServiceDataSource {

    override fun whiteList(): Single<List<WhiteListBean>> {
        return remoteDataSource.whiteList().subscribeOn(Schedulers.io())
    }

    override fun notifyMeLater(serviceId: Int, token: String): Completable {
        return remoteDataSource.notifyMeLater(serviceId, token).subscribeOn(Schedulers.io())
    }

    override fun subscribeService(serviceId: Int, logo: String, token: String): Completable {
        return remoteDataSource.subscribeService(serviceId, logo, token).subscribeOn(Schedulers.io())
    }

    override fun unsubscribeService(serviceId: Int, token: String): Completable {
        return remoteDataSource.unsubscribeService(serviceId, token).subscribeOn(Schedulers.io())
    }

    override fun queryServiceInfo(serviceId: Int): Maybe<MicroServiceBean> {
        return remoteDataSource.queryServiceInfo(serviceId).subscribeOn(Schedulers.io())
    }

    // Emits the cached booth list first (if any), then the remote one, which replaces the cache.
    override fun lockedBooth(cityId: String, token: String): Observable<List<MicroServiceBean>> {
        // The cache is read when lockedBooth is called, not when the returned Observable is
        // subscribed. A null result gives an empty stream, so only the remote list is emitted.
        val cache = getCacheFromDb("hotClockBooth_main_aty")
        val local: Observable<List<MicroServiceBean>> = if (cache == null) Observable.empty()
        else Observable.fromCallable {
            Gson().fromJson<ListingApiResponse<out MicroServiceBean>>(
                cache,
                object : TypeToken<ListingApiResponse<out MicroServiceBean>>() {}.type
            ).data
        }

        // Each remote list is wrapped in a ListingApiResponse before it is serialized, which
        // matches the shape the cached JSON is parsed from above.
        val remote = remoteDataSource.lockedBooth(cityId, token).doOnNext { value ->
            saveCacheOnDb("hotClockBooth_main_aty", ListingApiResponse(value).toJsonString())
        }

        // merge subscribes to both sources and forwards each list as it arrives. An error from
        // either source ends the merged stream.
        return Observable.merge(local, remote).subscribeOn(Schedulers.io())
    }

    override fun getExhibitionByCode(
        cityId: String,
        code: String?,
        token: String?
    ): Single<List<ExhibitionServiceBean>> {
        return remoteDataSource.getExhibitionByCode(cityId, code, token).subscribeOn(Schedulers.io())
    }

    companion object {
        private var instance: ServiceRepo? = null

        @JvmStatic
        fun getInstance(): ServiceRepo = getInstance(ServiceRemoteDataSource.getInstance())

        @JvmStatic
        fun getInstance(remoteDataSource: ServiceDataSource): ServiceRepo {
            // The first call fixes the data source. Later calls return that instance and ignore
            // their argument until destroyInstance runs.
            if (instance == null) instance = ServiceRepo(remoteDataSource)
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
