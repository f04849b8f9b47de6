package com.ali.zw.biz.certificate;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.certificate.idcard.activity.NetIdCardActivity;
import com.ali.zw.biz.certificate.idcard.activity.NetIdCardScopeActivity;
import com.ali.zw.framework.router.RouteActivity;
import com.alipay.mobile.android.verify.sdk.ServiceImpl;

import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The network ID card's code and where it is taken: the holder taps the card's code, passes the own
 * face check (the test's setting on the Alipay verification stand-in), gets the code to show, and
 * its "scope" opens NetIdCardScopeActivity with the places of the first city; picking another city
 * lists that city's.
 */
@RunWith(RobolectricTestRunner.class)
public class NetIdCardScopeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void undo() {
        ServiceImpl.setPassedForTest(false);
        AccountManager.getInstance(app).clearAccountInfo();
    }

    @Test
    public void faceCheckedHolderShowsTheCodeAndItsPlaces() throws Exception {
        SignedIn.account(app, "13900000107");
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("zwfw://netid/alipayCard?cardSign=net&userOwn=true"))).setup();
        NetIdCardActivity card = Robolectric.buildActivity(NetIdCardActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> card.findViewById(id("iv_qrCode")).isClickable());

        ServiceImpl.setPassedForTest(true);
        card.findViewById(id("iv_qrCode")).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> card.findViewById(id("tv_scope")) != null);
        card.findViewById(id("tv_scope")).performClick();
        Intent scope = shadowOf(card).getNextStartedActivity();
        assertEquals(NetIdCardScopeActivity.class.getName(), scope.getComponent().getClassName());

        NetIdCardScopeActivity places = Robolectric.buildActivity(NetIdCardScopeActivity.class, scope).setup().get();
        RecyclerView list = places.findViewById(id("rv_address"));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("杭州市", ((TextView) places.findViewById(id("tv_city"))).getText().toString());
        places.findViewById(id("tv_city")).performClick();
        AlertDialog cities = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(cities).clickOnItem(1);
        cities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "宁波市".equals(((TextView) places.findViewById(id("tv_city"))).getText().toString()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
