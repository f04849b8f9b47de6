/*
 * Plain data holder with three public string fields and no behavior.
 */
package com.alibaba.gov.android.face.common;

public class FaceRecognitionInitResponse {

    public String bizNo;

    public String ticketId;

    public String url;

}
