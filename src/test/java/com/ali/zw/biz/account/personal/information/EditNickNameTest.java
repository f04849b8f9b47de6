package com.ali.zw.biz.account.personal.information;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.UserPersonalSettingActivity;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * The profile's nickname row (the personal settings fragment) opens EditInfoActivity for the
 * nickname, filled with the kept one: letters, digits and Chinese only, at most 12 by its count (a
 * Chinese character counts two); a fitting one is saved at the server stand-in, whose first
 * completion of the task shows its points, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EditNickNameTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void nicknameRowEditsTheNicknameWithinItsRules() throws Exception {
        String phone = SignedIn.newAccount(app);
        UserPersonalSettingActivity profile = Robolectric.buildActivity(UserPersonalSettingActivity.class,
                new Intent(app, UserPersonalSettingActivity.class)).setup().get();
        waitFor(() -> profile.getSupportFragmentManager().findFragmentById(com.midanor.dtbase.R.id.container) != null);
        profile.getSupportFragmentManager().findFragmentById(com.midanor.dtbase.R.id.container).getView()
                .findViewById(id("rl_edit_net_name")).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());

        EditInfoActivity screen = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        assertEquals("修改昵称", ((TextView) screen.findViewById(com.ali.zw.router.R.id.tv_title)).getText().toString());
        EditText field = screen.findViewById(id("et_edit_info"));
        assertEquals("用户" + phone.substring(7), field.getText().toString());
        save(screen, field, "小周 2026");
        assertEquals("昵称仅支持字母、数字、中文", ShadowToast.getTextOfLatestToast());
        save(screen, field, "七个汉字的昵称");
        assertEquals("已超出长度限制", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        save(screen, field, "小周2026");
        waitFor(screen::isFinishing);
        assertEquals("积分+5", ((TextView) ShadowToast.getLatestToast().getView().findViewById(id("tvTextToast"))).getText().toString());
        assertEquals("小周2026", Await.result(PersonalAccountRepo.getInstance().getUserInfo(AccountHelper.accessToken, true).test()).getNickName());
    }

    private void save(EditInfoActivity screen, EditText field, String nickname) {
        field.setText(nickname);
        screen.findViewById(com.ali.zw.router.R.id.tv_right).performClick();
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
