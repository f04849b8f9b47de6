package com.alibaba.gov.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.me.setting.SystemSettingActivity;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.PortalServer;

/**
 * The settings' log upload (IUploadLogService): the log file that ZWLogUtil writes goes up to the
 * server, is reported over the gateway and then deleted; with no log file nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploadTest {

    private IZWLogUtil log;
    private SystemSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        log = ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IRouterService router = ServiceManager.getInstance().getService(IRouterService.class.getName());
        router.goToUri(host, "epgov://setting");
        settings = Robolectric.buildActivity(SystemSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theLogFileGoesUpAndIsDeleted() throws Exception {
        log.error("upload-test", "a line for the log file");
        File file = new File(log.getLogFilePath());
        await(file::exists);
        assertTrue(file.exists());

        settings.findViewById(R.id.rl_log_upload).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("日志上传成功", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
    }

    @Test
    public void withoutALogFileNothingIsSent() {
        log.clearLogStore();
        settings.findViewById(R.id.rl_log_upload).performClick();
        assertEquals("未检测到日志文件", ShadowToast.getTextOfLatestToast());
    }
}
