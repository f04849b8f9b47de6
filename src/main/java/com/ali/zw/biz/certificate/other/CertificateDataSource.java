/*
 * Implements ICardDataSource by turning each call into one request on the CardCenter API and
 * unwrapping the reply with ApiTransformer. Callers therefore receive plain beans, lists or
 * completion signals, and server-side failures arrive as typed exceptions. Most methods build a
 * fresh HashMap body from their arguments, keyed by the constants at the end. They then call one
 * CardCenter method and compose toData, toListingData or maybeData, or flatMapCompletable with
 * toNoData. Two methods add a further step that can turn a successful reply into an error. A
 * shared instance reached through getInstance holds the CardCenter proxy used by every call.
 */
package com.ali.zw.biz.certificate.other;

import com.ali.zw.biz.account.helper.ApiException;
import com.ali.zw.biz.certificate.data.CardBanner;
import com.ali.zw.biz.certificate.data.CardBannerInfo;
import com.ali.zw.biz.certificate.data.SocialCardBean;
import com.ali.zw.biz.rxdatasource.NotFoundNetIdInfoException;
import com.ali.zw.biz.rxdatasource.ServiceGenerator;
import com.ali.zw.biz.rxdatasource.module.card.bean.NetSerialIdBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardInfoBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBindableBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardScopeBody;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfAlipay;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfGuangRui;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CertificateDataSource implements ICardDataSource {

    /**
     * Built once per instance during construction; through the holder below, every getInstance
     * call shares the same proxy.
     */
    private CardCenter mCenter = ServiceGenerator.createMiniAppService(CardCenter.class);

    public static CertificateDataSource getInstance() {
        return CertificateDataSourceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initialises this class, and so builds INSTANCE and its CardCenter,
     * only on the first getInstance call, and class initialisation is thread-safe.
     */
    private static final class CertificateDataSourceHolder {
        private static CertificateDataSource INSTANCE = new CertificateDataSource();
    }

    @NotNull
    @Override
    public Single<CardBannerInfo.DataBean> getHomeCardBannerList(@NotNull String path, @NotNull String token, @NotNull CardBanner banner) {
        // path is passed through as the full request URL, so the caller decides which endpoint
        // serves the banner list.
        return mCenter.getHomeCardBannerList(path, token, banner)
                .compose(ApiTransformer.toData());
    }

    @NotNull
    @Override
    public Single<List<Map<String, String>>> getCommonCardList(@NotNull String token, @NotNull CardBanner banner) {
        // This and the next three list queries share one shape: the banner object goes out as the
        // body, and the envelope's list comes back as is.
        return mCenter.getCommonCardList(token, banner)
                .compose(ApiTransformer.toListingData());
    }

    @NotNull
    @Override
    public Single<List<Map<String, String>>> getRelationCardList(@NotNull String token, @NotNull CardBanner banner) {
        return mCenter.getRelationCardList(token, banner)
                .compose(ApiTransformer.toListingData());
    }

    @NotNull
    @Override
    public Single<List<CardBannerInfo.DataBean.CardBagVOListBean>> getCardList(@NotNull String token, @NotNull CardBanner banner) {
        return mCenter.getCardList(token, banner)
                .compose(ApiTransformer.toListingData());
    }

    @NotNull
    @Override
    public Single<List<Map<String, String>>> searchCardList(@NotNull String token, @NotNull CardBanner banner) {
        return mCenter.searchCardList(token, banner)
                .compose(ApiTransformer.toListingData());
    }

    @NotNull
    @Override
    public Completable bindSocialCard(@NotNull String token, @NotNull String cardSign, @NotNull String signNo, @NotNull String cityCode) {
        // Body keys are cardSign, signNo and cityCode; the bind method further down posts to the
        // same endpoint with the same keys minus signNo.
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        map.put(PARAM_SIGN_NO, signNo);
        map.put(PARAM_CITY_CODE, cityCode);
        return mCenter.bindCard(token, map)
                .flatMapCompletable(ApiTransformer.toNoData());
    }

    @NotNull
    @Override
    public Completable unbindSocialCard(@NotNull String token, @NotNull String cardSign, @NotNull String licenseId) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        map.put(PARAM_LICENSE_ID, licenseId);
        // Same endpoint and same two keys as unbindNetIdCard below, so both remove a card the same
        // way.
        return mCenter.unbindCard(token, map)
                .flatMapCompletable(ApiTransformer.toNoData());
    }

    @NotNull
    @Override
    public Completable bindZheliyiCard(@NotNull String token, @NotNull String cardSign, @NotNull String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        map.put(PARAM_CITY_CODE, cityCode);
        return mCenter.bindCard(token, map)
                .flatMapCompletable(ApiTransformer.toNoData());
    }

    @NotNull
    @Override
    public Single<SocialCardBean> getSocialCardDetail(@NotNull String token, @NotNull String cardSign) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        return mCenter.getSocialCardDetail(token, map)
                .compose(ApiTransformer.toData())
                .compose(new SingleTransformer<List<SocialCardBean>, SocialCardBean>() {
                    @Override
                    public SingleSource<SocialCardBean> apply(Single<List<SocialCardBean>> upstream) {
                        return upstream.flatMap(new Function<List<SocialCardBean>, SingleSource<SocialCardBean>>() {
                            @Override
                            public SingleSource<SocialCardBean> apply(List<SocialCardBean> data) throws Exception {
                                // Reduces the detail list to its first element: a reply of [a, b]
                                // yields a, while an empty list fails with ApiException, so the
                                // Single never completes with nothing.
                                return (data == null || data.isEmpty())
                                        ? Single.error(new ApiException("暂无社保卡"))
                                        : Single.just(data.get(0));
                            }
                        });
                    }
                });
    }

    @NotNull
    @Override
    public Single<CardSignBean> getCardSign(@NotNull String token, @NotNull String cardSign) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        return mCenter.getCardSign(token, map)
                .compose(ApiTransformer.toData());
    }

    @NotNull
    @Override
    public Single<CardInfoBean> getCardInfo(@NotNull String cardSign, @NotNull String token) {
        // The argument order differs from CardCenter.getCardDetail, which takes token first;
        // cardSign travels as the sign query parameter.
        return mCenter.getCardDetail(token, cardSign)
                .compose(ApiTransformer.toData());
    }

    @NotNull
    @Override
    public Single<NetSerialIdBean> getZheliyiQrCode(@NotNull String token, @NotNull String licenseId, @NotNull String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_LICENSE_ID, licenseId);
        // cardSign is a fixed literal here rather than an argument, and the request goes to the
        // serial-id endpoint, whose reply is read as NetSerialIdBean.
        map.put(PARAM_CARD_SIGN, "zheliyi");
        map.put(PARAM_CITY_CODE, cityCode);
        return mCenter.getNetSerialId(token, map)
                .compose(ApiTransformer.toData());
    }

    @NotNull
    @Override
    public Single<NetIdCardBindableBean> checkIdCardBindable(@NotNull String token, @NotNull String cardSign, @Nullable String netSerialNo) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        // netSerialNo is nullable; HashMap stores the null value, so the ticketId key is still
        // present in the map.
        map.put("ticketId", netSerialNo);

        return mCenter.checkIdCardBindable(token, map)
                .compose(ApiTransformer.toData())
                .compose(new SingleTransformer<NetIdCardBindableBean, NetIdCardBindableBean>() {
                    @Override
                    public SingleSource<NetIdCardBindableBean> apply(Single<NetIdCardBindableBean> upstream) {
                        return upstream.flatMap(new Function<NetIdCardBindableBean, SingleSource<? extends NetIdCardBindableBean>>() {
                            @Override
                            public SingleSource<? extends NetIdCardBindableBean> apply(NetIdCardBindableBean data) throws Exception {
                                // A successful reply can still carry a message: any non-null
                                // message becomes NotFoundNetIdInfoException with that text, and
                                // only a null message lets the bean through.
                                return data.getMessage() == null
                                        ? Single.just(data)
                                        : Single.error(new NotFoundNetIdInfoException(data.getMessage()));
                            }
                        });
                    }
                });
    }

    @NotNull
    @Override
    public Completable unbindNetIdCard(@NotNull String token, @NotNull String cardSign, @NotNull String licenseId) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        map.put(PARAM_LICENSE_ID, licenseId);
        // Identical request to unbindSocialCard.
        return mCenter.unbindCard(token, map)
                .flatMapCompletable(ApiTransformer.toNoData());
    }

    @NotNull
    @Override
    public Completable bindGuangRuiCard(@NotNull String token, @NotNull String cardSign, @NotNull String licenseId, @NotNull String ticketId) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        map.put(PARAM_LICENSE_ID, licenseId);
        // Same endpoint and keys as the next bind method, plus ticketId.
        map.put("ticketId", ticketId);
        return mCenter.bindIdCard(token, map)
                .flatMapCompletable(ApiTransformer.toNoData());
    }

    @NotNull
    @Override
    public Completable bindAlipayNetIdCard(@NotNull String token, @NotNull String cardSign, @NotNull String licenseId) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        map.put(PARAM_LICENSE_ID, licenseId);

        return mCenter.bindIdCard(token, map)
                .flatMapCompletable(ApiTransformer.toNoData());
    }

    @NotNull
    @Override
    public Completable upgradeToGuangRuiCard(@NotNull String token, @NotNull String cardSign, @NotNull String faceBase64, @NotNull String netIdSerialCode) {
        Map<String, String> map = new HashMap<>();
        // The cardSign argument is sent under the licenseId key, with the face image and serial
        // code under portraitBinary and netVoucherCode.
        map.put(PARAM_LICENSE_ID, cardSign);
        map.put("portraitBinary", faceBase64);
        map.put("netVoucherCode", netIdSerialCode);

        return mCenter.upgradeToGuangRuiCard(token, map)
                .flatMapCompletable(ApiTransformer.toNoData());
    }

    @NotNull
    @Override
    public Single<NetIdCardBean> getNetIdCardDetail(@NotNull String token, @NotNull String cardSign) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        return mCenter.getNetIdCardDetail(token, map)
                .compose(ApiTransformer.toData());
    }

    @NotNull
    @Override
    public Single<NetIdQrCodeOfAlipay> getNetIdQrCodeOfAlipay(@NotNull String token, @NotNull String cardSign, @NotNull String netIdSerialCode) {
        Map<String, String> map = new HashMap<>();
        map.put(PARAM_CARD_SIGN, cardSign);
        // The serial code is sent under the licenseId key, and the request goes to the serial-id
        // endpoint, whose reply is read as the QR-code bean.
        map.put(PARAM_LICENSE_ID, netIdSerialCode);
        return mCenter.getNetIdQrCodeOfAlipay(token, map)
                .compose(ApiTransformer.toData());
    }

    @NotNull
    @Override
    public Single<NetIdQrCodeOfGuangRui> getNetIdQrCodeOfGuangRui(@NotNull String token, @NotNull String netIdSerialCode, @NotNull String netIdValidStartDate, @NotNull String netIdValidState) {
        Map<String, String> map = new HashMap<>();
        // No cardSign is sent; netIdValidState goes out under idCardValidEnd, beside the start
        // date and the serial code.
        map.put("idCardValidStart", netIdValidStartDate);
        map.put("idCardValidEnd", netIdValidState);
        map.put("netVoucherCode", netIdSerialCode);
        return mCenter.getNetIdQrCodeOfGuangRui(token, map)
                .compose(ApiTransformer.toData());
    }

    @NotNull
    @Override
    public Single<String> getNetIdQrCodeOfShanghai(@NotNull String token, @NotNull String certifytype, @NotNull String certifycode) {
        Map<String, String> map = new HashMap<>();
        map.put("certifycode", certifycode);
        map.put("certifytype", certifytype);
        // calltype is a fixed value, not taken from the caller.
        map.put("calltype", "1");
        return mCenter.getNetIdQrCodeOfShanghai(token, map)
                .compose(ApiTransformer.toData());
    }

    @Override
    public Single<List<String>> getIdCardUseScope(String token, String netSerialCode, Boolean requestFull) {
        // requestFull true sends 2 and false sends 1; it is a boxed Boolean with no null
        // annotation, so null throws NullPointerException on unboxing before any request is made.
        NetIdCardScopeBody body = new NetIdCardScopeBody(
                netSerialCode,
                requestFull ? 2 : 1);
        return mCenter.getIdCardUseScope(token, body)
                .compose(ApiTransformer.toData());
    }

    @NotNull
    @Override
    public Maybe<String> getCtidInfo(@NotNull String token) {
        // Through maybeData a successful reply without a ticket completes empty rather than
        // failing.
        return mCenter.getCtidInfo(token)
                .compose(ApiTransformer.maybeData());
    }

    @NotNull
    @Override
    public Completable saveCtidInfo(@NotNull String token, @NotNull String ticketId) {
        Map<String, String> map = new HashMap<>();
        // The body holds only the ticket; the user is identified by the token header alone.
        map.put("ticketId", ticketId);
        return mCenter.saveCtidInfo(token, map)
                .flatMapCompletable(ApiTransformer.toNoData());
    }

    /**
     * Body keys shared by several methods; renaming one changes every request that uses it.
     */
    private static final String PARAM_CARD_SIGN = "cardSign";
    private static final String PARAM_SIGN_NO = "signNo";
    private static final String PARAM_CITY_CODE = "cityCode";
    private static final String PARAM_LICENSE_ID = "licenseId";
}
