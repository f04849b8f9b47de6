/*
 * Read-only reply whose data is a list of lists of exhibition sections. Each section carries its
 * own list of services. There are no setters, so Gson deserialization is the only way values get
 * in. Each nested level is null when its key is missing from the reply.
 */
package com.midanor.dtdataengine.bean;

import java.util.List;

public class NestedServiceInfo {

    private String errorDetail;
    private int resultCode;
    private boolean success;
    /**
     * The outer list groups sections and each inner list holds DataBean sections; for example [[A,
     * B], [C]] gives two groups, the first with two sections.
     */
    private List<List<DataBean>> data;

    public String getErrorDetail() {
        return errorDetail;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String here, while ExhibitionService below stores exhibitionId as an int, so matching
         * the two needs a conversion.
         */
        private String exhibitionId;
        private String exhibitionName;
        private int layoutType;
        private String exhibitionImg;
        private String color;
        /**
         * Read from the JSON key "exhibitionService" but exposed through getServices.
         */
        private List<ExhibitionService> exhibitionService;

        public String getColor() {
            return color;
        }

        public String getExhibitionId() {
            return exhibitionId;
        }

        public String getExhibitionImg() {
            return exhibitionImg;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public List<ExhibitionService> getServices() {
            return exhibitionService;
        }

        public int getLayoutType() {
            return layoutType;
        }


        /**
         * Service entry with only getters. It has both subscribe and isSubscribe, read from two
         * separate keys, plus platformType.
         */
        public static class ExhibitionService {

            private String platformType;
            private String color;
            private int serviceId;
            private String serviceName;
            private String serviceImg;
            private int subscribe;
            private String intro;
            private int isSubscribe;
            private int layoutType;
            private int level;
            private int status;
            private int sort;
            private int id;
            private int exhibitionId;
            private int effectiveLength;
            private int socked;
            private int type;
            private int tagId;
            private String tagImg;
            private String tagAt;
            private String url;
            private String userType;


            public String getColor() {
                return color;
            }

            public int getEffectiveLength() {
                return effectiveLength;
            }

            public int getExhibitionId() {
                return exhibitionId;
            }

            public int getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public int getIsSubscribe() {
                return isSubscribe;
            }

            public int getLayoutType() {
                return layoutType;
            }

            public int getLevel() {
                return level;
            }

            public String getPlatformType() {
                return platformType;
            }

            public int getServiceId() {
                return serviceId;
            }

            /**
             * Returns the raw value with no fallback to another image, unlike
             * ExhibitionServiceBean.getServiceImg.
             */
            public String getServiceImg() {
                return serviceImg;
            }

            public String getServiceName() {
                return serviceName;
            }

            public int getSocked() {
                return socked;
            }

            public int getSort() {
                return sort;
            }

            public int getStatus() {
                return status;
            }

            public int getSubscribe() {
                return subscribe;
            }

            public String getTagAt() {
                return tagAt;
            }

            public int getTagId() {
                return tagId;
            }

            public String getTagImg() {
                return tagImg;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getUserType() {
                return userType;
            }
        }
    }

}
