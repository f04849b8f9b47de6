package com.ali.zw.biz.account.personal.foundAccount;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ali.zw.biz.account.AccountAuthRepo;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.api.IdCardConflictException;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;

import com.ali.zw.biz.account.model.LoginBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

import server.PortalServer;

/**
 * The recovery of an account whose ID number a new account meets (the ID-document form's answer):
 * FoundAccountActivity's identity step passes by the face check (the test's setting on the Alipay
 * verification stand-in), the held account takes a new password, then the new account's phone, and
 * the success page names it; the held account then signs in with that phone and password.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundAccountFaceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void undo() {
        ServiceImpl.setPassedForTest(false);
        SignedIn.out();
    }

    @Test
    public void faceCheckLetsTheHolderTakeAPasswordAndThePhone() throws Exception {
        String phone = SignedIn.newAccount(app);
        TestObserver<Void> primary = AccountAuthRepo.Companion.getInstance().primaryAuth(new PrimaryAuthBody(AccountHelper.accessToken,
                "冯四", "330106198304044560", true, "汉族")).test();
        waitFor(primary::isTerminated);
        primary.assertError(IdCardConflictException.class); // the number is another account's
        JSONObject held = JSON.parseObject(primary.errors().get(0).getMessage());
        FoundAccountActivity found = Robolectric.buildActivity(FoundAccountActivity.class, FoundAccountActivity.intentFor(app,
                held.getString("idcard"), held.getString("username"), held.getString("mobilephone"),
                held.getString("serialnum"))).setup().get();

        ServiceImpl.setPassedForTest(true);
        found.findViewById(id("cl_face_auth")).performClick();
        waitFor(() -> step(found) instanceof FoundAccountResetPassFragment);
        ((EditText) found.findViewById(id("et_password"))).setText("Found@2026");
        ((EditText) found.findViewById(id("et_password_confirm"))).setText("Found@2026");
        found.findViewById(id("btn_next")).performClick();
        waitFor(() -> step(found) instanceof FoundAccountModifyPhoneFragment);
        found.findViewById(id("btn_replace_old")).performClick();
        waitFor(() -> step(found) instanceof FoundAccountSuccessFragment);
        assertTrue(((TextView) found.findViewById(id("tv_name"))).getText().toString().startsWith("冯四"));

        assertEquals("冯四", Await.result(PersonalAccountRepo.getInstance().personLogin(new LoginBody(phone, "Found@2026", "", "device-1", "", "330106", "1", null, "")).test()).getUsername());
    }

    private Fragment step(FoundAccountActivity found) {
        return found.getSupportFragmentManager().findFragmentById(id("fl_container"));
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
