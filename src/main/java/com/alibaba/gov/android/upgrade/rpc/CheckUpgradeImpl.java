/*
 * Asks the server whether a newer app version exists, then either passes the answer to a listener
 * or decides whether to show an upgrade dialog. checkNewVersion records the mode and starts a
 * background thread. That thread builds a CheckUpgradeParam from device, network, package,
 * app-config and optional user data, and calls the checkUpgrade RPC. A successful result's data is
 * posted as a Message to CheckUpgradeHandler, which parses it into UpgradeMsgInfo and dispatches
 * it. In dialog mode, checkIfShowUpgradeDialog uses two SharedPreferences keys to limit how often
 * a one-time tip appears.
 */
package com.alibaba.gov.android.upgrade.rpc;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.api.upgrade.ICheckUpgradeListener;
import com.alibaba.gov.android.api.upgrade.model.UpgradeMsgInfo;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.upgrade.bean.CheckUpgradeParam;
import com.alibaba.gov.android.upgrade.bean.CheckUpgradeResult;
import com.alibaba.gov.android.upgrade.ui.UpdateDialogFragment;
import com.alibaba.gov.android.upgrade.utils.UpgradeHelper;

/**
 * 检测升级
 */
public class CheckUpgradeImpl {

    /**
     * Set once a one-time tip has been shown; nothing in this class clears it.
     */
    private static final String KEY_UPGRADE_HAD_SHOW_TIP = "key_upgrade_had_show_tip";
    /**
     * Version string last shown as a one-time tip, used to show the tip again only when the server
     * offers a different version.
     */
    private static final String KEY_UPGRADE_NEW_VERSION = "key_upgrade_new_version";


    /**
     * The handler reads this only when the result arrives, so it needs to be set just before then;
     * if it is null, callback mode delivers nothing.
     */
    private ICheckUpgradeListener mCheckUpgradeListener;
    private FragmentActivity mFragmentActivity;
    private boolean mShowUpgradeDialog;//是否显示dialog
    /**
     * Built with the default Handler constructor, so it binds to the Looper of the thread that
     * constructs this object; that thread must have one, normally the main thread, for the dialog
     * work to run there.
     */
    private Handler mHandler;

    /**
     * callback 模式
     */
    public CheckUpgradeImpl() {
        mHandler = new CheckUpgradeHandler(this);
    }

    /**
     * dialog 升级模式
     *
     * @param fragmentActivity
     */
    public CheckUpgradeImpl(FragmentActivity fragmentActivity) {
        // Must be assigned before the handler is created, since CheckUpgradeHandler copies the
        // activity in its constructor and would otherwise keep null.
        mFragmentActivity = fragmentActivity;
        mHandler = new CheckUpgradeHandler(this);
    }

    /**
     * 检测版本更新
     *
     * @param showUpgradeDialog 是否显示升级窗口（提示升级窗口）
     */
    public void checkNewVersion(boolean showUpgradeDialog) {
        // Stored before the thread starts, so the handler sees the mode chosen for this call.
        this.mShowUpgradeDialog = showUpgradeDialog;
        checkNewVersionInternal();
    }

    /**
     * 设置升级结果监听
     *
     * @param checkUpgradeListener
     */
    public void setUpgradeDialog(ICheckUpgradeListener checkUpgradeListener) {
        this.mCheckUpgradeListener = checkUpgradeListener;
    }

