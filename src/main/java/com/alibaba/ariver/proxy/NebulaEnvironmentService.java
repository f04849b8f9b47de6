/*
 * Supplies host environment facts to the container. The application and top activity come from
 * Jupiter, the product version comes from the package manager, and the remaining values are
 * constants or empty answers. getResources and getProductVersion both go through
 * getApplicationContext, so they depend on Jupiter having a global application.
 */
package com.alibaba.ariver.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.annotation.Nullable;

import com.ali.zw.jupiter.Jupiter;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.ref.WeakReference;

public class NebulaEnvironmentService implements RVEnvironmentService {

    @Override
    public Application getApplicationContext() {
        return Jupiter.getGlobalApplication();
    }

    @Override
    public WeakReference<Activity> getTopActivity() {
        return Jupiter.getTopActivity();
    }

    @Override
    public int getLpid() {
        return 0;
    }

    @Override
    public boolean isBackgroundRunning() {
        return false;
    }

    @Override
    public Resources getResources(@Nullable String appId) {
        // The app id is ignored; every app shares the host application's resources.
        return getApplicationContext().getResources();
    }

    @Override
    public void openUrl(String url) {

    }

    @Override
    @Nullable
    public String extractAppIdFromUrl(String s) {
        // Returns an empty string, not null, for every URL.
        return "";
    }

    @Override
    public String getProductVersion() {
        String version = null;
        try {
            PackageManager manager = getApplicationContext().getPackageManager();
            // Looks up this application's own package with no flags; its versionName is the
            // product version.
            PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            RVLogger.e("Ariver", "getVersion error!", e);
        }
        return version;
    }

    @Override
    public String convertPlatform(String productVersion) {
        // Only the strings "1" and "2" map to a platform code; any other input, including null,
        // returns null.
        if ("1".equals(productVersion)) {
            return "AP";
        } else if ("2".equals(productVersion)) {
            return "TB";
        }
        return null;
    }

    @Override
    public String getAppExternalStoragePath() {
        return null;
    }

    @Override
    public String defaultPlatform() {
        return "AP";
    }

    @Override
    public String getAppGroup() {
        return "AliApp";
    }

    @Override
    public String getAppName() {
        return "AP";
    }

    @Override
    public String getAppLanguage() {
        return null;
    }

    @Override
    public String getProductId() {
        return "";
    }

    @Override
    public String getAppRegion() {
        return null;
    }

    @Override
    public String getAppCurrency() {
        return null;
    }

    @Override
    public int getAppLayoutDirection() {
        return 0;
    }
}
