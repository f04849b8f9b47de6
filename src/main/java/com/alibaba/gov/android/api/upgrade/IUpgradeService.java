package com.alibaba.gov.android.api.upgrade;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;

/**
 * 提供app升级检测和升级能力
 * <p>
 */
public interface IUpgradeService {

    /**
     * 检测新版本更新
     *
     * @param activity
     *         activity
     */
    void checkNewVersion(FragmentActivity activity);

    /**
     * 检测新版本更新
     *
     * @param activity
     *         activity
     * @param icon
     *         图标
     */
    void checkNewVersion(FragmentActivity activity, Drawable icon);

    /**
     * 检测新版本更新结果返回
     *
     * @param listener
     *         listener
     */
    void checkNewVersion(ICheckUpgradeListener listener);
}
