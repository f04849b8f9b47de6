package com.alibaba.gov.android.api.upgrade;

import com.alibaba.gov.android.api.upgrade.model.UpgradeMsgInfo;

/**
 * 新版本检测结果监听
 * <p>
 */
public interface ICheckUpgradeListener {

    /**
     * 检测新版本更新结果返回
     *
     * @param msgInfo
     *         msgInfo
     */
    void onResult(UpgradeMsgInfo msgInfo);
}
