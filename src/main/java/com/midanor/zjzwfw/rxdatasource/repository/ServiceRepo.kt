/*
 * Serves service data by forwarding each call to the remote source and moving the subscription
 * onto the RxJava io scheduler. Only the locked booth list also uses the local source and writes a
 * cache entry. Instances come from a lazily created singleton that keeps the sources it was first
 * built with until destroyInstance clears it.
 */
package com.midanor.zjzwfw.rxdatasource.repository

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.midanor.zjzwfw.rxdatasource.datasource.ServiceDataSource
import com.midanor.zjzwfw.rxdatasource.datasource.local.ServiceLocalDataSource
import com.midanor.zjzwfw.rxdatasource.datasource.remote.ServiceRemoteDataSource
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean

import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.zjzwfw.rxdatasource.model.WhiteListBean
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ServiceRepo private constructor(private val remoteDataSource: ServiceDataSource,
                                      private val localDataSource: ServiceDataSource) : ServiceDataSource {

  /**
   * subscribeOn moves the remote call off the caller's thread, so results arrive on an io thread
   * unless the caller adds observeOn.
   */
  override fun notifyMeLater(serviceId: Int, token: String): Completable {
    return remoteDataSource.notifyMeLater(serviceId, token).subscribeOn(Schedulers.io())
  }

  override fun whiteList(): Single<List<WhiteListBean>> {
    return remoteDataSource.whiteList().subscribeOn(Schedulers.io())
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

  override fun getExhibitionByCode(cityId: String, code: String?, token: String?): Single<List<ExhibitionServiceBean>> {
    return remoteDataSource.getExhibitionByCode(cityId, code, token).subscribeOn(Schedulers.io())
  }

  /**
   * The remote stream is wrapped in publish so that merge and takeUntil share one subscription to
   * it. Without that, the remote request would run twice.
   */
  override fun lockedBooth(cityId: String, token: String): Observable<List<MicroServiceBean>> {
    // merge subscribes to both sources at once and passes values on as they arrive; the cached
    // list is dropped once the remote list has come.
    return remoteDataSource.lockedBooth(cityId, token).doOnNext {
      // Each remote list is written to the cache as JSON under this key in doOnNext, so the write
      // happens before that list is passed downstream.
      saveCacheOnDb("hotClockBooth_main_aty", ListingApiResponse(it).toJsonString())
    }.publish { remote ->
      Observable.merge(
              remote,
              localDataSource.lockedBooth(cityId, token).takeUntil(remote)
      )
    }.subscribeOn(Schedulers.io())
  }

  companion object {
    private var instance: ServiceRepo? = null

    @JvmStatic
    fun getInstance() = getInstance(ServiceRemoteDataSource.getInstance(), ServiceLocalDataSource.getInstance())

    @JvmStatic
    fun getInstance(remoteDataSource: ServiceDataSource, localDataSource: ServiceDataSource): ServiceRepo {
      if (instance == null) {
        instance = ServiceRepo(remoteDataSource, localDataSource)
      }

      return instance!!
    }

    @JvmStatic
    fun destroyInstance() {
      // The next getInstance call then builds a fresh repo from the sources it is given.
      instance = null
    }
  }
}
