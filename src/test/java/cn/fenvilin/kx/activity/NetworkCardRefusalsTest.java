package cn.fenvilin.kx.activity;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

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
 * What stops the card download: the liveness screen's refusals (no camera, no licence) and how
 * the card screen tells them, and the card service refusing a name that is not the ID's holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkCardRefusalsTest {

    @Test
    public void livenessAndServiceRefusalsAreShown() throws Exception {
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
        assertEquals(app.getString(R.string.txt_error_license_not_found), NetworkIdCardTest.toastText());

        // With a photo the download is asked for, and the service refuses a name that is not the
        // holder's; the screen stays.
        SilentLivenessImageHolderSD.setImageData(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        ShadowToast.reset();
        shadowOf(card).receiveResult(liveness, Activity.RESULT_OK, null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("姓名与身份证号不一致", NetworkIdCardTest.toastText());
        assertEquals(null, shadowOf(card).getNextStartedActivity());
    }
}
