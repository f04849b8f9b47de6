package com.midanor.zhengwuwang.ddhybridengine.biz;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.sensetime.liveness.auth.PoliceAuthManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.com.norronix.Await;
import cn.com.norronix.zjessc.ui.FunctionActivity;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * biz.user's identity calls as a page in the DD container makes them: the face and liveness checks
 * need a signed-in user and well-formed names and ID numbers; realAuthentication runs the Alipay
 * face check of the user's own identity (here left, then passed); policeRealAuthentication opens
 * the liveness screen; getNetVoucherPwd asks for the voucher password; esscsdkCheckPassword and phsdk start
 * their SDKs with the page's values.
 */
@RunWith(RobolectricTestRunner.class)
public class UserIdentityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        ServiceImpl.setPassedForTest(false);
        SignedIn.out();
    }

    private static String await(BridgeWebView web, String id, String handler, String params) throws Exception {
        call(web, id, handler, params);
        Await.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains(id));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void checksNeedASignedInUserAndWellFormedParams() throws Exception {
        BridgeWebView web = DdPage.web(DdPage.open());
        for (String check : new String[]{"realAuthentication", "policeRealAuthentication", "netVoucherAuth"}) {
            String answer = call(web, "biz.user." + check, "{\"bizNo\":\"B1\"}");
            assertTrue(check + answer, answer.contains("尚未登录"));
        }
        assertTrue(call(web, "biz.user.zmCertification", "{\"version\":\"2\"}").contains("参数错误"));
        assertTrue(call(web, "biz.user.queryFaceImage", "{}").contains("参数错误"));
        assertTrue(call(web, "biz.user.icinfoCert", "{}").contains("参数错误"));

        SignedIn.account(RuntimeEnvironment.getApplication(), "13900000002");
        String name = call(web, "biz.user.realAuthentication", "{\"certName\":\"Wang Wu\",\"certNo\":\"330104198502021236\"}");
        assertTrue(name, name.contains("身份证姓名格式不符合规则"));
        String number = call(web, "biz.user.policeRealAuthentication", "{\"certName\":\"王五\",\"certNo\":\"3301041985\"}");
        assertTrue(number, number.contains("身份证号码格式不符合规则"));
        String ticket = call(web, "biz.user.policeRealAuthentication", "{\"type\":1,\"ticketId\":\"\"}");
        assertTrue(ticket, ticket.contains("ticketId参数不能为空"));
    }

    @Test
    public void realAuthenticationRunsTheFaceCheckOfTheUsersOwnIdentity() throws Exception {
        SignedIn.account(RuntimeEnvironment.getApplication(), "13900000002");
        BridgeWebView web = DdPage.web(DdPage.open());
        String left = await(web, "cb_left", "biz.user.realAuthentication", "{}");
        assertTrue(left, left.contains("认证取消"));

        ServiceImpl.setPassedForTest(true);
        String passed = await(web, "cb_passed", "biz.user.realAuthentication", "{}");
        assertTrue(passed, passed.contains("passId") && passed.matches("(?s).*errorCode\\W+0\\W.*"));
    }

    @Test
    public void policeCheckOpensTheLivenessScreen() throws Exception {
        SignedIn.account(RuntimeEnvironment.getApplication(), "13900000002");
        BridgeActivity page = DdPage.open();
        call(DdPage.web(page), "biz.user.policeRealAuthentication", "{\"certName\":\"王五\",\"certNo\":\"330104198502021236\"}");
        // besides the screen, the camera permission is asked for (a request without a component)
        boolean[] liveness = new boolean[1];
        Await.waitFor(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
                liveness[0] |= next.intent.getComponent() != null
                        && SilentLivenessActivity.class.getName().equals(next.intent.getComponent().getClassName());
            }
            return liveness[0];
        });
    }

    @Test
    public void theVoucherPasswordIsAskedOfTheUser() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        call(web, "cb_pwd", "biz.user.getNetVoucherPwd", "{}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd)).setText("12345678");
        dialog.findViewById(cn.fenvilin.kx.R.id.confirm).performClick();
        String pwd = shadowOf(web).getLastLoadedUrl();
        assertTrue(pwd, pwd.contains("cb_pwd") && pwd.contains(PoliceAuthManager.encrypt(page, "12345678")));

    }

    /**
     * esscsdkCheckPassword starts the social-security card SDK's screen; phsdk hands the PH SDK the
     * app's registration with the page's values and answers the page with them.
     */
    @Test
    public void theCardAndPhSdksAreStartedWithThePagesValues() throws Exception {
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        call(web, "biz.user.esscsdkCheckPassword", "{\"idCard\":\"330106199001011234\",\"name\":\"张三\",\"sign\":\"s0\"}");
        Await.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(FunctionActivity.class.getName().equals(shadowOf(page).getNextStartedActivity().getComponent().getClassName()));

        String ph = await(web, "cb_ph", "biz.user.phsdk", "{\"faceReal\":\"0\",\"userId\":\"U7\"}");
        assertTrue(ph, ph.contains("U7") && ph.contains("syscode") && ph.matches("(?s).*errorCode\\W+0\\W.*"));
    }
}

