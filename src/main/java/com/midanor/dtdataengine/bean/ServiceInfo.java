package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class ServiceInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int layoutType;
        private String exhibitionTitle;
        private String exhibitionName;
        private String exhibitionImg;
        private String color;
        private int imgResId;
        private boolean showMore;
        private boolean showTitle;
        private boolean spanSize2;
        private List<ExhibitionServiceBean> exhibitionService;
        private List<ServiceListBean> serviceList;

        public int getLayoutType() {
            return layoutType;
        }

        public String getExhibitionTitle() {
            return exhibitionTitle;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public String getExhibitionImg() {
            return exhibitionImg;
        }

        public String getColor() {
            return color;
        }

        public int getImgResId() {
            return imgResId;
        }

        public boolean isShowMore() {
            return showMore;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public boolean isSpanSize2() {
            return spanSize2;
        }

        public List<ExhibitionServiceBean> getExhibitionService() {
            return exhibitionService;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public static class ServiceListBean {
            private String serviceName;
            private String serviceIcon;
            private String introduction;
            private boolean receiveMessage;

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceIcon() {
                return serviceIcon;
            }

            public String getIntroduction() {
                return introduction;
            }

            public boolean isReceiveMessage() {
                return receiveMessage;
            }
        }
    }
}
