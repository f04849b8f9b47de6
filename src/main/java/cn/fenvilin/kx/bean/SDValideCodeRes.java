/*
 * Three public strings for a validation reply, all null until assigned.
 */
package cn.fenvilin.kx.bean;

public class SDValideCodeRes {
    public String bizSerialNum;
    public String authResult;
    public String authResultRetainData;

}
