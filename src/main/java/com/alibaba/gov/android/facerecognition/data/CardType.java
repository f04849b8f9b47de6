/*
 * Card type codes kept as strings; one code is defined.
 */
package com.alibaba.gov.android.facerecognition.data;

public class CardType {

    /**
     * 身份证
     */
    public static final String TYPE_ID_CARD = "1";
}
