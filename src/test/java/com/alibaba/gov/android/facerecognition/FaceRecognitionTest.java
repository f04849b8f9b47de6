package com.alibaba.gov.android.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.PortalServer;

/**
 * Face verification as the sign-in screens reach it (IEPFaceRecognitionFactoryService): the picker
 * lists the configured methods; the Alipay (ZIM) check opens its session on the server, and with
 * no verifier on the device it ends cancelled, a passed one succeeds with the session's id; a check without an identity is refused by the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceRecognitionTest {

    private IEPFaceRecognitionFactoryService faces;
    private Activity host;
    private final List<String> outcome = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        faces = ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void verify(Map<String, Object> identity) throws InterruptedException {
        faces.getRecognitionService("ZimRecognition").faceRecognition(host, identity, new IEPFaceRecognitionCallback() {
            @Override
            public void onSuccess(Map<String, String> params) {
                outcome.add("success " + params.get("certifyId"));
            }

            @Override
            public void onCancel(Map<String, String> params) {
                outcome.add("cancel " + params.get("failCode"));
            }

            @Override
            public void onFail(Map<String, String> params) {
                outcome.add("fail " + params.get("failCode"));
            }
        });
        for (int i = 0; i < 100 && outcome.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickerListsTheConfiguredMethodsAndReportsTheChoice() {
        List<String> picked = new ArrayList<>();
        faces.show(host, picked::add);
        Dialog picker = ShadowDialog.getLatestDialog();
        LinearLayout items = picker.findViewById(R.id.cashier_desk_pay_container);
        assertEquals("支付宝刷脸认证", ((TextView) items.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        items.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ZimRecognition]", picked.toString());
    }

    @After
    public void verifierFailsAgain() {
        ServiceImpl.setPassedForTest(false);
    }

    @Test
    public void aPassedZimCheckSucceedsWithTheServersCertifyId() throws Exception {
        ServiceImpl.setPassedForTest(true); // the holder passes the verifier's face check
        Map<String, Object> identity = new HashMap<>();
        identity.put("name", "张三");
        identity.put("IDCard", "330106199001011234");
        verify(identity);
        assertTrue(outcome.toString(), outcome.get(0).matches("success \\S+"));
    }

    @Test
    public void zimCheckEndsCancelledWithoutTheVerifierAndNeedsAnIdentity() throws Exception {
        Map<String, Object> identity = new HashMap<>();
        identity.put("name", "张三");
        identity.put("IDCard", "330106199001011234");
        verify(identity);
        assertEquals("[cancel -2]", outcome.toString());

        outcome.clear();
        verify(new HashMap<>());
        assertEquals("[fail CERT_NO_EMPTY]", outcome.toString());
    }
}
