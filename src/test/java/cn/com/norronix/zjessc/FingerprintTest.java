package cn.com.norronix.zjessc;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import cn.com.norronix.zjessc.eventbus.WjEventBus;
import cn.com.norronix.zjessc.tools.AsyncNetUtils;
import cn.com.norronix.zjessc.ui.FunctionActivity;
import cn.com.norronix.zjessc.ui.fragment.AreaSelectFragment;
import cn.com.norronix.zjessc.ui.fragment.PrintFingerprintsFragment;

import com.midanor.dzsbk.DzsbkHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import server.PortalServer;

/**
 * The card SDK's fingerprint calls (getFingerprintStatus, fingerprint) on the device's sensor and
 * the server stand-in's fingerprintPayment, for the seeded person.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintTest {
    private static final String ID = "330106199001011234";
    private final StringBuilder log = new StringBuilder();
    private ShadowFingerprintManager sensor;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        DzsbkHelper.init(RuntimeEnvironment.getApplication(), "3300000101", false);
        waitFor(() -> ZjEsscSDK.getConfig() != null);
        sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }

    @After
    public void tearDown() {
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
        boolean[] session = {false};
        AsyncNetUtils.getToken(ID, "张三", new AsyncNetUtils.Callback<Void>() {
            public void onResult(Void v) {
                session[0] = true;
            }

            public void onError(String code, cn.com.norronix.zjessc.tools.ZjEsscException e) {
                log.append("token:").append(code);
            }
        });
        waitFor(() -> session[0]);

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
}
