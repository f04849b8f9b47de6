/*
 * Flattens a bus card response into one object of display fields. The CardBean constructor fills
 * the list fields, and the CardDetailBean constructor also fills the QR code and both refresh
 * settings. Both constructors read the number and balance from the first card model only.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean;

import com.midanor.zhengwuwang.ddhybridengine.bean.busCode.CardBean;
import com.midanor.zhengwuwang.ddhybridengine.bean.busCode.CardDetailBean;

public class BusCardBean {
    private String type;
    private String title;
    private String coverUrl;
    private String logoUrl;
    private String number;
    private String balance;
    private String qrCode;
    private String autoRefresh;
    private String minRefresh;

    /**
     * Builds from a card list entry, so qrCode, autoRefresh and minRefresh stay null. A null model
     * list throws NullPointerException on isEmpty. An empty list leaves number and balance null.
     */
    public BusCardBean(CardBean cardBean) {
        type = cardBean.getCardType();
        title = cardBean.getCardTitle();
        coverUrl = cardBean.getImageUrl();
        logoUrl = cardBean.getLogoUrl();
        // With two card models, only index 0 supplies the number and balance; the second is
        // ignored.
        if (!cardBean.getCardModels().isEmpty()) {
            number = cardBean.getCardModels().get(0).getCardNo();
            balance = cardBean.getCardModels().get(0).getCardBalance();
        }
    }

    /**
     * Does the same mapping as the CardBean constructor, plus the card code and the two refresh
     * values from the detail's config. Both getCardDetail and its model list must be non-null
     * here, or this constructor throws NullPointerException.
     */
    public BusCardBean(CardDetailBean detailBean) {
        qrCode = detailBean.getCardCode();
        CardBean cardBean = detailBean.getCardDetail();
        type = cardBean.getCardType();
        title = cardBean.getCardTitle();
        coverUrl = cardBean.getImageUrl();
        logoUrl = cardBean.getLogoUrl();
        autoRefresh = detailBean.getAutoRefresh();
        minRefresh = detailBean.getMinRefresh();
        if (!cardBean.getCardModels().isEmpty()) {
            number = cardBean.getCardModels().get(0).getCardNo();
            balance = cardBean.getCardModels().get(0).getCardBalance();
        }
    }

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBalance() {
        return balance;
    }

    public String getQrCode() {
        return qrCode;
    }
}
