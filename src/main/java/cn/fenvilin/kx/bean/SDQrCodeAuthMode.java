/*
 * Status code and message, plus a nested Data holding an int auth mode that reads 0 until it is
 * set.
 */
package cn.fenvilin.kx.bean;

import java.io.Serializable;

public class SDQrCodeAuthMode {
    public  String code;
    public String message;
    /**
     * Because Data is non-static, each instance needs an enclosing SDQrCodeAuthMode.
     */
    public class Data implements Serializable {
        public int qrCodeAuthMode;
    }
    public Data data;
}
