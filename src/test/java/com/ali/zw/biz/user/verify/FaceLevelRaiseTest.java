package com.ali.zw.biz.user.verify;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity;
import com.alipay.sdk.app.AuthTask;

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

/**
 * The level-2 person's ways to level 3 on the upgrade page (ZWPersonAuthSwitch to
 * ZWAuthLevelUpgradeActivity): an Alipay authorisation (the test's setting on its stand-in) is
 * accepted by the server, which raises the account to level 3, and the page closes; the police
 * face check ends without the liveness licence (the licence server refuses it) and leaves the
 * page open.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLevelRaiseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void undo() {
        AuthTask.setAuthCodeForTest(null);
        SignedIn.out();
    }

    @Test
    public void policeFaceCheckWithoutTheLicenceFails() throws Exception {
        ZWAuthLevelUpgradeActivity page = openAs("13900000101");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(id("cl_police_face")).performClick();
        Intent liveness = shadowOf(page).getNextStartedActivity();
        assertEquals(SilentLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        Robolectric.buildActivity(SilentLivenessActivity.class, liveness).create();
        waitFor(() -> "认证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
    }

    @Test
    public void alipayAuthorisationRaisesToLevelThree() throws Exception {
        ZWAuthLevelUpgradeActivity page = openAs("13900000102");
        AuthTask.setAuthCodeForTest("ALIPAY-AUTH-0102");
        page.findViewById(id("cl_alipay")).performClick();
        waitFor(page::isFinishing);
        assertRaised();
    }

    private ZWAuthLevelUpgradeActivity openAs(String phone) throws Exception {
        SignedIn.account(app, phone);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ZWPersonAuthSwitch.showPersonVerify(me);
        return Robolectric.buildActivity(ZWAuthLevelUpgradeActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
    }

    private void assertRaised() throws InterruptedException {
        assertEquals("3", AccountHelper.accountAuthLevel);
        assertEquals("3", Await.result(PersonalAccountRepo.getInstance().getUserInfo(AccountHelper.accessToken, true)
                .test()).getAuthlevel());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
