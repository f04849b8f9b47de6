package com.ali.zw.common.tesseract.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.common.tesseract.common.CommonTesseractActivity;
import com.ali.zw.framework.widget.MaintainAlertDialog;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXRuntimeContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * Server-driven lists whose DinamicX template binds a row's tap to an event (the template file the
 * server gives for the component): a service row of a page reaches the ZWOpenUrlEventHandler that
 * TesseractFragment registered, which opens the service's guide through the router; a row of the
 * home tab's service hall reaches DXZWOpenHomeApplictionEventHandler, which opens an open service
 * with the user's token (none to a page on another host), sends a signed-out user to sign in for one that needs an account and tells
 * of a service under maintenance.
 */
@RunWith(RobolectricTestRunner.class)
public class TesseractRowEventTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private ActivityController<MainActivity> main;

    /** The main screen goes (its home tab leaves the event bus), and the app's user manager with the app. */
    @After
    public void endApp() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        SignedIn.out();
    }

    @Test
    public void aServiceRowOpensItsGuideThroughTheRouter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://tesseract?sceneCode=10000&siteId=330100"))).setup();
        Activity page = Robolectric.buildActivity(CommonTesseractActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(com.ali.zw.router.R.id.tesseract_recycler_view);
        Await.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1 && ((ViewGroup) list.getChildAt(0)).getChildCount() > 0
                    && ((ViewGroup) list.getChildAt(0)).getChildAt(0).hasOnClickListeners();
        });
        TextView row = (TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertTrue(row.performClick());

        String guide = OpenedPages.nextUrl(app);
        assertTrue(guide, guide.startsWith(PortalServer.baseUrl() + "/h5/guide/?qlInnerCode="));
    }

    @Test
    public void homeServiceHallOpensAnOpenServiceAsksSignInForAnotherAndTellsOfMaintenance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        View home = main.get().findViewById(main.get().getResources().getIdentifier("viewPager", "id", main.get().getPackageName()));
        AtomicReference<TextView> open = new AtomicReference<>();
        Await.waitFor(() -> {
            open.set(row(home, "公积金查询"));
            return open.get() != null && open.get().hasOnClickListeners();
        });
        assertTrue(open.get().performClick());
        String service = OpenedPages.nextUrl(app);
        assertTrue(service, service.startsWith(PortalServer.baseUrl() + "/h5/hall/9201?token=") && service.endsWith("&serviceId=9201"));
        new DXZWOpenHomeApplictionEventHandler().handleEvent(null, new Object[]{JSONObject.parseObject("{\"serviceId\":9201,"
                + "\"level\":1,\"type\":1,\"url\":\"https://hall.example.org/9201\"}"), "0"}, new DXRuntimeContext(app, null, null, null));
        assertEquals("https://hall.example.org/9201?serviceId=9201", OpenedPages.nextUrl(app));

        assertTrue(row(home, "社保参保证明").performClick());
        assertEquals(LoginActivity.class.getName(), OpenedPages.nextStarted(app, LoginActivity.class).getComponent().getClassName());

        assertTrue(row(home, "不动产登记查询").performClick()); // under maintenance
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaintainAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static TextView row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
