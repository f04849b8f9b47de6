package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class NewsListInfo {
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
        private String title;
        private String excerpter;
        private String url;
        private String publishTime;
        private String pic1;
        private String pic2;
        private String pic3;
        private int commentNum;
        private int likeNum;
        private int type;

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

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getType() {
            return type;
        }
    }
}
