/*
 * JSON model of one card: its title, its type, a style config with cover and logo URLs, and a list
 * of card models. Each card model has a number, a balance and a creation time. The image getters
 * read through styleConfig, so callers get flat URLs while the JSON keeps them nested.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean.busCode;

import java.util.List;

@SuppressWarnings("unused")// fields for Json data structure
public class CardBean {

    private String cardTitle;
    private String cardType;
    private StyleConfig styleConfig;
    private List<CardModel> cardModels;

    public String getCardType() {
        return cardType;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    /**
     * Throws NullPointerException if the JSON had no styleConfig; getLogoUrl behaves the same way.
     */
    public String getImageUrl() {
        return styleConfig.getImageUrl();
    }

    public String getLogoUrl() {
        return styleConfig.getLogoUrl();
    }

    public List<CardModel> getCardModels() {
        return cardModels;
    }

    /**
     * Private, so callers reach these URLs only through CardBean's getters.
     */
    private static class StyleConfig {

        private String logoUrl;
        private String imageUrl;

        String getImageUrl() {
            return imageUrl;
        }

        String getLogoUrl() {
            return logoUrl;
        }
    }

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
