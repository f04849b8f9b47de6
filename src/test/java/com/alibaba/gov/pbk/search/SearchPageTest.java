package com.alibaba.gov.pbk.search;

import static cn.com.norronix.Cards.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.ali.zw.framework.router.RouteActivity;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.jupiter.page.OpenedPages;
import com.alibaba.gov.android.login.ScriptWebViewShadow;
import com.alibaba.gov.pbk.search.activity.SearchPBKActivity;
import com.alibaba.gov.pbk.search.twidget.SelectCategoryDialog;
import com.ali.zw.common.tesseract.common.TesseractFragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.gov.android.sitemid.SiteInfoActivity;
import com.eldero.android.zhejiang.activity.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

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

    @Test
    public void aResultsCategoryIsHandledAtADepartmentOfThePickedSite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putString("city_location", "330106");
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://search"))).setup();
        SearchPBKActivity page = Robolectric.buildActivity(SearchPBKActivity.class,
                OpenedPages.nextStarted(app, SearchPBKActivity.class)).setup().get();
        shows(page, "热门搜索");
        TesseractFragment search = (TesseractFragment) page.getSupportFragmentManager().getFragments().get(0);
        search.etSearch.setText("户口");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(page, "“户口” 共 1 项");
        assertEquals("在线办理：户籍证件", Cards.texts(page).get(2));

        Cards.of(page).get(2).performClick(); // signed out, the login comes first
        assertEquals(1227, shadowOf(page).getNextStartedActivityForResult().requestCode);
        SignedIn.account(app, SignedIn.PHONE);
        Cards.of(page).get(2).performClick(); // the districts offering the category, for the user's city
        assertEquals("西湖区", picksTheOnlySite(app));
        ListView departments = departments(page);
        assertEquals(4, departments.getCount());
        assertEquals("公安厅（户口迁移登记）", ((Map<?, ?>) departments.getItemAtPosition(2)).get("orgName"));
        shadowOf(departments).performItemClick(2);
        assertTrue(OpenedPages.nextUrl(app).startsWith(PortalServer.baseUrl() + "/h5/guide/?qlInnerCode=S003&"));
    }

    /** The departments sheet, rebuilt by the system with its screen (turned or restored), closes. */
    @Test
    public void theDepartmentsSheetClosesWhenItsScreenIsRebuilt() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SelectCategoryDialog sheet = new SelectCategoryDialog();
        sheet.setData(new ArrayList<>(Collections.singletonList(Collections.singletonMap("orgName", "公安厅"))));
        sheet.show(host.get().getSupportFragmentManager(), "searchDialog");
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("searchDialog"));
        host.pause().stop().destroy();
    }

    /** On the site picker a result's category opened, the one district offered is picked; gives its name. */
    public static String picksTheOnlySite(Application app) throws InterruptedException {
        SiteInfoActivity picker = Robolectric.buildActivity(SiteInfoActivity.class,
                OpenedPages.nextStarted(app, SiteInfoActivity.class)).setup().get();
        ViewGroup sites = picker.findViewById(R.id.recycler_view_site_container);
        Await.waitFor(() -> sites.getChildCount() > 0 && ((RecyclerView) sites.getChildAt(0)).getAdapter().getItemCount() == 1);
        RecyclerView list = (RecyclerView) sites.getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv_text)).getText().toString();
        list.getChildAt(0).performClick();
        return name;
    }

    /** The sheet of the category's matters at the picked site, by department. */
    public static ListView departments(SearchPBKActivity page) throws InterruptedException {
        DialogFragment[] sheet = new DialogFragment[1];
        Await.waitFor(() -> (sheet[0] = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("searchDialog")) != null);
        return sheet[0].getDialog().findViewById(R.id.lv_search_select_department_list);
    }

    @Test
    public void anEmptyBoxSearchesTheLinksRecommendedWord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putString("city_location", "330106");
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://search?recommendWord=居住证"))).setup();
        SearchPBKActivity page = Robolectric.buildActivity(SearchPBKActivity.class,
                OpenedPages.nextStarted(app, SearchPBKActivity.class)).setup().get();
        shows(page, "热门搜索");
        TesseractFragment search = (TesseractFragment) page.getSupportFragmentManager().getFragments().get(0);
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(page, "“居住证” 共 1 项");
        assertEquals("居住证", search.etSearch.getText().toString());
    }
}
