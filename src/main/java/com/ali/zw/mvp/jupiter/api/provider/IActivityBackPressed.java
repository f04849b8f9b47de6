/*
 * Provider contract with one no-argument callback for physical back-key presses.
 */
package com.ali.zw.mvp.jupiter.api.provider;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * 页面物理返回键触发时回调
 */
public interface IActivityBackPressed extends IJupiterProvider {
    void onActivityBackPressed();

}
