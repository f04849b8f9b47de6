package com.midanor.dtdataengine.bean;

import java.util.List;
import java.util.Map;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class ZJCardBannerInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public DataBean getData() {
        return data;
    }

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
