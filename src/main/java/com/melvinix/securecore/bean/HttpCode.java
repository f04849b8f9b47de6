/*
 * Keeps request header values and a service path in static fields shared by the whole process. The
 * setters are instance methods but write those same statics, so a value set through any instance
 * is what every static getter returns afterwards.
 */
package com.melvinix.securecore.bean;

public class HttpCode {
    public static String  version = "1" ;
    public  static String App_id = "YOUR_APP_ID" ;
    /**
     * Starts empty, unlike the other header values, until setBuss_id changes it.
     */
    public static String Buss_id = "";
    public  static String Auth_Code = "YOUR_AUTH_CODE" ;
    public static String HttpURL = "/UnionKeyService/appLicApply/Android/getAllMobileLic.do";
    public static String Http = "https://";
    public static String Https = "https://";

    public void setVersion(String version) {
        HttpCode.version = version;
    }

    public void setApp_id(String app_id) {
        App_id = app_id;
    }

    public void setBuss_id(String buss_id) {
        Buss_id = buss_id;
    }

    public void setAuth_Code(String auth_Code) {
        Auth_Code = auth_Code;
    }

    public void setHttpURL(String httpURL) {
        HttpURL = httpURL;
    }

    public static String getHttp() {
        return Http;
    }

    public void setHttp(String http) {
        Http = http;
    }

    public  static String getVersion() {
        return version;
    }

    public static String getApp_id() {
        return App_id;
    }

    public static String getBuss_id() {
        return Buss_id;
    }

    public static String getAuth_Code() {
        return Auth_Code;
    }

    public static String getHttpURL() {
        return HttpURL;
    }
}
