package com.alibaba.zjzwfw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import butterknife.internal.ClickDebounce;
import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * Sign-in with another identity document, as the login screen offers it ("其他证件登录"): the type
 * picked from its sheet goes with the number, so the seeded passport (E98010001) signs its holder
 * in as a passport and is refused under another type.
 */
@RunWith(RobolectricTestRunner.class)
public class CardLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The screens a test opened: closed after it. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T keep(ActivityController<T> screen) {
        screens.add(screen);
        return screen.get();
    }

    @Before
    public void clicksReach() {
        ClickDebounce.reset();
        Await.volleyEndLeftovers(); // the sign-in's psid exchange is not held behind an earlier test's
    }

    @After
    public void signOut() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        SignedIn.out();
        ClickDebounce.reset();
    }

    @Test
    public void aPassportSignsInOnlyAsAPassport() throws Exception {
        PortalServer.ensureStarted();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        from.startActivity(LoginActivity.intentFor(from));
        ZWLoginActivityV3 page = keep(Robolectric.buildActivity(ZWLoginActivityV3.class, shadowOf(from).getNextStartedActivity()).setup());
        tap(page, "tv_switch");
        TextView type = page.findViewById(id("tv_card_type"));
        assertEquals(View.VISIBLE, type.getVisibility());
        assertEquals("普通护照", type.getText().toString());

        pick(page, "港澳居民来往内地通行证");
        assertEquals("港澳居民来往内地通行证", type.getText().toString());
        signIn(page);
        Await.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        pick(page, "普通护照");
        AccountPsidHelper.getInstance().clear();
        signIn(page);
        Await.waitFor(() -> shadowOf(page).getResultCode() == Activity.RESULT_OK);
        assertTrue(AccountHelper.isLoggedIn());
        Await.waitFor(() -> !AccountPsidHelper.getInstance().needRefreshPsid()); // the sign-in's psid exchange ends within the test
    }

    private void signIn(ZWLoginActivityV3 page) {
        ((EditText) page.findViewById(id("et_user_account"))).setText("E98010001");
        ((EditText) page.findViewById(id("et_user_password"))).setText(SignedIn.PASSWORD);
        tap(page, "tv_login");
    }

    /** Opens the type sheet and taps the row of this document. */
    private void pick(ZWLoginActivityV3 page, String document) {
        tap(page, "tv_card_type");
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(id("rv_content"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> sheet = rows.getAdapter();
        for (int i = 0; i < sheet.getItemCount(); i++) {
            RecyclerView.ViewHolder row = sheet.createViewHolder(rows, sheet.getItemViewType(i));
            sheet.bindViewHolder(row, i);
            if (document.contentEquals(((TextView) row.itemView.findViewById(id("tv_label"))).getText())) {
                row.itemView.findViewById(id("ll_root")).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + document);
    }

    private void tap(Activity page, String view) {
        ClickDebounce.reset();
        page.findViewById(id(view)).performClick();
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
