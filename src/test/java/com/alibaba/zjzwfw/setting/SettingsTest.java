package com.alibaba.zjzwfw.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.PersonalAccountRepo;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.upgrade.ui.UpdateDialogFragment;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.utils.GotoUtil;
import com.alibaba.gov.android.api.usercenter.ITempLogout;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.ZWLoginController;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.BuildConfig;
import io.reactivex.observers.TestObserver;
import server.PortalServer;

/**
 * The settings screen as the app's links open it (zwfw://setting through GotoUtil), for a
 * signed-in person: its feedback row sends the text to the server stand-in and shows the thanks,
 * and its password row checks the old password on the server before anything changes; a change
 * ends the session and sends the user to sign in with the new password. Its about row opens the
 * about page; clearing the cache empties it and says how much went; the log file goes up to the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The password a test changed the shared user's to; @After changes it back. */
    private String changedTo;

    /** The screens a test opened: closed after it. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T keep(ActivityController<T> screen) {
        screens.add(screen);
        return screen.get();
    }

    @After
    public void endApp() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        if (changedTo != null && signIn(changedTo).errorCount() == 0) {
            PersonalAccountRepo.getInstance().resetPassword(changedTo, "Portal@2026", AccountHelper.accessToken).blockingAwait();
        }
        SignedIn.out();
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        FeedBackActivity page = open(R.id.rl_feedback, FeedBackActivity.class);
        ((EditText) page.findViewById(R.id.et_feedback_content)).setText("希望增加夜间办事预约");
        page.findViewById(com.ali.zw.router.R.id.tv_right).performClick();
        Await.waitFor(() -> page.findViewById(R.id.rl_show_success).getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackPastItsLimitKeepsTheCursorWhereTheUserTypes() throws Exception {
        FeedBackActivity page = open(R.id.rl_feedback, FeedBackActivity.class);
        EditText content = page.findViewById(R.id.et_feedback_content);
        content.setText(new String(new char[200]).replace('\0', '办'));
        content.setSelection(50);
        content.getText().insert(50, "事"); // the 201st character, typed in the middle
        assertEquals(200, content.length());
        assertEquals(50, content.getSelectionStart());
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() throws Exception {
        ResetPasswordActivity page = open(R.id.rl_reset_password, ResetPasswordActivity.class);
        ((EditText) page.findViewById(R.id.et_original_password)).setText("Wrong@2026");
        ((EditText) page.findViewById(R.id.et_set_new_password)).setText("Portal@2027");
        ((EditText) page.findViewById(R.id.et_confirm_new_password)).setText("Portal@2027");
        page.findViewById(R.id.tv_finish).performClick();
        Await.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changedPasswordEndsTheSessionAndSignsIn() throws Exception {
        ResetPasswordActivity page = open(R.id.rl_reset_password, ResetPasswordActivity.class);
        ((EditText) page.findViewById(R.id.et_original_password)).setText("Portal@2026");
        ((EditText) page.findViewById(R.id.et_set_new_password)).setText("Portal@2027");
        ((EditText) page.findViewById(R.id.et_confirm_new_password)).setText("Portal@2027");
        changedTo = "Portal@2027";
        page.findViewById(R.id.tv_finish).performClick();
        Await.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("修改成功！请重新登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals("com.ali.zw.biz.account.LoginActivity", login.getComponent().getClassName());
        assertEquals("normalLoginOut", login.getStringExtra("classname"));
        // the old password no longer signs in
        assertEquals(1, signIn("Portal@2026").errorCount());
    }

    @Test
    public void newPasswordIsCheckedOnTheScreenBeforeTheServer() throws Exception {
        ResetPasswordActivity page = open(R.id.rl_reset_password, ResetPasswordActivity.class);
        // in this order: no old password, too short, one kind of character only, not confirmed
        assertRefused(page, "", "Ab1234", "Ab1234", R.string.set_new_password);
        assertRefused(page, "Portal@2026", "Ab123", "Ab123", R.string.easy_password);
        assertRefused(page, "Portal@2026", "abcdefgh", "abcdefgh", R.string.password_format);
        assertRefused(page, "Portal@2026", "Ab123456", "Ab123457", R.string.confirm_password);
    }

    /**
     * Opening the screen asks the upgrade service, which offers the server's newer version in its
     * update dialog (the screen's own mark is never set: nothing calls its updateApp); signing out
     * (after the confirmation) opens the login screen, as the module's ITempLogout does.
     */
    @Test
    public void newVersionIsOfferedAndSigningOutOpensTheLogin() throws Exception {
        signIn("Portal@2026").assertNoErrors();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(GotoUtil.interceptUrl(from, "zwfw://setting", "设置"));
        SystemSettingActivity settings = keep(Robolectric.buildActivity(SystemSettingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup());
        Await.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("update") instanceof UpdateDialogFragment);
        assertEquals(View.GONE, settings.findViewById(R.id.tv_new_version).getVisibility());

        Taps.onScreen(settings.findViewById(R.id.tv_finish));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.ali.zw.biz.account.LoginActivity", login.getComponent().getClassName());
        assertEquals("normalLoginOut", login.getStringExtra("classname"));
        assertTrue(settings.isFinishing());

        ITempLogout logout = ServiceManager.getInstance().getService(ITempLogout.class.getName());
        logout.logout(from);
        assertEquals("normalLoginOut", shadowOf(from).getNextStartedActivity().getStringExtra("classname"));
    }

    /**
     * The about row opens the about page with the version the screen knows: none, as the live
     * UpdateAppController never calls updateApp (the upgrade service offers a new version in its
     * own dialog), so the page says there is none and its update row stays off.
     */
    @Test
    public void aboutRowOpensTheAboutPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(GotoUtil.interceptUrl(from, "zwfw://setting", "设置"));
        SystemSettingActivity settings = keep(Robolectric.buildActivity(SystemSettingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup());
        Taps.onScreen(settings.findViewById(R.id.rl_about_us));
        AboutUsActivity about = keep(Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup());
        assertEquals("6.9.3", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        assertEquals("无新版本", ((TextView) about.findViewById(R.id.tv_new_version)).getText().toString());
        assertFalse(about.findViewById(R.id.rl_new_version).isEnabled());
    }

    @Test
    public void cacheIsClearedAndTheLogGoesUp() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(GotoUtil.interceptUrl(from, "zwfw://setting", "设置"));
        SystemSettingActivity settings = keep(Robolectric.buildActivity(SystemSettingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup());
        File cached = new File(settings.getCacheDir(), "guide_1.html");
        Files.write(cached.toPath(), new byte[20 * 1024]);
        Taps.onScreen(settings.findViewById(R.id.rl_clear_cache));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("已经清除[0-9.]+KB缓存"));
        Await.waitFor(() -> !cached.exists());

        IZWLogUtil log = ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        log.error("settings-test", "a line for the log file");
        File logFile = new File(log.getLogFilePath());
        Await.waitFor(logFile::exists);
        Taps.onScreen(settings.findViewById(R.id.rl_log_upload));
        Await.waitFor(() -> "日志上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!logFile.exists());
    }

    /** The share row opens the invitation page in the H5 container; the back word closes the screen. */
    @Test
    public void shareRowOpensTheInvitationPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(GotoUtil.interceptUrl(from, "zwfw://setting", "设置"));
        SystemSettingActivity settings = keep(Robolectric.buildActivity(SystemSettingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup());
        Taps.onScreen(settings.findViewById(R.id.rl_share_us));
        String page = OpenedPages.nextUrl(RuntimeEnvironment.getApplication());
        assertTrue(page, page.startsWith(BuildConfig.SHARE_URL));
        Taps.onScreen(settings.findViewById(com.ali.zw.router.R.id.tv_back));
        assertTrue(settings.isFinishing());
    }

    private static void assertRefused(ResetPasswordActivity page, String old, String password, String again, int message) {
        ((EditText) page.findViewById(R.id.et_original_password)).setText(old);
        ((EditText) page.findViewById(R.id.et_set_new_password)).setText(password);
        ((EditText) page.findViewById(R.id.et_confirm_new_password)).setText(again);
        page.findViewById(R.id.tv_finish).performClick();
        assertEquals(page.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static TestObserver<?> signIn(String password) throws Exception {
        TestObserver<?> login = new ZWLoginController(RuntimeEnvironment.getApplication())
                .personLogin("13900000000", password, null).test();
        Await.waitFor(() -> login.valueCount() > 0 || login.errorCount() > 0);
        return login;
    }

    private <T extends Activity> T open(int row, Class<T> screen) throws Exception {
        signIn("Portal@2026").assertNoErrors();

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(GotoUtil.interceptUrl(from, "zwfw://setting", "设置"));
        Intent started = shadowOf(from).getNextStartedActivity();
        SystemSettingActivity settings = keep(Robolectric.buildActivity(SystemSettingActivity.class, started).setup());
        Taps.onScreen(settings.findViewById(row));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return keep(Robolectric.buildActivity(screen, next).setup());
    }
}
