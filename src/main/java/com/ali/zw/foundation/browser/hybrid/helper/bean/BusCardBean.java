/*
 * Turns a card from the bus-code JSON model into one flat object for the page. The list form
 * (CardBean) fills only the display fields. The detail form (CardDetailBean) also fills the QR
 * code and the two refresh settings. In both forms, number and balance come from the first card
 * model alone.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean;

import com.ali.zw.foundation.browser.hybrid.helper.bean.busCode.CardBean;
import com.ali.zw.foundation.browser.hybrid.helper.bean.busCode.CardDetailBean;

public class BusCardBean {
    private String type;
    private String number;
    private String title;
    private String coverUrl;
    private String logoUrl;
    private String balance;

    private String qrCode;
    private String autoRefresh;
    private String minRefresh;

    /**
     * Used for card lists, so qrCode, autoRefresh and minRefresh stay null. getCardModels must not
     * return null; an empty list leaves number and balance null.
     */
    public BusCardBean(CardBean busCard){
        type = busCard.getCardType();
        title = busCard.getCardTitle();
        coverUrl = busCard.getImageUrl();
        logoUrl = busCard.getLogoUrl();
        // Only index 0 is read; any later card models are ignored.
        if(!busCard.getCardModels().isEmpty()){
            number = busCard.getCardModels().get(0).getCardNo();
            balance = busCard.getCardModels().get(0).getCardBalance();
        }

    }

    /**
     * busCard must carry a card detail and a card config, because getCardDetail, getAutoRefresh
     * and getMinRefresh are used without null checks.
     */
    public BusCardBean(CardDetailBean busCard){
        qrCode = busCard.getCardCode();
        CardBean cardBean = busCard.getCardDetail();
        type = cardBean.getCardType();
        title = cardBean.getCardTitle();
        coverUrl = cardBean.getImageUrl();
        logoUrl = cardBean.getLogoUrl();
        autoRefresh = busCard.getAutoRefresh();
        minRefresh = busCard.getMinRefresh();
        if(!cardBean.getCardModels().isEmpty()){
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
