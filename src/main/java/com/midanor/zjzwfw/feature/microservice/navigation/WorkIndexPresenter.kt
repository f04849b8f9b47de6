/*
 * Fetches one page of work items for the fragment, choosing the personal or the legal request from
 * a flag and delivering the results on the Android main thread.
 */
package com.midanor.zjzwfw.feature.microservice.navigation

import com.ali.zw.framework.tools.RegionUtil
import com.ali.zw.biz.rxdatasource.model.work.WorkItemBean
import com.midanor.zjzwfw.rxdatasource.repository.ChoreRepo

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class WorkIndexPresenter(private val repo: ChoreRepo) {

    fun getWorkList(forPerson: Boolean, regionCode: String, pageNo: Int,
                    pageSize: Int): Single<List<WorkItemBean>> {
        // observeOn moves only the delivery of results; no subscribeOn is applied here, so the
        // thread the request runs on is set by the repo.
        return (if (forPerson) getPersonalServices(regionCode, pageNo, pageSize)
        else getLegalServices(regionCode, pageNo, pageSize))
                .observeOn(AndroidSchedulers.mainThread())
    }


    private fun getPersonalServices(regionCode: String, pageNo: Int, pageSize: Int
                            ): Single<List<WorkItemBean>> {
        // The two requests differ only in the first argument, "1" here and "2" for legal. The GPS
        // city code is sent along with the chosen region code, and only the page's list is passed
        // on.
        return repo.getRecommendWorkItems("1", regionCode, pageNo, pageSize, RegionUtil.getGpsCityCode())
                        .map { p -> p.list }
    }

    private fun getLegalServices(regionCode: String, pageNo: Int, pageSize: Int
    ): Single<List<WorkItemBean>> {
        return repo.getRecommendWorkItems("2",
                regionCode, pageNo, pageSize, RegionUtil.getGpsCityCode())
                .map { p -> p.list }
    }
}
