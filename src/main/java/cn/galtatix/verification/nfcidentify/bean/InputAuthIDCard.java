/*
 * Plain input holder for ID card authentication: app and device identity strings, plus random and
 * card byte arrays with their lengths.
 */
package cn.galtatix.verification.nfcidentify.bean;

public class InputAuthIDCard {
    //1.公共部分：包名+平台+手机型号+OEM号+厂商+授权码+随机数+认证数据
    public String appID;
    public String deviceID;
    public String organizeID;
    public String packageName;
    public String phoneMode;
    public String phoneBrand;
    public byte[] randomData;
    public short randomDataLen;
    public byte[] ctidcData;
    public short ctidcDataLen;
}
