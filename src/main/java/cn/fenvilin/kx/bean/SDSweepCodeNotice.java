/*
 * Response shape with code, message and a static nested Data whose boxed flag and expiry text may
 * stay null.
 */
package cn.fenvilin.kx.bean;

public class SDSweepCodeNotice  {

    public  String code;
    public  String message;
    public static class Data {
        public  String clientAppKey;
        public  Boolean  sweepCodeNoticeFlag;
        public  String  expireTime;
    }
    public  Data data;
}
