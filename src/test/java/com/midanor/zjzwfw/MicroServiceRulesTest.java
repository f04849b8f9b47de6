package com.midanor.zjzwfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtbase.dialog.MaintainAlertDialog;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.account.IdentityAuthenticationSuccessActivity;
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthLevelActivity;
import com.midanor.zjzwfw.feature.account.personal.authlevel.PrimaryAuthenticationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The checks MicroServiceUtil.openService makes before a service tile of the middle generation
 * opens (home, subscriptions, hot spots): a service under maintenance says so, one that needs an
 * account sends a signed-out user to sign in, a legal-person service refuses a person, and one above
 * the person's level offers the auth-level page (AuthLevelActivity, the ways of a level-2 person:
 * no ID-card way); a service within the level opens its page. A level-1 person (the seeded
 * 13900000401, this test's own) raises the level there with an ID document
 * (PrimaryAuthenticationActivity, app_api/user/saveUserCardNum) and the service then opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroServiceRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private Activity home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    private static MicroServiceBean service(int status, int level) {
        return new MicroServiceBean(0, 9, 0, 0, 0, "", "", "住房公积金提取", "", "http://h5.example/gjj",
                status, 1, level, 0, 0, "杭州市", 0, null, null);
    }

    private Intent open(MicroServiceBean bean) {
        MicroServiceUtil.openService(home, bean);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void maintenanceSignInLevelAndAccountTypeComeBeforeTheServicePage() throws Exception {
        assertEquals(null, open(service(4, 1)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaintainAlertDialog);

        assertEquals(LoginActivity.class.getName(), open(service(1, 2)).getComponent().getClassName());

        SignedIn.person();
        assertEquals(null, open(service(1, 5)));
        assertEquals("此应用不支持个人用户", ShadowToast.getTextOfLatestToast());

        assertEquals(null, open(service(1, 4)));
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("请立即提升到高级等级", ((TextView) upgrade.findViewById(R.id.tv_dialog_content)).getText().toString());
        upgrade.findViewById(R.id.tv_dialog_ok).performClick();
        Intent ways = shadowOf(home).getNextStartedActivity();
        assertEquals(AuthLevelActivity.class.getName(), ways.getComponent().getClassName());
        AuthLevelActivity page = Robolectric.buildActivity(AuthLevelActivity.class, ways).setup().get();
        assertEquals("认证通道", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_police_face).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cl_idcard).getVisibility());

        assertEquals(BridgeActivity.class.getName(), open(service(1, 3)).getComponent().getClassName());
    }

    @Test
    public void aLevelOnePersonRaisesTheLevelWithAnIdDocument() throws Exception {
        SignedIn.account(RuntimeEnvironment.getApplication(), "13900000401");
        assertEquals(null, open(service(1, 3)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        AuthLevelActivity ways = Robolectric.buildActivity(AuthLevelActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ways.findViewById(R.id.cl_idcard).performClick();
        Intent started = shadowOf(ways).getNextStartedActivity();
        assertEquals(PrimaryAuthenticationActivity.class.getName(), started.getComponent().getClassName());

        PrimaryAuthenticationActivity form = Robolectric.buildActivity(PrimaryAuthenticationActivity.class, started).setup().get();
        ((EditText) form.findViewById(R.id.et_user_name)).setText("孙七");
        ((EditText) form.findViewById(R.id.et_card_number)).setText("330106198808081250");
        pickFirst(form.findViewById(R.id.tv_user_sex));
        pickFirst(form.findViewById(R.id.tv_user_nation));
        form.findViewById(com.midanor.dtbase.R.id.btn_next).performClick();
        cn.com.norronix.Await.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(IdentityAuthenticationSuccessActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", AccountHelper.accountAuthLevel);
        assertEquals(BridgeActivity.class.getName(), open(service(1, 3)).getComponent().getClassName());
    }

    /** A picker field's sheet: its first option (the full-screen sheet also wants "confirm"). */
    @SuppressWarnings("unchecked")
    private static void pickFirst(TextView field) {
        field.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rv_content);
        RecyclerView.Adapter<RecyclerView.ViewHolder> options = rows.getAdapter();
        RecyclerView.ViewHolder first = options.createViewHolder(rows, options.getItemViewType(0));
        options.bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.ll_root).performClick();
        if (sheet.isShowing()) {
            sheet.findViewById(R.id.tv_confirm).performClick();
        }
    }
}
