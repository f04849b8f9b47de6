package com.alibaba.zjzwfw.account.legallogin;

import android.app.Application;

import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.launch.GovLauncher;

import cn.com.norronix.Await;

/**
 * Starts the app's modules and waits for the portal's config, which turns face recognition on:
 * the config module loads the server's config at start and stores it over what is there.
 */
final class FaceRecognitionConfig {

    private FaceRecognitionConfig() {
    }

    static void startWithFaceRecognition(Application app) throws InterruptedException {
        // the emptied config goes to this test's application, before the start loads the portal's
        ApplicationAgent.injectApplication(app);
        ConfigUtil.saveConfig("{}");
        GovLauncher.init(app);
        Await.configLoaded();
    }
}
