// Stand-in for the Ariver mini-program container SDK (closed): what the host tells the container of its
// environment (application, top activity, resources, product).
package com.alibaba.ariver.kernel.common.service;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

public interface RVEnvironmentService {
    Application getApplicationContext();

    WeakReference<Activity> getTopActivity();

    int getLpid();

    boolean isBackgroundRunning();

    Resources getResources(String appId);

    void openUrl(String url);

    String extractAppIdFromUrl(String url);

    String getProductVersion();

    String convertPlatform(String productVersion);

    String getAppExternalStoragePath();

    String defaultPlatform();

    String getAppGroup();

    String getAppName();

    String getAppLanguage();

    String getProductId();

    String getAppRegion();

    String getAppCurrency();

    int getAppLayoutDirection();
}
