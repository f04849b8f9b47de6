/*
 * Mutable model of one service tile, filled from JSON and read by list views. Two getters do more
 * than return a field. getServiceImg falls back to img when serviceImg is empty. getOperateCode
 * parses the stored JSON text into OperateCodeBean on every call. jumpHandlerCode, id,
 * bannerImgUrl and phase have getters but no setters, so only deserialization sets them.
 */
package com.midanor.dtdataengine.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

public class ExhibitionServiceBean {

    private String originType;
    private String intro;
    private int isSharing;
    private int level;
    private String ownerCityCode;
    private String ownerCityName;
    private int serviceId;
    private String serviceImg;
    private String serviceName;
    private int socked;
    private int status;
    private String tagAt;
    private int type;
    private String url;
    private String userType;
    private String tagImg;
    /**
     * Defaults to true when the JSON omits it.
     */
    private boolean isCanDrag = true;
    /**
     * Holds raw JSON text. The setter takes that text, but the getter returns a parsed object, so
     * the two accessors differ in type.
     */
    private String operateCode;
    private String img;//当无法加载serviceImg的时候可降级使用
    private String extraParam;
    private String serviceAuthenticationStr;
    /** The service's phase, as the section taps report it (DataApiUtil.itemClick). */
    private String phase;
    /** A banner entry's picture, route name and id (GroupExhibitionBannerItemViewHolder). */
    private String bannerImgUrl;
    /**
     * No setter; only deserialization fills it.
     */
    private String jumpHandlerCode;
    private String id;
    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsSharing() {
        return isSharing;
    }

    public void setIsSharing(int isSharing) {
        this.isSharing = isSharing;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOwnerCityCode() {
        return ownerCityCode;
    }

    public void setOwnerCityCode(String ownerCityCode) {
        this.ownerCityCode = ownerCityCode;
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

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, serviceImg "" with img
     * "a.png" returns "a.png". If both are empty, img is returned as it is, which can be null.
     */
    public String getServiceImg() {
        if (TextUtils.isEmpty(serviceImg)) {
            return img;
        }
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTagAt() {
        return tagAt;
    }

    public void setTagAt(String tagAt) {
        this.tagAt = tagAt;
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

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public String getJumpHandlerCode() {
        return jumpHandlerCode;
    }

    public String getId() {
        return id;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }


    public boolean isCanDrag() {
        return isCanDrag;
    }

    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
    }

    /**
     * Builds a new Gson and a new object on each call, so changes to the returned bean are never
     * written back to operateCode. The result is null when the text is null or when parsing
     * throws; in the second case the stack trace is printed.
     */
    public OperateCodeBean getOperateCode() {
        if (operateCode != null) {
            try {
                return new Gson().fromJson(operateCode, OperateCodeBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public void setOperateCode(String operateCode) {
        this.operateCode = operateCode;
    }
    private String recommendTag;

    public String getRecommendTag() {
        return recommendTag;
    }

    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }

    /**
     * Gson matches the JSON keys "LNJM" and "ZJSBK" to the fields with the same spelling, since no
     * rename annotation is present.
     */
    public static class OperateCodeBean {
        private String LNJM;
        private String ZJSBK;

        public String getLNJM() {
            return LNJM;
        }

        public void setLNJM(String LNJM) {
            this.LNJM = LNJM;
        }

        public String getZJSBK() {
            return ZJSBK;
        }

        public void setZJSBK(String ZJSBK) {
            this.ZJSBK = ZJSBK;
        }

        /**
         * Prints both fields, with null shown as the text "null".
         */
        @Override
        public String toString() {
            return "OperateCodeBean{" +
                    "LNJM='" + LNJM + '\'' +
                    ", ZJSBK='" + ZJSBK + '\'' +
                    '}';
        }
    }

    /**
     * Getter only; no setter exists for phase.
     */
    public String getPhase() {
        return phase;
    }
}
