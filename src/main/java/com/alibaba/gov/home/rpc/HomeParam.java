/*
 * Request fields for the home data RPC; sceneCode defaults to "APP_HOME" unless a caller
 * overwrites it.
 */
package com.alibaba.gov.home.rpc;

public class HomeParam {
    public String latitude;
    public String longitude;
    public String sceneCode = "APP_HOME";
    public String siteId;
    public String token;
}
