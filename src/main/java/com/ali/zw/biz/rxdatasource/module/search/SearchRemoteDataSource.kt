/*
 * Runs work searches over the network through a lazily created shared instance. That instance
 * builds a SearchService and uses ApiTransformers.toData() to reduce the wrapped response to a
 * bare SearchWorkBean.
 */
package com.ali.zw.biz.rxdatasource.module.search

import com.ali.zw.biz.rxdatasource.ApiTransformers
import com.ali.zw.biz.rxdatasource.ServiceGenerator
import com.ali.zw.biz.search.activity.SearchWorkBean

import io.reactivex.Single

class SearchRemoteDataSource : SearchDataSource {
    companion object {
        private var mInstance: SearchRemoteDataSource? = null

        @JvmStatic
        fun getInstance(): SearchRemoteDataSource {
            // The first call creates the instance and later calls reuse it until destroyInstance
            // clears the field.
            var instance = mInstance
            if (instance == null) {
                instance = SearchRemoteDataSource()
                mInstance = instance
            }
            return instance
        }

        @JvmStatic
        fun destroyInstance() {
            // After clearing, the next getInstance builds a fresh source with a newly created
            // service.
            mInstance = null
        }
    }

    private val mCenter: SearchService = ServiceGenerator.createSearchService(SearchService::class.java)
    override fun searchWork(regionCode: String, key: String, pageNo: Int, pageSize: Int): Single<SearchWorkBean> {
        // The endpoint accepts only a size, so the page number times the page size is sent as the
        // count; page 2 with size 10 asks for 20 results.
        return mCenter.searchWork(regionCode, key, pageNo * pageSize)
            .compose(ApiTransformers.toData())
    }
}
