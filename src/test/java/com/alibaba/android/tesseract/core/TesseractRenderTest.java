package com.alibaba.android.tesseract.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.tesseract.container.vfw.adapter.RecyclerViewAdapter;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The Tesseract module, loaded by GovLauncher from the manifest, renders a server-driven page:
 * header components above the list, the others in it as plain DinamicX cards; tapping a card
 * dispatches its event to the subscriber (phoneCall opens the dialer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TesseractRenderTest {

    private static final String PAGE = "{\"data\":{"
            + "\"data\":{"
            + "\"root\":{\"tag\":\"root\",\"type\":\"root\"},"
            + "\"head_1\":{\"tag\":\"head\",\"id\":\"1\",\"type\":\"zw_head\",\"position\":\"header\",\"fields\":{\"title\":\"Services\"}},"
            + "\"hall_2\":{\"tag\":\"hall\",\"id\":\"2\",\"type\":\"zw_hall\",\"fields\":{\"title\":\"Service hall\",\"iconUrl\":\"http://portal.example/i.png\"},"
            + "  \"events\":{\"itemClick\":[{\"type\":\"phoneCall\",\"fields\":{\"phone\":\"12345\"}}]}}},"
            + "\"hierarchy\":{\"root\":\"root\",\"structure\":{\"root\":[\"head_1\",\"hall_2\"]}},"
            + "\"container\":{\"data\":[{\"name\":\"zw_card\",\"version\":\"3\",\"url\":\"http://portal.example/dx/template/zw_card\","
            + "  \"containerType\":\"dinamicx\",\"type\":[\"zw_head\",\"zw_hall\"]}]}}}";

    @Test
    public void rendersPageAndTapDispatchesEvent() throws Exception {
        PortalServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        ITesseract tesseract = (ITesseract) ServiceManager.getInstance().getService(ITesseract.class.getName());
        assertNotNull(tesseract);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITesseractInstance instance = tesseract.createInstance(activity, new TesseractInstanceConfig().pageName("home"));
        activity.setContentView(instance.getRootView());
        instance.renderData(JSON.parseObject(PAGE.replace("http://portal.example", PortalServer.baseUrl())));
        RecyclerView list = instance.getRecyclerView();
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // root and the hall card are in the body; the header card is above the list
        assertEquals(2, list.getAdapter().getItemCount());
        ViewGroup top = instance.getRootView().findViewById(com.alibaba.android.tesseract.R.id.tesseract_top_layout);
        assertEquals("Services", ((TextView) ((ViewGroup) top.getChildAt(0)).getChildAt(0)).getText().toString());
        IDMComponent hall = instance.getDataContext().getComponentByName("hall_2");
        assertEquals("dinamicx", hall.getContainerType());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ViewGroup card = (ViewGroup) list.getChildAt(1);
        assertEquals(1, card.getChildCount()); // the icon url is not shown as text
        assertEquals("Service hall", ((TextView) card.getChildAt(0)).getText().toString());
        assertTrue(card.performClick());

        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getData().toString());
    }

    @Test
    public void loadMoreAddsToThePageAndDeltaReplacesInPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        ITesseract tesseract = (ITesseract) ServiceManager.getInstance().getService(ITesseract.class.getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ITesseractInstance instance = tesseract.createInstance(activity);

        JSONObject first = JSON.parseObject("{\"data\":{\"a\":{\"type\":\"t\",\"hasMore\":true},\"b\":{\"type\":\"t\"}},"
                + "\"hierarchy\":{\"root\":\"a\",\"structure\":{\"a\":[\"b\"]}}}");
        render(instance, first, 2);
        assertTrue(instance.canLoadMore());

        instance.loadMore(JSON.parseObject("{\"data\":{\"c\":{\"type\":\"t\"}},\"hierarchy\":{\"structure\":{\"a\":[\"c\"]}}}"));
        render(instance, null, 3);
        assertEquals("c", instance.getDataContext().getComponents().get(2).getKey());
        assertTrue(instance.getDataContext().getComponentByName("b").getParent() == instance.getDataContext().getComponentByName("a"));

        IDMComponent oldB = instance.getDataContext().getComponentByName("b");
        instance.loadMore(JSON.parseObject("{\"data\":{\"b\":{\"type\":\"t\",\"fields\":{\"x\":1}}},"
                + "\"hierarchy\":{\"delta\":[{\"opType\":\"replace\",\"target\":\"b\"}]}}"));
        for (int i = 0; i < 100 && instance.getDataContext().getComponentByName("b") == oldB; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        IDMComponent newB = instance.getDataContext().getComponentByName("b");
        assertEquals(1, newB.getFields().getIntValue("x"));
        assertEquals(3, instance.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void deltaRemovingOneAndInsertingAnotherShowsTheInsertedOne() throws Exception {
        GovLauncher.init(RuntimeEnvironment.getApplication());
        ITesseract tesseract = (ITesseract) ServiceManager.getInstance().getService(ITesseract.class.getName());
        ITesseractInstance instance = tesseract.createInstance(Robolectric.buildActivity(Activity.class).setup().get());
        render(instance, JSON.parseObject("{\"data\":{\"a\":{\"type\":\"t\"},\"b\":{\"type\":\"t\"},\"c\":{\"type\":\"t\"}},"
                + "\"hierarchy\":{\"root\":\"a\",\"structure\":{\"a\":[\"b\",\"c\"]}}}"), 3);

        instance.loadMore(JSON.parseObject("{\"data\":{\"d\":{\"type\":\"t\"}},\"hierarchy\":{\"delta\":["
                + "{\"opType\":\"remove\",\"target\":\"c\"},{\"opType\":\"insert\",\"target\":\"d\",\"parent\":\"a\",\"position\":\"b\"}]}}"));
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) instance.getRecyclerView().getAdapter();
        Await.waitFor(() -> adapter.getData().size() == 3 && "d".equals(adapter.getData().get(2).getKey()));
    }

    @Test
    public void emptyAnswerReachesTheCallbackAsAnError() throws Exception {
        PortalServer.ensureStarted();
        GovLauncher.init(RuntimeEnvironment.getApplication());
        ITesseract tesseract = (ITesseract) ServiceManager.getInstance().getService(ITesseract.class.getName());
        ITesseractInstance instance = tesseract.createInstance(Robolectric.buildActivity(Activity.class).setup().get());
        AtomicReference<String> answer = new AtomicReference<>();
        // the stand-in answers 200 with an empty body here
        instance.renderRemoteData(PortalServer.baseUrl() + "/_stub/agent?path=none", new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject data, Map<String, ?> extra) {
                answer.set("success");
            }

            @Override
            public void onError(String error, Map<String, ?> extra) {
                answer.set(error);
            }
        });
        Await.waitFor(() -> answer.get() != null);
        assertEquals("PARSING_FAILED_FORMAT", answer.get());
    }

    private static void render(ITesseractInstance instance, JSONObject page, int expected) throws Exception {
        if (page != null) {
            instance.renderData(page);
        }
        RecyclerView list = instance.getRecyclerView();
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() != expected); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, list.getAdapter().getItemCount());
    }
}
