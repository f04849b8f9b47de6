package cn.com.norronix.zjmpay;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ali.zw.biz.certificate.activity.OrderActivity;
import com.midanor.dzsbk.DzsbkHelper;

import cn.com.norronix.zjmpay.eventbus.EventBus2;
import cn.com.norronix.zjmpay.network.ZjMedicalPage;
import cn.com.norronix.zjmpay.web.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PortalServer;

/**
 * The card holder's medical orders as the card screen fetches them through DzsbkHelper (count,
 * then the list page's address) and the order list shows them: its page gets the payment SDK's
 * "EPSdk" bridge: getToken answers the page's callback with the session, newHtml opens a link in
 * the SDK's page, notify and subscribe pass messages between pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalOrdersTest {
    /** A card holder the server stand-in holds two unpaid medical orders for. */
    private static final String ID = "330100199001011234";

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        DzsbkHelper.init(RuntimeEnvironment.getApplication(), "3300000101", false);
    }

    @Test
    public void unpaidOrdersOpenTheirListPageWithTheBridge() throws Exception {
        Activity card = Robolectric.setupActivity(Activity.class);
        int[] count = {-1};
        DzsbkHelper.getOrderCount(card, ID, "张三", "sn1", c -> count[0] = c);
        waitFor(() -> count[0] >= 0);
        assertEquals(2, count[0]);
        String[] url = {null};
        DzsbkHelper.getOrderUrl(card, ID, "张三", "sn1", u -> url[0] = u);
        waitFor(() -> url[0] != null);
        assertTrue(url[0], url[0].startsWith(ZjMedicalPage.getPaidOrder().substring(0, ZjMedicalPage.getPaidOrder().indexOf('?'))));
        assertTrue(url[0], url[0].contains("signNo=sn1"));

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                OrderActivity.newIntent(card, "sn1", 0, count[0], url[0])).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = orders.findViewById(cn.com.norronix.zjesscv1.R.id.webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(url[0], shadowOf(page).getLastLoadedUrl());

        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("EPSdk");
        bridge.getToken("{\"idcard\":\"" + ID + "\",\"name\":\"张三\",\"callBackMethod\":\"onToken\"}");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(page).getLastEvaluatedJavascript();
            return js != null && js.startsWith("javascript:onToken(");
        });
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("token"));

        // A link the page opens goes to the payment SDK's own page, for the user the link names.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge.newHtml(ZjMedicalPage.getPayCode() + "?idCard=" + ID + "&name=张三&signNo=sn1");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(orders).peekNextStartedActivity() != null;
        });
        assertEquals(cn.com.norronix.zjmpay.ui.FunctionActivity.class.getName(),
                shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        // The page reloads when another page notifies a channel it subscribed to; the SDK's own
        // channels ("complete" carries its results) are refused to pages.
        bridge.subscribe("orderPaid");
        bridge.notify("{\"code\":\"orderPaid\",\"value\":\"ok\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        bridge.subscribe("complete");
        bridge.notify("{\"code\":\"complete\",\"value\":\"ok\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    /** The page's subscriptions live in the SDK's process-wide event bus. */
    @After
    public void dropSubscriptions() {
        EventBus2.getInstance().clear();
    }
}
