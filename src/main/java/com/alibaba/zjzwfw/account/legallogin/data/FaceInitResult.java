/*
 * Adds a bizNo and a url to the shared result fields.
 */
package com.alibaba.zjzwfw.account.legallogin.data;

public class FaceInitResult extends BaseResult {
    public String bizNo;
    public String url;
}
