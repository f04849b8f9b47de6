package com.ali.zw.biz.account.personal.register;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.zjzwfw.account.ZWRegisterActivity;

import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration by a document (the register page's "switch" to RegisterByCardFragment): with a
 * Hong Kong and Macao permit, mismatched passwords are refused; the form registers the document
 * on the server, signs the new account in with it and opens the success page; the same document
 * again is refused as registered.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterByCardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clicksReach() throws Exception {
        server.PortalServer.ensureStarted();
        butterknife.internal.ClickDebounce.reset(); // the register page's clicks are ButterKnife's
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void permitHolderRegistersAndSignsIn() throws Exception {
        String permit = "H" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
        fill(byCard(), permit, "Card@2026", "Card@2027");
        assertEquals("请输入相同的密码", ShadowToast.getTextOfLatestToast());

        ZWRegisterActivity register = byCard();
        fill(register, permit, "Card@2026", "Card@2026");
        Intent next = OpenedPages.nextStarted(register);
        assertEquals(RegisterSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AccountHelper.isLoggedIn());

        fill(byCard(), permit, "Card@2026", "Card@2026");
        waitFor(() -> "该证件已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void identityCardFormEnablesNextOnceGenderAndNationArePicked() throws Exception {
        View page = form(byCard()); // the form opens on 身份证
        ((EditText) page.findViewById(id("et_name"))).setText("何十");
        ((EditText) page.findViewById(id("et_card_number"))).setText("330106199001011234");
        ((EditText) page.findViewById(id("et_user_password"))).setText("Card@2026");
        ((EditText) page.findViewById(id("et_password_confirm"))).setText("Card@2026");
        choose(page.findViewById(id("tv_gender")), 0);
        page.findViewById(id("tv_nation")).performClick();
        Dialog nations = ShadowDialog.getLatestDialog();
        RecyclerView rows = nations.findViewById(id("rv_content"));
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().onBindViewHolder(row, 0);
        row.itemView.findViewById(id("ll_root")).performClick();
        nations.findViewById(id("tv_confirm")).performClick();
        assertTrue(page.findViewById(id("btn_next")).isEnabled());
    }

    /** The register page switched to the document form. */
    private ZWRegisterActivity byCard() {
        ZWRegisterActivity register = Robolectric.buildActivity(ZWRegisterActivity.class, ZWRegisterActivity.intentFor(app)).setup().get();
        form(register).findViewById(id("tv_switch")).performClick();
        register.getSupportFragmentManager().executePendingTransactions();
        return register;
    }

    private View form(ZWRegisterActivity register) {
        return register.getSupportFragmentManager().findFragmentById(id("container")).getView();
    }

    private void fill(ZWRegisterActivity register, String permit, String password, String confirm) throws Exception {
        View page = form(register);
        choose(page.findViewById(id("tv_card_type")), 2); // 港澳居民来往内地通行证
        ((EditText) page.findViewById(id("et_name"))).setText("何十");
        ((EditText) page.findViewById(id("et_card_number"))).setText(permit);
        ((EditText) page.findViewById(id("et_user_password"))).setText(password);
        ((EditText) page.findViewById(id("et_password_confirm"))).setText(confirm);
        Taps.allowNext();
        page.findViewById(id("btn_next")).performClick();
    }

    /** Opens the field's option sheet and picks a row. */
    @SuppressWarnings("unchecked")
    private void choose(TextView field, int position) {
        field.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(id("rv_content"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.findViewById(id("ll_root")).performClick();
        assertTrue(field.getText().length() > 0);
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
