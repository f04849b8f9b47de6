package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class BannerInfo2 {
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
        private MessageContentBean messageContent;
        private List<BannerContentListBean> bannerContentList;

        public MessageContentBean getMessageContent() {
            return messageContent;
        }

        public List<BannerContentListBean> getBannerContentList() {
            return bannerContentList;
        }

        public static class MessageContentBean {
            private String actionName1;
            private String actionName2;
            private String actionUrl1;
            private String actionUrl2;
            private String appIcon;
            private String appIconBack;
            private String appId;
            private String appIdBack;
            private String appName;
            private String appNameBack;
            private String contentUrl;
            private String createTime;
            private int currentProcess;
            private String folder;
            private String imgUrl;
            private String messageType;
            private String origin;
            private String paymentExplain;
            private int paymentMoney;
            private String paymentObject;
            private String paymentTime;
            private int paymentType;
            private String process;
            private List<String> processList;
            private String serialNumber;
            private String text;
            private String timePoint;
            private String title;

            public String getActionName1() {
                return actionName1;
            }

            public String getActionName2() {
                return actionName2;
            }

            public String getActionUrl1() {
                return actionUrl1;
            }

            public String getActionUrl2() {
                return actionUrl2;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public String getAppIconBack() {
                return appIconBack;
            }

            public String getAppId() {
                return appId;
            }

            public String getAppIdBack() {
                return appIdBack;
            }

            public String getAppName() {
                return appName;
            }

            public String getAppNameBack() {
                return appNameBack;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCurrentProcess() {
                return currentProcess;
            }

            public String getFolder() {
                return folder;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getMessageType() {
                return messageType;
            }

            public String getOrigin() {
                return origin;
            }

            public String getPaymentExplain() {
                return paymentExplain;
            }

            public int getPaymentMoney() {
                return paymentMoney;
            }

            public String getPaymentObject() {
                return paymentObject;
            }

            public String getPaymentTime() {
                return paymentTime;
            }

            public int getPaymentType() {
                return paymentType;
            }

            public String getProcess() {
                return process;
            }

            public List<String> getProcessList() {
                return processList;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getText() {
                return text;
            }

            public String getTimePoint() {
                return timePoint;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class BannerContentListBean {
            private int bannerType;
            private String contentTitle;
            private String createTime;
            private int deleted;
            private int id;
            private String imgUrl;
            private String messageType;
            private String modifyTime;
            private String pageInfoId;
            private int provinceLevel;
            private String remark;
            private String url;
            private int urlType;

            public int getBannerType() {
                return bannerType;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getDeleted() {
                return deleted;
            }

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getMessageType() {
                return messageType;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public String getPageInfoId() {
                return pageInfoId;
            }

            public int getProvinceLevel() {
                return provinceLevel;
            }

            public String getRemark() {
                return remark;
            }

            public String getUrl() {
                return url;
            }

            public int getUrlType() {
                return urlType;
            }
        }
    }
}
