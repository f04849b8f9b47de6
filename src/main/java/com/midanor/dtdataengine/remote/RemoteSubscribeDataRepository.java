/*
 * Implements the SubscribeData contract by sending each subscription request through the service
 * from RetrofitUtil and reporting the outcome through the supplied IRequestCallback. Each method
 * builds one Retrofit Call, enqueues it so the request runs asynchronously, and returns at once,
 * so the caller learns the result only through onFetchSuccess or onFetchFail. The class keeps no
 * state between calls, so its methods can be called in any order. A request counts as successful
 * only when the response has a body and that body's isSuccess() is true; every other outcome
 * becomes an ErrorMessage.
 */
package com.midanor.dtdataengine.remote;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.body.AdvanceSortSubscribe;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.inter.SubscribeData;
import com.midanor.dtdataengine.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteSubscribeDataRepository implements SubscribeData {
    private final static String NET_ERROR = "网络开了个小差~请检查网络设置";
    @Override
    public void getSubscribeService(String token, String cityId, final IRequestCallback<SubscribeExhibitionInfo> iRequestCallback) {
        Call<SubscribeExhibitionInfo> call = RetrofitUtil.getSubscribeService().getSubscribeExhibition(token, cityId);
        call.enqueue(new Callback<SubscribeExhibitionInfo>() {
            @Override
            public void onResponse(Call<SubscribeExhibitionInfo> call, Response<SubscribeExhibitionInfo> response) {
                // Retrofit leaves body() null for non-2xx HTTP responses, so those responses go to
                // the failure branch. A parsed body whose isSuccess() is false also fails.
                if (null != response.body() && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else{
                    // With no body, the fixed network message is used. Otherwise the server's own
                    // getErrorDetail() text is passed on. For example, an HTTP 500 response yields
                    // the fixed message, while a 200 response with isSuccess() false yields the
                    // server's detail.
                    iRequestCallback.onFetchFail(new ErrorMessage(null == response.body() ? "网络开了个小差~请检查网络设置" : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<SubscribeExhibitionInfo> call, Throwable t) {
                // onFailure covers transport problems such as a lost connection or a response that
                // cannot be converted. The Throwable is dropped, so the caller only sees the fixed
                // message.
                iRequestCallback.onFetchFail(new ErrorMessage("网络开了个小差~请检查网络设置"));
            }
        });
    }

    @Override
    public void getSubscribeService(String token, String cityId, String exhibitionIdArr, final IRequestCallback<SubscribeExhibitionInfo> iRequestCallback) {
        // Follows the same flow as the two-argument overload, with exhibitionIdArr forwarded to
        // the service unchanged.
        Call<SubscribeExhibitionInfo> call = RetrofitUtil.getSubscribeService().getSubscribeExhibition(token, cityId, exhibitionIdArr);
        call.enqueue(new Callback<SubscribeExhibitionInfo>() {
            @Override
            public void onResponse(Call<SubscribeExhibitionInfo> call, Response<SubscribeExhibitionInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else{
                    iRequestCallback.onFetchFail(new ErrorMessage(null == response.body() ? "网络开了个小差~请检查网络设置" : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<SubscribeExhibitionInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage("网络开了个小差~请检查网络设置"));
            }
        });
    }

    @Override
    public void addSubscribeService(String token, String idArr, String channel, final IRequestCallback<CommonInfo> iRequestCallback) {
        // Adds subscriptions. idArr and channel are forwarded unchanged. On success the caller
        // receives the CommonInfo body itself.
        Call<CommonInfo> call = RetrofitUtil.getSubscribeService().addSubscribeService(token, idArr, channel);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else{
                    iRequestCallback.onFetchFail(new ErrorMessage(null == response.body() ? "网络开了个小差~请检查网络设置" : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage("网络开了个小差~请检查网络设置"));
            }
        });
    }

    @Override
    public void deleteSubscribeService(String token, String idArr, final IRequestCallback<CommonInfo> iRequestCallback) {
        // Removes the subscriptions named in idArr. Success and failure are decided exactly as in
        // the fetch methods.
        Call<CommonInfo> call = RetrofitUtil.getSubscribeService().deleteSubscribeService(token, idArr);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else{
                    iRequestCallback.onFetchFail(new ErrorMessage(null == response.body() ? "网络开了个小差~请检查网络设置" : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage("网络开了个小差~请检查网络设置"));
            }
        });
    }

    @Override
    public void sortSubscribeService(String token, String idArr, final IRequestCallback<CommonInfo> iRequestCallback) {
        // Sends a new ordering as a plain idArr string. The method below sends the ordering as a
        // structured request body instead.
        Call<CommonInfo> call = RetrofitUtil.getSubscribeService().sortSubscribeService(token, idArr);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else{
                    iRequestCallback.onFetchFail(new ErrorMessage(null == response.body() ? "网络开了个小差~请检查网络设置" : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage("网络开了个小差~请检查网络设置"));
            }
        });
    }

    @Override
    public void advanceSortSubscribeService(String token, AdvanceSortSubscribe body, final IRequestCallback<CommonInfo> iRequestCallback) {
        // Passes the AdvanceSortSubscribe object to the service as-is. How it is serialised is
        // left to the Retrofit converter configured in RetrofitUtil.
        Call<CommonInfo> call = RetrofitUtil.getSubscribeService().advanceSortSubscribeService(token, body);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else{
                    iRequestCallback.onFetchFail(new ErrorMessage(null == response.body() ? "网络开了个小差~请检查网络设置" : response.body().getErrorDetail()));
                }
            }
            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                // Network or conversion errors end here and are reported with the same fixed
                // message as an empty response.
                iRequestCallback.onFetchFail(new ErrorMessage("网络开了个小差~请检查网络设置"));
            }
        });
    }
}
