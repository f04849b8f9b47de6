/*
 * Result holder for ID card authentication: a numeric code, a message and the verification data
 * string.
 */
package cn.galtatix.verification.nfcidentify.bean;

public class OutputAuthIDCard {
    public int code;
    public String msg;
    public String IDVertifyData;
}
