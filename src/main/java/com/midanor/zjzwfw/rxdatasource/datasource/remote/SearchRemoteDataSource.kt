/*
 * Runs a paged work search for a region and keyword against the remote search service, unwrapping
 * the reply with ApiTransformers.toData(). A companion-held instance is created by getInstance on
 * first use and dropped by destroyInstance.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.remote

import com.midanor.zhengwuwang.fragment.SearchWorkBean
import com.midanor.zjzwfw.rxdatasource.ApiTransformers
import com.midanor.zjzwfw.rxdatasource.datasource.SearchDataSource
import com.midanor.zjzwfw.rxdatasource.service.SearchService
import com.midanor.zjzwfw.rxdatasource.service.ServiceGenerator

import io.reactivex.Single

import kotlin.jvm.JvmStatic

class SearchRemoteDataSource : SearchDataSource {
    private val mCenter = ServiceGenerator.createSearchService(SearchService::class.java)

    companion object {
        private var INSTANCE: SearchRemoteDataSource? = null

        @JvmStatic
        fun getInstance(): SearchRemoteDataSource = INSTANCE ?: SearchRemoteDataSource().apply {
            INSTANCE = this
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }

    override fun searchWork(regionCode: String, key: String, pageNo: Int, pageSize: Int): Single<SearchWorkBean> {
        // The paging pair is collapsed into one argument, their product: pageNo 2 with pageSize 10
        // sends 20.
        return mCenter.searchWork(regionCode, key, pageNo * pageSize).compose(ApiTransformers.toData())
    }

}
