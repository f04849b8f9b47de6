package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class SelectPageExInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private List<DataBeanX> data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        private int type;
        private List<DataBean> data;

        public int getType() {
            return type;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private int type;
            private int modality;
            private String title;
            private String intro;
            private String pics;
            private String create_at;
            private String content_rate;
            private String link_type;
            private String link_content;
            private String serviceName;
            private String serviceImg;
            private String ownerCityName;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getModality() {
                return modality;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getPics() {
                return pics;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getContent_rate() {
                return content_rate;
            }

            public String getLink_type() {
                return link_type;
            }

            public String getLink_content() {
                return link_content;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceImg() {
                return serviceImg;
            }

            public String getOwnerCityName() {
                return ownerCityName;
            }
        }
    }
}
