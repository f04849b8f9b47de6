package com.ali.zw.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The update's install: a downloaded package goes to the system installer as a content address of
 * the app's file provider, which the installer is allowed to read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateInstallTest {

    @Test
    public void theControllerHandsThePackageToTheInstallerAsContent() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(screen.getExternalFilesDir(null), "zjGovernment.apk");
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        UpdateAppController.installApk(screen, apk.getPath());
        Intent installer = shadowOf(screen).getNextStartedActivity();
        assertEquals("content://com.midanor.zjzwfw.jsapi.JsApiFileProvider/external_files/zjGovernment.apk", installer.getData().toString());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
