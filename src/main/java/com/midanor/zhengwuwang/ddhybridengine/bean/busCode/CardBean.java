/*
 * Holds a card list entry: type, title, a style config with image and logo urls, and card models
 * with number, balance and creation time. The two url getters read through styleConfig, so they
 * throw NullPointerException when the config is absent.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean.busCode;

import java.util.List;

public class CardBean {
    private String cardType;
    private String cardTitle;
    private StyleConfig styleConfig;
    private List<CardModel> cardModels;

    public String getCardType() {
        return cardType;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getImageUrl() {
        return styleConfig.getImageUrl();
    }

    public String getLogoUrl() {
        return styleConfig.getLogoUrl();
    }

    /**
     * Returns the stored list itself, not a copy; it is null when the parsed data had no
     * cardModels.
     */
    public List<CardModel> getCardModels() {
        return cardModels;
    }

    private static class StyleConfig {
        private String imageUrl;
        private String logoUrl;

        String getImageUrl() {
            return imageUrl;
        }

        String getLogoUrl() {
            return logoUrl;
        }
    }

    /**
     * Holds one card instance; BusCardBean reads only the first model in the list.
     */
    public static class CardModel {
        private String cardNo;
        private String cardBalance;
        private String gmtCreate;

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardBalance() {
            return cardBalance;
        }
    }
}
