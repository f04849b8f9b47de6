package com.alibaba.gov.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.me.setting.SystemSettingActivity;
import com.eldero.android.zhejiang.activity.R;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.user.UserInfoManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.TestObserver;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The gov SDK's user on the app's start: ZWLauncherApplication registers ZhelibanUserManagerService
 * (IEPUserManagerService), so the SDK's UserInfoManager and ILoginService read the app's account
 * (AccountHelper) as it signs in and out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBridgeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void theSdksUserIsTheAppsSignedInAccount() {
        Application app = RuntimeEnvironment.getApplication();
        ILoginService login = ServiceManager.getInstance().getService(ILoginService.class.getName());
        assertFalse(login.isLogin());

        SignedIn.account(app, SignedIn.PHONE);
        assertTrue(login.isLogin());
        UserInfo user = UserInfoManager.getInstance().getUserInfo();
        assertEquals(AccountHelper.accessToken, user.getToken());
        assertEquals(AccountHelper.accountAuthLevel, user.getAuthLevel());
        assertEquals(AccountHelper.TYPE_PERSON, user.getUserType());

        com.ali.zw.biz.account.AccountManager.getInstance(app).clearAccountInfo();
        assertFalse(login.isLogin());
    }

    /**
     * Signed in as the app does, the person signs out from the 我的 tab's settings (退出登录, then
     * 确定): the session ends and the app's account is signed out with the SDK's user.
     */
    @Test
    public void signingOutInTheSettingsSignsTheAppOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.account(app, SignedIn.PHONE);
        String token = AccountHelper.accessToken;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        try {
            main.get().findViewById(R.id.rb_b_4).performClick();
            View pager = main.get().findViewById(R.id.viewPager);
            AtomicReference<View> settingsRow = new AtomicReference<>();
            Await.waitFor(() -> {
                settingsRow.set(row(pager, "设置"));
                return settingsRow.get() != null && settingsRow.get().hasOnClickListeners();
            });
            settingsRow.get().performClick();
            SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class,
                    OpenedPages.nextStarted(main.get(), SystemSettingActivity.class)).setup().get();
            settings.findViewById(R.id.tv_finish).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(settings.isFinishing());
            assertFalse(AccountHelper.isLoggedIn());
            assertFalse(((ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName())).isLogin());
            TestObserver<?> session = PersonalAccountRepo.getInstance().getUserInfo(token, true).test();
            Await.waitFor(session::isTerminated);
            session.assertNoValues(); // the server no longer knows the token
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** The shown text view that reads the text under a view, or null. */
    private static View row(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
