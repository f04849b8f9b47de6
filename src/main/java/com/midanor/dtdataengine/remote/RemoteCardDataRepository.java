/*
 * Adapts the card-related remote service calls from RetrofitUtil.getCardService() to the project's
 * callback interfaces by implementing CardData. Each method builds a request, enqueues it
 * asynchronously and turns the Retrofit response into exactly one onFetchSuccess or onFetchFail
 * call on the caller's callback. A result counts as success only when the parsed body is non-null
 * and reports isSuccess(); checkUserCard also accepts result code 6002. fetchUserCardList is the
 * one method that touches local storage: it asks DataRepository.sLocalDataRepository for cached
 * data before the network call and writes fresh results back through setCacheData, which needs
 * DataRepository.sDaoSession to be set.
 */
package com.midanor.dtdataengine.remote;

import android.support.annotation.NonNull;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.BindCardInfo;
import com.midanor.dtdataengine.bean.CardDetailInfo;
import com.midanor.dtdataengine.bean.CardGroupListInfo;
import com.midanor.dtdataengine.bean.CardListInfo;
import com.midanor.dtdataengine.bean.CardSignInfo;
import com.midanor.dtdataengine.bean.CardStatusInfo;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.LicenseInfo;
import com.midanor.dtdataengine.bean.QrInfo;
import com.midanor.dtdataengine.bean.UserCardInfo;
import com.midanor.dtdataengine.bean.ZJCardBannerInfo;
import com.midanor.dtdataengine.body.BindCard;
import com.midanor.dtdataengine.body.CardStatus;
import com.midanor.dtdataengine.body.QrCode;
import com.midanor.dtdataengine.body.Token;
import com.midanor.dtdataengine.body.WJLicense;
import com.midanor.dtdataengine.body.ZJCardBanner;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.CardData;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-instance state; every method reads the shared service from RetrofitUtil and, for
 * caching, the static fields on DataRepository.
 */
public class RemoteCardDataRepository implements CardData{

