package com.midanor.zhengwuwang.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchInfo {
    public static Map<String, String> impleTypeMap = new HashMap<>();
    private SearchInfo.DataBean data;
    private String errorDetail;
    private String resultCode;
    private boolean success;

    public SearchInfo.DataBean getData() {
        return data;
    }

    public void setData(SearchInfo.DataBean data) {
        this.data = data;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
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
        private SearchInfo.DataBean.SearchRangeBean searchRange;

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

        public SearchInfo.DataBean.SearchRangeBean getSearchRange() {
            return searchRange;
        }

        public void setSearchRange(SearchInfo.DataBean.SearchRangeBean searchRange) {
            this.searchRange = searchRange;
        }

        public static class ResultsBean {
            private String categoryCode;
            private List<SearchInfo.DataBean.ResultsBean.HitsBean> hits;
            private int total;

            public String getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public List<SearchInfo.DataBean.ResultsBean.HitsBean> getHits() {
                return hits;
            }

            public void setHits(List<SearchInfo.DataBean.ResultsBean.HitsBean> hits) {
                this.hits = hits;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public static class HitsBean {
                public String cardIdentity;
                public Map<String, String> clickButton;
                public String description;
                public String displayType;
                public List<SearchInfo.DataBean.ResultsBean.HitsBean.DynamicField> dynamicFields;
                public boolean fold;
                public String guid;
                public String imageUrl;
                public String name;
                public List<SearchInfo.DataBean.ResultsBean.HitsBean.NestedFields> nestedFields;
                public List<String> remarks;
                private String appWebApplyUrl;
                private String department;
                private String detailItemCode;
                private String extraParam;
                private String isAppWebApply;
                private int isSharing;
                private String itemType;
                private int level;
                private String mainCode;
                private String nationName;
                private com.midanor.dtdataengine.bean.ExhibitionServiceBean.OperateCodeBean operateCode;
                private String orgCode;
                private String ownerCityName;
                private String pageInfoId;
                private String qid;
                private String qlCategory;
                private String qlInnerCode;
                private String regionCode;
                private String regionName;
                private int serviceId;
                private String serviceImg;
                private String serviceName;
                private String source;
                private int status;
                private String subCode;
                private SearchInfo.DataBean.ResultsBean subResultsBean;
                private int subscribe;
                private String tagImg;
                private String time;
                private String title;
                private int type;
                private String url;
                private int urlType;
                private String userType;

                public String getAppWebApplyUrl() {
                    return appWebApplyUrl;
                }

                public void setAppWebApplyUrl(String appWebApplyUrl) {
                    this.appWebApplyUrl = appWebApplyUrl;
                }

                public String getDepartment() {
                    return department;
                }

                public void setDepartment(String department) {
                    this.department = department;
                }

                public String getDetailItemCode() {
                    return detailItemCode;
                }

                public void setDetailItemCode(String detailItemCode) {
                    this.detailItemCode = detailItemCode;
                }

                public String getExtraParam() {
                    return extraParam;
                }

                public void setExtraParam(String extraParam) {
                    this.extraParam = extraParam;
                }

                public String getIsAppWebApply() {
                    return isAppWebApply;
                }

                public void setIsAppWebApply(String isAppWebApply) {
                    this.isAppWebApply = isAppWebApply;
                }

                public int getIsSharing() {
                    return isSharing;
                }

                public void setIsSharing(int isSharing) {
                    this.isSharing = isSharing;
                }

                public String getItemType() {
                    return itemType;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public String getMainCode() {
                    return mainCode;
                }

                public void setMainCode(String mainCode) {
                    this.mainCode = mainCode;
                }

                public String getNationName() {
                    return nationName;
                }

                public void setNationName(String nationName) {
                    this.nationName = nationName;
                }

                public com.midanor.dtdataengine.bean.ExhibitionServiceBean.OperateCodeBean getOperateCode() {
                    return operateCode;
                }

                public void setOperateCode(com.midanor.dtdataengine.bean.ExhibitionServiceBean.OperateCodeBean operateCode) {
                    this.operateCode = operateCode;
                }

                public String getOrgCode() {
                    return orgCode;
                }

                public void setOrgCode(String orgCode) {
                    this.orgCode = orgCode;
                }

                public String getOwnerCityName() {
                    return ownerCityName;
                }

                public void setOwnerCityName(String ownerCityName) {
                    this.ownerCityName = ownerCityName;
                }

                public String getPageInfoId() {
                    return pageInfoId;
                }

                public void setPageInfoId(String pageInfoId) {
                    this.pageInfoId = pageInfoId;
                }

                public String getQid() {
                    return qid;
                }

                public void setQid(String qid) {
                    this.qid = qid;
                }

                public String getQlCategory() {
                    return qlCategory;
                }

                public void setQlCategory(String qlCategory) {
                    this.qlCategory = qlCategory;
                }

                public String getQlInnerCode() {
                    return qlInnerCode;
                }

                public void setQlInnerCode(String qlInnerCode) {
                    this.qlInnerCode = qlInnerCode;
                }

                public String getRegionCode() {
                    return regionCode;
                }

                public void setRegionCode(String regionCode) {
                    this.regionCode = regionCode;
                }

                public String getRegionName() {
                    return regionName;
                }

                public void setRegionName(String regionName) {
                    this.regionName = regionName;
                }

                public int getServiceId() {
                    return serviceId;
                }

                public void setServiceId(int serviceId) {
                    this.serviceId = serviceId;
                }

                public String getServiceImg() {
                    return serviceImg;
                }

                public void setServiceImg(String serviceImg) {
                    this.serviceImg = serviceImg;
                }

                public String getServiceName() {
                    return serviceName;
                }

                public void setServiceName(String serviceName) {
                    this.serviceName = serviceName;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getSubCode() {
                    return subCode;
                }

                public void setSubCode(String subCode) {
                    this.subCode = subCode;
                }

                public SearchInfo.DataBean.ResultsBean getSubResultsBean() {
                    return subResultsBean;
                }

                public void setSubResultsBean(SearchInfo.DataBean.ResultsBean subResultsBean) {
                    this.subResultsBean = subResultsBean;
                }

                public int getSubscribe() {
                    return subscribe;
                }

                public void setSubscribe(int subscribe) {
                    this.subscribe = subscribe;
                }

                public String getTagImg() {
                    return tagImg;
                }

                public void setTagImg(String tagImg) {
                    this.tagImg = tagImg;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getUrlType() {
                    return urlType;
                }

                public void setUrlType(int urlType) {
                    this.urlType = urlType;
                }

                public String getUserType() {
                    return userType;
                }

                public void setUserType(String userType) {
                    this.userType = userType;
                }

                public static class DynamicField {
                    public boolean enableClick;
                    public String name;
                    public String value;
                }

                public static class MatterItem {
                    public String name;
                    public String url;
                }

                public static class NestedFields {
                    public String name;
                    public List<SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem> values;
                }
            }
        }

        public static class SearchRangeBean {
            private int town;
            private int village;

            public int getTown() {
                return town;
            }

            public void setTown(int town) {
                this.town = town;
            }

            public int getVillage() {
                return village;
            }

            public void setVillage(int village) {
                this.village = village;
            }
        }
    }
}
