package com.midanor.zhengwuwang.bean;

import java.util.List;

public class SearchGuideInfo {
    private SearchGuideInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public SearchGuideInfo.DataBean getData() {
        return data;
    }

    public void setData(SearchGuideInfo.DataBean data) {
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
        private List<SearchInfo.DataBean.ResultsBean> results;
        private SearchGuideInfo.DataBean.SearchRangeBean searchRange;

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

        public List<SearchInfo.DataBean.ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<SearchInfo.DataBean.ResultsBean> results) {
            this.results = results;
        }

        public SearchGuideInfo.DataBean.SearchRangeBean getSearchRange() {
            return searchRange;
        }

        public void setSearchRange(SearchGuideInfo.DataBean.SearchRangeBean searchRange) {
            this.searchRange = searchRange;
        }

        public static class SearchRangeBean {
            private int town;

            public int getTown() {
                return town;
            }

            public void setTown(int town) {
                this.town = town;
            }
        }
    }
}
