package com.midanor.dtview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ServiceOutletInfo;
import com.midanor.dtrouter.ExtraTypes;
import com.midanor.dtrouter.Routers;
import com.midanor.dtview.component.ExhibitionMapViewBinder;
import com.midanor.dtview.observer.OnMapClickObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The home page's "service map" card as the older home pages register it on their MultiType list:
 * the nearby outlets under the first service, a placeholder row when there are none, and taps
 * handed to the page's map observer. Also the router:// URLs the Weex home opens screens by.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExhibitionMapCardTest {

    private final Gson gson = new Gson();
    private final List<String> taps = new ArrayList<>();

    private RecyclerView showCard(String outletsJson) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExhibitionMapViewBinder binder = new ExhibitionMapViewBinder();
        binder.setServiceOutletInfo(gson.fromJson(outletsJson, ServiceOutletInfo.class));
        binder.getOnItemClick().addObserver(new OnMapClickObserver() {
            @Override
            public void onExhibitionItemClick(Context context, ExhibitionServiceBean data, String exhibitionName) {
                taps.add(exhibitionName + ":" + data.getServiceName());
            }
        });
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(ExhibitionInfo.class, binder);
        adapter.setItems(new Items(Collections.singletonList(
                gson.fromJson("{\"data\":[{\"serviceId\":7,\"serviceName\":\"办事地图\"}]}", ExhibitionInfo.class))));
        RecyclerView home = new RecyclerView(activity);
        home.setLayoutManager(new LinearLayoutManager(activity));
        home.setAdapter(adapter);
        activity.setContentView(home, new ViewGroup.LayoutParams(1080, 1920));
        layout(home);
        RecyclerView outlets = home.getChildAt(0).findViewById(R.id.rv_serviceOutlet);
        layout(outlets);
        return outlets;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static String row(RecyclerView outlets, int i) {
        View row = outlets.getChildAt(i);
        return ((TextView) row.findViewById(R.id.tv_address)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_distance)).getText();
    }

    @Test
    public void nearbyOutletsAreListedAndTapsReachThePagesMapObserver() {
        RecyclerView outlets = showCard("{\"data\":{\"list\":["
                + "{\"name\":\"西湖区行政服务中心\",\"distance\":\"1.5\"},"
                + "{\"name\":\"文新街道便民服务中心\",\"distance\":\"unknown\"}]}}");

        assertEquals(2, outlets.getChildCount());
        assertEquals("西湖区行政服务中心|1.50km", row(outlets, 0));
        assertEquals("文新街道便民服务中心|", row(outlets, 1));

        outlets.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("办事地图:办事地图"), taps);
    }

    @Test
    public void noOutletsShowsOnePlaceholderRow() {
        RecyclerView outlets = showCard("{\"data\":{\"list\":[]}}");

        assertEquals(1, outlets.getChildCount());
        assertEquals("附近没有办事网点|", row(outlets, 0));
    }

    @Test
    public void routerUrlsOpenTheMappedScreenWithTheirQueryAsExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtraTypes extras = new ExtraTypes();
        extras.setTransfer(Collections.singletonMap("id", "serviceId"));
        Routers.map("ServiceScreen", Activity.class, null, extras);

        assertTrue(Routers.open(activity, "router://ServiceScreen?id=7&from=home"));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("serviceId"));
        assertEquals("home", started.getStringExtra("from"));

        assertFalse(Routers.open(activity, "router://NoSuchScreen"));
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
