package com.alibaba.gov.android.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionOpenListener;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.privacy.service.permission.PermissionActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * IPermissionService's answers when the user refuses, beyond LocationPermissionTest's refusal
 * for good: the first refused permission is told once, as one to explain while the system would
 * still ask again; a permission already granted opens no screen; a settings page left without
 * switching location on is a refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRefusalTest {

    private static final String[] CAMERA_AND_MIC = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private Application app;
    private Activity host;
    private IPermissionService permissions;
    private final List<String> told = new ArrayList<>();

    private final IPermissionCallback callback = new IPermissionCallback() {
        @Override
        public void onPermissionGranted() {
            told.add("granted");
        }

        @Override
        public void shouldShowRational(String permission) {
            told.add("explain " + permission);
        }

        @Override
        public void onPermissionReject(String permission) {
            told.add("refused " + permission);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        permissions = ServiceManager.getInstance().getService(IPermissionService.class.getName());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PermissionActivity screen() throws InterruptedException {
        return Robolectric.buildActivity(PermissionActivity.class, OpenedPages.nextStarted(host, PermissionActivity.class)).setup().get();
    }

    @Test
    public void theFirstRefusalIsToldOnceAndAPermissionHeldOpensNoScreen() throws Exception {
        permissions.requestPermissions(host, CAMERA_AND_MIC, callback);
        PermissionActivity ask = screen();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ask.onRequestPermissionsResult(100, CAMERA_AND_MIC, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("explain " + Manifest.permission.CAMERA), told);
        assertTrue(ask.isFinishing());

        told.clear();
        permissions.requestPermissions(host, CAMERA_AND_MIC, callback);
        ask = screen();
        ask.onRequestPermissionsResult(100, CAMERA_AND_MIC, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("refused " + Manifest.permission.RECORD_AUDIO), told); // one of two is no grant

        told.clear();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(host).clearNextStartedActivities();
        permissions.requestPermissions(host, new String[]{Manifest.permission.CAMERA}, callback);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(Arrays.asList("granted"), told);
    }

    @Test
    public void locationLeftOffInItsSettingsPageIsARefusal() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        boolean[] opened = {false, false};
        permissions.openPermissionBySettingPage(host, Settings.ACTION_LOCATION_SOURCE_SETTINGS, new IPermissionOpenListener() {
            @Override
            public void onPermissionOpened() {
                opened[0] = true;
            }

            @Override
            public void onPermissionReject() {
                opened[1] = true;
            }
        });
        PermissionActivity ask = screen();
        ShadowActivity.IntentForResult settings = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        shadowOf(ask).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(opened[1]);
        assertFalse(opened[0]);
        assertTrue(ask.isFinishing());
    }
}
