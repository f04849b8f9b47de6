package com.ali.zw.biz.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.jupiter.page.OpenedPages;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The zwfw:// links of an app and of an exhibition, as the router (RouteActivity) opens them:
 * zwfw://app?appid= looks the service up (ZwfwAppIdActivity) and opens its page; zwfw://exhibition
 * lists the exhibition's services for the app's site (ZwfwExhibitionIdActivity), whose button
 * subscribes the signed-in user to one (SubscribeApplicationController) and, tapped again, removes
 * it (DeleteApplicationController).
 */
@RunWith(RobolectricTestRunner.class)
public class ZwfwAppAndExhibitionLinksTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<?> screen;
    private String region;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void markTheRequestsOfEarlierTests() {
        Await.volleyEndLeftovers();
    }

    @After
    public void endApp() throws Exception {
        Await.volleyIdle();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (region != null) {
            RegionUtil.setAppRegionCode(region);
        }
        SignedIn.out(); // the app's user manager goes with the app
    }

    private Intent route(String link, Class<?> to) {
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void anAppIdOpensItsServicePage() throws Exception {
        ActivityController<ZwfwAppIdActivity> lookup = Robolectric.buildActivity(ZwfwAppIdActivity.class,
                route("zwfw://app?appid=1", ZwfwAppIdActivity.class)).setup();
        screen = lookup;
        assertEquals(PortalServer.baseUrl() + "/h5/guide/S001", OpenedPages.nextUrl(app));
        assertTrue(lookup.get().isFinishing());
    }

    @Test
    public void anExhibitionsServiceIsSubscribedAndRemoved() throws Exception {
        SignedIn.account(app, "13900000113");
        region = RegionUtil.getAppRegionCode();
        RegionUtil.setAppRegionCode("330106");
        ActivityController<ZwfwExhibitionIdActivity> exhibition = Robolectric.buildActivity(ZwfwExhibitionIdActivity.class,
                route("zwfw://exhibition?exhibitionid=ZONE_ENTRANCE", ZwfwExhibitionIdActivity.class)).setup();
        screen = exhibition;
        GridView grid = exhibition.get().findViewById(R.id.gv_zwfw_exhibition);

        button(grid, "杭州城市服务", "订阅").performClick();
        button(grid, "杭州城市服务", "已订阅").performClick();
        button(grid, "杭州城市服务", "订阅");
    }

    /** The subscribe button of the service's cell once it reads the label. */
    private static TextView button(GridView grid, String service, String label) throws InterruptedException {
        AtomicReference<TextView> button = new AtomicReference<>();
        Await.waitFor(() -> {
            button.set(null);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                if (service.contentEquals(((TextView) cell.findViewById(R.id.tv_application_name)).getText())) {
                    TextView subscribe = cell.findViewById(R.id.tv_subscribe);
                    button.set(label.contentEquals(subscribe.getText()) ? subscribe : null);
                }
            }
            return button.get() != null;
        });
        return button.get();
    }
}
