/*
 * Forwards each certificate and network-ID card request to a CertificateDataSource and adds
 * subscribeOn(Schedulers.io()). Subscribing to any returned stream therefore starts the upstream
 * on an io thread instead of the caller's thread. Every method keeps the argument order it
 * receives and adds no mapping, caching or error handling. The class is a singleton created lazily
 * through a holder class, and it takes its data source once at construction. Callers such as
 * CertificatePresenter add observeOn to bring results back to the main thread.
 */
package com.ali.zw.biz.certificate.other;

import com.ali.zw.biz.certificate.data.CardBanner;
import com.ali.zw.biz.certificate.data.CardBannerInfo;
import com.ali.zw.biz.certificate.data.SocialCardBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.NetSerialIdBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardInfoBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBindableBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfAlipay;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfGuangRui;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 证照业务请求数据的调用
 */
public class CertificateRequest {
    /**
     * Assigned once in the constructor, so every request goes through the instance that
     * CertificateDataSource.getInstance() returned at that time.
     */
    private CertificateDataSource mDataSource;

    /**
     * The constructor is private, so the only instance is the one held by
     * CertificateRequestHolder.
     */
    private CertificateRequest() {
        this.mDataSource = CertificateDataSource.getInstance();
    }

    public static CertificateRequest getInstance() {
        // The first call loads the holder class, whose static initializer creates the instance.
        // Java's class-initialization rules make that creation happen once, even if the first
        // calls are concurrent.
        return CertificateRequestHolder.INSTANCE;
    }

    /**
     * With the holder idiom, the instance is created on the first getInstance call rather than
     * when CertificateRequest itself is loaded.
     */
    private static class CertificateRequestHolder {
        private static CertificateRequest INSTANCE = new CertificateRequest();
    }

