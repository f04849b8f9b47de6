package com.alibaba.gov.android.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.launch.GovLauncher;
import com.alibaba.gov.android.search.controller.SearchPBKController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;

import server.PortalServer;

/**
 * Service search as the search page runs it (SearchPBKController over the app's HTTP service),
 * against the server stand-in: results are the site's services, and what is searched becomes the
 * site's first hot word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    /** The words searched here rank the region's hot words: later tests' search pages start without them. */
    @After
    public void forgetSearches() throws Exception {
        PortalServer.forgetSearches("330106");
        PortalServer.forgetSearches("330300");
    }

    @Test
    public void searchFindsTheSiteServicesAndTheWordBecomesAHotWord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GovLauncher.init(app);
        SearchPBKController controller = new SearchPBKController(app);

        JSONObject inDistrict = await(controller.multiSearch("service", "公积金", "330106", 1, null, 0, 0));
        assertEquals(1, (int) inDistrict.getInteger("total")); // the district's city offers one of the two
        assertEquals("住房公积金提取", inDistrict.getJSONArray("list").getJSONObject(0).getString("title"));
        assertEquals(0, (int) await(controller.multiSearch("service", "公积金", "330300", 1, null, 0, 0)).getInteger("total"));

        JSONObject hot = await(controller.getSearchHotwordsAtgAPI("330106"));
        assertEquals("公积金", hot.getString("hotWordFirst"));
    }

    /** Runs the main looper until the request (answered on the main thread) comes back. */
    private static JSONObject await(Observable<JSON> request) throws Exception {
        JSON[] result = new JSON[1];
        request.subscribe(r -> result[0] = r);
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return (JSONObject) result[0];
    }
}
