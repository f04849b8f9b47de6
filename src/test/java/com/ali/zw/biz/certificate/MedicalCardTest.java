package com.ali.zw.biz.certificate;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.certificate.activity.CardDetailActivity;
import com.ali.zw.biz.certificate.activity.OrderActivity;
import com.ali.zw.biz.certificate.activity.ZheliyiBridgeActivity;
import com.ali.zw.framework.router.RouteActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.SignedIn;
import cn.com.norronix.zjessc.model.Area;
import cn.com.norronix.zjessc.ui.FunctionActivity;
import cn.com.norronix.zjmpay.network.ZjMedicalPage;

/**
 * The medical card link as a page hands it to the router (zwfw://card/zlyCard): with the user's
 * card held (userOwnStatus=0) the bridge opens the card's page (CardDetailActivity "zheliyi"),
 * which shows the holder from the server stand-in and, medical insurance not being opened yet,
 * offers to open it (the card SDK, offering the holder's own social-security cards); its orders
 * open OrderActivity, with none. A link without the status is refused and the bridge closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalCardTest {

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
    public void heldCardOpensItsPageAndOrders() throws Exception {
        SignedIn.account(app, SignedIn.PHONE);
        Activity bridge = bridge("zwfw://card/zlyCard?userOwnStatus=0&bgColor=%232BA471");
        Intent detail = shadowOf(bridge).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("zheliyi", detail.getStringExtra("cardType"));
        assertTrue(bridge.isFinishing());

        CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, detail).setup().get();
        waitFor(() -> "开通医保服务".equals(text(card, "tv_social_service")));
        assertTrue(text(card, "tv_owner_name"), text(card, "tv_owner_name").contains("张三"));
        card.findViewById(id("cl_pay")).performClick();
        Intent orders = shadowOf(card).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class, orders).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(id("cl_order_empty")).getVisibility());
        assertEquals(View.GONE, list.findViewById(id("rdg_order")).getVisibility());

        // opening the medical insurance service starts the card SDK, which offers the holder's own cards
        card.findViewById(id("cl_social")).performClick();
        Robolectric.buildActivity(ZheliyiBridgeActivity.class, shadowOf(card).getNextStartedActivity()).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Area> areas = picker.getParcelableArrayListExtra("data");
        assertEquals("杭州市 A01234567, 宁波市 B01234568", areas.get(0).aab302 + " " + areas.get(0).aaz500 + ", " + areas.get(1).aab302 + " " + areas.get(1).aaz500);

        Activity refused = bridge("zwfw://card/zlyCard");
        assertEquals("未知的绑定状态", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    /**
     * A card whose medical insurance is opened (bizType 1, its signNo): the card page counts the
     * holder's unpaid medical orders through the card SDK (DzsbkHelper, the sign from
     * card/proSocialSign), and OrderActivity shows them in the medical tab's OrderFragment, the
     * SDK's order page loaded with its bridge.
     */
    @Test
    public void openedMedicalInsuranceShowsItsUnpaidOrders() throws Exception {
        SignedIn.account(app, "13900000113");
        Intent detail = shadowOf(bridge("zwfw://card/zlyCard?userOwnStatus=0")).getNextStartedActivity();
        CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, detail).setup().get();
        waitFor(() -> "更多医保服务".equals(text(card, "tv_social_service")) && "3".equals(text(card, "tv_pay_order_count")));
        card.findViewById(id("cl_pay")).performClick();
        Intent orders = shadowOf(card).getNextStartedActivity();
        assertEquals("SN-9113", orders.getStringExtra("signNo"));

        OrderActivity list = Robolectric.buildActivity(OrderActivity.class, orders).setup().get();
        waitFor(() -> "医保3".equals(text(list, "rb_left")));
        View medical = list.findViewById(id("view_pager_order"));
        WebView page = medical.findViewById(cn.com.norronix.zjesscv1.R.id.webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ZjMedicalPage.getPaidOrder().substring(0, ZjMedicalPage.getPaidOrder().indexOf('?'))));
        assertTrue(url, url.contains("signNo=SN-9113"));
        assertTrue(shadowOf(page).getJavascriptInterface("EPSdk") != null);
    }

    /** Routes the link and sets up the bridge it opens. */
    private Activity bridge(String link) {
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZheliyiBridgeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZheliyiBridgeActivity.class, intent).setup().get();
    }

    private String text(Activity screen, String name) {
        return ((TextView) screen.findViewById(id(name))).getText().toString();
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
