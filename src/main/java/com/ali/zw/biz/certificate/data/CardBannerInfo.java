package com.ali.zw.biz.certificate.data;

import java.util.List;
import java.util.Map;

/**
 * Card-bag response: groups of cards, each card a map of its display fields.
 */
public class CardBannerInfo {

    public static class DataBean {
        private List<CardBagVOListBean> cardBagVOList;

        public List<CardBagVOListBean> getCardBagVOList() {
            return cardBagVOList;
        }

        public static class CardBagVOListBean {
            private String groupName;
            private List<Map<String, String>> cardComList;

            public String getGroupName() {
                return groupName;
            }

            public List<Map<String, String>> getCardComList() {
                return cardComList;
            }
        }
    }
}
