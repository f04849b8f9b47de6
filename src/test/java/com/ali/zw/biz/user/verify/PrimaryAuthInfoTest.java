package com.ali.zw.biz.user.verify;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.IdentityAuthenticationSuccessActivity;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountActivity;
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountHighAuthFragment;

import org.junit.After;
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
 * The ID-document form of the level-up page (ZWPrimaryAuthInfoActivity), for a new level-1 account:
 * an ID number whose check digit is wrong is refused on the form; one another account holds is
 * answered with that account, and "retrieve account" opens its recovery (FoundAccountActivity, at
 * the identity check); the user's own number raises the account to level 2 and shows the success
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimaryAuthInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountManager.getInstance(app).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void heldNumberLeadsToRecoveryAndOwnNumberRaisesTheLevel() throws Exception {
        signInNewAccount();
        ZWPrimaryAuthInfoActivity form = Robolectric.buildActivity(ZWPrimaryAuthInfoActivity.class,
                new Intent(app, ZWPrimaryAuthInfoActivity.class)).setup().get();
        ((EditText) form.findViewById(id("et_user_name"))).setText("李四");
        EditText number = form.findViewById(id("et_card_number"));
        number.setText("330106199001011235");
        form.findViewById(id("btn_next")).performClick();
        assertEquals("身份证号码格式不符合规则", ShadowToast.getTextOfLatestToast());

        choose(form.findViewById(id("tv_user_sex")), 0);
        choose(form.findViewById(id("tv_user_nation")), 0);
        number.setText("330104198502021236"); // held by the seeded account 13900000002
        form.findViewById(id("btn_next")).performClick();
        waitFor(() -> text(ShadowDialog.getLatestDialog(), "tv_dialog_content").contains("139****0002"));
        ShadowDialog.getLatestDialog().findViewById(id("tv_dialog_ok")).performClick();
        Intent recovery = shadowOf(form).getNextStartedActivity();
        assertEquals(FoundAccountActivity.class.getName(), recovery.getComponent().getClassName());
        FoundAccountActivity found = Robolectric.buildActivity(FoundAccountActivity.class, recovery).setup().get();
        assertEquals("取回账号", ((TextView) found.findViewById(id("tv_title"))).getText().toString());
        assertTrue(found.getSupportFragmentManager().findFragmentById(id("fl_container")) instanceof FoundAccountHighAuthFragment);

        number.setText("33010219950505123X");
        form.findViewById(id("btn_next")).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(IdentityAuthenticationSuccessActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", AccountHelper.accountAuthLevel);
    }

    /** A new account signed in by SMS code, as the code screen does (level 1, no name yet). */
    private void signInNewAccount() throws Exception {
        String phone = "135" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        PersonalAccountRepo repo = PersonalAccountRepo.getInstance();
        repo.sendSmsCode(phone).blockingAwait();
        String token = repo.authByCode(phone, PortalServer.smsOutbox(phone)).blockingGet().getUuid();
        AccountManager.getInstance(app).updateAccountInfo(repo.getUserInfo(token, true).blockingFirst());
    }

    /** Opens the field's option sheet and picks a row (the full-screen sheet also wants "confirm"). */
    @SuppressWarnings("unchecked")
    private void choose(TextView field, int position) {
        field.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(id("rv_content"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.findViewById(id("ll_root")).performClick();
        if (sheet.isShowing()) {
            sheet.findViewById(id("tv_confirm")).performClick();
        }
        assertTrue(field.getText().length() > 0);
    }

    private String text(Dialog dialog, String name) {
        TextView view = dialog == null ? null : dialog.findViewById(id(name));
        return view == null ? "" : view.getText().toString();
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
