/*
 * Lazily created single instance that returns the endpoint URLs of the Biap instance. getType
 * classifies a URL by which of those endpoints it starts with.
 */
package cn.com.norronix.zjessc.tools;

import android.text.TextUtils;

import zalvalin.pingan.ai.request.biap.Biap;

public class ZjBiap {
    private static ZjBiap instance;

    public static ZjBiap getInstance(){
        if(instance==null){
            synchronized(ZjBiap.class){
                if(instance==null){
                    instance=new ZjBiap();
                }
            }
        }
        return instance;
    }

    /**
     * 返回BIAP主接口
     */
    public String getMainUrl() {
        return Biap.getInstance().getMainUrl();
    }

    /**
     * 返回密码校验
     */
    public String getPwdValidate() {
        return Biap.getInstance().getPwdValidate();
    }

    /**
     * 返回第三方使用短信识别
     */
    public String getSmsValidate() {

        return Biap.getInstance().getSmsValidate();
    }

    /**
     * 返回第三方使用视频识别
     */
    public String getFaceValidate() {

        return Biap.getInstance().getFaceValidate();
    }

    /**
     * 返回第三方使用二维码识别
     */
    public String getQrCode() {

        return Biap.getInstance().getQrCode();
    }

    /**
     * 返回第三方使用付款码识别
     */
    public String getPayCode() {
        return Biap.getInstance().getPayCode();
    }

    /**
     * 返回扫码识别
     */
    public String getScanValidateUrl() {
        // Returns Biap's scan-code-login URL.
        return Biap.getInstance().getScanCodeLogin();
    }

    /**
     * 返回worker校验
     */
    public String getWorkerValidate() {
        return Biap.getInstance().getWorkerValidate();
    }

    public static String getType(String path) {
        // Prefixes are tested in this order and the first match wins. The main URL and the worker
        // URL both give "000", password "004", SMS "005" and face "008". Any other path, including
        // the QR, pay-code and scan URLs, gives "999", and a null or empty path gives null.
        return TextUtils.isEmpty(path) ? null :
                path.startsWith(getInstance().getMainUrl()) ? "000"
                        : path.startsWith(getInstance().getPwdValidate()) ? "004"
                        : path.startsWith(getInstance().getSmsValidate()) ? "005"
                        : path.startsWith(getInstance().getFaceValidate()) ? "008"
                        : path.startsWith(getInstance().getWorkerValidate()) ? "000"
                        : "999" ;
    }
}
