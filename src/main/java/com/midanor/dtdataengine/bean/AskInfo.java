/*
 * Gson-mapped reply for a list of question records: a success flag, a result code, an error text,
 * and a data object that holds the list under the key "ask". There are no setters, so values come
 * only from deserialization.
 */
package com.midanor.dtdataengine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AskInfo {

    private DataBean data;
    private boolean success;
    private int resultCode;
    private String errorDetail;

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
        /**
         * Stays null when the reply has no "ask" key, so callers must check it before iterating.
         */
        private List<AskBean> ask;

        public List<AskBean> getAsk() {
            return ask;
        }

        /**
         * Each field reads a JSON key with a different name, as its annotation says; for example
         * the "capplycontent" value ends up in replyContent. Dates stay as unparsed strings.
         */
        public static class AskBean {

            /**
             * askCode, Title and content are package-private rather than private, so code in this
             * package can read or write them without the getters.
             */
            @SerializedName("questioncode")
            String askCode;
            @SerializedName("capplycontent")
            private String replyContent;
            @SerializedName("answerdept")
            private String replyDepartment;
            @SerializedName("capplydate")
            private String replyTime;
            @SerializedName("subject")
            String Title;
            @SerializedName("submittime")
            private String submitTime;
            @SerializedName("content")
            String content;

            public String getTitle() {
                return Title;
            }

            public String getContent() {
                return content;
            }

            public String getAskCode() {
                return askCode;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public String getReplyDepartment() {
                return replyDepartment;
            }

            public String getReplyTime() {
                return replyTime;
            }


        }
    }
}
