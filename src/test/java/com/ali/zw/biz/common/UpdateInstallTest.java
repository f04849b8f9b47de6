package com.ali.zw.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.midanor.zhengwuwang.utils.DownloadHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The update's install: a downloaded package goes to the system installer as a content address of
 * the app's file provider, which the installer is allowed to read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateInstallTest {

    /** FileProvider keeps each authority's roots for the process; each test has storage of its own. */
    @Before
    public void forgetTheProvidersRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void theControllerHandsThePackageToTheInstallerAsContent() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(screen.getExternalFilesDir(null), "zjGovernment.apk");
        UpdateAppController.installApk(screen, apk.getPath());
        Intent installer = shadowOf(screen).getNextStartedActivity();
        assertEquals("content://com.midanor.zjzwfw.jsapi.JsApiFileProvider/external_files/zjGovernment.apk", installer.getData().toString());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void theOlderControllerHandsThePackageToTheInstallerAsContent() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(screen.getExternalFilesDir(null), "zjGovernment.apk");
        com.midanor.zhengwuwang.controller.UpdateAppController.installApk(screen, apk.getPath());
        Intent installer = shadowOf(screen).getNextStartedActivity();
        assertEquals("content://com.midanor.zjzwfw.jsapi.JsApiFileProvider/external_files/zjGovernment.apk", installer.getData().toString());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The update screen's download (ZJZW/zjGovernment.apk in the external storage), as its install button hands it on. */
    @Test
    public void theUpdateScreensDownloadGoesToTheInstallerAsContent() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadHelper.newBuild(screen).installApk();
        Intent installer = shadowOf(screen).getNextStartedActivity();
        assertEquals("content://com.midanor.zjzwfw.jsapi.JsApiFileProvider/external/ZJZW/zjGovernment.apk", installer.getData().toString());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
