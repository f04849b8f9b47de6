/*
 * Exposes the remote search source as a singleton repository that delegates every call unchanged.
 * Each search subscription is moved onto the IO scheduler. The source is stored by the init block,
 * so it is set before any method can run.
 */
package com.ali.zw.biz.rxdatasource.module.search

import com.ali.zw.biz.search.activity.SearchWorkBean

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SearchRepo(searchRemoteDataSource: SearchRemoteDataSource) : SearchDataSource {
    override fun searchWork(regionCode: String, key: String, pageNo: Int, pageSize: Int): Single<SearchWorkBean> {
        // Because of subscribeOn(Schedulers.io()), the network call runs on the IO pool whichever
        // thread subscribes.
        return mSearchRemoteDataSource.searchWork(
            regionCode,
            key,
            pageNo,
            pageSize
        ).subscribeOn(Schedulers.io())
    }

    private val mSearchRemoteDataSource: SearchRemoteDataSource

    companion object {
        private var mInstance: SearchRepo? = null

        @JvmStatic
        fun getInstance(): SearchRepo {
            // Uses the shared remote singleton as the default source.
            return getInstance(SearchRemoteDataSource.getInstance())
        }

        @JvmStatic
        fun getInstance(remoteDataSource: SearchRemoteDataSource): SearchRepo {
            // The argument only takes effect on the first call; once an instance exists, it is
            // returned and a different source is ignored.
            var instance = mInstance
            if (instance == null) {
                instance = SearchRepo(remoteDataSource)
                mInstance = instance
            }
            return instance
        }

        @JvmStatic
        fun destroyInstance() {
            // Clearing lets the next getInstance wrap whichever source it is passed.
            mInstance = null
        }
    }

    init {
        mSearchRemoteDataSource = searchRemoteDataSource
    }
}
