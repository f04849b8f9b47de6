/*
 * Declares card requests that return nothing and report through an IRequestCallback typed by the
 * expected bean. Inputs arrive as body objects, plain strings or paging integers;
 * fetchUserCardList alone takes a ParamInfo, so only it carries a cache flag and id.
 */
package com.midanor.dtdataengine.inter;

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
import com.midanor.dtdataengine.info.ParamInfo;

import java.util.Map;

public interface CardData {

    void fetchQrCode(QrCode qrCode, IRequestCallback<QrInfo> callback);

    void bindCard(BindCard bindCard, IRequestCallback<BindCardInfo> callback);

    void fetchUserLicense(WJLicense wjLicense, IRequestCallback<LicenseInfo> callback);

    void fetchCardStatus(CardStatus cardStatus, IRequestCallback<CardStatusInfo> callback);

    /**
     * Two overloads bind a social card: this one takes the card name and the id number as separate
     * strings, and the next takes any key-value pairs in a map.
     */
    void bindSocialCard(String authToken, String cardName, String idCard, IRequestCallback<CommonInfo> callback);

    void bindSocialCard(String authToken, Map<String, String> params, IRequestCallback<CommonInfo> callback);

    void unbindSocialCard(String token, String id,IRequestCallback<CommonInfo> callback);

    void querySocialCardDetail(String token, String userId, IRequestCallback<CardDetailInfo> callback);

    void fetchUserCardList(Token token, ParamInfo<UserCardInfo> param);

    void getSocialSign(String token,String channel,IRequestCallback<CardSignInfo> callback);

    /**
     * The first argument is a JSON payload that the caller has already serialized to a string.
     */
    void checkUserCard(String jsonObj, String token,IRequestCallback<CommonInfo> callback);

    void getMiniAppUrl(String appId, IRequestCallback<CommonInfo> callback);

    void cardDetail(String appId, IRequestCallback<CommonInfo> callback);

    /**
     * Pages by pageNo and pageSize; fetchGroupCardList adds a group id gid and names its callback
     * cb.
     */
    void fetchCardList(int pageNo, int pageSize, String token, IRequestCallback<CardListInfo> callback);

    void fetchGroupCardList(int pageNo, int pageSize, int gid, String token, IRequestCallback<CardGroupListInfo> cb);

    /**
     * Unlike the promotion variant below, this takes a cityCode alongside the ZJCardBanner body.
     */
    void fetchZJCardBannerList(String lastRequestId, String cityCode, ZJCardBanner zjBanner , IRequestCallback<ZJCardBannerInfo> callback);

    void fetchZJCardBannerPromotionList(String lastRequestId, ZJCardBanner zjBanner , IRequestCallback<ZJCardBannerInfo> callback);

}
