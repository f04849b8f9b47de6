/*
 * Reply envelope whose data is a list of ExhibitionServiceBean entries, plus the usual success,
 * result code and error fields. It also carries an exhibitionId and a nested Exhibition value
 * type. The outer fields never refer to Exhibition. Exhibition defines equality over a fixed set
 * of its fields, so it can be compared or used as a hash key, and its string fields start as empty
 * strings so that comparison can dereference them.
 */
package com.midanor.dtdataengine.bean;

import java.util.Arrays;
import java.util.List;

public class ExhibitionInfo {

    /**
     * Sits beside the reply fields and is read and written only through its own getter and setter;
     * nothing else in this class uses it.
     */
    private int exhibitionId;

    /**
     * Null when the reply carries no data.
     */
    private List<ExhibitionServiceBean> data;
    private boolean success;
    private int resultCode;
    private String errorDetail;

    public void setExhibitionId(int exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public int getExhibitionId() {
        return exhibitionId;
    }

    public String getErrorDetail() {
        return errorDetail;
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

    public List<ExhibitionServiceBean> getData() {
        return data;
    }

    public void setData(List<ExhibitionServiceBean> data) {
        this.data = data;
    }

    /**
     * Value type for one service slot. Only the fields compared in equals decide whether two
     * instances are the same entry.
     */
    public static class Exhibition {

        /**
         * effectiveLength is not part of equals or hashCode.
         */
        private int effectiveLength;
        private int exhibitionId;
        /**
         * extraParam starts as null and is left out of equality.
         */
        private String extraParam;
        private int id;
        private int isSharing;
        private int layoutType;
        private int level;
        /**
         * The compared string fields start as "" because equals calls equals on the other object's
         * fields directly; they must stay non-null, including after the setters run.
         */
        private String color = "";
        private String ownerCityName = "";
        private String serviceImg = "";
        private String serviceName = "";
        private int serviceId;
        private int socked;
        private int sort;
        private int status;
        private int tagId;
        private int type;
        private String url = "";
        private String userType = "";
        private String tagImg = "";
        /**
         * subscribe is not compared, so two entries that differ only in this value are equal.
         */
        private int subscribe;

        public String getExtraParam() {
            return extraParam;
        }

        public void setExtraParam(String extraParam) {
            this.extraParam = extraParam;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }

        public int getSubscribe() {
            return subscribe;
        }

        /**
         * Not part of equality.
         */
        private String serviceAuthenticationStr = "";

        /**
         * Defaults to true and is left out of equality, so toggling drag does not change how an
         * entry matches or hashes.
         */
        private boolean isCanDrag = true;

        public boolean isCanDrag() {
            return isCanDrag;
        }

        public void setCanDrag(boolean canDrag) {
            isCanDrag = canDrag;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getEffectiveLength() {
            return effectiveLength;
        }

        public void setEffectiveLength(int effectiveLength) {
            this.effectiveLength = effectiveLength;
        }

        public int getExhibitionId() {
            return exhibitionId;
        }

        public void setExhibitionId(int exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsSharing() {
            return isSharing;
        }

        public void setIsSharing(int isSharing) {
            this.isSharing = isSharing;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getOwnerCityName() {
            return ownerCityName;
        }

        public void setOwnerCityName(String ownerCityName) {
            this.ownerCityName = ownerCityName;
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

        public int getSocked() {
            return socked;
        }

        public void setSocked(int socked) {
            this.socked = socked;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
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

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getTagImg() {
            return tagImg;
        }

        public void setTagImg(String tagImg) {
            this.tagImg = tagImg;
        }

        public String getServiceAuthenticationStr() {
            return serviceAuthenticationStr;
        }

        public void setServiceAuthenticationStr(String serviceAuthenticationStr) {
            this.serviceAuthenticationStr = serviceAuthenticationStr;
        }


        /**
         * Compares seven string fields and eleven int fields. An entry that is equal to this one
         * may still differ in effectiveLength, extraParam, subscribe, serviceAuthenticationStr or
         * isCanDrag.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj instanceof Exhibition) {
                Exhibition t = (Exhibition) obj;
                // The string checks call equals on t's fields, so a null in any of t's compared
                // strings throws NullPointerException instead of returning false.
                if (!t.color.equals(color)
                        || !t.ownerCityName.equals(ownerCityName)
                        || !t.serviceImg.equals(serviceImg)
                        || !t.serviceName.equals(serviceName)
                        || !t.url.equals(url)
                        || !t.userType.equals(userType)
                        || !t.tagImg.equals(tagImg)
                        || t.exhibitionId != exhibitionId
                        || t.id != id
                        || t.isSharing != isSharing
                        || t.layoutType != layoutType
                        || t.level != level
                        || t.serviceId != serviceId
                        || t.socked != socked
                        || t.sort != sort
                        || t.status != status
                        || t.tagId != tagId
                        || t.type != type) {
                    return false;
                } else {
                    return true;
                }

            } else {
                // Reached for null and for any other type. Object.equals compares identity, which
                // already failed above, so this branch returns false.
                return super.equals(obj);
            }
        }

        @Override
        public int hashCode() {
            // Hashes exactly the eighteen fields that equals compares, which keeps equal entries
            // in the same hash bucket. The ints are boxed into the array, and a null string hashes
            // as 0.
            return Arrays.hashCode(new Object[]{color, ownerCityName, serviceImg, serviceName, url,
                    userType, tagImg, exhibitionId, id, isSharing, layoutType, level, serviceId,
                    socked, sort, status, tagId, type});
        }


    }
}
