package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class CityLocationInfo {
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
        private List<ChildrenBeanXX> children;

        public List<ChildrenBeanXX> getChildren() {
            return children;
        }

        public static class ChildrenBeanXX {
            private List<ChildrenBeanX> children;

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public static class ChildrenBeanX {
            }
        }
    }
}
