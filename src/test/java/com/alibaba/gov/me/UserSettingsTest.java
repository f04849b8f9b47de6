package com.alibaba.gov.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.login.api.ZWLoginApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.me.setting.FeedBackActivity;
import com.alibaba.gov.me.setting.ResetPasswordActivity;
import com.alibaba.gov.me.setting.SystemSettingActivity;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import server.PortalServer;

/**
 * The settings' feedback and password pages, opened from their rows of the settings page
 * (epgov://setting), over the server stand-in's app_api/user/feedback and updatePassword.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountHelper.accessToken = "";
        AccountHelper.accountType = AccountHelper.TYPE_VISITOR;
        // the app's account bridge stays registered in the shared service bus otherwise
        ServiceManager.getInstance().unRegisterService(IEPUserManagerService.class.getName());
    }

    private static JSONObject login(String phone, String password) {
        IZWHttpService http = ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        return JSONObject.parseObject((String) http.executeSync(new ZWLoginApi(phone, password)).getResult());
    }

    private static void signIn(String phone, String password) {
        AccountHelper.accessToken = login(phone, password).getJSONObject("data").getString("gsid");
        AccountHelper.accountType = AccountHelper.TYPE_PERSON;
    }

    private static <T extends Activity> T openFromSettings(int row, Class<T> page) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IRouterService router = ServiceManager.getInstance().getService(IRouterService.class.getName());
        router.goToUri(host, "epgov://setting");
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settings.findViewById(row).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(page.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(page, open).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void feedbackIsSentForTheSignedInUserOnly() throws Exception {
        FeedBackActivity page = openFromSettings(R.id.rl_feedback, FeedBackActivity.class);
        ((EditText) page.findViewById(R.id.et_feedback_content)).setText("希望增加夜间模式");
        page.findViewById(R.id.uc_tv_right).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("signed out, the server refuses", "提交失败", ShadowToast.getTextOfLatestToast());

        signIn("13900000000", "Portal@2026");
        page.findViewById(R.id.uc_tv_right).performClick();
        View success = page.findViewById(R.id.rl_show_success);
        await(() -> success.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, success.getVisibility());
    }

    /**
     * The password page's own checks, each refusing before anything is sent, in their order; a
     * legal person's password takes exactly two kinds of character (letters, digits, underscore).
     */
    @Test
    public void passwordRulesAreCheckedBeforeAnythingIsSent() {
        ResetPasswordActivity page = openFromSettings(R.id.rl_reset_password, ResetPasswordActivity.class);
        assertEquals("请设置新密码", refusal(page, "", "Portal2027"));
        assertEquals("密码过于简单，请重新设置", refusal(page, "Portal@2026", "Ab1"));
        assertEquals("密码需为8-16位，包含字母和数字", refusal(page, "Portal@2026", "abcdefgh"));
        ((EditText) page.findViewById(R.id.et_set_new_password)).setText("Portal2027");
        ((EditText) page.findViewById(R.id.et_confirm_new_password)).setText("Portal2028");
        page.findViewById(R.id.tv_finish).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        AccountHelper.accountType = AccountHelper.TYPE_LEGAL;
        ResetPasswordActivity legal = openFromSettings(R.id.rl_reset_password, ResetPasswordActivity.class);
        assertEquals("密码需为8-16位，包含大小写字母、数字和特殊字符", refusal(legal, "Legal@2026", "abc_12"));
    }

    private static String refusal(ResetPasswordActivity page, String old, String password) {
        ((EditText) page.findViewById(R.id.et_original_password)).setText(old);
        ((EditText) page.findViewById(R.id.et_set_new_password)).setText(password);
        ((EditText) page.findViewById(R.id.et_confirm_new_password)).setText(password);
        page.findViewById(R.id.tv_finish).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndEndsTheSession() throws Exception {
        signIn("13900000000", "Portal@2026");
        ResetPasswordActivity page = openFromSettings(R.id.rl_reset_password, ResetPasswordActivity.class);
        ((EditText) page.findViewById(R.id.et_original_password)).setText("Wrong@2026");
        ((EditText) page.findViewById(R.id.et_set_new_password)).setText("Portal2027");
        ((EditText) page.findViewById(R.id.et_confirm_new_password)).setText("Portal2027");
        page.findViewById(R.id.tv_finish).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("服务器或网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.et_original_password)).setText("Portal@2026");
        page.findViewById(R.id.tv_finish).performClick();
        await(page::isFinishing);
        assertEquals("修改成功！请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertFalse(login("13900000000", "Portal@2026").getBooleanValue("success"));
        JSONObject again = login("13900000000", "Portal2027");
        assertTrue(again.getBooleanValue("success"));

        // the seeded password back, for the other tests
        HttpURLConnection back = (HttpURLConnection) new URL(PortalServer.baseUrl() + "/app_api/user/updatePassword").openConnection();
        back.setDoOutput(true);
        back.setRequestProperty("Content-Type", "application/json");
        back.getOutputStream().write(new JSONObject().fluentPut("oldpwd", "Portal2027").fluentPut("password", "Portal@2026")
                .fluentPut("token", again.getJSONObject("data").getString("gsid")).toJSONString().getBytes("UTF-8"));
        assertEquals(200, back.getResponseCode());
        assertTrue(login("13900000000", "Portal@2026").getBooleanValue("success"));
    }
}
