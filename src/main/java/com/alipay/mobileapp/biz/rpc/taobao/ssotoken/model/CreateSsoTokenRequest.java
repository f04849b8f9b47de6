/*
 * Serializable request to create an SSO token, carrying any existing Taobao and Alipay tokens,
 * user and product identity, device IDs, and extra parameters.
 */
package com.alipay.mobileapp.biz.rpc.taobao.ssotoken.model;

import java.io.Serializable;
import java.util.Map;

public class CreateSsoTokenRequest implements Serializable {
    public String              taobaoSsoToken;
    public String              alipaySsoToken;
    public String              userId;
    public String              productId;
    public String              productVersion;
    public String              systemType;
    public String              did;

    public String              imei;
    public String              imsi;
    public String              deviceId;
    /**
     * Free-form string map for extra parameters; nothing in this class creates it, so it stays
     * null until set.
     */
    public Map<String, String> externParam;
}
