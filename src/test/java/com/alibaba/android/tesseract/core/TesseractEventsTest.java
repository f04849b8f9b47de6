package com.alibaba.android.tesseract.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * A server-driven card's tap, in the app as it starts, runs each event the card carries through
 * the Tesseract subscribers: toast shows the card's message, userTrack reports the click to the
 * app's monitor for the page, openURL opens the card's link (here a web page, in the H5 container).
 */
@RunWith(RobolectricTestRunner.class)
public class TesseractEventsTest {

    @After
    public void endApp() {
        SignedIn.out();
    }

    @Test
    public void aCardsTapRunsItsToastTrackAndLink() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        String link = PortalServer.baseUrl() + "/h5/guide/1";
        String page = "{\"data\":{\"data\":{\"root\":{\"tag\":\"root\",\"type\":\"root\"},"
                + "\"hall_2\":{\"tag\":\"hall\",\"id\":\"2\",\"type\":\"zw_hall\",\"fields\":{\"title\":\"办事大厅\"},\"events\":{\"itemClick\":["
                + "{\"type\":\"toast\",\"fields\":{\"message\":\"正在打开办事大厅\"}},"
                + "{\"type\":\"userTrack\",\"fields\":{\"eventId\":2101,\"arg1\":\"hall_card\",\"args\":{\"id\":\"2\"}}},"
                + "{\"type\":\"openURL\",\"fields\":{\"url\":\"" + link + "\"}}]}}},"
                + "\"hierarchy\":{\"root\":\"root\",\"structure\":{\"root\":[\"hall_2\"]}},"
                + "\"container\":{\"data\":[{\"name\":\"zw_card\",\"version\":\"3\",\"url\":\"" + PortalServer.baseUrl()
                + "/tesseract/zw_card.zip\",\"containerType\":\"dinamicx\",\"type\":[\"zw_hall\"]}]}}}";

        ITesseract tesseract = ServiceManager.getInstance().getService(ITesseract.class.getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITesseractInstance instance = tesseract.createInstance(activity, new TesseractInstanceConfig().pageName("Page_Hall"));
        activity.setContentView(instance.getRootView());
        instance.renderData(JSON.parseObject(page));
        RecyclerView list = instance.getRecyclerView();
        Await.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        ShadowLog.clear();
        assertTrue(list.getChildAt(1).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在打开办事大厅", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("ATM").stream().anyMatch(l -> l.msg.startsWith("2101 Page_Hall")));
        assertEquals(link, OpenedPages.nextUrl(app));
    }
}
