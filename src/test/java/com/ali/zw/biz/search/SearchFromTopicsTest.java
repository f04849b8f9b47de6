package com.ali.zw.biz.search;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SearchActivity;
import com.ali.zw.biz.search.activity.SpecialFragment;
import com.ali.zw.foundation.weex.WXSubjectActivity;
import com.ali.zw.framework.tools.RegionUtil;

import java.lang.reflect.Field;

import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.PortalServer;

/**
 * The search of the topics page (SpecialFragment's search box to SearchActivity) against the server
 * stand-in, which locks the search to a district: from a city the word is not searched but the
 * user is asked to pick the district; from a district the grouped results are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFromTopicsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Screens screens = new Screens();
    private String region;

    @Before
    public void setUp() throws Exception {
        PortalServer.ensureStarted();
        region = RegionUtil.getAppRegionCode();
    }

    @After
    public void undo() throws Exception {
        screens.close(); // the topics and search screens leave the bus
        RegionUtil.setAppRegionCode(region);
        SignedIn.out();
        PortalServer.forgetSearches("330106"); // the district's searched word would rank its hot words
    }

    @Test
    public void aCityAsksForTheDistrictADistrictListsTheResults() throws Exception {
        RegionUtil.setAppRegionCode("330100");
        SearchActivity fromCity = openSearch();
        search(fromCity, "身份证");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(((TextView) ask.findViewById(id("tv_dialog_content"))).getText().toString().contains("县、区及以下地区"));
        assertEquals(0, ((ListView) fromCity.findViewById(id("lv_search_result"))).getAdapter().getCount());

        RegionUtil.setAppRegionCode("330106");
        SearchActivity fromDistrict = openSearch();
        search(fromDistrict, "身份证");
        ListView results = fromDistrict.findViewById(id("lv_search_result"));
        // the results take the rest of the page, their rows drawn there
        waitFor(() -> results.getChildCount() > 0);
        assertEquals(bottom(fromDistrict.findViewById(android.R.id.content)), bottom(results));
        assertTrue(results.getChildAt(0).isShown() && results.getChildAt(0).getHeight() > 0);
    }

    /** The topics page's search box opens the search, which has loaded its lock and hot words. */
    private SearchActivity openSearch() throws Exception {
        WXSubjectActivity subject = screens.open(WXSubjectActivity.class, new Intent(app, WXSubjectActivity.class));
        SpecialFragment topics = (SpecialFragment) subject.getSupportFragmentManager().findFragmentById(cn.fenvilin.kx.R.id.content);
        topics.getView().findViewById(id("tv_search")).performClick();
        Intent next = shadowOf(subject).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = screens.open(SearchActivity.class, next);
        Field locked = SearchActivity.class.getDeclaredField("locked");
        locked.setAccessible(true);
        waitFor(() -> {
            try {
                return locked.getInt(search) > 0; // the server's lock level has arrived
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return search;
    }

    /** Where the view ends in its window. */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    private void search(SearchActivity page, String word) {
        ((EditText) page.findViewById(id("et_search"))).setText(word);
        page.findViewById(id("iv_search_icon")).performClick();
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
