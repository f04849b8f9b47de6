/*
 * Fetches news categories and news lists through RetrofitUtil.getNewsService(), and on a usable
 * reply both passes it to the callback in the ParamInfo and stores it as JSON in a local cache. A
 * reply is usable only when its body is non-null, isSuccess() is true and getData() is non-null.
 * Anything else, and any transport failure, goes to onFetchFail with the NET_ERROR text. Caching
 * goes through setCacheData, which writes via the static DataRepository.sDaoSession keyed by
 * paramInfo.getId(), so that session must be set before results can be stored.
 */
package com.midanor.dtdataengine.remote;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.NewsInfo;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.NewsData;
import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新闻 - 远程数据仓库
 */

public class RemoteNewsDataRepository implements NewsData {

    /**
     * Shared by server-side rejections and transport failures alike, so callers cannot tell the
     * two apart.
     */
    private static final String NET_ERROR = "网络开了个小差~请检查网络设置";

    /**
     * Writes through greenDAO's async session, so the insert-or-replace is queued and this returns
     * before it completes; when sDaoSession is null the entry is skipped without any error.
     */
    private void setCacheData(String key, String json){
        //需要加入缓存
        if ( DataRepository.sDaoSession != null){
            DataRepository.sDaoSession.startAsyncSession().insertOrReplace(new CacheData(key, json));
        }
    }

    @Override
    public void fetchNewsData(final ParamInfo<NewsInfo> paramInfo,String cityCode) {
        // cityCode is sent as given; the category request takes no other argument.
        Call<NewsInfo> call = RetrofitUtil.getNewsService().fetchNewsCategoryData(cityCode);
        call.enqueue(new Callback<NewsInfo>() {
            @Override
            public void onResponse(Call<NewsInfo> call, Response<NewsInfo> response) {
                // All three checks must pass; for example a body with isSuccess() true but null
                // data counts as a failure and is not cached.
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());

                    //需要进行缓存
                    setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));

                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<NewsInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void fetchNewsList(final ParamInfo<NewsListInfo> paramInfo, String id,String cityCode) {
        // Both id and cityCode go to the service, but only paramInfo.getId() becomes the cache
        // key.
        Call<NewsListInfo> call = RetrofitUtil.getNewsService().fetchNewsListData(id,cityCode);
        call.enqueue(new Callback<NewsListInfo>() {
            @Override
            public void onResponse(Call<NewsListInfo> call, Response<NewsListInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());

                    //需要进行缓存
                    setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<NewsListInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void fetchNewsListWithPage(final ParamInfo<NewsListInfo> paramInfo, String id, int pageNo, int pageSize,String cityCode) {
        Call<NewsListInfo> call = RetrofitUtil.getNewsService().fetchNewsListDataWithPage(id, pageNo, pageSize,cityCode);
        call.enqueue(new Callback<NewsListInfo>() {
            @Override
            public void onResponse(Call<NewsListInfo> call, Response<NewsListInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());

                    //需要进行缓存
                    setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<NewsListInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }
}
