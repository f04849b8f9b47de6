/*
 * Declares the reactive service contract, where calls take a user token and return Rx streams.
 * Cache behaviour comes from ApiCacheDataSource, and local subscription-state helpers come from
 * ServiceStatusDataSource.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.zjzwfw.rxdatasource.model.WhiteListBean
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface ServiceDataSource : ApiCacheDataSource ,ServiceStatusDataSource {
    fun lockedBooth(cityId: String,token: String): Observable<List<MicroServiceBean>>

    fun notifyMeLater(serviceId: Int,token: String): Completable

    fun whiteList(): Single<List<WhiteListBean>>

    fun subscribeService(serviceId: Int, logo: String, token: String): Completable

    fun unsubscribeService(serviceId: Int, token: String): Completable

    fun queryServiceInfo(serviceId: Int): Maybe<MicroServiceBean>

    /**
     * Unlike the other token-taking calls, both code and token here are nullable.
     */
    fun getExhibitionByCode(cityId: String, code: String?, token: String?): Single<List<ExhibitionServiceBean>>
}
