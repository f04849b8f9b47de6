package com.midanor.zjzwfw.rxdatasource.datasource

import com.midanor.zjzwfw.rxdatasource.model.MicroServiceBean
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Also gets local subscription tracking through ServiceStatusDataSource's default methods.
 */
interface ServiceDataSource : ApiCacheDataSource ,ServiceStatusDataSource {
    fun lockedBooth(cityId: String,token: String): Observable<List<MicroServiceBean>>

    fun notifyMeLater(serviceId: Int,token: String): Completable
}
