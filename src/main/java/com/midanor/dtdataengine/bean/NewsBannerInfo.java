package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class NewsBannerInfo {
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
        private int id;
        private String title;
        private String excerpter;
        private String url;
        private String publishTime;
        private String publishTimesTamp;
        private String pic1;
        private int commentNum;
        private int likeNum;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getExcerpter() {
            return excerpter;
        }

        public String getUrl() {
            return url;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPublishTimesTamp() {
            return publishTimesTamp;
        }

        public String getPic1() {
            return pic1;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}
