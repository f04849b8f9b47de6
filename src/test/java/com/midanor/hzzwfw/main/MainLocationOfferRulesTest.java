package com.midanor.hzzwfw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Which partner region MainLocationPopupWindow offers for a fix's province and city: a listed city
 * first (Suzhou), else a listed province (Anhui, for a city it does not list), and nothing for a
 * position in the province itself (Hangzhou is not among the partners).
 */
@RunWith(RobolectricTestRunner.class)
public class MainLocationOfferRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private View offer(String province, String city) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new MainLocationPopupWindow(province, city, main);
        PopupWindow shown = shadowOf(app).getLatestPopupWindow();
        return shown == null ? null : shown.getContentView();
    }

    private String enter(View offer) {
        offer.findViewById(R.id.bt_location_enter).performClick();
        return shadowOf(app).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void aListedCityComesBeforeItsProvinceAndTheHomeProvinceGetsNoOffer() {
        assertNull(offer("浙江省", "杭州市"));

        View city = offer("江苏省", "苏州市");
        assertEquals("您目前定位在“苏州市”是否进入苏州市服务专区?", ((TextView) city.findViewById(R.id.tv_location_tip)).getText().toString());
        assertTrue(enter(city).endsWith("areaCode=320500000000"));

        View province = offer("安徽省", "黄山市");
        assertEquals("您目前定位在“安徽省”是否进入安徽省服务专区?", ((TextView) province.findViewById(R.id.tv_location_tip)).getText().toString());
        assertTrue(enter(province).endsWith("areaCode=340000000000"));
    }
}
