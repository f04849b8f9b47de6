package cn.fenvilin.kx.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.fenvilin.kx.R;

import com.alibaba.gov.android.external.networkid.service.INetIdService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The network ID card as the host opens it (INetIdService from the service bus starts the SDK):
 * the card download needs a liveness photo, and the liveness screen refuses without the camera or
 * the licence (the licence server refuses it), which the card screen tells.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkCardRefusalsTest {

    @Test
    public void livenessRefusalsAreShown() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        INetIdService service = ServiceManager.getInstance().getService(INetIdService.class.getName());
        service.startSDK("李四", "330106199001011234", status -> { });
        NetworkCardActivitySD card = Robolectric.buildActivity(NetworkCardActivitySD.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        Activity noCamera = Robolectric.buildActivity(SilentLivenessActivitySD.class).setup().get();
        assertEquals(SilentLivenessActivitySD.RESULT_CODE_NO_PERMISSIONS, shadowOf(noCamera).getResultCode());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity noLicence = Robolectric.buildActivity(SilentLivenessActivitySD.class).setup().get();
        assertEquals(SilentLivenessActivitySD.RESULT_CODE_LICENSE_FILE_NOT_FOUND, shadowOf(noLicence).getResultCode());

        card.findViewById(R.id.iv_bg_card_sd).performClick();
        Intent liveness = shadowOf(card).getNextStartedActivity();
        shadowOf(card).receiveResult(liveness, SilentLivenessActivitySD.RESULT_CODE_LICENSE_FILE_NOT_FOUND, null);
        assertEquals(app.getString(R.string.txt_error_license_not_found), toastText());

    }

    /** The SDK's toasts show their text in the sd_toast_hud view. */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
