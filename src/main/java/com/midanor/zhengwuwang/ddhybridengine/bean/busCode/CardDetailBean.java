/*
 * Holds a card code, the card itself and a config. getMinRefresh and getAutoRefresh return the
 * config's two fields unchanged, and both throw NullPointerException when cardConfig is absent.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean.busCode;

public class CardDetailBean {
    private String cardCode;
    private CardBean cardDetail;
    private CardConfig cardConfig;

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

    class CardConfig {
        String QR_MR_SEC;
        String QR_AR_SEC;
    }
}
