package com.alibaba.gov.pbk.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.login.ScriptWebViewShadow;
import com.alibaba.gov.pbk.search.activity.SearchPBKActivity;
import com.ali.zw.common.tesseract.common.TesseractFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.norronix.Await;
import cn.com.norronix.Cards;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * The search page that zwfw://search opens (RouteActivity -> pbk SearchPBKActivity), drawn by its
 * asset page builders (pbk_search_{history,recommend,result}_js_entry.html with search_config.json's
 * templates; the web view runs their script with Rhino): the site's hot words and the local history
 * first, suggestions while typing, then the results, whose card opens the service's guide; a word
 * searched joins the history, which "清空" empties.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptWebViewShadow.class)
public class SearchPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void tearDown() throws Exception {
        PortalServer.forgetSearches("330106"); // what is searched ranks the site's hot words
        SignedIn.out();
    }

    /** Waits (the page's script engine retries on the clock) until the page's cards start with these. */
    private static void shows(SearchPBKActivity page, String... first) throws InterruptedException {
        Await.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            List<String> cards = Cards.texts(page);
            return cards.size() >= first.length && cards.subList(0, first.length).equals(Arrays.asList(first));
        });
    }

    @Test
    public void searchingFromTheLinkShowsHotWordsSuggestionsAndResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putString("city_location", "330106");
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://search?recommendWord=公积金"))).setup();
        SearchPBKActivity page = Robolectric.buildActivity(SearchPBKActivity.class,
                OpenedPages.nextStarted(app, SearchPBKActivity.class)).setup().get();
        shows(page, "热门搜索", "居住证", "老年优待证", "公积金提取", "历史搜索 清空");
        TesseractFragment search = (TesseractFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertEquals("公积金", search.etSearch.getHint().toString());

        search.etSearch.setText("公积金");
        shows(page, "住房公积金提取");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(page, "“公积金” 共 1 项");
        List<String> results = Cards.texts(page);
        assertTrue(results.toString(), results.get(1).startsWith("住房公积金提取 "));

        Cards.of(page).get(1).performClick();
        assertTrue(OpenedPages.nextUrl(app).startsWith(PortalServer.baseUrl() + "/h5/guide/?qlInnerCode=S009&"));

        search.etSearch.setText("");
        shows(page, "热门搜索", "公积金", "居住证");
        assertEquals("公积金", Cards.texts(page).get(Cards.texts(page).size() - 1));
        Cards.of(page).get(Cards.of(page).size() - 2).performClick(); // 清空
        Await.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Cards.texts(page).get(Cards.texts(page).size() - 1).equals("历史搜索 清空");
        });
    }
}
