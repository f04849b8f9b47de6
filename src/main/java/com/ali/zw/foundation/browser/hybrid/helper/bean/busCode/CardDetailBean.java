/*
 * JSON model of a card detail response: the card itself, the code string, and a config with two
 * refresh values exposed through getMinRefresh and getAutoRefresh.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean.busCode;

@SuppressWarnings("unused")// fields for Json data structure
public class CardDetailBean {

    private CardBean cardDetail;
    private CardConfig cardConfig;
    private String cardCode;

    public String getCardCode() {
        return cardCode;
    }

    public CardBean getCardDetail() {
        return cardDetail;
    }

    public String getMinRefresh() {
        return cardConfig.QR_MR_SEC;
    }

    public String getAutoRefresh() {
        return cardConfig.QR_AR_SEC;
    }

    /**
     * The field names are the JSON keys and must keep their spelling. If cardConfig is missing,
     * both refresh getters throw.
     */
    class CardConfig {
        String QR_AR_SEC;
        String QR_MR_SEC;
    }
}
