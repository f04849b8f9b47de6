package com.ali.zw.biz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.homepage.heper.HomeFragmentSiteProxy;
import com.ali.zw.common.site.SiteInfoActivity;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.amap.api.location.AMapLocationClient;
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
import org.robolectric.shadows.ShadowDialog;


import cn.com.norronix.Await;
import cn.com.norronix.Located;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * MainActivity's location at start (the AMap client, here on the platform's last known position and
 * geocoder) in a district other than the app's site: the prompt names the located city and district;
 * "确定" makes it the app's site, and the home tab reloads its page for it; "修改" keeps the site and
 * opens the region picker for the home tab's site proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySwitchPromptTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private String region;

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @Before
    public void locatedInXihu() {
        Await.volleyEndLeftovers();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Located.at(30.26, 120.13, "浙江省", "杭州市", "西湖区", "330106");
        region = RegionUtil.getAppRegionCode();
        RegionUtil.setAppRegionCode("339900"); // the province's own site
        SharedPreferencesUtil.putString("city_name", "");
        SharedPreferencesUtil.putString("city_code", "");
    }

    @After
    public void endApp() throws Exception {
        Await.volleyIdle();
        if (main != null) {
            main.pause().stop().destroy();
        }
        AMapLocationClient.setAddressesForTest(null);
        RegionUtil.setAppRegionCode(region);
        SignedIn.out(); // the app's user manager goes with the app
    }

    /** Opens the main screen and waits for the prompt of the located district. */
    private Dialog prompt() throws Exception {
        return prompt("西湖区");
    }

    private Dialog prompt(String district) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Dialog[] prompt = new Dialog[1];
        Await.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (isPrompt(d)) {
                    prompt[0] = d;
                }
            }
            return prompt[0] != null;
        });
        String located = ((TextView) prompt[0].findViewById(R.id.tv_dialog_content)).getText().toString();
        assertTrue(located, located.endsWith(district));
        return prompt[0];
    }

    @Test
    public void agreeingMakesTheLocatedDistrictTheSiteAndTheHomeTabReloadsForIt() throws Exception {
        Dialog prompt = prompt();
        View home = main.get().findViewById(R.id.viewPager);
        prompt.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals("330106", RegionUtil.getAppRegionCode());
        ISiteMidService sites = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        assertEquals("西湖区", sites.getGlobalSite().name);

        // back on the main screen (the template check reopens it), the home tab loads the district's page
        main.pause().resume();
        Await.waitFor(() -> texts(home).contains("失业保险金申领"));
    }

    @Test
    public void changingKeepsTheSiteAndOpensThePickerForTheHomeTab() throws Exception {
        prompt().findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals("339900", RegionUtil.getAppRegionCode());
        Intent picker = shadowOf(app).getNextStartedActivity();
        while (picker != null && !SiteInfoActivity.class.getName().equals(picker.getComponent().getClassName())) {
            picker = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(HomeFragmentSiteProxy.SITE_PROXY_ID, picker.getStringExtra("proxy_id"));
        assertEquals("339900", picker.getStringExtra("initial_city_code"));
    }

    /** A district the server has no site for is offered all the same (city/getDistrictInfo answers no data). */
    @Test
    public void aDistrictWithoutASiteIsOfferedToo() throws Exception {
        Located.at(30.05, 119.95, "浙江省", "杭州市", "富阳区", "330183");
        prompt("富阳区").findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals("330183", RegionUtil.getAppRegionCode());
    }

    /** A fix the geocoder has no address for is no location: no prompt, and the located code stays unset. */
    @Test
    public void aFixWithoutAnAddressLocatesNothing() throws Exception {
        AMapLocationClient.setAddressesForTest(java.util.Collections.emptyList());
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", SharedPreferencesUtil.getString("city_code", ""));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(!isPrompt(d));
        }
    }

    /** A user whose chosen city is the located one is not asked, though the district differs. */
    @Test
    public void noPromptInTheCityAlreadyChosen() throws Exception {
        RegionUtil.setAppRegionCode("330100");
        SharedPreferencesUtil.putString("city_name", "杭州市");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Await.waitFor(() -> "330106999".equals(SharedPreferencesUtil.getString("city_code", "")));
        Await.volleyIdle(); // the located district's lookup has been answered
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(!isPrompt(d));
        }
        assertEquals("330100", RegionUtil.getAppRegionCode());
    }

    /** The location prompt: the located city first, and "修改" beside "确定" (the home's site notice has one button). */
    private static boolean isPrompt(Dialog d) {
        TextView located = d.isShowing() ? d.findViewById(R.id.tv_dialog_content) : null;
        TextView change = d.isShowing() ? d.findViewById(R.id.tv_dialog_cancel) : null;
        return located != null && change != null && change.getVisibility() == View.VISIBLE
                && "修改".contentEquals(change.getText()) && located.getText().toString().startsWith("杭州市");
    }

    static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
