package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class MessageInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private DataBeanX data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<MessageInfoBean> data;

        public List<MessageInfoBean> getData() {
            return data;
        }

        /**
         * One message of the list; the fields are those of MessageInfoBean, which the home card
         * reads from the same list.
         */
        public static class DataBean extends MessageInfoBean {
        }
    }
}
