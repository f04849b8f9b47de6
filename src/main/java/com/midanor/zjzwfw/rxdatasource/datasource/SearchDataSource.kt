/*
 * Declares paged work search by region and keyword, returning one SearchWorkBean.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

import com.midanor.zhengwuwang.fragment.SearchWorkBean
import io.reactivex.Single

interface SearchDataSource : ApiCacheDataSource {
    fun searchWork(regionCode: String, key: String, pageNo: Int, pageSize: Int): Single<SearchWorkBean>
}
