package com.midanor.zhengwuwang.bean;

public class SearchHotWordsInfo {
    private SearchHotWordsInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public SearchHotWordsInfo.DataBean getData() {
        return data;
    }

    public void setData(SearchHotWordsInfo.DataBean data) {
        this.data = data;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {
        private String hotWordFirst;
        private String hotWordList;

        public String getHotWordFirst() {
            return hotWordFirst;
        }

        public void setHotWordFirst(String hotWordFirst) {
            this.hotWordFirst = hotWordFirst;
        }

        public String getHotWordList() {
            return hotWordList;
        }

        public void setHotWordList(String hotWordList) {
            this.hotWordList = hotWordList;
        }
    }
}
