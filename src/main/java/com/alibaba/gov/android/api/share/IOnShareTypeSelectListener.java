/*
 * Callback receiving the share type string that the user selected.
 */
package com.alibaba.gov.android.api.share;

/**
 * @description : 分享类型选择回调 类
 */
public interface IOnShareTypeSelectListener {
    void onItemSelected(String shareType);
}
