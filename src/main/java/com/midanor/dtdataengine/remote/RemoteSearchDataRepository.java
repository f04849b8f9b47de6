/*
 * Runs search, hot-word lookup and hot-word submission through RetrofitUtil.getSearchService(),
 * reporting to an IRequestCallback once the asynchronous call completes. A reply is accepted only
 * when its body is non-null and isSuccess() is true. The three methods differ on a rejected reply.
 * search forwards the server's error detail, searchHotWords substitutes NET_ERROR, and
 * commitHotWord reports nothing. A transport failure gives NET_ERROR in all three.
 */
package com.midanor.dtdataengine.remote;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.SearchHotWordsInfo;
import com.midanor.dtdataengine.bean.SearchInfo;
import com.midanor.dtdataengine.body.CommitHotWord;
import com.midanor.dtdataengine.body.SearchBody;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.inter.SearchData;
import com.midanor.dtdataengine.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 远程数据仓库
 */
public class RemoteSearchDataRepository implements SearchData {

    /**
     * Fallback message for transport failures and for replies that carry no body.
     */
    private static final String NET_ERROR = "网络开了个小差~请检查网络设置";

    @Override
    public void search(SearchBody body, final IRequestCallback<SearchInfo> iRequestCallback) {
        // The SearchBody is handed to the service as is; no field of it is checked here.
        Call<SearchInfo> call = RetrofitUtil.getSearchService().search(body);
        call.enqueue(new Callback<SearchInfo>() {
            @Override
            public void onResponse(Call<SearchInfo> call, Response<SearchInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    // With a body present, the message comes from getErrorDetail(); for example a
                    // body with isSuccess() false surfaces the server's detail text, while a null
                    // body, such as Retrofit gives for a non-2xx status, falls back to NET_ERROR.
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<SearchInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void searchHotWords(String regionCode,final IRequestCallback<SearchHotWordsInfo> iRequestCallback) {
        Call<SearchHotWordsInfo> call = RetrofitUtil.getSearchService().searchHotWords(regionCode);
        call.enqueue(new Callback<SearchHotWordsInfo>() {
            @Override
            public void onResponse(Call<SearchHotWordsInfo> call, Response<SearchHotWordsInfo> response) {
                // A null body or a false isSuccess is reported through onFetchFail.
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<SearchHotWordsInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Submits a hot word. Only transport failures call onFetchFail.
     */
    @Override
    public void commitHotWord(CommitHotWord bodyBean, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getSearchService().commitHotWords(bodyBean);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                // With a null body or isSuccess() false neither callback runs, so a caller waiting
                // on this callback gets no signal at all.
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }
}
