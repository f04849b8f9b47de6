package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class SearchInfo {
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
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String categoryCode;
            private List<HitsBean> hits;

            public String getCategoryCode() {
                return categoryCode;
            }

            public List<HitsBean> getHits() {
                return hits;
            }

            public static class HitsBean {
                private int serviceId;
                private String serviceImg;
                private String serviceName;
                private String title;
                private String url;

                public int getServiceId() {
                    return serviceId;
                }

                public String getServiceImg() {
                    return serviceImg;
                }

                public String getServiceName() {
                    return serviceName;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
