package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class ServiceAppInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private List<ServiceAppInfoBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public List<ServiceAppInfoBean> getData() {
        return data;
    }

    public static class ServiceAppInfoBean {
        private ServiceCategoryDataBoBean serviceCategoryDataBo;
        private List<ServiceAppBean> serviceInfoDos;

        public ServiceCategoryDataBoBean getServiceCategoryDataBo() {
            return serviceCategoryDataBo;
        }

        public List<ServiceAppBean> getServiceInfoDos() {
            return serviceInfoDos;
        }

        /** A service of the category, opened like any service tile. */
        public static class ServiceAppBean extends ExhibitionServiceBean {
        }

        public static class ServiceCategoryDataBoBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
