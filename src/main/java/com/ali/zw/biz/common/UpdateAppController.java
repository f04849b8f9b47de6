/*
 * Checks for a new app version through an upgrade service looked up by interface name, and
 * installs a downloaded APK file. update hands the check to that service. installApk launches the
 * system installer. On Android O and later, checkIsAndroidO first checks that the app may install
 * packages and asks for that permission when it may not. setUpdateListener only stores a listener
 * and an update type on the controller.
 */
package com.ali.zw.biz.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.ali.zw.biz.rxdatasource.model.VersionBean;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.gov.android.api.upgrade.IUpgradeService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAppController extends BaseController{
    private final String TAG = "MPaaSUpgrade";
    private OnUpdateListener mCallback = null;
    private UpdateType mUpdateType;

    private static final int REQUEST_CODE_INSTALL_PACKAGES = 123456;

    public UpdateAppController(BaseActivity baseActivity) {
        super(baseActivity);
    }
    public UpdateAppController(BaseFragment baseFragment){
        super(baseFragment);
    }


    /**
     * The listener may be null. Both values are kept until the next call.
     */
    public void setUpdateListener(@Nullable OnUpdateListener callback, UpdateType updateType) {
        this.mUpdateType = updateType;

        this.mCallback = callback;

    }

    /**
     * The activity must be a FragmentActivity or the cast throws. When no upgrade service is
     * registered, nothing happens.
     */
    public void update(Activity activity) {
        IUpgradeService upgradeService = (IUpgradeService) ServiceManager.getInstance().getService(IUpgradeService.class.getName());
        if (upgradeService != null) {
            upgradeService.checkNewVersion((FragmentActivity) activity);
        }
    }

    public static void installApk(Activity activity, String filePath) {

        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);


        // From Android N a file URI can't be handed to another app, so a content URI from
        // FileProvider with this authority is used instead. The authority must match the provider
        // declared for the app.
        Uri data = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "com.midanor.zjzwfw.jsapi.JsApiFileProvider", new File(filePath))
                : Uri.fromFile(new File(filePath));

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // This flag lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);



        activity.startActivity(intent);
    }


    private static void checkIsAndroidO(Activity activity, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When the check fails, the permission result comes back to the activity under
            // REQUEST_CODE_INSTALL_PACKAGES, and no install starts here.
            boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                installApk(activity,filePath);
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_INSTALL_PACKAGES);

            }
        } else {
            installApk(activity,filePath);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
    }

    public interface OnUpdateListener {
        void updateApp(@NonNull VersionBean bean);
        void upToDate();
    }

    public enum UpdateType {
        MAIN_ACTIVITY,
        ABOUT_US,
    }

    private VersionBean getVersionBean(@NonNull String title, @NonNull String mustUpdate,
                                       @NonNull String downloadUrl, String description, String version) {
        // A null description or version becomes an empty string, so the bean never holds null for
        // either.
        return new VersionBean(title, mustUpdate, downloadUrl, description == null ? "" : description,
                version == null ? "" : version);
    }

}
