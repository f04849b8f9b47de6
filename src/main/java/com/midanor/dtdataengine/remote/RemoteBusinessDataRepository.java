/*
 * Implements the remote side of the business data interface. Each method builds a Retrofit call
 * from one of the services that RetrofitUtil hands out, enqueues it, and reports either the parsed
 * body or an ErrorMessage to the caller's callback. Some methods take a ParamInfo and check
 * isCache first. These pass that same ParamInfo to the shared local repository held by
 * DataRepository. After a network reply that passes their checks, they also serialise the body
 * with Gson and store it under the ParamInfo id through setCacheData. What counts as success
 * varies by method: some combination of a non-null body, isSuccess and non-null getData. A failure
 * carries either the body's error detail or the fixed NET_ERROR text.
 */
package com.midanor.dtdataengine.remote;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.AddressBookInfo;
import com.midanor.dtdataengine.bean.AppInfo;
import com.midanor.dtdataengine.bean.BannerInfo;
import com.midanor.dtdataengine.bean.BannerInfo2;
import com.midanor.dtdataengine.bean.CityLocationInfo;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.FeedbackInfo;
import com.midanor.dtdataengine.bean.LiveAppInfo;
import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtdataengine.bean.NestedServiceInfo;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.midanor.dtdataengine.bean.PointInfo;
import com.midanor.dtdataengine.bean.SearchAddressBookInfo;
import com.midanor.dtdataengine.bean.SelectPageExInfo;
import com.midanor.dtdataengine.bean.ServiceAppInfo;
import com.midanor.dtdataengine.bean.ServiceInfo;
import com.midanor.dtdataengine.bean.ServiceOutletInfo;
import com.midanor.dtdataengine.bean.SplashPicInfo;
import com.midanor.dtdataengine.bean.SubjectInfo;
import com.midanor.dtdataengine.bean.VersionInfo;
import com.midanor.dtdataengine.bean.WeatherInfo;
import com.midanor.dtdataengine.bean.WeexAllResourceInfo;
import com.midanor.dtdataengine.bean.WeexAuthPageInfo;
import com.midanor.dtdataengine.bean.WeexResourceInfo;
import com.midanor.dtdataengine.bean.ZJLegalPersonInfo;
import com.midanor.dtdataengine.bean.ZJPersonInfo;
import com.midanor.dtdataengine.body.AllMessage;
import com.midanor.dtdataengine.body.AppMessage;
import com.midanor.dtdataengine.body.Notice;
import com.midanor.dtdataengine.body.SendMessage;
import com.midanor.dtdataengine.body.ServiceDataListParam;
import com.midanor.dtdataengine.body.ServiceOutlet;
import com.midanor.dtdataengine.body.Token;
import com.midanor.dtdataengine.body.WeexResource;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.BusinessData;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no instance fields, only the message constant. The cache session, the local repository and
 * the HTTP services all come from static accessors, so the state of each request lives only in its
 * ParamInfo or callback.
 */
public class RemoteBusinessDataRepository implements BusinessData {

    /**
     * Fixed text sent inside an ErrorMessage for every transport failure. It is also used for
     * rejected replies in the methods that never read the body's error detail. It reaches the
     * callback unchanged.
     */
    private static final String NET_ERROR = "网络开了个小差~请检查网络设置";

    /**
     * 写入缓存
     */
    private void setCacheData(String id, String body) {
        // Without a DAO session the write is skipped with no error. The network result has already
        // reached the caller by then, so it is simply not cached.
        if (DataRepository.sDaoSession != null) {
            // insertOrReplace overwrites a row with the same key instead of failing on a
            // duplicate, so the latest successful reply wins. The async session queues the write,
            // so this returns without waiting for the row to be stored.
            DataRepository.sDaoSession.startAsyncSession().insertOrReplace(new CacheData(id, body));
        }
    }

