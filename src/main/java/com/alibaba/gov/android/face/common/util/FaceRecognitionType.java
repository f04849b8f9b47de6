/*
 * String keys naming the two recognition types matched against configuration entries.
 */
package com.alibaba.gov.android.face.common.util;

public class FaceRecognitionType {

    public static final String TYPE_CTID_RECOGNITION = "CtidRecognition";

    public static final String TYPE_ZIM_RECOGNITION = "ZimRecognition";

}
