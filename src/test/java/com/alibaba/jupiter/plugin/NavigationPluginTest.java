package com.alibaba.jupiter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ali.zw.jupiter.page.OpenedPages;
import com.ali.zw.jupiter.view.NebulaTitleBar;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.zhejiang.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.norronix.Await;
import server.PortalServer;

/**
 * The navigation JS-APIs as a page calls them: setTitle puts the page's title in its title bar,
 * setMenu puts the page's menu item there and answers its id when it is tapped, close closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationPluginTest {

    private OpenedPages.H5Page h5;

    @Before
    public void openPage() throws Exception {
        PortalServer.ensureStarted();
        h5 = new OpenedPages.H5Page(RuntimeEnvironment.getApplication(), PortalServer.baseUrl() + "/h5/guide/1");
    }

    @Test
    public void titleAndMenuGoToThePagesTitleBar() throws Exception {
        NebulaTitleBar bar = OpenedPages.view(h5.page, NebulaTitleBar.class);
        shadowOf(Looper.getMainLooper()).idle(); // the page's own start (its HTML title) first
        assertTrue(h5.call("setTitle", new JSONObject().fluentPut("title", "办件进度")).getBooleanValue("success"));
        assertEquals("办件进度", bar.getTitle().toString());
        assertEquals(2, h5.call("setTitle", new JSONObject()).getIntValue("errorCode"));

        String menu = h5.send("setMenu", new JSONObject().fluentPut("items", new JSONArray().fluentAdd(new JSONObject()
                .fluentPut("id", "progress_help").fluentPut("type", 1).fluentPut("iconUrl", PortalServer.baseUrl() + "/img/help.png"))));
        ViewGroup right = bar.findViewById(R.id.menu_two);
        Await.waitFor(() -> right.getChildCount() == 1 && right.getChildAt(0) instanceof ImageView);
        right.getChildAt(0).performClick();
        assertEquals("progress_help", h5.answer(menu).getJSONObject("data").getString("id"));
        assertEquals(1, h5.call("setMenu", new JSONObject().fluentPut("items", new JSONArray())).getIntValue("errorCode"));
    }

    @Test
    public void closeClosesThePage() {
        assertTrue(h5.call("close", new JSONObject()).getBooleanValue("success"));
        assertTrue(h5.page.isFinishing());
    }
}
