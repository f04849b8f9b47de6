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
import com.midanor.zjzwfw.account.ui.EditPhoneOrMailActivity;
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
 * it loads the account from the server stand-in and its rows open the phone and mail screens.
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
    public void signedInPersonSeesTheProfileAndItsEditScreens() {
        PersonInfoBean signedIn = await(new LoginPresenter(RuntimeEnvironment.getApplication())
                .personLogin("13900000000", "Portal@2026", null));
        assertEquals(signedIn.getToken(), AccountHelper.accessToken);

        UserPersonalSettingActivity page = Robolectric.buildActivity(UserPersonalSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserPersonalSettingActivity.class)).setup().get();
        idle();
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T await(Single<T> call) {
        TestObserver<T> observer = call.test();
        while (!observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
