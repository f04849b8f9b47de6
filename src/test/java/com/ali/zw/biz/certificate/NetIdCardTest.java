package com.ali.zw.biz.certificate;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.certificate.idcard.activity.NetIdCardActivity;
import com.ali.zw.framework.router.RouteActivity;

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

/**
 * The network ID card as the router opens it (zwfw://netid/alipayCard): a holder sees the card's
 * masked name and number from the server stand-in and can unbind it from the menu, after which the
 * server holds none; binding starts with the user's own face check, and leaving it closes the screen.
 * (The seeded user 13900000002 holds the card and is used by no other test.)
 */
@RunWith(RobolectricTestRunner.class)
public class NetIdCardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void signOut() {
        AccountManager.getInstance(app).clearAccountInfo();
        SignedIn.out(); // the app's user manager goes with the app
    }

    @Test
    public void theHolderSeesTheMaskedCardAndUnbindsIt() throws Exception {
        SignedIn.account(app, "13900000002");
        NetIdCardActivity screen = Robolectric.buildActivity(NetIdCardActivity.class, route(true)).setup().get();
        TextView name = screen.findViewById(id("tv_name"));
        waitFor(() -> name.getText().length() > 0);
        assertEquals("姓    名  *五", name.getText().toString());
        assertEquals("身份证  3301**********1236", ((TextView) screen.findViewById(id("tv_id_card"))).getText().toString());

        screen.findViewById(id("iv_right")).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id("tv_unbind")).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals("取消关联成功", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(NetIdCardActivity.class, route(true)).setup();
        waitFor(() -> "您尚未关联该证件".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindingLeftAtTheFaceCheckClosesTheScreen() throws Exception {
        SignedIn.account(app, "13900000002");
        NetIdCardActivity screen = Robolectric.buildActivity(NetIdCardActivity.class, route(false)).setup().get();
        waitFor(screen::isFinishing);
        assertNull(ShadowToast.getTextOfLatestToast()); // left, not refused: nothing to tell
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private Intent route(boolean owned) {
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("zwfw://netid/alipayCard?cardSign=net&userOwn=" + owned))).setup();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(NetIdCardActivity.class.getName(), screen.getComponent().getClassName());
        return screen;
    }
}
