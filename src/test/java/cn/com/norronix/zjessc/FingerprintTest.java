package cn.com.norronix.zjessc;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;

import cn.com.norronix.zjessc.eventbus.WjEventBus;
import cn.com.norronix.zjessc.tools.AsyncNetUtils;
import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.ui.FunctionActivity;
import cn.com.norronix.zjessc.ui.fragment.AreaSelectFragment;
import cn.com.norronix.zjessc.ui.fragment.HasOpenPrintFingerprintsFragment;
import cn.com.norronix.zjessc.ui.fragment.PrintFingerprintsFragment;

import com.ali.zw.jupiter.page.OpenedPages;
import com.midanor.dzsbk.DzsbkHelper;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.EsscWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import server.PortalServer;

/**
 * The card SDK's fingerprint calls (getFingerprintStatus, fingerprint: on, off; toVerification) on the
 * device's sensor and the server stand-in's fingerprintPayment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintTest {
    private static final String ID = "330106199001011234";
    /** A person with one card (the seeded one has two, and the area picker comes first). */
    private static final String OTHER = "330100199001011234";
    private final StringBuilder log = new StringBuilder();
    private ShadowFingerprintManager sensor;
    private String titleColor;
    private String textColor;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        DzsbkHelper.init(RuntimeEnvironment.getApplication(), "3300000101", false);
        waitFor(() -> ZjEsscSDK.getConfig() != null);
        titleColor = EsscSDK.getInstance().getTitleColor();
        textColor = EsscSDK.getInstance().getTextColor();
        sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }

    @After
    public void tearDown() {
        DzsbkHelper.setColor(titleColor, textColor);
        // The password flow's area picker left its "getArea"/"close" subscriptions waiting.
        WjEventBus.getInit().destory();
    }

    private ZjEsscSDK.FingerprintCallBack callBack() {
        return new ZjEsscSDK.FingerprintCallBack() {
            public void change() {
                log.append("change;");
            }

            public void success() {
                log.append("success;");
            }

            public void onError(String message) {
                log.append("error:").append(message).append(';');
            }

            public void userPwd() {
                log.append("pwd;");
            }
        };
    }

    /** The card SDK's session with the server stand-in for this person, as the host's earlier card calls open it. */
    private void session(String id) throws InterruptedException {
        boolean[] session = {false};
        AsyncNetUtils.getToken(id, "张三", new AsyncNetUtils.Callback<Void>() {
            public void onResult(Void v) {
                session[0] = true;
            }

            public void onError(String code, cn.com.norronix.zjessc.tools.ZjEsscException e) {
                log.append("token:").append(code);
            }
        });
        waitFor(() -> session[0]);
    }

    @Test
    public void withoutSensorOrPrintsTheStatusSaysSo() {
        Activity host = Robolectric.setupActivity(Activity.class);
        sensor.setIsHardwareDetected(false);
        ZjEsscSDK.getFingerprintStatus(host, ID, "张三", "s0", s -> log.append(s).append(';'));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(0);
        ZjEsscSDK.getFingerprintStatus(host, ID, "张三", "s0", s -> log.append(s).append(';'));
        assertEquals("5;6;", log.toString());
    }

    @Test
    public void turningOnAsksForThePasswordOfTheChosenCard() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        session(ID);

        ZjEsscSDK.getFingerprintStatus(host, ID, "张三", "s0", s -> log.append(s).append(';'));
        waitFor(() -> log.length() > 0);
        assertEquals("8;", log.toString());

        ZjEsscSDK.fingerprint(host, 1, ID, "张三", "q", "s0", callBack());
        Intent on = shadowOf(host).getNextStartedActivity();
        assertEquals(PrintFingerprintsFragment.class.getName(), on.getStringExtra(FunctionActivity.FRAGMENT_CLS));
        FunctionActivity screen = Robolectric.buildActivity(FunctionActivity.class, on).setup().get();
        screen.findViewById(R.id.submitBtn).performClick();
        // The password page of one of the person's two cards: the area picker comes first.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(AreaSelectFragment.class.getName(), picker.getStringExtra(FunctionActivity.FRAGMENT_CLS));

        ZjEsscSDK.fingerprint(host, 2, ID, "张三", "q", "s0", callBack());
        waitFor(() -> log.indexOf("success;") > 0);
        assertEquals("8;success;", log.toString());
    }

    @Test
    public void turningOffIsConfirmedFirstAndThePasswordCheckOpensThePasswordPage() throws Exception {
        // The app's colours (ZhengwuwangApplication sets them at its start) paint the SDK's title bar.
        DzsbkHelper.setColor("#1492FF", "#FFFFFF");
        Activity host = Robolectric.setupActivity(Activity.class);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        session(OTHER);
        ZjEsscSDK.fingerprint(host, 7, OTHER, "张三", "q", "s1", callBack());
        Intent off = shadowOf(host).getNextStartedActivity();
        assertEquals(HasOpenPrintFingerprintsFragment.class.getName(), off.getStringExtra(FunctionActivity.FRAGMENT_CLS));
        ActivityController<FunctionActivity> controller = Robolectric.buildActivity(FunctionActivity.class, off).setup();
        FunctionActivity screen = controller.get();
        assertEquals(0xFF1492FF, ((ColorDrawable) screen.findViewById(R.id.toolbarRl).getBackground()).getColor());

        screen.findViewById(R.id.submitBtn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnCancle).performClick();
        assertFalse(ask.isShowing());
        screen.findViewById(R.id.submitBtn).performClick();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btnSure).performClick();
        waitFor(() -> log.length() > 0);
        assertEquals("success;", log.toString());
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();

        // A fingerprint payment's password check opens the card's password page; closed by the person, it ends unheard.
        ZjEsscSDK.toVerification("pw");
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        ActivityController<EsscWebActivity> pwd = Robolectric.buildActivity(EsscWebActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        assertEquals(ZjBiap.getInstance().getPwdValidate() + "?pw", pwd.get().getIntent().getStringExtra("url"));
        OpenedPages.scriptCalls(pwd.get(), "EsscSDK", "onResult", "{\"actionType\":\"111\"}");
        assertTrue(pwd.get().isFinishing());
        assertEquals("success;", log.toString());
        pwd.pause().stop().destroy();
    }
}
