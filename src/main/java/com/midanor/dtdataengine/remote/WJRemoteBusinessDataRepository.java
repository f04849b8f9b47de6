/*
 * Wraps the bus, hospital and keeper endpoints from RetrofitUtil behind the WJBusinessData
 * interface, turning each asynchronous Retrofit call into exactly one onFetchSuccess or
 * onFetchFail on the supplied callback. Bus and hospital requests go through
 * getWJBusinessService() with a request-body object, while keeper requests go through
 * getWJKeeperService() with a token and a service id. Each method enqueues its call and returns
 * without waiting, and the class holds only a constant message. The two families report failures
 * differently: bus and hospital pass the server's getMsg() text through, while keeper methods
 * always report NET_ERROR.
 */
package com.midanor.dtdataengine.remote;

import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.WJBusInfo;
import com.midanor.dtdataengine.bean.WJHospitalInfo;
import com.midanor.dtdataengine.bean.WJKeeperInfo;
import com.midanor.dtdataengine.body.WJBus;
import com.midanor.dtdataengine.body.WJHospital;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.inter.WJBusinessData;
import com.midanor.dtdataengine.utils.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class WJRemoteBusinessDataRepository implements WJBusinessData {
    /**
     * Fallback text used whenever there is no server message to show. Every failure path in the
     * keeper methods uses it.
     */
    private final static String NET_ERROR = "网络开了个小差~请检查网络设置";
    @Override
    public void fetchWJBusInfo(WJBus body, final IRequestCallback<WJBusInfo> iRequestCallback) {
        // Sends the WJBus body to the bus endpoint. A null body here is passed straight to
        // Retrofit.
        Call<WJBusInfo> call = RetrofitUtil.getWJBusinessService().fetchBusInfo(body);
        call.enqueue(new Callback<WJBusInfo>() {
            @Override
            public void onResponse(Call<WJBusInfo> call, Response<WJBusInfo> response) {
                // A null body means a non-2xx status or an empty response. A non-null body still
                // has to report isSuccess() to reach onFetchSuccess.
                if (null != response.body() && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    // When the server answered with a body, its getMsg() becomes the error text.
                    // For example, a 200 response with isSuccess() false and a message shows that
                    // message, while a 404 response shows NET_ERROR.
                    iRequestCallback.onFetchFail(new ErrorMessage(null == response.body() ? NET_ERROR : response.body().getMsg()));
                }
            }

            @Override
            public void onFailure(Call<WJBusInfo> call, Throwable t) {
                // Transport or conversion failures discard the Throwable and report only
                // NET_ERROR.
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void fetchWJHospitalInfo(WJHospital body, final IRequestCallback<WJHospitalInfo> iRequestCallback) {
        // Same flow as the bus request, but it uses the WJHospital body and returns
        // WJHospitalInfo.
        Call<WJHospitalInfo> call = RetrofitUtil.getWJBusinessService().fetchHospitalInfo(body);
        call.enqueue(new Callback<WJHospitalInfo>() {
            @Override
            public void onResponse(Call<WJHospitalInfo> call, Response<WJHospitalInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(null == response.body() ? NET_ERROR : response.body().getMsg()));
                }
            }

            @Override
            public void onFailure(Call<WJHospitalInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void fetchWJKeeperInfo(String token, int serviceId, final IRequestCallback<WJKeeperInfo> iRequestCallback) {
        // Fetches keeper information for one serviceId. This uses the keeper service rather than
        // the business service.
        Call<WJKeeperInfo> call = RetrofitUtil.getWJKeeperService().fetchKeeperInfo(token, serviceId);
        call.enqueue(new Callback<WJKeeperInfo>() {
            @Override
            public void onResponse(Call<WJKeeperInfo> call, Response<WJKeeperInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    // Unlike the bus and hospital methods, a body whose isSuccess() is false still
                    // yields NET_ERROR. As a result, the caller cannot tell a server refusal from
                    // a network error.
                    iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<WJKeeperInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void setWJKeeperOn(String access_token, int priority_serviceId, final IRequestCallback<CommonInfo> resultCallback) {
        // Turns the keeper on for priority_serviceId. The result arrives through resultCallback as
        // a CommonInfo.
        Call<CommonInfo> call = RetrofitUtil.getWJKeeperService().setKeeperOn(access_token, priority_serviceId);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    resultCallback.onFetchSuccess(response.body());
                } else {
                    resultCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                resultCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void setWJKeeperOff(String access_token, int priority_serviceId, final IRequestCallback<CommonInfo> resultCallback) {
        // Mirror of setWJKeeperOn, calling setKeeperOff with the same token and service id.
        Call<CommonInfo> call = RetrofitUtil.getWJKeeperService().setKeeperOff(access_token, priority_serviceId);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    resultCallback.onFetchSuccess(response.body());
                } else {
                    resultCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                resultCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void changeWJKeeperStatus(String access_token, int priority_serviceId, int status, final IRequestCallback<CommonInfo> resultCallback) {
        // Forwards status to the service as an int without checking it. Which values are accepted
        // is decided by the endpoint.
        Call<CommonInfo> call = RetrofitUtil.getWJKeeperService().changeKeeperStatus(access_token, priority_serviceId, status);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (null != response.body() && response.body().isSuccess()) {
                    resultCallback.onFetchSuccess(response.body());
                } else {
                    // A rejected status change is reported the same way as a network error, with
                    // NET_ERROR.
                    resultCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                resultCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

}
