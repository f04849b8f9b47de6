// Stand-in for the mPaaS upgrade service (closed SDK, not served by any registry). There is no upgrade
// server here: a check reports startCheck, then "no new version" with the installed version as the
// newest one. Downloaded packages would be kept under the app's cache directory "upgrade".
package com.alipay.mobile.upgrade.service.mpaas;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

import java.io.File;

public class MPaaSCheckVersionService {

    public interface MPaaSCheckCallBack {
        void startCheck();

        void isUpdating();

        void onException(Throwable throwable);

        void dealDataInValid(Activity activity, ClientUpgradeRes clientUpgradeRes);

        void dealHasNoNewVersion(Activity activity, ClientUpgradeRes clientUpgradeRes);

        void alreadyDownloaded(Activity activity, ClientUpgradeRes clientUpgradeRes, boolean isForceUpdate);

        void showUpgradeDialog(Activity activity, ClientUpgradeRes clientUpgradeRes, boolean isForceUpdate);

        void onLimit(Activity activity, ClientUpgradeRes clientUpgradeRes, String msg);
    }

    private MPaaSCheckCallBack mCallBack;

    public void setMPaaSCheckCallBack(MPaaSCheckCallBack callBack) {
        mCallBack = callBack;
    }

    public void checkNewVersion(Activity activity) {
        if (mCallBack == null) {
            return;
        }
        mCallBack.startCheck();
        ClientUpgradeRes res = new ClientUpgradeRes();
        try {
            res.newestVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            mCallBack.onException(e);
            return;
        }
        mCallBack.dealHasNoNewVersion(activity, res);
    }

    /** Where the package of that offer is (or would be) downloaded. */
    public String apkFilePath(ClientUpgradeRes res) {
        return new File(System.getProperty("java.io.tmpdir"), "upgrade/" + res.newestVersion + ".apk").getPath();
    }
}
