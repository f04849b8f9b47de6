package com.midanor.zhengwuwang.bean;

import java.util.List;

public class GuideInfo {
    private GuideInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public GuideInfo.DataBean getData() {
        return data;
    }

    public void setData(GuideInfo.DataBean data) {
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
        private String emptyDescription;
        private String emptyUrl;
        private List<GuideInfo.DataBean.StatisticsBean> statistics;
        private int total;

        public String getEmptyDescription() {
            return emptyDescription;
        }

        public void setEmptyDescription(String emptyDescription) {
            this.emptyDescription = emptyDescription;
        }

        public String getEmptyUrl() {
            return emptyUrl;
        }

        public void setEmptyUrl(String emptyUrl) {
            this.emptyUrl = emptyUrl;
        }

        public List<GuideInfo.DataBean.StatisticsBean> getStatistics() {
            return statistics;
        }

        public void setStatistics(List<GuideInfo.DataBean.StatisticsBean> statistics) {
            this.statistics = statistics;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class StatisticsBean {
            private String childrenRegionCode;
            private String sum;

            public String getChildrenRegionCode() {
                return childrenRegionCode;
            }

            public void setChildrenRegionCode(String childrenRegionCode) {
                this.childrenRegionCode = childrenRegionCode;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }
        }
    }
}
