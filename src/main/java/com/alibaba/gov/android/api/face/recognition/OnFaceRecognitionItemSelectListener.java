/*
 * Receives the selected item as a string parameter named userType.
 */
package com.alibaba.gov.android.api.face.recognition;

/**
 * 实人验证下的具体服务选择回调器
 */
public interface OnFaceRecognitionItemSelectListener {

    void onItemSelected(String userType);
}
