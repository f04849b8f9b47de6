/*
 * Builds the RxJava requests behind the certificate screens. Each method reads the current access
 * token from AccountHelper, and usually the app region code from RegionUtil, packs the query into
 * a CardBanner or plain arguments, and passes it to the CertificateRequest singleton. Most chains
 * then switch to the Android main thread with observeOn, so map steps placed after it and
 * subscriber callbacks run there. getOptions instead wraps a callback-based DataRepository call in
 * Single.create. The class holds no fields and keeps no state between calls.
 */
package com.ali.zw.biz.certificate.other;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.data.CardBanner;
import com.ali.zw.biz.certificate.data.CardBannerInfo;
import com.ali.zw.biz.certificate.data.CertificateBean;
import com.ali.zw.biz.certificate.data.SocialCardBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.NetSerialIdBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean;
import com.ali.zw.framework.tools.RegionUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 证照数据管理
 */
public class CertificatePresenter {

    /**
     * 社保卡详情
     */
    public Single<SocialCardBean> getCard(String cardId) {
        // The token is read when this method is called, not when the returned Single is
        // subscribed, so a Single stored and subscribed later still carries the token from call
        // time.
        return CertificateRequest.getInstance()
                .getSocialCardDetail(AccountHelper.accessToken, cardId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 常用证照列表
     */
    public Single<List<CertificateBean>> getCommonCardList() {
        CardBanner cardBanner = new CardBanner();
        // The region code is captured into the banner now, so a region change before subscription
        // is not seen by this request.
        cardBanner.setCityCode(RegionUtil.getAppRegionCode());
        return CertificateRequest.getInstance()
                .getCommonCardList(AccountHelper.accessToken, cardBanner)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<Map<String, String>>, List<CertificateBean>>() {
                    @Override
                    public List<CertificateBean> apply(List<Map<String, String>> maps) throws Exception {
                        List<CertificateBean> list = new ArrayList<>();
                        // This runs on the main thread because it follows observeOn. A null or
                        // empty response yields an empty list rather than an error. Each raw map
                        // is wrapped unchanged in its own bean, so three maps give three beans in
                        // the same order.
                        if (maps != null && !maps.isEmpty()) {
                            for (Map<String, String> map : maps) {
                                CertificateBean certificateBean = new CertificateBean();
                                certificateBean.map = map;
                                list.add(certificateBean);
                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * 卡包-关联证照级联列表
     */
    public Single<List<CardBannerInfo.DataBean.CardBagVOListBean>> getCardList(
            int pageNo,
            int pageSize
    ) {
        CardBanner cardBanner = new CardBanner();
        cardBanner.setCityCode(RegionUtil.getAppRegionCode());
        // Page number and size go through unchanged, with no range check at this layer.
        cardBanner.setPageNo(pageNo);
        cardBanner.setPageSize(pageSize);
        return CertificateRequest.getInstance()
                .getCardList(AccountHelper.accessToken, cardBanner)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 证照关联列表
     */
    public Single<List<Map<String, String>>> fetchRelationCardList(int appType) {
        CardBanner banner = new CardBanner();
        banner.setCityCode(RegionUtil.getAppRegionCode());
        // -1 means no type: the banner's type is left unset. Any other value, including 0, is set
        // on the banner.
        if (appType != -1) {
            banner.setType(appType);
        }
        return CertificateRequest.getInstance()
                .getRelationCardList(AccountHelper.accessToken, banner)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 证照搜索
     *
     * @param key 关键字
     */
    public Single<List<CertificateBean>> searchCardList(String key) {
        CardBanner cardBanner = new CardBanner();
        cardBanner.setCityCode(RegionUtil.getAppRegionCode());
        // The search key is sent as the card name, and a null or empty key is not checked here.
        cardBanner.setCardName(key);
        // Integer.MAX_VALUE as the page size asks for every match in a single page, and no page
        // number is set.
        cardBanner.setPageSize(Integer.MAX_VALUE);
        return CertificateRequest.getInstance()
                .searchCardList(AccountHelper.accessToken, cardBanner)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<Map<String, String>>, List<CertificateBean>>() {
                    @Override
                    public List<CertificateBean> apply(List<Map<String, String>> maps) throws Exception {
                        List<CertificateBean> list = new ArrayList<>();
                        // Same wrapping as in getCommonCardList: a null or empty response gives an
                        // empty list.
                        if (maps != null && !maps.isEmpty()) {
                            for (Map<String, String> map : maps) {
                                CertificateBean certificateBean = new CertificateBean();
                                certificateBean.map = map;
                                list.add(certificateBean);
                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * 查询服务应用列表信息
     *
     * @param exhibitionId 展位ID
     * @return 返回应用列表信息
     */
    public Single<List<ExhibitionServiceBean>> getOptions(String exhibitionId) {
        // Single.create runs subscribe once per subscriber, so each subscription starts its own
        // fetch. The token and region code below are therefore read at subscription time. No
        // scheduler is applied, so results arrive on whatever thread the repository calls back on.
        return Single.create(new SingleOnSubscribe<List<ExhibitionServiceBean>>() {
            @Override
            public void subscribe(final SingleEmitter<List<ExhibitionServiceBean>> emitter) throws Exception {
                DataRepository.sRemoteBusinessDataRepository.fetchExhibitionWithToken(new ParamInfo<>(false, "", new IRequestCallback<ExhibitionWithTypeInfo>() {
                    @Override
                    public void onFetchSuccess(ExhibitionWithTypeInfo result) {
                        // The disposed check keeps a late success or error from reaching a
                        // subscriber that has already disposed.
                        if (!emitter.isDisposed()) {
                            if (result != null) {
                                // Only the service-info list is emitted; the rest of the
                                // exhibition data is dropped.
                                emitter.onSuccess(result.getData().getServiceInfo());
                            } else {
                                // A null result is turned into an error, so the Single never ends
                                // without a value or an error.
                                emitter.onError(new Throwable("empty exhibition result"));
                            }
                        }
                    }

                    @Override
                    public void onFetchFail(ErrorMessage errorMessage) {
                        if (!emitter.isDisposed()) {
                            // A null ErrorMessage produces a Throwable whose message is null, so
                            // subscribers cannot count on getMessage being set.
                            emitter.onError(new Throwable(errorMessage != null ? errorMessage.getErrorDetail() : null));
                        }
                    }
                }), RegionUtil.getAppRegionCode(), exhibitionId, AccountHelper.accessToken);

            }
        });
    }

    /**
     * 获取证照二维码
     *
     * @param cardType 证照类型
     */
    public Single<String> getCardQrCode(String cardType) {
        // The current region code is added to the request, and the map keeps only the net voucher
        // ID from the response.
        return CertificateRequest.getInstance()
                .getZheliyiQrCode(AccountHelper.accessToken, cardType, RegionUtil.getAppRegionCode())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<NetSerialIdBean, String>() {
                    @Override
                    public String apply(NetSerialIdBean bean) throws Exception {
                        return bean.getNetVoucherId();
                    }
                });
    }

    /**
     * 移动证照签名
     */
    public Single<CardSignBean> getCardSign(String cardNo) {
        // cardNo fills the second argument, which CertificateRequest names cardType.
        return CertificateRequest.getInstance()
                .getCardSign(AccountHelper.accessToken, cardNo)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取卡包中的证照列表
     */
    public Single<List<CardBannerInfo.DataBean.CardBagVOListBean>> fetchCardListInfo(String cityCode, int pageNo, int pageSize) {
        // The banner carries the app region code, while the cityCode argument is passed separately
        // as the request's first argument, so the two can differ.
        CardBanner banner = new CardBanner();
        banner.setCityCode(RegionUtil.getAppRegionCode());
        return CertificateRequest.getInstance()
                .getHomeCardBannerList(cityCode, AccountHelper.accessToken, banner)
                .map(new Function<CardBannerInfo.DataBean, List<CardBannerInfo.DataBean.CardBagVOListBean>>() {
                    // Unlike the other chains, this map comes before observeOn. Extracting the
                    // card list therefore runs on the io thread, and only the final list is
                    // delivered on the main thread.
                    @Override
                    public List<CardBannerInfo.DataBean.CardBagVOListBean> apply(CardBannerInfo.DataBean bean) throws Exception {
                        return bean.getCardBagVOList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 绑定社保卡
     */
    public Completable bindSocialCard(String cardNo) {
        // The card type is fixed to proSocialCard. The Completable only signals completion or an
        // error and carries no payload.
        return CertificateRequest.getInstance()
                .bindSocialCard(AccountHelper.accessToken, "proSocialCard", cardNo, RegionUtil.getAppRegionCode())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Binds under the fixed type zheliyi for the current region. Unlike the social-card binding,
     * it sends no card number.
     */
    public Completable bindZheliyiCard() {
        return CertificateRequest.getInstance()
                .bindZheliyiCard(AccountHelper.accessToken, "zheliyi", RegionUtil.getAppRegionCode())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 解绑社保卡
     */
    public Completable unbindSocialCard(String cardNo) {
        // Uses the same fixed type as binding but sends no region code.
        return CertificateRequest.getInstance()
                .unbindSocialCard(AccountHelper.accessToken, "proSocialCard", cardNo)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
