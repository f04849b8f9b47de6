/*
 * Single process-wide entry point for paged work searches that forwards to the remote search
 * source and subscribes on the IO scheduler. No observeOn is applied, so callers must switch
 * threads before touching views.
 */
package com.ali.zw.biz.workservice.other;

import com.ali.zw.biz.rxdatasource.module.search.SearchRemoteDataSource;
import com.ali.zw.biz.search.activity.SearchWorkBean;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class SearchRepo {

    private static class SearchRepoHolder{
        public static SearchRepo INSTANCE = new SearchRepo();
    }

    public static SearchRepo getInstance(){
        return SearchRepoHolder.INSTANCE;
    }


    public Single<SearchWorkBean> searchWork(String key,String regionCode,int currPage,int pageSize) {
        return SearchRemoteDataSource.getInstance().searchWork(key,regionCode,currPage,pageSize).subscribeOn(Schedulers.io());
    }
}
