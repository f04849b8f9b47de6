package com.sensetime.liveness.auth;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import server.PortalServer;

/**
 * The liveness licence: the silent liveness screen refuses without the camera permission or the
 * licence file, and PoliceAuthPresenter's request for a licence is refused by the licence server
 * (the stand-in always refuses), so no licence is installed and the screen still refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoliceLicenceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private int livenessResult() {
        Activity screen = Robolectric.buildActivity(SilentLivenessActivity.class,
                SilentLivenessActivity.intentFor(app)).create().get();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void theLicenceIsRefusedAndLivenessEndsWithoutIt() throws Exception {
        AtomicReference<Integer> detected = new AtomicReference<>();
        SilentLivenessActivity.setOnDetectOverListener((code, bitmap) -> detected.set(code));
        assertEquals(2, livenessResult());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(4, livenessResult());
        assertEquals(Integer.valueOf(4), detected.get());

        PoliceAuthPresenter presenter = new PoliceAuthPresenter(app);
        AtomicReference<Throwable> refused = new AtomicReference<>();
        presenter.handleLicenseOutOfDate().subscribe(() -> { }, refused::set);
        waitFor(() -> refused.get() != null);
        assertEquals("暂无可用的授权文件", refused.get().getMessage());
        assertFalse(new File(app.getExternalFilesDir(null), "/sensetime/SenseID_Liveness.lic").exists());
        assertEquals(4, livenessResult());
        SilentLivenessActivity.setOnDetectOverListener(null);
    }
}
