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

import com.ali.zw.common.tesseract.common.CommonTesseractActivity;
import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.jupiter.page.OpenedPages;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A server-driven page's list whose DinamicX template binds a row's tap to dxZWOpenUrl (the
 * template file the server gives for the component): tapping a service's row reaches the
 * ZWOpenUrlEventHandler that TesseractFragment registered, which opens the service's guide
 * through the router.
 */
@RunWith(RobolectricTestRunner.class)
public class TesseractRowEventTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() {
        SignedIn.out(); // the app's user manager goes with the app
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
}