    /**
     * 获取Banner数据
     */
    @Override
    public void fetchBannerData(final ParamInfo<BannerInfo> paramInfo, String url) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            // The local repository receives the same ParamInfo, and so the same callback and id.
            // The network call below runs either way, so with caching on the callback can be
            // reached both by the local read and by the network reply.
            DataRepository.sLocalDataRepository.fetchBannerData(paramInfo);
        }
        // Banners go through the update service, not the business service, using the full url
        // supplied by the caller.
        Call<BannerInfo> call = RetrofitUtil.getUpdateService().fetchBannerData(url);
        // enqueue returns at once. Exactly one of onResponse or onFailure runs later for this
        // call.
        call.enqueue(new Callback<BannerInfo>() {
            @Override
            public void onResponse(Call<BannerInfo> call, Response<BannerInfo> response) {
                // Retrofit calls onResponse for error HTTP statuses too, and body() is then null,
                // so the null check sends those to the failure branch. A parsed body also needs
                // isSuccess and non-null data. Example: HTTP 200 with isSuccess true but data null
                // ends in onFetchFail.
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    // The caller is told first and the cache is written second. If the callback
                    // throws, the cache write is skipped.
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        // A new Gson per reply turns the whole body, wrapper included, into the
                        // JSON string stored for this id. A reader of the cache therefore parses
                        // the same type back.
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    // Any rejected reply, whatever its body says, is reported as NET_ERROR; the
                    // body's error detail is not read here.
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<BannerInfo> call, Throwable t) {
                // Transport errors, and bodies the converter cannot parse, land here. The
                // Throwable is dropped and only NET_ERROR is passed on.
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Same flow as the first banner fetch. Here the update service also receives name along with
     * url, and the local read goes through fetchBannerData2. Rejected replies again report
     * NET_ERROR only.
     */
    @Override
    public void fetchBannerData2(final ParamInfo<BannerInfo2> paramInfo, String url, String name) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchBannerData2(paramInfo);
        }
        Call<BannerInfo2> call = RetrofitUtil.getUpdateService().fetchBannerData2(url, name);
        call.enqueue(new Callback<BannerInfo2>() {
            @Override
            public void onResponse(Call<BannerInfo2> call, Response<BannerInfo2> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<BannerInfo2> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Service apps come from the business service. A reply is accepted only with a body, isSuccess
     * and data. Any rejection reports NET_ERROR without the body's detail.
     */
    @Override
    public void fetchServiceAppData(final ParamInfo<ServiceAppInfo> paramInfo, String url) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchServiceAppData(paramInfo);
        }
        Call<ServiceAppInfo> call = RetrofitUtil.getBusinessService().fetchServiceAppData(url);
        call.enqueue(new Callback<ServiceAppInfo>() {
            @Override
            public void onResponse(Call<ServiceAppInfo> call, Response<ServiceAppInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<ServiceAppInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends the caller's body string to url through the business service. Unlike the banner
     * fetches, a rejected reply that still has a body passes that body's getErrorDetail to the
     * caller. NET_ERROR is used only when there is no body at all.
     */
    @Override
    public void fetchHotServiceData(final ParamInfo<ExhibitionInfo> paramInfo, String url, String body) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchHotServiceData(paramInfo);
        }
        Call<ExhibitionInfo> call = RetrofitUtil.getBusinessService().fetchHotServiceData(url, body);
        call.enqueue(new Callback<ExhibitionInfo>() {

            @Override
            public void onResponse(Call<ExhibitionInfo> call, Response<ExhibitionInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    // Example: HTTP 200 with isSuccess false gives an ErrorMessage holding
                    // getErrorDetail(). HTTP 500 gives a null body and so NET_ERROR.
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<ExhibitionInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * The remote call here also carries appId, but the local read is the same fetchHotServiceData
     * as in the plain variant. Both write the cache under the ParamInfo id, so two ParamInfo
     * objects with one id share a cached entry.
     */
    @Override
    public void fetchHotServiceDataWithToken(final ParamInfo<ExhibitionInfo> paramInfo, String url, String body, String appId) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchHotServiceData(paramInfo);
        }
        Call<ExhibitionInfo> call = RetrofitUtil.getBusinessService().fetchHotServiceDataWithToken(url, body, appId);
        call.enqueue(new Callback<ExhibitionInfo>() {

            @Override
            public void onResponse(Call<ExhibitionInfo> call, Response<ExhibitionInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<ExhibitionInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Fetches typed exhibition data with appId. The cache is read through the local
     * fetchExhibitionData, and failures pass on the body's error detail when a body exists.
     */
    @Override
    public void fetchExhibitionDataWithToken(final ParamInfo<ExhibitionWithTypeInfo> paramInfo, String url, String body, String appId) {
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchExhibitionData(paramInfo);
        }
        Call<ExhibitionWithTypeInfo> call = RetrofitUtil.getBusinessService().fetchExhibitionDataWithToken(url, body, appId);
        call.enqueue(new Callback<ExhibitionWithTypeInfo>() {

            @Override
            public void onResponse(Call<ExhibitionWithTypeInfo> call, Response<ExhibitionWithTypeInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<ExhibitionWithTypeInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Matches the method above line for line except for the business service method it calls. Both
     * read cached data through the same local fetchExhibitionData, so keep their handling in step
     * when changing either.
     */
    @Override
    public void fetchExhibitionWithToken(final ParamInfo<ExhibitionWithTypeInfo> paramInfo, String url, String body, String appId) {
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchExhibitionData(paramInfo);
        }
        Call<ExhibitionWithTypeInfo> call = RetrofitUtil.getBusinessService().fetchExhibitionWithToken(url, body, appId);
        call.enqueue(new Callback<ExhibitionWithTypeInfo>() {

            @Override
            public void onResponse(Call<ExhibitionWithTypeInfo> call, Response<ExhibitionWithTypeInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<ExhibitionWithTypeInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * News banners come from the message business service rather than the update service. As with
     * the other banner fetches, rejected replies report NET_ERROR only.
     */
    @Override
    public void fetchNewsBannerData(final ParamInfo<NewsBannerInfo> paramInfo, String url) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchNewsBannerData(paramInfo);
        }
        Call<NewsBannerInfo> call = RetrofitUtil.getMessageBusinessService().fetchNewsBannerData(url);
        call.enqueue(new Callback<NewsBannerInfo>() {
            @Override
            public void onResponse(Call<NewsBannerInfo> call, Response<NewsBannerInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<NewsBannerInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Posts body to url through the business service. The cache is read through the local
     * fetchAllServiceData, which the token variant below also uses.
     */
    @Override
    public void fetchAllServiceData(final ParamInfo<ServiceInfo> paramInfo, String url, String body) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchAllServiceData(paramInfo);
        }
        Call<ServiceInfo> call = RetrofitUtil.getBusinessService().fetchAllServiceData(url, body);
        call.enqueue(new Callback<ServiceInfo>() {

            @Override
            public void onResponse(Call<ServiceInfo> call, Response<ServiceInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<ServiceInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Note the parameter order: body comes before url and token here, unlike in most methods of
     * this class.
     */
    @Override
    public void fetchAllServiceDataWithToken(final ParamInfo<ServiceInfo> paramInfo, String body, String url, String token) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchAllServiceData(paramInfo);
        }
        // The service takes body, token, url in that order, while this method receives body, url,
        // token, so the arguments are reordered here. Check both lists together whenever either
        // one changes.
        Call<ServiceInfo> call = RetrofitUtil.getBusinessService().fetchAllServiceDataWithToken(body, token, url);
        call.enqueue(new Callback<ServiceInfo>() {

            @Override
            public void onResponse(Call<ServiceInfo> call, Response<ServiceInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<ServiceInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Takes one ServiceDataListParam instead of url and body strings, so the service builds the
     * whole request from params. The cache read is the local fetchAllServiceDataList.
     */
    @Override
    public void fetchAllServiceDataList(final ParamInfo<NestedServiceInfo> paramInfo, ServiceDataListParam params) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchAllServiceDataList(paramInfo);
        }
        Call<NestedServiceInfo> call = RetrofitUtil.getBusinessService().fetchAllServiceDataList(params);
        call.enqueue(new Callback<NestedServiceInfo>() {

            @Override
            public void onResponse(Call<NestedServiceInfo> call, Response<NestedServiceInfo> response) {
                // The body is read once into info for the checks and the cache write. The failure
                // branch calls response.body() again, which returns the same object, so the error
                // detail comes from the same body.
                NestedServiceInfo info = response.body();
                if (info != null && info.isSuccess() && info.getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(info);
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(info));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<NestedServiceInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Posts an AllMessage body to url through the message service's fetchMessage call. The cache
     * is read through the local fetchAllMessage.
     */
    @Override
    public void fetchAllMessage(final ParamInfo<MessageInfo> paramInfo, String url, AllMessage body) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchAllMessage(paramInfo);
        }
        Call<MessageInfo> call = RetrofitUtil.getMessageBusinessService().fetchMessage(url, body);
        call.enqueue(new Callback<MessageInfo>() {
            @Override
            public void onResponse(Call<MessageInfo> call, Response<MessageInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<MessageInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * The cache read is the same local fetchAllMessage used for the full message list; only the
     * remote call, fetchLatestMessage, differs. Whatever is cached under the ParamInfo id is what
     * the local read sees.
     */
    @Override
    public void fetchLatestMessage(final ParamInfo<MessageInfo> paramInfo, String url, AllMessage body) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchAllMessage(paramInfo);
        }
        Call<MessageInfo> call = RetrofitUtil.getMessageBusinessService().fetchLatestMessage(url, body);
        call.enqueue(new Callback<MessageInfo>() {
            @Override
            public void onResponse(Call<MessageInfo> call, Response<MessageInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<MessageInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Messages selected by an AppMessage body go through fetchMessageByAppId. The local read is
     * fetchAppMessage, a different method from the one used for all messages.
     */
    @Override
    public void fetchAppMessage(final ParamInfo<MessageInfo> paramInfo, String url, AppMessage body) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchAppMessage(paramInfo);
        }
        Call<MessageInfo> call = RetrofitUtil.getMessageBusinessService().fetchMessageByAppId(url, body);
        call.enqueue(new Callback<MessageInfo>() {
            @Override
            public void onResponse(Call<MessageInfo> call, Response<MessageInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<MessageInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * No cache at all: ParamInfo is used only for its callback, and isCache is never read. type
     * and version go to the update service on every call.
     */
    @Override
    public void updateApp(final ParamInfo<VersionInfo> paramInfo, int type, String version) {
        Call<VersionInfo> call = RetrofitUtil.getUpdateService().updateApp(type, version);
        call.enqueue(new Callback<VersionInfo>() {
            @Override
            public void onResponse(Call<VersionInfo> call, Response<VersionInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<VersionInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * page and limit are passed to the service unchanged, with no check here, and the result is
     * not cached. A reply still needs a body, isSuccess and data.
     */
    @Override
    public void getFeedback(final ParamInfo<FeedbackInfo> paramInfo, String url, String code, final int page, final int limit) {
        Call<FeedbackInfo> call = RetrofitUtil.getUpdateService().getFeedback(url, code, page, limit);
        call.enqueue(new Callback<FeedbackInfo>() {
            @Override
            public void onResponse(Call<FeedbackInfo> call, Response<FeedbackInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<FeedbackInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * The caller builds the MultipartBody, including its parts and their names. A reply counts as
     * success on a body with isSuccess alone; getData is not checked.
     */
    @Override
    public void addFeedback(final ParamInfo<CommonInfo> paramInfo, MultipartBody requestBody, String code) {
        Call<CommonInfo> call = RetrofitUtil.getUpdateService().addFeedback(requestBody, code);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Calls the business service's fetchLifeData with only a body string. Success needs a body
     * with isSuccess but not data, so a successful reply with null data is still passed on and
     * cached as JSON.
     */
    @Override
    public void fetchSubjectData(final ParamInfo<SubjectInfo> paramInfo, String body) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchSubjectData(paramInfo);
        }
        Call<SubjectInfo> call = RetrofitUtil.getBusinessService().fetchLifeData(body);
        call.enqueue(new Callback<SubjectInfo>() {
            @Override
            public void onResponse(Call<SubjectInfo> call, Response<SubjectInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<SubjectInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Reports every HTTP reply to onFetchSuccess without any check. A non-2xx status arrives with
     * a null body, and a body with isSuccess false is still passed as success, so the callback
     * must handle both. Only transport errors go to onFetchFail.
     */
    @Override
    public void fetchBrowseVolume(final ParamInfo<CommonInfo> paramInfo, int id) {
        Call<CommonInfo> call = RetrofitUtil.getBusinessService().fetchBrowseVolume(id);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                paramInfo.getRequestCallback().onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Takes a ParamInfo but never reads its cache flag or id. Like the browse volume call, it
     * hands any HTTP reply, including a null body, straight to onFetchSuccess.
     */
    @Override
    public void fetchPageExhibition(final ParamInfo<SelectPageExInfo> paramInfo, String url, String body, String appId) {
        Call<SelectPageExInfo> call = RetrofitUtil.getBusinessService().fetchPageExhibition(url, body, appId);
        call.enqueue(new Callback<SelectPageExInfo>() {
            @Override
            public void onResponse(Call<SelectPageExInfo> call, Response<SelectPageExInfo> response) {
                paramInfo.getRequestCallback().onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SelectPageExInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Takes a bare callback, so there is no cache path. The body needs only non-null data and
     * isSuccess is not consulted. Rejections report NET_ERROR.
     */
    @Override
    public void fetchWeatherData(final IRequestCallback<WeatherInfo> callback, String url) {
        Call<WeatherInfo> call = RetrofitUtil.getWeatherService().fetchWeatherData(url);
        call.enqueue(new Callback<WeatherInfo>() {
            @Override
            public void onResponse(Call<WeatherInfo> call, Response<WeatherInfo> response) {
                if (response.body() != null && response.body().getData() != null) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<WeatherInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Takes no url, so the endpoint comes from the update service itself. The body must have
     * isSuccess and data, or the caller gets the body's error detail, or NET_ERROR when there is
     * no body.
     */
    @Override
    public void fetchSplashData(final IRequestCallback<SplashPicInfo> callback) {
        Call<SplashPicInfo> call = RetrofitUtil.getUpdateService().fetchSplashData();
        call.enqueue(new Callback<SplashPicInfo>() {
            @Override
            public void onResponse(Call<SplashPicInfo> call, Response<SplashPicInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<SplashPicInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Like the browse volume call, every HTTP reply goes to onFetchSuccess, possibly with a null
     * body. Only transport errors reach onFetchFail.
     */
    @Override
    public void sendMessage(SendMessage body, final IRequestCallback<CommonInfo> callback) {
        Call<CommonInfo> call = RetrofitUtil.getMessageBusinessService().sendMessage(body);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                callback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Writes the cache when isCache is set but never reads it through the local repository first,
     * unlike the other cached fetches here. A rejected reply does not touch the cache.
     */
    @Override
    public void getLocation(String url, final ParamInfo<CityLocationInfo> paramInfo) {
        Call<CityLocationInfo> call = RetrofitUtil.getUpdateService().getLocation(url);
        call.enqueue(new Callback<CityLocationInfo>() {
            @Override
            public void onResponse(Call<CityLocationInfo> call, Response<CityLocationInfo> response) {
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    // Same choice as in the other methods, with the test written the other way
                    // round: a body gives its error detail, and a missing body gives NET_ERROR.
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CityLocationInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Address book data from the update service. A body with isSuccess is enough for success; any
     * rejection reports NET_ERROR without the body's detail.
     */
    @Override
    public void getCitizenTel(String url, final IRequestCallback<AddressBookInfo> callback) {
        Call<AddressBookInfo> call = RetrofitUtil.getUpdateService().getCitizenTel(url);
        call.enqueue(new Callback<AddressBookInfo>() {
            @Override
            public void onResponse(Call<AddressBookInfo> call, Response<AddressBookInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<AddressBookInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * phoneNumber is passed to the service unchanged along with url. Success needs only a body
     * with isSuccess, and every rejection reports NET_ERROR.
     */
    @Override
    public void searchCitizenTel(String url, String phoneNumber, final IRequestCallback<SearchAddressBookInfo> callback) {
        Call<SearchAddressBookInfo> call = RetrofitUtil.getUpdateService().searchCitizenTel(url, phoneNumber);
        call.enqueue(new Callback<SearchAddressBookInfo>() {
            @Override
            public void onResponse(Call<SearchAddressBookInfo> call, Response<SearchAddressBookInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<SearchAddressBookInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * appId and userId go to the business service's getAppInfo in the same order they arrive.
     * Rejected replies report NET_ERROR only.
     */
    @Override
    public void getAppInfoWithAppId(String url, String appId, String userId, final IRequestCallback<AppInfo> callback) {
        Call<AppInfo> call = RetrofitUtil.getBusinessService().getAppInfo(url, appId, userId);
        call.enqueue(new Callback<AppInfo>() {
            @Override
            public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<AppInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Cached like the other ParamInfo fetches: local fetchLiveApp first, then a cache write on
     * success. Success needs only isSuccess, and rejections report NET_ERROR without the body's
     * detail.
     */
    @Override
    public void fetchLiveApp(final ParamInfo<LiveAppInfo> paramInfo, String appId, String url) {
        //是否需要获取缓存
        if (paramInfo.isCache()) {
            DataRepository.sLocalDataRepository.fetchLiveApp(paramInfo);
        }
        Call<LiveAppInfo> call = RetrofitUtil.getBusinessService().fetchLiveApp(appId, url);
        call.enqueue(new Callback<LiveAppInfo>() {
            @Override
            public void onResponse(Call<LiveAppInfo> call, Response<LiveAppInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if (paramInfo.isCache()) {
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<LiveAppInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * The city template comes from the update service for url and appId. Success needs a body with
     * isSuccess, and every rejection reports NET_ERROR.
     */
    @Override
    public void fetchCityTemplate(String url, String appId, final IRequestCallback<CityTemplateInfo> callback) {
        Call<CityTemplateInfo> call = RetrofitUtil.getUpdateService().fetchCityTemplate(url, appId);
        call.enqueue(new Callback<CityTemplateInfo>() {
            @Override
            public void onResponse(Call<CityTemplateInfo> call, Response<CityTemplateInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CityTemplateInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends id to url through the business service. A body with isSuccess counts as success;
     * anything else reports NET_ERROR.
     */
    @Override
    public void notifyMeLater(String url, int id, final IRequestCallback<CommonInfo> callback) {
        Call<CommonInfo> call = RetrofitUtil.getBusinessService().notifyMeLater(url, id);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends the Token object as the request. A rejected reply with a body passes its error detail,
     * and a missing body gives NET_ERROR.
     */
    @Override
    public void fetchZJPersonInfo(Token token, final IRequestCallback<ZJPersonInfo> callback) {
        Call<ZJPersonInfo> call = RetrofitUtil.getUpdateService().fetchZJPersonInfo(token);
        call.enqueue(new Callback<ZJPersonInfo>() {
            @Override
            public void onResponse(Call<ZJPersonInfo> call, Response<ZJPersonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<ZJPersonInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Same handling as the person lookup above, against the service's legal person call and its
     * own result type.
     */
    @Override
    public void fetchZJLegalPersonInfo(Token token, final IRequestCallback<ZJLegalPersonInfo> callback) {
        Call<ZJLegalPersonInfo> call = RetrofitUtil.getUpdateService().fetchZJLegalPersonInfo(token);
        call.enqueue(new Callback<ZJLegalPersonInfo>() {
            @Override
            public void onResponse(Call<ZJLegalPersonInfo> call, Response<ZJLegalPersonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<ZJLegalPersonInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends a WeexResource object to url through the update service. Failures carry the body's
     * error detail when a body exists.
     */
    @Override
    public void fetchWeexResourceInfo(String url, WeexResource weexResource, final IRequestCallback<WeexResourceInfo> callback) {
        Call<WeexResourceInfo> call = RetrofitUtil.getUpdateService().fetchWeexResourceInfo(url, weexResource);
        call.enqueue(new Callback<WeexResourceInfo>() {
            @Override
            public void onResponse(Call<WeexResourceInfo> call, Response<WeexResourceInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<WeexResourceInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void fetchWeexAuthPages(String cityCode, final IRequestCallback<WeexAuthPageInfo> callback) {
        // Builds the request JSON from a one-entry map rather than a body class, so a capacity of
        // 1 suffices. Example: cityCode "abc" gives the string {"cityCode":"abc"}.
        Map<String, String> cityCodeMap = new HashMap<>(1);
        cityCodeMap.put("cityCode", cityCode);
        // MultipartBody.create is the static factory inherited from RequestBody, so this is a
        // plain JSON request body, not a multipart one. The media type declares the string as
        // UTF-8.
        RequestBody requestBody = MultipartBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(cityCodeMap));
        Call<WeexAuthPageInfo> call = RetrofitUtil.getUpdateService().fetchWeexAuthPages(requestBody);
        call.enqueue(new Callback<WeexAuthPageInfo>() {
            @Override
            public void onResponse(Call<WeexAuthPageInfo> call, Response<WeexAuthPageInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<WeexAuthPageInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Unlike the auth pages call, cityCode is handed straight to the service instead of being
     * wrapped in JSON here. Failures carry the body's error detail when a body exists.
     */
    @Override
    public void fetchWeexAllResourceInfo(String cityCode, final IRequestCallback<WeexAllResourceInfo> callback) {
        Call<WeexAllResourceInfo> call = RetrofitUtil.getUpdateService().fetchWeexAllResourceInfo(cityCode);
        call.enqueue(new Callback<WeexAllResourceInfo>() {
            @Override
            public void onResponse(Call<WeexAllResourceInfo> call, Response<WeexAllResourceInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<WeexAllResourceInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends the ServiceOutlet object as the request through the update service. A body with
     * isSuccess is success; otherwise the caller gets the body's error detail or NET_ERROR.
     */
    @Override
    public void fetchServiceOutlet(ServiceOutlet outlet, final IRequestCallback<ServiceOutletInfo> callback) {
        Call<ServiceOutletInfo> call = RetrofitUtil.getUpdateService().fetchServiceOutlet(outlet);
        call.enqueue(new Callback<ServiceOutletInfo>() {
            @Override
            public void onResponse(Call<ServiceOutletInfo> call, Response<ServiceOutletInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<ServiceOutletInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Posts a Notice body to url through the message service. Success needs only isSuccess, and
     * failures pass the body's error detail when a body exists.
     */
    @Override
    public void fetchNoticeInfo(String url, Notice body, final IRequestCallback<NoticeInfo> callback) {
        Call<NoticeInfo> call = RetrofitUtil.getMessageBusinessService().fetchNoticeInfo(url, body);
        call.enqueue(new Callback<NoticeInfo>() {
            @Override
            public void onResponse(Call<NoticeInfo> call, Response<NoticeInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<NoticeInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Checks sign status at url through the update service. A body with isSuccess is passed on,
     * and otherwise the body's error detail or NET_ERROR.
     */
    @Override
    public void checkSignStatus(String url, final IRequestCallback<CommonInfo> callback) {
        Call<CommonInfo> call = RetrofitUtil.getUpdateService().checkSignStatus(url);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * btn is passed to the update service with url unchanged. The PointInfo body goes to the
     * caller on isSuccess, and otherwise its error detail or NET_ERROR.
     */
    @Override
    public void addSignPoint(String url, String btn, final IRequestCallback<PointInfo> callback) {
        Call<PointInfo> call = RetrofitUtil.getUpdateService().addSignPoint(url, btn);
        call.enqueue(new Callback<PointInfo>() {
            @Override
            public void onResponse(Call<PointInfo> call, Response<PointInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    callback.onFetchSuccess(response.body());
                } else {
                    callback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<PointInfo> call, Throwable t) {
                callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

}
