package com.sensetime.liveness.auth;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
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
 * licence file, and PoliceAuthPresenter fetches a licence from the user service (the server
 * stand-in) and installs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoliceLicenceTest {
    /** The length of the stand-in server's licence file. */
    private static final int LIVENESS_LICENCE_LENGTH = "SenseID-Liveness stand-in licence 1".length();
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
    public void licenceIsFetchedAndInstalledBeforeLivenessRuns() throws Exception {
        AtomicReference<Integer> detected = new AtomicReference<>();
        SilentLivenessActivity.setOnDetectOverListener((code, bitmap) -> detected.set(code));
        assertEquals(2, livenessResult());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(4, livenessResult());
        assertEquals(Integer.valueOf(4), detected.get());

        PoliceAuthPresenter presenter = new PoliceAuthPresenter(app);
        AtomicReference<String> done = new AtomicReference<>();
        presenter.handleLicenseOutOfDate().subscribe(() -> done.set("ok"), e -> done.set(e.toString()));
        waitFor(() -> done.get() != null);
        assertEquals("ok", done.get());
        assertTrue(presenter.licenseUpdated());
        File lic = new File(app.getExternalFilesDir(null), "/sensetime/SenseID_Liveness.lic");
        assertEquals(LIVENESS_LICENCE_LENGTH, lic.length());
        // The same licence again is no update.
        done.set(null);
        presenter.handleLicenseOutOfDate().subscribe(() -> done.set("ok"), e -> done.set(e.toString()));
        waitFor(() -> done.get() != null);
        assertEquals(false, presenter.licenseUpdated());

        // With the licence in place the closed liveness engine is what is missing: detection fails.
        assertEquals(15, livenessResult());
    }
}
