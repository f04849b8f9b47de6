/*
 * Checks for a newer app version through the MPaaS version service and installs a package that is
 * already downloaded. update registers a callback on the service and then starts the check, so the
 * callback is in place before results arrive. Each result is logged, and some are forwarded to the
 * OnUpdateListener and UpdateType stored by setUpdateListener, which should be called first. An
 * offer becomes a VersionBean passed to updateApp, and a "no new version" result calls upToDate. A
 * finished download goes through the Android O permission check before the install intent is
 * started.
 */
package com.midanor.zhengwuwang.controller;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.biz.rxdatasource.model.VersionBean;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAppController extends BaseController {

    /**
     * Passed to startActivityForResult, which takes only 16-bit codes from a FragmentActivity. The
     * host activity must match this code in its result handler to retry the install after the
     * setting is allowed.
     */
    private static final int REQUEST_CODE_INSTALL_PACKAGES = 12345;

    /**
     * Log tag used by every trace line written from the service callback.
     */
    private final String TAG = "MPaaSUpgrade";
    /**
     * Null until setUpdateListener supplies a listener; while it is null, results are only logged.
     */
    private OnUpdateListener mCallback = null;
    /**
     * Stays null if setUpdateListener is never called, so no ABOUT_US comparison matches and
     * offers fall through to the stored-version filter.
     */
    private UpdateType mUpdateType;

    public UpdateAppController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public UpdateAppController(BaseFragment baseFragment) {
        super(baseFragment);
    }

    /**
     * Both values are replaced together, so a later call changes the listener and its filtering
     * mode for the next results.
     */
    public void setUpdateListener(@Nullable OnUpdateListener callback, UpdateType type) {
        this.mUpdateType = type;
        this.mCallback = callback;
    }

    public void update(Activity activity) {
        // The service is looked up by its interface name from the micro-application context each
        // time update runs.
        final MPaaSCheckVersionService checkVersionService = (MPaaSCheckVersionService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(MPaaSCheckVersionService.class.getName());
        checkVersionService.setMPaaSCheckCallBack(new MPaaSCheckVersionService.MPaaSCheckCallBack() {

            @Override
            public void startCheck() {
                LoggerFactory.getTraceLogger().info(TAG, "startCheck");
            }

            @Override
            public void isUpdating() {
                LoggerFactory.getTraceLogger().info(TAG, "isUpdating");
            }

            @Override
            public void onException(Throwable throwable) {
                LoggerFactory.getTraceLogger().error(TAG, throwable);
            }

            @Override
            public void dealDataInValid(Activity activity, ClientUpgradeRes clientUpgradeRes) {
                LoggerFactory.getTraceLogger().info(TAG, "dealDataInValid:" + JSON.toJSONString(clientUpgradeRes));
            }

            @Override
            public void dealHasNoNewVersion(Activity activity, ClientUpgradeRes clientUpgradeRes) {
                LoggerFactory.getTraceLogger().info(TAG, "dealHasNoNewVersion:" + JSON.toJSONString(clientUpgradeRes));
                if (mCallback != null)
                    mCallback.upToDate();
            }

            @Override
            public void alreadyDownloaded(Activity activity, ClientUpgradeRes clientUpgradeRes, boolean isForceUpdate) {
                // The service derives the local path of the downloaded package from the same
                // response.
                String apkFilePath = checkVersionService.apkFilePath(clientUpgradeRes);
                checkIsAndroidO(activity, apkFilePath);
                LoggerFactory.getTraceLogger().info(TAG, "alreadyDownloaded:" + JSON.toJSONString(clientUpgradeRes) + ", persist is " + isForceUpdate);
            }

            @Override
            public void showUpgradeDialog(Activity activity, ClientUpgradeRes clientUpgradeRes, boolean isForcedUpdate) {
                // The forced flag is encoded as "1" or "0" in the bean, alongside the download
                // URL, guide memo and newest version from the response.
                VersionBean version = new VersionBean("版本更新", (isForcedUpdate ? "1" : "0"), clientUpgradeRes.downloadURL, clientUpgradeRes.guideMemo, clientUpgradeRes.newestVersion);

                // ABOUT_US is notified here for every offer; the check below applies only to other
                // types, so updateApp fires once for one check.
                if (mCallback != null && mUpdateType == UpdateType.ABOUT_US)
                    mCallback.updateApp(version);

                else if (isForcedUpdate || !SharedPreferencesUtil.getString("versionCode", "-1").equals(clientUpgradeRes.newestVersion)) {
                    // For types other than ABOUT_US, this branch runs when the offer is forced or
                    // when the value stored under "versionCode" differs from newestVersion. With
                    // nothing stored, the default "-1" is compared, so an offer passes unless
                    // newestVersion is itself "-1". An unforced offer equal to the stored value is
                    // dropped.
                    if (mCallback != null)
                        mCallback.updateApp(version);
                }
            }

            @Override
            public void onLimit(Activity activity, ClientUpgradeRes clientUpgradeRes, String msg) {
                LoggerFactory.getTraceLogger().info(TAG, "showUpgradeDialog:" + JSON.toJSONString(clientUpgradeRes) + ", msg is " + msg);

                // A limited offer is marked unforced and reaches the listener only for ABOUT_US;
                // other types get nothing.
                VersionBean version = new VersionBean("版本更新", "0", clientUpgradeRes.downloadURL, clientUpgradeRes.guideMemo, clientUpgradeRes.newestVersion);
                if (mCallback != null && mUpdateType == UpdateType.ABOUT_US)
                    mCallback.updateApp(version);
            }

        });

        // Runs after setMPaaSCheckCallBack so that the results of this check go to the callback
        // set above.
        checkVersionService.checkNewVersion(activity);
    }


    /**
     * The package is passed as a content Uri of the file provider from Android N on, before that as
     * a file Uri built from the path.
     */
    public static void installApk(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        File file = new File(path);
        // Android N and later reject file Uris handed to other apps, hence the FileProvider
        // branch. The authority string must match a provider declared for the app, and
        // getUriForFile throws when the file lies outside that provider's configured paths.
        Uri data = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "com.midanor.zjzwfw.jsapi.JsApiFileProvider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // Lets the installer read the content Uri issued by the provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }


    /**
     * From Android O, installing needs canRequestPackageInstalls. If that is not granted, this
     * opens the unknown-sources settings screen and does not install in this call.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void checkIsAndroidO(Activity activity, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Checked on every call, so a permission granted in settings takes effect the next
            // time this runs.
            boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                installApk(activity, path);
            } else {
                // The package: Uri opens the settings page for this app itself rather than the
                // general list.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, REQUEST_CODE_INSTALL_PACKAGES);
            }
        } else {
            installApk(activity, path);
        }
    }


    /**
     * Version results reach this class through the MPaaS callback, not through CallbackMessage, so
     * this handler has nothing to run.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {

    }

    /**
     * Selects how offers are filtered. ABOUT_US receives every offer, including limited ones,
     * while MAIN_ACTIVITY receives only forced offers or offers that differ from the stored
     * version.
     */
    public enum UpdateType {
        MAIN_ACTIVITY,
        ABOUT_US
    }

    /**
     * updateApp carries each forwarded offer, and upToDate is called only when the service reports
     * no new version.
     */
    public interface OnUpdateListener {
        void updateApp(@NonNull VersionBean version);

        void upToDate();
    }

}
