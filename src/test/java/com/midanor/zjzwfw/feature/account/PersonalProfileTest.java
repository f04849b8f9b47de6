package com.midanor.zjzwfw.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.eldero.android.zhejiang.activity.R;
import com.ali.zw.jupiter.page.OpenedPages;
import com.midanor.zjzwfw.account.ui.EditPhoneOrMailActivity;
import com.midanor.zjzwfw.account.ui.legal.authlevel.AuthWaysLegalPersonActivity;
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthHighWaysActivity;
import com.midanor.zjzwfw.account.ui.personal.email.WriteMailAddressActivity;
import com.ali.zw.biz.account.helper.AccountHelper;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PortalServer;
import cn.com.norronix.SignedIn;

/**
 * The app's own Application (from the manifest) runs. The profile of the middle generation (the older router's user/info): a person signed in through
 * the login presenter opens UserPersonalSettingActivity, which hosts the personal settings fragment;
 * it loads the account from the server stand-in and its rows open the phone and mail screens, and
 * the level row the account's ways page.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalProfileTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /**
     * The service bus outlives the test's Application: sign the user out and take off the user
     * manager the app's onCreate registered, so later tests start signed out and read their own user.
     */
    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void signedInPersonSeesTheProfileAndItsEditScreens() throws Exception {
        PersonInfoBean signedIn = await(new LoginPresenter(RuntimeEnvironment.getApplication())
                .personLogin("13900000000", "Portal@2026", null));
        assertEquals(signedIn.getToken(), AccountHelper.accessToken);

        UserPersonalSettingActivity page = profile();
        View settings = page.getSupportFragmentManager().findFragmentById(com.midanor.dtbase.R.id.container).getView();
        TextView phone = settings.findViewById(R.id.tv_edit_phone);
        for (int i = 0; i < 500 && phone.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("13900000000", phone.getText().toString());

        settings.findViewById(R.id.rl_edit_phone).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EditPhoneOrMailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("reset_phone", next.getStringExtra("classname"));
        settings.findViewById(R.id.rl_edit_mail).performClick();
        next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WriteMailAddressActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The level row of the profile: a level-3 person's opens the high-level ways page
     * (AuthHighWaysActivity); an organisation's profile is the legal settings, whose level row
     * opens its ways page (AuthWaysLegalPersonActivity) with the organisation's name and code.
     */
    @Test
    public void theLevelRowOpensTheAccountsWaysPage() throws Exception {
        SignedIn.account(RuntimeEnvironment.getApplication(), "13900000406");
        View settings = profile().getSupportFragmentManager().findFragmentById(com.midanor.dtbase.R.id.container).getView();
        settings.findViewById(R.id.rl_edit_account_level).performClick();
        AuthHighWaysActivity high = Robolectric.buildActivity(AuthHighWaysActivity.class,
                OpenedPages.nextStarted(RuntimeEnvironment.getApplication(), AuthHighWaysActivity.class)).setup().get();
        assertEquals("认证通道", ((TextView) high.findViewById(R.id.tv_title)).getText().toString());
        SignedIn.out();

        SignedIn.legalSignsIn(SignedIn.legalLoginScreen(), "91330100MA2B000001", "Legal@2026");
        UserPersonalSettingActivity page = profile();
        page.getSupportFragmentManager().findFragmentById(com.midanor.dtbase.R.id.container).getView()
                .findViewById(R.id.rl_legal_person_level).performClick();
        AuthWaysLegalPersonActivity ways = Robolectric.buildActivity(AuthWaysLegalPersonActivity.class,
                OpenedPages.nextStarted(page, AuthWaysLegalPersonActivity.class)).setup().get();
        assertEquals("杭州示例科技有限公司", ((TextView) ways.findViewById(R.id.tv_fr_name)).getText().toString());
        assertEquals("91330100MA2B000001", ((TextView) ways.findViewById(R.id.tv_register_id)).getText().toString());
    }

    private static UserPersonalSettingActivity profile() {
        UserPersonalSettingActivity page = Robolectric.buildActivity(UserPersonalSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserPersonalSettingActivity.class)).setup().get();
        idle();
        return page;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T await(Single<T> call) throws InterruptedException {
        TestObserver<T> observer = call.test();
        cn.com.norronix.Await.waitFor(observer::isTerminated);
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
