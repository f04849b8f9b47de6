/*
 * Request fields where appId and authMode start with preset values unless they are reassigned.
 */
package cn.fenvilin.kx.bean;

public class SDValideCodeR {
    public String appKey;
    public String  qrCode;
    public String appId="0001";

    public int authMode=4;
    public String requestSource;
}
