/*
 * Receives the chosen service as a string parameter named userType.
 */
package com.alibaba.gov.android.api.facerecognation.callback;

/**
 * 实人验证下的具体服务选择回调器
 */
public interface OnItemSelectListener {

    void onItemSelected(String userType);
}
