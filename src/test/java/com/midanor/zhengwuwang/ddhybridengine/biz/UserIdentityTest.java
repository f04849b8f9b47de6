package com.midanor.zhengwuwang.ddhybridengine.biz;

import static com.midanor.zhengwuwang.ddhybridengine.DdPage.call;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.model.personal.ConfirmAccountBean;

import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.DdPage;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.sensetime.liveness.auth.PoliceAuthManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import cn.com.norronix.Await;
import cn.com.norronix.zjessc.ui.FunctionActivity;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * biz.user's identity calls as a page in the DD container makes them: the face and liveness checks
 * need a signed-in user and well-formed names and ID numbers; realAuthentication runs the Alipay
 * face check of the user's own identity (here left, then passed); policeRealAuthentication and
 * netVoucherAuth open the liveness screen, which ends without the liveness licence (the licence
 * server refuses it); getNetVoucherPwd asks for the voucher password; esscsdkCheckPassword and phsdk start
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

    /** Calls as DdPage.open()'s page, from its address, and waits for the answer. */
    private static String await(BridgeWebView web, String id, String handler, String params) throws Exception {
        DdPage.callFrom(web, PortalServer.baseUrl() + "/h5/notes.html", id, handler, params);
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

        loadWhiteList(page);
        String ph = await(web, "cb_ph", "biz.user.phsdk", "{\"faceReal\":\"0\",\"userId\":\"U7\"}");
        assertTrue(ph, ph.contains("U7") && ph.contains("syscode") && ph.matches("(?s).*errorCode\\W+0\\W.*"));
    }

    /**
     * phContainer hands the page's call on to the PH SDK's call handler (ph.a.SafeCallHandler), whose
     * answers go to the page the PH SDK's own init gives it; params that are no object are refused.
     */
    @Test
    public void phContainerRefusesParamsThatAreNoObject() throws Exception {
        BridgeWebView web = DdPage.web(DdPage.open());
        String refused = call(web, "cb_ph", "biz.user.phContainer", "{\"params\":\"initialize\"}");
        assertTrue(refused, refused.contains("cb_ph") && refused.contains("参数错误"));
    }

    /**
     * zmCertification version 1: the phone's face check of the account whose password recovery the
     * PC site began (its serial number, here from the recovery's first step): left, then passed,
     * it answers the page with the check's bizNo; an unknown serial number fails.
     */
    @Test
    public void zmCertificationChecksTheFaceOfTheAccountBeingRecovered() throws Exception {
        PersonalAccountRepo repo = PersonalAccountRepo.getInstance();
        String captchaId = repo.forgetPwdGetCaptcha().timeout(10, TimeUnit.SECONDS).blockingGet().getImgcodeid();
        ConfirmAccountBean recovery = repo.forgetPasswordCheckCaptcha("13900000002", PortalServer.captcha(), captchaId, null)
                .timeout(10, TimeUnit.SECONDS).blockingGet();
        BridgeWebView web = DdPage.web(DdPage.open());
        String unknown = await(web, "cb_unknown", "biz.user.zmCertification", "{\"version\":\"1\",\"serialNum\":\"S0\"}");
        assertTrue(unknown, unknown.contains("认证失败"));
        String v1 = "{\"version\":\"1\",\"serialNum\":\"" + recovery.getSerialnum() + "\"}";
        String left = await(web, "cb_left", "biz.user.zmCertification", v1);
        assertTrue(left, !left.matches("(?s).*errorCode\\W+0\\W.*"));

        ServiceImpl.setPassedForTest(true);
        String passed = await(web, "cb_passed", "biz.user.zmCertification", v1);
        assertTrue(passed, passed.contains("FACE") && passed.matches("(?s).*errorCode\\W+0\\W.*"));
    }

    /**
     * The police check and the voucher check run the liveness screen, which ends without the
     * licence: the page hears that the check failed, and no face picture is kept for a ticket.
     */
    @Test
    public void policeAndVoucherChecksFailWithoutTheLivenessLicence() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.account(app, "13900000002");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BridgeActivity page = DdPage.open();
        BridgeWebView web = DdPage.web(page);
        call(web, "cb_police", "biz.user.policeRealAuthentication", "{\"certName\":\"王五\",\"certNo\":\"330104198502021236\"}");
        runLiveness(page);
        Await.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb_police"));
        String police = shadowOf(web).getLastLoadedUrl();
        assertTrue(police, !police.contains("ticketId") && !police.matches("(?s).*errorCode\\W+0\\W.*"));

        call(web, "cb_voucher", "biz.user.netVoucherAuth", "{\"bizNo\":\"B1\"}");
        runLiveness(page);
        Await.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("cb_voucher"));
        String voucher = shadowOf(web).getLastLoadedUrl();
        assertTrue(voucher, !voucher.contains("330104198502021236"));

        loadWhiteList(page);
        String none = await(web, "cb_none", "biz.user.queryFaceImage", "{\"ticketId\":\"T0\"}");
        assertTrue(none, none.contains("未查询到人脸照片"));
    }

    /** The white list that the main screen loads before a page opens: phsdk and queryFaceImage answer only pages on it. */
    private static void loadWhiteList(BridgeActivity page) throws Exception {
        page.getNetWhiteListAgain();
        Await.waitFor(() -> WhiteListData.remoteWhiteList.contains("127.0.0.1"));
    }

    /** The liveness screen the page started runs and its result comes back to the page. */
    private static void runLiveness(BridgeActivity page) throws Exception {
        ShadowActivity.IntentForResult[] liveness = new ShadowActivity.IntentForResult[1];
        Await.waitFor(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null
                        && SilentLivenessActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    liveness[0] = next;
                }
            }
            return liveness[0] != null;
        });
        Activity check = Robolectric.buildActivity(SilentLivenessActivity.class, liveness[0].intent).create().get();
        shadowOf(page).receiveResult(liveness[0].intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }
}
