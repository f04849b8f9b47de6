package com.midanor.zhengwuwang.bean;

import com.midanor.dtdataengine.bean.ExhibitionServiceBean;

import java.util.List;

/**
 * Paged response of service categories; the getters unwrap the nested page object.
 */
public class TiledServiceInfo {
    private boolean success;
    private int resultCode;
    /**
     * Null when the response lacks data, and then every paging getter below throws
     * NullPointerException.
     */
    private PagedDataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Reads the page field directly, so data must be non-null.
     */
    public int getCurrentPage() {
        return data.currentPage;
    }

    public int getTotalPage() {
        return data.totalPage;
    }

    /**
     * Returns the inner list of the page, not the page itself; it can be null even when the page
     * is present.
     */
    public List<PagedDataBean.TiledServiceBean> getData() {
        return data.data;
    }

    public static class PagedDataBean {
        private int currentPage;
        private int totalPage;
        private List<TiledServiceBean> data;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<TiledServiceBean> getData() {
            return data;
        }

        /**
         * Data of service flipping page module.
         */
        public static class TiledServiceBean {
            private ServiceCategory serviceCategoryDataBo;
            private List<ExhibitionServiceBean> serviceInfoDos;

            public ServiceCategory getServiceCategoryDataBo() {
                return serviceCategoryDataBo;
            }

            public List<ExhibitionServiceBean> getServiceInfoDos() {
                return serviceInfoDos;
            }

            public static class ServiceCategory {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class ServiceInfo {
                private String serviceName;
                private String serviceImg;
                private String ownerCityCode;
                private String ownerCityName;
                private int subscribe;
                private int status;
                private int type;
                private int level;
                private String url;
                private String img;
                private String tagImg;
                private int isSharing;
                private String intro;
                private int serviceId;
                private String extraParam;

                public String getExtraParam() {
                    return extraParam;
                }

                public String getServiceName() {
                    return serviceName;
                }


                public String getServiceImg() {
                    // Falls back to img when serviceImg is absent, so callers get one image field;
                    // both may be null.
                    return serviceImg == null ? getImg() : serviceImg;
                }

                public String getOwnerCityCode() {
                    return ownerCityCode;
                }

                public String getOwnerCityName() {
                    return ownerCityName;
                }

                public int getSubscribe() {
                    return subscribe;
                }

                public int getStatus() {
                    return status;
                }

                public int getType() {
                    return type;
                }

                public int getLevel() {
                    return level;
                }

                public String getUrl() {
                    return url;
                }

                public String getImg() {
                    return img;
                }

                public int getIsSharing() {
                    return isSharing;
                }

                public String getIntro() {
                    return intro;
                }

                public int getServiceId() {
                    return serviceId;
                }

                public String getTagImg() {
                    return tagImg;
                }

            }
        }

    }


}
