/*
 * Defines the work-search contract that both the remote source and the repository implement,
 * yielding one SearchWorkBean per query.
 */
package com.ali.zw.biz.rxdatasource.module.search

import com.ali.zw.biz.rxdatasource.ApiCacheDataSource
import com.ali.zw.biz.search.activity.SearchWorkBean

import io.reactivex.Single

interface SearchDataSource : ApiCacheDataSource {
    fun searchWork(regionCode: String, key: String, pageNo: Int, pageSize: Int): Single<SearchWorkBean>
}
