package com.alibaba.gov.external.netid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ali.zw.framework.router.RouteActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import cn.fenvilin.kx.activity.NetworkCardActivitySD;
import cn.fenvilin.kx.global.SDGlobal;
import server.PortalServer;

/**
 * The network ID card as a link shows it (zwfw://netid/idCard through RouteActivity): NetIdActivity
 * reads the signed-in holder's card (app_api/card/cardDetail), starts the network-ID SDK
 * (INetIdService from the bus) with the holder's name and closes. (The seeded 13900000502 holds
 * the card and is this test's own.)
 */
@RunWith(RobolectricTestRunner.class)
public class NetIdLinkTest {

    private ActivityController<RouteActivity> route;
    private ActivityController<NetIdActivity> netId;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void close() {
        netId.pause().stop().destroy();
        route.pause().stop().destroy();
        SignedIn.out();
    }

    @Test
    public void theHoldersLinkStartsTheSdkWithTheCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.account(app, "13900000502");
        route = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://netid/idCard"))).setup();
        Intent show = shadowOf(route.get()).getNextStartedActivity();
        assertEquals(NetIdActivity.class.getName(), show.getComponent().getClassName());

        netId = Robolectric.buildActivity(NetIdActivity.class, show).setup();
        Await.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(NetworkCardActivitySD.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("韩二", SDGlobal.uname);
        assertTrue(netId.get().isFinishing());
    }
}
