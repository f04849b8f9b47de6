package com.ali.zw.biz.user.verify;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;

import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.PortalServer;

/**
 * A level-1 person (no identity stored) taking the police face way: the upgrade page asks for the
 * name and ID number on ZWInputUserInfoActivity (an empty name refused), then the face check,
 * which ends without the liveness licence (the licence server refuses it): the level stays.
 */
@RunWith(RobolectricTestRunner.class)
public class InputUserInfoPoliceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void undo() {
        SignedIn.out();
    }

    @Test
    public void enteredIdentityGoesToThePoliceFaceCheck() throws Exception {
        SignedIn.newAccount(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ZWPersonAuthSwitch.showPersonVerify(me);
        ZWAuthLevelUpgradeActivity page = Robolectric.buildActivity(ZWAuthLevelUpgradeActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();

        page.findViewById(id("cl_police_face")).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ZWInputUserInfoActivity.class.getName(), ask.intent.getComponent().getClassName());
        ZWInputUserInfoActivity input = Robolectric.buildActivity(ZWInputUserInfoActivity.class, ask.intent).setup().get();
        input.findViewById(id("btn_next")).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        ((EditText) input.findViewById(id("et_user_name"))).setText("蒋七");
        ((EditText) input.findViewById(id("et_user_identity"))).setText("330109198607077895");
        input.findViewById(id("btn_next")).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        Intent liveness = shadowOf(page).getNextStartedActivity();
        assertEquals(SilentLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        Robolectric.buildActivity(SilentLivenessActivity.class, liveness).create();
        waitFor(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertEquals("1", AccountHelper.accountAuthLevel);
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
