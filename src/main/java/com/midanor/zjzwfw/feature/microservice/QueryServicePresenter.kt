/*
 * Fetches details for one micro service by its numeric id from the shared ServiceRepo and delivers
 * the Maybe result on the Android main thread.
 */
package com.midanor.zjzwfw.feature.microservice

import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean
import com.midanor.zjzwfw.rxdatasource.repository.ServiceRepo

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class QueryServicePresenter {

    private val repo = ServiceRepo.getInstance()

    fun query(serviceId: Int): Maybe<MicroServiceBean> {
        return repo.queryServiceInfo(serviceId)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
