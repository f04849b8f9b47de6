/*
 * String keys for the two recognition types; they are matched against each item's `type` from
 * configuration.
 */
package com.alibaba.gov.android.facerecognition.util;

public class EPFaceRecognitionType {
    /**
     * 支付宝认证
     */
    public static final String TYPE_ZIM_RECOGNITION = "ZimRecognition";

    /**
     * 电子证件认证
     */
    public static final String TYPE_CTID_RECOGNITION = "CtidRecognition";
}
