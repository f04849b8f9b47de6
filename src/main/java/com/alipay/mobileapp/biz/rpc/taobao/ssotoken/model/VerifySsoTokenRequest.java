/*
 * Serializable request to verify an Alipay SSO token for a login ID, with product, system and
 * device identity and a string map of extra parameters.
 */
package com.alipay.mobileapp.biz.rpc.taobao.ssotoken.model;

import java.io.Serializable;
import java.util.Map;

public class VerifySsoTokenRequest implements Serializable {
    public String              alipaySsoToken;
    public String              loginId;
    public String              productId;
    public String              productVersion;
    public String              systemType;
    public String              did;
    public Map<String, String> externParam;
}
