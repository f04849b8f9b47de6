/*
 * Holds the result of the confirm-list call: the inherited BaseResult fields plus a data object
 * with the texts, links and flags for the confirmation screen.
 */
package com.alibaba.zjzwfw.account.api.model;

import com.alibaba.zjzwfw.account.legallogin.data.BaseResult;

public class GetConfirmListEntity extends BaseResult {
    public ConfirmListEntity data;

    public static class ConfirmListEntity {
        public String appName;
        public String callbackSchema;
        public String head;
        public String logoUrl;
        /**
         * A primitive boolean, so it reads false when no value is set.
         */
        public boolean needReLogin;
        public String privateProtectUrl;
        public String privateTip;
        public String protocalUrl;
        public String publicTip;
        public String reLoginTip;
        public String tip;
        public String title;
    }
}
