package cn.fenvilin.kx.activity;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenvilin.kx.R;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.external.networkid.service.INetIdService;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The network ID card as the host opens it: INetIdService from the service bus starts the SDK,
 * the liveness photo downloads the card, which the seeded person has not opened yet, so the SMS
 * code opens it and the card screen shows its number (server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkIdCardTest {

    @Test
    public void photoThenSmsCodeOpensTheCardAndShowsIt() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GovLauncher.init(app);
        List<Integer> statuses = new ArrayList<>();
        INetIdService service = ServiceManager.getInstance().getService(INetIdService.class.getName());
        service.startSDK("张三", "330106199001011234", statuses::add);

        Intent start = shadowOf(app).getNextStartedActivity();
        NetworkCardActivitySD card = Robolectric.buildActivity(NetworkCardActivitySD.class, start).setup().get();
        card.findViewById(R.id.iv_bg_card_sd).performClick();
        ShadowActivity.IntentForResult liveness = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(SilentLivenessActivitySD.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // The liveness engine is closed; its photo comes back as the screen hands it over.
        SilentLivenessImageHolderSD.setImageData(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        shadowOf(card).receiveResult(liveness.intent, Activity.RESULT_OK, null);
        Intent codeIntent = OpenedPages.nextStarted(card);
        assertEquals(NetworkCodeActivitySD.class.getName(), codeIntent.getComponent().getClassName());

        NetworkCodeActivitySD code = Robolectric.buildActivity(NetworkCodeActivitySD.class, codeIntent).setup().get();
        ((EditText) code.findViewById(R.id.ed_phone)).setText("13900000000");
        code.findViewById(R.id.tv_code).performClick();
        waitFor(() -> !code.findViewById(R.id.tv_code).isEnabled());
        ((EditText) code.findViewById(R.id.ed_code)).setText("000000".equals(PortalServer.smsOutbox("13900000000")) ? "000001" : "000000");
        code.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误或已过期", toastText());

        ((EditText) code.findViewById(R.id.ed_code)).setText(PortalServer.smsOutbox("13900000000"));
        code.findViewById(R.id.tv_submit).performClick();
        Intent infoIntent = OpenedPages.nextStarted(code);
        NetworkCardInfoActivitySD info = Robolectric.buildActivity(NetworkCardInfoActivitySD.class, infoIntent).setup().get();
        String number = ((TextView) info.findViewById(R.id.view_net_card_safe_number_tv)).getText().toString();
        assertTrue(number, number.matches("网证编号  CTID[0-9A-F]{16}"));
        assertTrue(((TextView) info.findViewById(R.id.view_net_card_safe_date_tv)).getText().toString().matches("有效期至  \\d{4}\\.\\d{2}\\.\\d{2}"));
        // The host hears how the QR code went (1 shown, 2 failed); Robolectric's legacy graphics
        // draw no pixels, so the drawn code cannot be read back here and only the report is checked.
        waitFor(() -> !statuses.isEmpty());
    }

    /** The SDK's toasts show their text in the sd_toast_hud view. */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
