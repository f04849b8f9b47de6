// Stand-in for the closed Alipay account SDK (com.ali.user.mobile.rpc.vo.mobilegw.RSAPKeyResult): the gateway's answer
// with the RSA public key (Base64 X.509) that passwords are encrypted with.
package com.ali.user.mobile.rpc.vo.mobilegw;

public class RSAPKeyResult {
    public String rsaPK;
}