    /**
     * 在子线程中请求升级信息
     */
    private void checkNewVersionInternal() {

        // The RPC is blocking network work, so it runs off the calling thread; each call starts
        // another thread, so repeated calls can each produce a result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZWRpcService service = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                ICheckUpgradeService checkUpgradeService = service.getRpcProxy(ICheckUpgradeService.class);
                CheckUpgradeParam param = new CheckUpgradeParam();
                param.setDeviceId(DeviceInfoUtil.getDeviceId());
                param.setNetworkInfo(String.valueOf(NetworkInfoUtil.getNetworkState()));
                param.setVersionCode(String.valueOf(PackageInfoUtil.getVersionCode()));
                param.setVersionName(PackageInfoUtil.getVersionName());
                param.setPlatform("1");
                param.setDeviceId(DeviceInfoUtil.getDeviceId());
                param.setAppId(AppConfig.getString("appId"));

                // The user id is optional: it is set only when both the user service and its user
                // info exist.
                IUserManagerService userManagerService =(IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                if (userManagerService != null) {
                    UserInfo userInfo = userManagerService.getUserInfo();
                    if (userInfo != null) {
                        param.setUserId(userInfo.getUserId());
                    }
                }

                CheckUpgradeResult data = checkUpgradeService.checkUpgrade(param);
                // A null or unsuccessful result ends the check silently: no message is sent, so
                // neither the listener nor the dialog is reached.
                if (data == null || !data.isSuccess()) {
                    return;
                }

                /**
                 * 发送异步消息
                 */
                Message message = Message.obtain();
                // Only the data payload is passed on; the handler turns its toString() form back
                // into an object.
                message.obj = data.getData();
                mHandler.sendMessage(message);
            }
        }).start();

    }

    /**
     * 检测是否是要显示升级弹窗
     * @param upgradeMsgInfo
     * @return
     */
    private static boolean checkIfShowUpgradeDialog(UpgradeMsgInfo upgradeMsgInfo) {
        // Rejects missing info, a missing upgrade code, an empty download URL, or a server version
        // equal to the installed version name (plain string comparison).
        if(upgradeMsgInfo == null || upgradeMsgInfo.upgrade == null || TextUtils.isEmpty(upgradeMsgInfo.downloadUrl) ||
                PackageInfoUtil.getVersionName().equals(upgradeMsgInfo.appVersion)) {
            return false;
        }
        Integer upgrade = upgradeMsgInfo.upgrade;
        boolean shouldOpen = false;
        // Codes below 1, e.g. 0, never show a dialog.
        if (upgrade == null || upgrade < 1 ) {
            return false;
        }
        // Codes accepted by UpgradeHelper.forceUpgrade or tipMoreThanOneTimes show the dialog on
        // every check.
        if (UpgradeHelper.forceUpgrade(upgrade) || UpgradeHelper.tipMoreThanOneTimes(upgrade)) {
            shouldOpen = true;
        } else if (UpgradeHelper.tipOneTimes(upgrade)) {
            boolean hadShowTip = SharedPreferencesUtil.getBoolean(KEY_UPGRADE_HAD_SHOW_TIP, false);
            String currentNewVersion = SharedPreferencesUtil.getString(KEY_UPGRADE_NEW_VERSION, "");
            // The first one-time tip ever records the flag and version and shows. After that the
            // tip shows only if the stored version is non-empty and differs. For example, with 2.0
            // stored, an offer of 2.1 shows once and stores 2.1, and the next offer of 2.1 stays
            // hidden.
            if (!hadShowTip) {
                // 升级一次提示
                SharedPreferencesUtil.putBoolean(KEY_UPGRADE_HAD_SHOW_TIP, true);
                SharedPreferencesUtil.putString(KEY_UPGRADE_NEW_VERSION, upgradeMsgInfo.appVersion);
                shouldOpen = true;
            } else {
                if (!TextUtils.isEmpty(currentNewVersion) && !currentNewVersion.equals(upgradeMsgInfo.appVersion)) {
                    SharedPreferencesUtil.putString(KEY_UPGRADE_NEW_VERSION, upgradeMsgInfo.appVersion);
                    shouldOpen = true;
                }
            }
        }
        return shouldOpen;
    }

    /**
     * Static nested class holding an explicit reference to its CheckUpgradeImpl, whose mode,
     * listener and activity it reads on delivery.
     */
    private static class CheckUpgradeHandler extends Handler {
        private CheckUpgradeImpl mCheckUpgradeImpl;
        private FragmentActivity mFragmentActivity;

        CheckUpgradeHandler(CheckUpgradeImpl checkUpgradeImpl) {
            this.mCheckUpgradeImpl = checkUpgradeImpl;
            this.mFragmentActivity = mCheckUpgradeImpl.mFragmentActivity;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.obj == null ) {
                return;
            }
            // fastjson parses the payload's string form into UpgradeMsgInfo.
            UpgradeMsgInfo upgradeMsgInfo = JSONObject.parseObject(msg.obj.toString(), UpgradeMsgInfo.class);
            // Callback mode hands the parsed info to the listener without applying the display
            // rules below; with no listener the result is dropped.
            if (!mCheckUpgradeImpl.mShowUpgradeDialog) {
                // 不显示升级窗口，通过回调返回结果
                if (mCheckUpgradeImpl.mCheckUpgradeListener != null) {
                    mCheckUpgradeImpl.mCheckUpgradeListener.onResult(upgradeMsgInfo);
                }
                return;
            }
            if (checkIfShowUpgradeDialog(upgradeMsgInfo)) {
                // Any fragment already tagged update is removed first, so repeated checks do not
                // stack dialogs; commitAllowingStateLoss lets this removal commit even after the
                // activity has saved its state.
                FragmentTransaction ft = mFragmentActivity.getSupportFragmentManager().beginTransaction();
                Fragment prev = mFragmentActivity.getSupportFragmentManager().findFragmentByTag("update");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.commitAllowingStateLoss();
                // Create and show the dialog.
                UpdateDialogFragment newFragment = UpdateDialogFragment.getInstance(upgradeMsgInfo);
                // UpdateDialogFragment.show itself skips showing when the manager is destroyed or
                // has saved its state.
                newFragment.show(mFragmentActivity.getSupportFragmentManager(), "update");
            }
        }
    }
}
