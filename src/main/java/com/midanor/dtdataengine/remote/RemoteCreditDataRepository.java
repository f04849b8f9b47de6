/*
 * Forwards each CreditData request to the same-named method of the Retrofit service from
 * RetrofitUtil.getCreditService() and relays the outcome to the caller's IRequestCallback. Every
 * method follows the same path. It builds a Call from its arguments and enqueues it, so it returns
 * at once. A response then hands response.body() unchanged to onFetchSuccess, while a transport
 * failure hands onFetchFail an ErrorMessage holding the fixed NET_ERROR text. No state is kept
 * between calls, so the methods may be called in any order.
 */
package com.midanor.dtdataengine.remote;

import com.midanor.dtdataengine.bean.CreditInfo;
import com.midanor.dtdataengine.bean.CreditScoreInfo;
import com.midanor.dtdataengine.bean.LoseCreditCountInfo;
import com.midanor.dtdataengine.bean.LoseCreditRecordInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.CreditData;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 远程数据仓库
 */
@Deprecated
public class RemoteCreditDataRepository implements CreditData {

    /**
     * The one message used for every failure in this class; the Throwable given to onFailure is
     * dropped, so callers cannot tell a timeout from a refused connection.
     */
    private static final String NET_ERROR = "网络开了个小差~请检查网络设置";

    /**
     * Sends id, appId and v to the service exactly as given; no argument is checked here, and the
     * result type is CreditInfo.
     */
    @Override
    public void isGovAuthorized(String id, String appId, String v, final IRequestCallback<CreditInfo> iRequestCallback) {
        Call<CreditInfo> call = RetrofitUtil.getCreditService().isGovAuthorized(id, appId, v);
        // enqueue runs the request asynchronously, so isGovAuthorized returns before any result
        // arrives; Retrofit then invokes exactly one of onResponse or onFailure for this Call.
        call.enqueue(new Callback<CreditInfo>() {
            @Override
            public void onResponse(Call<CreditInfo> call, Response<CreditInfo> response) {
                // Any HTTP status counts as success here: for a non-2xx reply Retrofit's body() is
                // null, so a 500 status, for example, reaches onFetchSuccess with null and the
                // callback must handle it.
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditInfo> call, Throwable t) {
                // onFailure covers I/O-level problems such as no connection or a timeout, and
                // errors while converting the body; an HTTP error status goes to onResponse
                // instead.
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Same argument shape and CreditInfo result as isGovAuthorized, but calls agreeGovAuthor on
     * the service.
     */
    @Override
    public void agreeGovAuthor(String id, String appId, String v, final IRequestCallback<CreditInfo> iRequestCallback) {
        Call<CreditInfo> call = RetrofitUtil.getCreditService().agreeGovAuthor(id, appId, v);
        call.enqueue(new Callback<CreditInfo>() {
            @Override
            public void onResponse(Call<CreditInfo> call, Response<CreditInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Same id, appId and v arguments as the other Gov calls, but the reply is parsed as
     * CreditScoreInfo.
     */
    @Override
    public void getGovAuthorScore(String id, String appId, String v, final IRequestCallback<CreditScoreInfo> iRequestCallback) {
        Call<CreditScoreInfo> call = RetrofitUtil.getCreditService().getGovAuthorScore(id, appId, v);
        call.enqueue(new Callback<CreditScoreInfo>() {
            @Override
            public void onResponse(Call<CreditScoreInfo> call, Response<CreditScoreInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditScoreInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Mirrors isGovAuthorized argument for argument, calling isSesameAuthorized on the service
     * instead.
     */
    @Override
    public void isSesameAuthorized(String id, String appId, String v, final IRequestCallback<CreditInfo> iRequestCallback) {
        Call<CreditInfo> call = RetrofitUtil.getCreditService().isSesameAuthorized(id, appId, v);
        call.enqueue(new Callback<CreditInfo>() {
            @Override
            public void onResponse(Call<CreditInfo> call, Response<CreditInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * The only call here with a fourth string, callback, which is passed to the service after v
     * without being checked.
     */
    @Override
    public void agreeSesameAuthor(String id, String appId, String v, String callback, final IRequestCallback<CreditInfo> iRequestCallback) {
        Call<CreditInfo> call = RetrofitUtil.getCreditService().agreeSesameAuthor(id, appId, v, callback);
        call.enqueue(new Callback<CreditInfo>() {
            @Override
            public void onResponse(Call<CreditInfo> call, Response<CreditInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Unlike the other calls, this one sends no appId; only id and v reach the service.
     */
    @Override
    public void getSesameAuthorScore(String id, String v, final IRequestCallback<CreditScoreInfo> iRequestCallback) {
        Call<CreditScoreInfo> call = RetrofitUtil.getCreditService().getSesameAuthorScore(id, v);
        call.enqueue(new Callback<CreditScoreInfo>() {
            @Override
            public void onResponse(Call<CreditScoreInfo> call, Response<CreditScoreInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditScoreInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Takes id, appId and v like the Gov calls and yields CreditScoreInfo; null-body handling is
     * the same as in every other method here.
     */
    @Override
    public void getMixAuthorScore(String id, String appId, String v, final IRequestCallback<CreditScoreInfo> iRequestCallback) {
        Call<CreditScoreInfo> call = RetrofitUtil.getCreditService().getMixAuthorScore(id, appId, v);
        call.enqueue(new Callback<CreditScoreInfo>() {
            @Override
            public void onResponse(Call<CreditScoreInfo> call, Response<CreditScoreInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditScoreInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Reply is parsed as LoseCreditRecordInfo; a null body on a non-2xx status still goes to
     * onFetchSuccess.
     */
    @Override
    public void getLoseCreditRecord(String id, String appId, String v, final IRequestCallback<LoseCreditRecordInfo> iRequestCallback) {
        Call<LoseCreditRecordInfo> call = RetrofitUtil.getCreditService().getLoseCreditRecord(id, appId, v);
        call.enqueue(new Callback<LoseCreditRecordInfo>() {
            @Override
            public void onResponse(Call<LoseCreditRecordInfo> call, Response<LoseCreditRecordInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LoseCreditRecordInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Reply is parsed as LoseCreditCountInfo and passed on the same way as in the other methods.
     */
    @Override
    public void getLoseCreditCount(String id, String appId, String v, final IRequestCallback<LoseCreditCountInfo> iRequestCallback) {
        Call<LoseCreditCountInfo> call = RetrofitUtil.getCreditService().getLoseCreditCount(id, appId, v);
        call.enqueue(new Callback<LoseCreditCountInfo>() {
            @Override
            public void onResponse(Call<LoseCreditCountInfo> call, Response<LoseCreditCountInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LoseCreditCountInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }
}