    /**
     * 获取证照轮播图
     */
    public Single<CardBannerInfo.DataBean> getHomeCardBannerList(String cityCode, String accessToken, CardBanner cardBanner) {
        // Here cityCode comes before the token, unlike every other method in this class.
        return mDataSource.getHomeCardBannerList(cityCode, accessToken, cardBanner)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 常用证照列表
     */
    public Single<List<Map<String, String>>> getCommonCardList(String accessToken, CardBanner cardBanner) {
        // Returns raw maps; turning them into beans is left to the caller.
        return mDataSource.getCommonCardList(accessToken, cardBanner)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 证照关联列表
     *
     * @param banner 级联证照类型数据
     */
    public Single<List<Map<String,String>>> getRelationCardList(String accessToken, CardBanner banner) {
        return mDataSource.getRelationCardList(accessToken, banner)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取卡包中的证照列表接口
     */
    public Single<List<CardBannerInfo.DataBean.CardBagVOListBean>>
    getCardList(String accessToken, CardBanner cardBanner) {
        // Paging values travel inside cardBanner, and this layer does not read them.
        return mDataSource.getCardList(accessToken, cardBanner)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 证照列表搜索接口
     */
    public Single<List<Map<String, String>>> searchCardList(String accessToken, CardBanner cardBanner) {
        // The search key and page size also travel inside cardBanner, set by the caller.
        return mDataSource.searchCardList(accessToken, cardBanner)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 社保卡详情
     */
    public Single<SocialCardBean> getSocialCardDetail(String accessToken, String cardId) {
        return mDataSource.getSocialCardDetail(accessToken, cardId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 绑定社保卡
     *
     * @param cardType    证照类型
     * @param cardNo      证件号码
     * @param cityCode    城市编码
     */
    public Completable bindSocialCard(String accessToken, String cardType, String cardNo, String cityCode) {
        // CertificatePresenter calls this with the fixed type proSocialCard and the region code.
        return mDataSource.bindSocialCard(accessToken, cardType, cardNo, cityCode)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 解绑社保卡
     */
    public Completable unbindSocialCard(String accessToken, String cardType, String cardNo) {
        // Takes no city code, unlike bindSocialCard.
        return mDataSource.unbindSocialCard(accessToken, cardType, cardNo)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 绑定浙里意证照
     */
    public Completable bindZheliyiCard(String accessToken, String cardType, String cityCode) {
        return mDataSource.bindZheliyiCard(accessToken, cardType, cityCode)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 移动证照签名信息
     */
    public Single<CardSignBean> getCardSign(String accesstoken, String cardType) {
        // The second argument is named cardType here, but CertificatePresenter passes a card
        // number into it.
        return mDataSource.getCardSign(accesstoken, cardType)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取浙里意证照二维码
     */
    public Single<NetSerialIdBean> getZheliyiQrCode(String accessToken, String cardType, String cityCode) {
        // Emits a NetSerialIdBean; CertificatePresenter keeps only its net voucher ID.
        return mDataSource.getZheliyiQrCode(accessToken, cardType, cityCode)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 证照详情
     */
    public Single<CardInfoBean> getCardInfo(String accessToken, String type) {
        return mDataSource.getCardInfo(accessToken, type)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 检查证照是否可绑定
     */
    public Single<NetIdCardBindableBean> checkIdCardBindable(String accessToken, String appId, String cityCode) {
        return mDataSource.checkIdCardBindable(accessToken, appId, cityCode)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 解绑网证信息
     */
    public Completable unbindNetIdCard(String accessToken, String appId, String netVoucherId) {
        // Unbinds by net voucher ID rather than by card number.
        return mDataSource.unbindNetIdCard(accessToken, appId, netVoucherId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 绑定广睿卡
     */
    public Completable bindGuangRuiCard(String accessToken, String cardType, String cityCode, String netVoucherId) {
        // Takes the same four arguments in the same order as upgradeToGuangRuiCard; only the
        // data-source method differs.
        return mDataSource.bindGuangRuiCard(accessToken, cardType, cityCode, netVoucherId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 绑定支付宝网证
     */
    public Completable bindAlipayNetIdCard(String accessToken, String cardType, String cityCode) {
        return mDataSource.bindAlipayNetIdCard(accessToken, cardType, cityCode)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 升级广睿卡
     */
    public Completable upgradeToGuangRuiCard(String accessToken, String cardType, String cityCode, String netVoucherId) {
        return mDataSource.upgradeToGuangRuiCard(accessToken, cardType, cityCode, netVoucherId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取网证详情
     */
    public Single<NetIdCardBean> getNetIdCardDetail(String accessToken, String appId) {
        return mDataSource.getNetIdCardDetail(accessToken, appId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 请求支付宝二维码串
     */
    public Single<NetIdQrCodeOfAlipay> getNetIdQrCodeOfAlipay(String accessToken, String cardType, String cityCode) {
        return mDataSource.getNetIdQrCodeOfAlipay(accessToken, cardType, cityCode)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 请求广睿卡二维码
     */
    public Single<NetIdQrCodeOfGuangRui> getNetIdQrCodeOfGuangRui(String accessToken, String cardType, String cityCode, String netVoucherId) {
        return mDataSource.getNetIdQrCodeOfGuangRui(accessToken, cardType, cityCode, netVoucherId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 上海地区获取网证二维码
     */
    public Single<String> getNetIdQrCodeOfShanghai(String accessToken, String cardType, String cityCode) {
        // Unlike the Alipay and GuangRui variants, this yields a plain string rather than a bean.
        return mDataSource.getNetIdQrCodeOfShanghai(accessToken, cardType, cityCode)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取可用范围列表
     */
    public Single<List<String>> getIdCardUseScope(String token, String cardType, Boolean shortName) {
        // shortName is a boxed Boolean, so a null value is passed through unchanged.
        return mDataSource.getIdCardUseScope(token, cardType, shortName)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取终端ctid号
     */
    public Maybe<String> getCtidInfo(String accessToken) {
        // Maybe rather than Single: the stream may complete without a value, so subscribers must
        // handle the empty case as well as success and error.
        return mDataSource.getCtidInfo(accessToken)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 存储终端ctid号
     */
    public Completable saveCtidInfo(String accessToken, String ctidInfo) {
        // Completes without a payload, and an error from the data source passes through unchanged.
        return mDataSource.saveCtidInfo(accessToken, ctidInfo)
                .subscribeOn(Schedulers.io());
    }
}
