/*
 * Gathers the app-supplied settings for the certificate SDK through a Builder: the calling
 * Activity, the user's identity fields, session values and the service base URLs. setProgramType
 * picks the URL set. build copies the Builder's current fields into a new APIConfigeInfo, so
 * Builder changes made after build do not reach that instance. accountId and userUniqueId are not
 * taken from the Builder. They start null and are written later by EZTOptionApi once the account
 * lookup succeeds.
 */
package com.alnerel.eztcertsdk.config;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.eldero.android.zhejiang.activity.BuildConfig;

import java.io.Serializable;

public class APIConfigeInfo implements Serializable {
    public Activity context;
    public String frMobile;
    public String frUserId;
    public String frName;
    public String frIdNum;
    public String userType;
    public String baseCertUrl;
    public String linksGoodUrl;
    public String verificationUrl;
    public String accountId;
    public String userUniqueId;
    public String baseWebUrl;
    public String ticket;
    public String realLevel;
    public String deviceId;

    /**
     * Takes each value straight from the Builder at construction time, so any URL or session value
     * left unset on the Builder is null here.
     */
    public APIConfigeInfo(Builder builder) {
        this.frMobile =builder.frMobile;
        this.frUserId = builder.frUserId;
        this.frName = builder.frName;
        this.frIdNum = builder.frIdNum;
        this.userType = builder.userType;
        this.context = builder.context;
        this.baseWebUrl =builder.BASEWEBURL;
        this.baseCertUrl = builder.BASECERTURL;
        this.linksGoodUrl = builder.LINKSGOOD;
        String zjzwfw = builder.ZJZWFW;
        this.verificationUrl= builder.VERIFICATIONURL;
        this.ticket = builder.ticket;
        this.realLevel = builder.realLevel;
        this.deviceId = builder.deviceId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFrIdNum() {
        return frIdNum;
    }

    public String getFrMobile() {
        return frMobile;
    }

    public String getFrName() {
        return frName;
    }

    public String getFrUserId() {
        return frUserId;
    }

    public String getRealLevel() {
        return realLevel;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Spelled getUserUniquerId but returns userUniqueId, and ConfigeInfo reads the value through
     * this name.
     */
    public String getUserUniquerId() {
        return userUniqueId;
    }

    public static class Builder  implements Serializable{
        public String frMobile;
        public String frUserId;
        public String frName;
        public String frIdNum;
        public String userType;
        public Activity context;
        public String BASECERTURL;
        public String LINKSGOOD;
        public String ZJZWFW;
        public String BASEWEBURL;
        public String VERIFICATIONURL;
        /**
         * ticket, realLevel and deviceId start null, so skipping their setters leaves null in the
         * built config.
         */
        public String ticket = null;
        public String realLevel = null;
        public String deviceId = null;

        public Builder() {
        }

        public Builder setFrMobile(@NonNull String frMobile) {
            this.frMobile = frMobile;
            return this;
        }

        public Builder setFrUserID(@NonNull String frUserId) {
            this.frUserId = frUserId;
            return this;
        }

        public Builder setFrName(@NonNull String frName) {
            this.frName = frName;
            return this;
        }

        public Builder setFrIdNum(@NonNull String frIdNum) {
            this.frIdNum = frIdNum;
            return this;
        }

        public Builder setUserType(@NonNull String userType) {
            this.userType = userType;
            return this;
        }

        public Builder setContext(@NonNull Activity context) {
            this.context = context;
            return this;
        }

        public Builder setTicket(@NonNull String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder setRealLevel(@NonNull String realLevel) {
            this.realLevel = realLevel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Sets VERIFICATIONURL for every program type, then fills the other four URLs by type.
         * Type 0 derives them from BuildConfig.PORTAL_SERVER plus a path, and type 1 uses fixed
         * hosts. Any other value leaves them as they were, which is null on a fresh Builder. Call
         * it before build, since build copies whatever is set at that moment.
         */
        public Builder setProgramType(@NonNull int programType) {
            VERIFICATIONURL= "https://frzsrz.zjzwfw.gov.cn";
            switch (programType) {
                case 0:
                    // Production: the services of the portal server setting.
                    BASECERTURL = BuildConfig.PORTAL_SERVER + "/certservice";
                    BASEWEBURL =  BuildConfig.PORTAL_SERVER + "/h5/ezt/";
                    LINKSGOOD= BuildConfig.PORTAL_SERVER + "/linksgood";
                    ZJZWFW = "https://uuser.zjzwfw.gov.cn";
                    break;
                case 1:
                    // Fixed hosts used only when programType is 1.
                    BASECERTURL = "http://203.0.113.11:8085";
                    BASEWEBURL =  "http://192.168.30.5:8080/";
                    LINKSGOOD="http://tunnel.example";
                    ZJZWFW = "http://203.0.113.12:8080";
                    break;

            }
            return this;
        }

        /**
         * Returns a new instance on every call, so one Builder can produce several configs.
         */
        public APIConfigeInfo build() {
            return new APIConfigeInfo(this);
        }

    }


}