    /**
     * Fixed message passed to onFetchFail for transport failures and, in the earlier methods, for
     * any non-success body too, so callers cannot tell those cases apart by message.
     */
    private static final String NET_ERROR = "网络开了个小差~请检查网络设置";
    /**
     * Posts the QR request body and reports the parsed QrInfo; Retrofit returns a null body for
     * non-2xx HTTP codes, so those land in the failure branch as well.
     */
    @Override
    public void fetchQrCode(QrCode body, final IRequestCallback<QrInfo> requestCallback) {

        RetrofitUtil.getCardService().fetchQrCode(body).enqueue(new Callback<QrInfo>() {
            @Override
            public void onResponse(Call<QrInfo> call, Response<QrInfo> response) {
                // Both conditions are needed: body() is null on HTTP errors or empty responses,
                // and a parsed body can still carry a server-side failure flag.
                if (response.body() != null && response.body().isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<QrInfo> call, Throwable t) {
                // Called for I/O errors, timeouts or conversion failures, where no response body
                // exists at all.
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Serves the user's card list from two sources: when caching is on, the local repository is
     * asked first, then the network result is reported and stored under paramInfo.getId().
     */
    @Override
    public void fetchUserCardList(Token token, final ParamInfo<UserCardInfo> paramInfo) {

        // The local lookup starts before the network call is enqueued, so a cached result can
        // reach the caller ahead of the fresh one.
        if (paramInfo.isCache()){
            DataRepository.sLocalDataRepository.fetchUserCard(paramInfo);
        }

        // The network request is always made, even when cache is enabled, so the cache never
        // replaces the remote fetch.
        RetrofitUtil.getCardService().fetchUserCardList(token).enqueue(new Callback<UserCardInfo>() {
            @Override
            public void onResponse(Call<UserCardInfo> call, Response<UserCardInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    // Only successful bodies are cached, and only after the callback has been
                    // notified; a failed response leaves the previous cache entry in place.
                    if (paramInfo.isCache())
                        setCacheData(paramInfo.getId(),new Gson().toJson(response.body()));
                } else {
                    // Unlike the cache path, a network failure here reports NET_ERROR regardless
                    // of what the local repository already delivered.
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<UserCardInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });

    }

    /**
     * Pages through the card list; pageNum, pageSize and type go straight to the service with no
     * range checking here.
     */
    @Override
    public void fetchCardList(int pageNum,int pageSize,String type,final IRequestCallback<CardListInfo> requestCallback) {
        RetrofitUtil.getCardService().fetchCardList(pageNum,pageSize,type).enqueue(new Callback<CardListInfo>() {
            @Override
            public void onResponse(Call<CardListInfo> call, Response<CardListInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CardListInfo> call, Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Same paging contract as fetchCardList, scoped to the group given by id.
     */
    @Override
    public void fetchGroupCardList(int id,int pageNum,int pageSize,String type, final IRequestCallback<CardGroupListInfo> requestCallback) {
        RetrofitUtil.getCardService().fetchCardGroupList(id,pageNum,pageSize,type).enqueue(new Callback<CardGroupListInfo>() {
            @Override
            public void onResponse(Call<CardGroupListInfo> call, Response<CardGroupListInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CardGroupListInfo> call, Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends the bind request body and reports the returned BindCardInfo; a server rejection and a
     * transport error both surface as NET_ERROR.
     */
    @Override
    public void bindCard(BindCard body, final IRequestCallback<BindCardInfo> requestCallback) {
        RetrofitUtil.getCardService().bindCard(body).enqueue(new Callback<BindCardInfo>() {
            @Override
            public void onResponse(Call<BindCardInfo> call, Response<BindCardInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<BindCardInfo> call, Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * appId and version are passed alongside the body to the banner endpoint; the response
     * handling matches the other ZJCardBanner call.
     */
    @Override
    public void fetchZJCardBannerList(String appId, String version,ZJCardBanner body, final IRequestCallback<ZJCardBannerInfo> requestCallback) {
        RetrofitUtil.getCardService().fetchZJCardBannerList(appId,version,body).enqueue(new Callback<ZJCardBannerInfo>() {
            @Override
            public void onResponse(Call<ZJCardBannerInfo> call, Response<ZJCardBannerInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<ZJCardBannerInfo> call, Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Promotion variant of the banner request; it takes no version argument but shares the
     * ZJCardBannerInfo result type.
     */
    @Override
    public void fetchZJCardBannerPromotionList(String appId, ZJCardBanner body, final IRequestCallback<ZJCardBannerInfo> requestCallback) {
        RetrofitUtil.getCardService().fetchZJCardBannerPromotionList(appId,body).enqueue(new Callback<ZJCardBannerInfo>() {
            @Override
            public void onResponse(Call<ZJCardBannerInfo> call, Response<ZJCardBannerInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<ZJCardBannerInfo> call, Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Marked deprecated, yet it still performs the full status request with the same success rule
     * as the other methods.
     */
    @Override
    @Deprecated
    public void fetchCardStatus(CardStatus cardStatus, final IRequestCallback<CardStatusInfo> requestCallback) {
        RetrofitUtil.getCardService().fetchCardStatus(cardStatus).enqueue(new Callback<CardStatusInfo>() {
            @Override
            public void onResponse(Call<CardStatusInfo> call, Response<CardStatusInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CardStatusInfo> call, Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Requests license data for the given WJLicense body and reports LicenseInfo on success.
     */
    @Override
    public void fetchUserLicense(WJLicense wjLicense, final IRequestCallback<LicenseInfo> requestCallback) {
        RetrofitUtil.getCardService().fetchUserLicense(wjLicense).enqueue(new Callback<LicenseInfo>() {
            @Override
            public void onResponse(Call<LicenseInfo> call, Response<LicenseInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<LicenseInfo> call, Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Checks a card for the user identified by token and cardSign; failures from the server carry
     * the server's own error detail rather than the fixed message.
     */
    @Override
    public void checkUserCard(String token, String cardSign, final IRequestCallback<CommonInfo> requestCallback) {
        RetrofitUtil.getCardService().checkUserCard(token,cardSign).enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(@NonNull Call<CommonInfo> call, @NonNull Response<CommonInfo> response) {
                CommonInfo commonInfo = response.body();
                // Result code 6002 is passed to onFetchSuccess even when isSuccess() is false, so
                // callers must inspect the result code to distinguish it from a plain success.
                if (commonInfo != null && (commonInfo.isSuccess() || commonInfo.getResultCode() == 6002)) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    // With a body present, the message comes from getErrorDetail(); NET_ERROR is
                    // used only when no body was parsed.
                    requestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonInfo> call, @NonNull Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Binds using a caller-built parameter map; this overload passes the map through unchanged,
     * unlike the four-argument bindSocialCard which builds its own.
     */
    @Override
    public void bindSocialCard(String token, Map<String, String> cardSign, final IRequestCallback<CommonInfo> requestCallback) {
        RetrofitUtil.getCardService().bindCardSocialApp(token,cardSign).enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(@NonNull Call<CommonInfo> call, @NonNull Response<CommonInfo> response) {
                CommonInfo commonInfo = response.body();
                if (commonInfo != null && commonInfo.isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonInfo> call, @NonNull Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Wraps cardSign into a one-entry form map under the key cardSign before calling the detail
     * endpoint.
     */
    @Override
    public void querySocialCardDetail(String token, String cardSign, final IRequestCallback<CardDetailInfo> requestCallback) {
        Map<String,String> map = new HashMap<>();
        map.put("cardSign",cardSign);
        RetrofitUtil.getCardService().querySocialCardDetail(token,map).enqueue(new Callback<CardDetailInfo>() {
            @Override
            public void onResponse(@NonNull Call<CardDetailInfo> call, @NonNull Response<CardDetailInfo> response) {
                CardDetailInfo commonInfo = response.body();
                if (commonInfo != null && commonInfo.isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardDetailInfo> call, @NonNull Throwable t) {
                // From here on, transport failures report the exception's own message instead of
                // NET_ERROR, so the text shown depends on the underlying exception.
                requestCallback.onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Looks up a mini-app URL for appId; the URL, if any, is inside the returned CommonInfo, not
     * extracted here.
     */
    @Override
    public void getMiniAppUrl(String appId, final IRequestCallback<CommonInfo> requestCallback) {
        RetrofitUtil.getCardService().getMiniAppUrl(appId).enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(@NonNull Call<CommonInfo> call, @NonNull Response<CommonInfo> response) {
                CommonInfo commonInfo = response.body();
                if (commonInfo != null && commonInfo.isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonInfo> call, @NonNull Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Argument order is cardSign then token, the reverse of querySocialCardDetail, though both
     * send token separately and cardSign in the map.
     */
    @Override
    public void getSocialSign(String cardSign, String token, final IRequestCallback<CardSignInfo> requestCallback) {
        // The initial capacity of 1 matches the single entry added below.
        Map<String,String> map = new HashMap<>(1);
        map.put("cardSign",cardSign);
        RetrofitUtil.getCardService().getSocialSign(token,map).enqueue(new Callback<CardSignInfo>() {
            @Override
            public void onResponse(@NonNull Call<CardSignInfo> call, @NonNull Response<CardSignInfo> response) {
                CardSignInfo commonInfo = response.body();
                if (commonInfo != null && commonInfo.isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CardSignInfo> call, @NonNull Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Second bindSocialCard overload: sends cardSign and the sign number under keys cardSign and
     * signNo, taken from the singNo parameter.
     */
    @Override
    public void bindSocialCard(String cardSign, String token, String singNo, final IRequestCallback<CommonInfo> requestCallback) {
        // Two entries are put, so the map starts with capacity 2.
        Map<String,String> map = new HashMap<>(2);
        map.put("cardSign",cardSign);
        map.put("signNo",singNo);
        RetrofitUtil.getCardService().bindSocialCard(token,map).enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(@NonNull Call<CommonInfo> call, @NonNull Response<CommonInfo> response) {
                CommonInfo commonInfo = response.body();
                if (commonInfo != null && commonInfo.isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonInfo> call, @NonNull Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Unbinds a license; the cardSign value is fixed to proSocialCard here rather than supplied by
     * the caller.
     */
    @Override
    public void unbindSocialCard(String token, String licenseId, final IRequestCallback<CommonInfo> requestCallback) {
        Map<String,String> map = new HashMap<>(1);
        // Both proSocialCard and licenseId are sent in the same form map, so the endpoint receives
        // two fields.
        map.put("cardSign","proSocialCard");
        map.put("licenseId",licenseId);
        RetrofitUtil.getCardService().unbindSocialCard(token,map).enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(@NonNull Call<CommonInfo> call, @NonNull Response<CommonInfo> response) {
                CommonInfo commonInfo = response.body();
                if (commonInfo != null && commonInfo.isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonInfo> call, @NonNull Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Requests card detail for the fixed cardSign proSocialCard, needing only the token from the
     * caller.
     */
    @Override
    public void cardDetail(String token, final IRequestCallback<CommonInfo> requestCallback) {
        Map<String,String> map = new HashMap<>(1);
        map.put("cardSign","proSocialCard");
        RetrofitUtil.getCardService().cardDetail(token,map).enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(@NonNull Call<CommonInfo> call, @NonNull Response<CommonInfo> response) {
                CommonInfo commonInfo = response.body();
                if (commonInfo != null && commonInfo.isSuccess()) {
                    requestCallback.onFetchSuccess(response.body());
                } else {
                    requestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonInfo> call, @NonNull Throwable t) {
                requestCallback.onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });

    }

    /**
     * Stores a JSON snapshot keyed by id; used only by fetchUserCardList after a successful
     * response.
     */
    private void setCacheData(String id, String data){
        // Caching is silently skipped when no DAO session has been set up, so the caller still
        // gets its result without a stored copy.
        if (DataRepository.sDaoSession!=null){
            CacheData cacheData = new CacheData(id,data);
            // insertOrReplace overwrites any earlier entry with the same id, and the async session
            // keeps the write off the calling thread.
            DataRepository.sDaoSession.startAsyncSession().insertOrReplace(cacheData);
        }
    }

}
