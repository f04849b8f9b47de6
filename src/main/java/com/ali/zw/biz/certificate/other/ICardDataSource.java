/*
 * Declares the data operations behind the certificate features as RxJava types. Single is used for
 * calls that return one value, Completable for calls with no result (binding, unbinding, upgrading
 * and saving), and Maybe for getCtidInfo, which may return nothing. The methods match
 * CertificateRequest's one for one in name, return type and argument order. Some parameter names
 * differ: bindSocialCard's third parameter is called qrCode here, while CertificatePresenter
 * passes a card number through it.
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

import java.util.List;
import java.util.Map;

/**
 * Every method takes the access token as a parameter, so an implementation need not read account
 * state itself. getHomeCardBannerList is the only method that takes a value (cityCode) before the
 * token; all the others take the token first.
 */
public interface ICardDataSource {

    /**
     * 证照广告Banner图
     */
    Single<CardBannerInfo.DataBean> getHomeCardBannerList(String cityCode, String accessToken, CardBanner cardBanner);

    /**
     * 常用证照列表
     */
    Single<List<Map<String, String>>> getCommonCardList(String token, CardBanner cardBanner);

    /**
     * 证照类型级联列表
     */
    Single<List<Map<String,String>>> getRelationCardList(String token, CardBanner banner);

    /**
     * 获取证照列表
     */
    Single<List<CardBannerInfo.DataBean.CardBagVOListBean>> getCardList(String token, CardBanner cardBanner);

    /**
     * 搜索证照列表
     */
    Single<List<Map<String, String>>> searchCardList(String token, CardBanner cardBanner);

    /**
     * 社保卡详情
     */
    Single<SocialCardBean> getSocialCardDetail(String token, String cardId);

    /**
     * 关联证照
     *
     * @param cardType 证照类型
     * @param qrCode   二维码
     * @param cityCode 城市编码
     */
    Completable bindSocialCard(String token, String cardType, String qrCode, String cityCode);

    /**
     * 解绑证照
     */
    Completable unbindSocialCard(String token, String cardType, String qrCode);

    /**
     * 关联浙里意
     */
    Completable bindZheliyiCard(String token, String cardType, String cityCode);

    /**
     * 获取证照签名
     */
    Single<CardSignBean> getCardSign(String token, String cardType);

    /**
     * 获取浙里意二维码
     */
    Single<NetSerialIdBean> getZheliyiQrCode(String token, String cardType, String cityCode);

    /**
     * 证照详情
     */
    Single<CardInfoBean> getCardInfo(String token, String type);

    /**
     * 检查证照是否可绑定
     */
    Single<NetIdCardBindableBean> checkIdCardBindable(String token, String cardType, String cityCode);

    /**
     * 解绑网证
     */
    Completable unbindNetIdCard(String token, String cardType, String netVoucherId);

    /**
     * 绑定广睿卡
     */
    Completable bindGuangRuiCard(String token, String cardType, String cityCode, String qrcode);

    /**
     * 绑定支付宝卡
     */
    Completable bindAlipayNetIdCard(String token, String cardType, String cityCode);

    /**
     * 升级广睿卡
     */
    Completable upgradeToGuangRuiCard(String token, String cardType, String cityCode, String netVoucherId);

    /**
     * 获取网证详情数据
     */
    Single<NetIdCardBean> getNetIdCardDetail(String token, String appId);

    /**
     * 获取网证二维码
     */
    Single<NetIdQrCodeOfAlipay> getNetIdQrCodeOfAlipay(String token, String cardType, String cityCode);

    /**
     * 获取广睿卡二维码
     */
    Single<NetIdQrCodeOfGuangRui> getNetIdQrCodeOfGuangRui(String token, String cardType, String cityCode, String netVoucherId);

    /**
     * 获取上海证照二维码
     */
    Single<String> getNetIdQrCodeOfShanghai(String token, String cardType,String cityCode);

    /**
     * 获取可使用范围列表
     */
    Single<List<String>> getIdCardUseScope(String token, String cardType, Boolean shortName);

    /**
     * 获取终端ctid号
     */
    Maybe<String> getCtidInfo(String token);

    /**
     * 保存终端ctid号
     */
    Completable saveCtidInfo(String token, String ctidInfo);
}
