/*
 * Exposes upgrade checking as an IUpgradeService singleton. Each checkNewVersion call builds a
 * fresh CheckUpgradeImpl: the activity overloads run dialog mode against that activity, and the
 * listener overload runs callback mode with no activity.
 */
package com.alibaba.gov.android.upgrade.service;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;

import com.alibaba.gov.android.api.upgrade.ICheckUpgradeListener;
import com.alibaba.gov.android.api.upgrade.IUpgradeService;
import com.alibaba.gov.android.upgrade.rpc.CheckUpgradeImpl;

/**
 * 检测升级接口实现类
 *
 */
public class ZWUpgradeServiceImpl implements IUpgradeService {

    final String TAG = "IUpgradeService";

    private ZWUpgradeServiceImpl() {
    }

    /**
     * The holder class is initialized on the first call, giving one lazily created instance under
     * the JVM's class-initialization rules.
     */
    public static IUpgradeService getInstance() {
        return ZWUpgradeServiceImpl.ZWUpgradeServiceHolder.sInstance;
    }

    @Override
    public void checkNewVersion(FragmentActivity fragmentActivity) {
        checkNewVersion(fragmentActivity, null);
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkNewVersion(FragmentActivity fragmentActivity, Drawable drawable) {
        CheckUpgradeImpl checkUpgradeImpl = new CheckUpgradeImpl(fragmentActivity);
        checkUpgradeImpl.checkNewVersion(true);
    }

    /**
     * The listener is attached before checkNewVersion(false) starts the request, and the result
     * arrives on the Looper of the calling thread.
     */
    @Override
    public void checkNewVersion(ICheckUpgradeListener checkUpgradeListener) {
        // 开始检测 获取最新包地址
        CheckUpgradeImpl checkUpgradeImpl = new CheckUpgradeImpl();
        checkUpgradeImpl.setUpgradeDialog(checkUpgradeListener);
        checkUpgradeImpl.checkNewVersion(false);
    }


    private static class ZWUpgradeServiceHolder {
        private static final ZWUpgradeServiceImpl sInstance = new ZWUpgradeServiceImpl();
    }
}
