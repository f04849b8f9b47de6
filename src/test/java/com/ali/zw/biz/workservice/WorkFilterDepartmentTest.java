package com.ali.zw.biz.workservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.main.MainActivity;
import com.ali.zw.biz.search.activity.SearchResultDetailActivity;
import com.ali.zw.biz.workservice.activity.SearchWorkActivity;
import com.ali.zw.biz.workservice.activity.WorkFilterActivity;
import com.ali.zw.framework.tools.SpUtilKT;
import com.ali.zw.jupiter.page.OpenedPages;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import kotlin.Unit;
import java.util.function.BooleanSupplier;
import cn.com.norronix.Screens;
import cn.com.norronix.SignedIn;
import cn.com.norronix.Taps;

/**
 * The work guide's department filter (the header's department entry) where the app's location fix
 * lies in Xihu district: the server stand-in's GIS lookup gives the province, city and district tabs,
 * the district's departments list, a department shows its works and a work its guide; the
 * filter's search box opens SearchWorkActivity, which searches the district through the Search repo.
 * A position outside every district falls back to the province.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkFilterDepartmentTest {

    private Application app;
    private final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Before
    public void locatedInXihu() {
        app = RuntimeEnvironment.getApplication();
        locatedAt("30.259", "120.131");
    }

    @Test
    public void districtDepartmentsLeadToTheirWorksAndGuides() throws Exception {
        Activity filter = Robolectric.buildActivity(WorkFilterActivity.class,
                WorkFilterActivity.intentFor(app, true, WorkFilterActivity.FILTER_BY_DEPARTMENT)).setup().get();
        TabLayout tabs = filter.findViewById(id("tab_layout_location"));
        RecyclerView departments = filter.findViewById(id("rv_content"));
        waitFor(() -> tabs.getTabCount() == 3 && departments.getAdapter().getItemCount() > 0);
        assertEquals("西湖区", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // the departments of the services offered in Xihu, the city and the province
        assertEquals(5, departments.getAdapter().getItemCount());
        RecyclerView.ViewHolder rs = holder(departments, 1);
        assertEquals("人力资源和社会保障厅", ((TextView) rs.itemView.findViewById(id("tv_department"))).getText().toString());
        rs.itemView.findViewById(id("cl_root")).performClick();
        Intent select = shadowOf(app).getNextStartedActivity();
        assertEquals("330106", select.getStringExtra("cityCode"));
        assertEquals("RS", select.getStringExtra("orgCode"));

        Activity result = Robolectric.buildActivity(WorkFilterActivity.class, select).setup().get();
        RecyclerView works = result.findViewById(id("recycler_view_content"));
        waitFor(() -> works.getAdapter().getItemCount() > 0);
        assertEquals(3, works.getAdapter().getItemCount()); // S004, S005 and Xihu's S006
        holder(works, 2).itemView.findViewById(id("cl_root")).performClick();
        assertTrue(OpenedPages.nextUrl(app).contains("qlInnerCode=S006"));
    }

    /**
     * From the start, by taps: the work tab's header opens the department page, then the topic page; each
     * shows its search bar (which opens the search) and its rows, the department page its location tabs;
     * a department's works fill the rest of their page, and a work opens its guide.
     */
    @Test
    public void theWorkTabsDepartmentAndTopicPagesShowTheirSearchBarTabsAndRows() throws Exception {
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        Taps.onScreen(main.findViewById(id("rb_b_1")));
        RecyclerView[] guide = new RecyclerView[1]; // the work tab's page of personal works, the header first
        waitFor(() -> (guide[0] = shown(main.getWindow().getDecorView(), id("recyclerView_content"))) != null
                && guide[0].findViewHolderForAdapterPosition(0) != null);
        for (String entry : new String[] {"iv_department", "iv_topic"}) {
            Taps.onScreen(guide[0].findViewHolderForAdapterPosition(0).itemView.findViewById(id(entry)));
            Activity filter = screens.next(main, WorkFilterActivity.class);
            RecyclerView rows = filter.findViewById(id("rv_content"));
            waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null);
            View row = rows.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(row.isShown() && row.getHeight() > 0);
            if (entry.equals("iv_department")) {
                TabLayout tabs = filter.findViewById(id("tab_layout_location"));
                waitFor(() -> tabs.getTabCount() == 3);
                assertTrue(tabs.isShown() && tabs.getHeight() > 0);
                // a department's works take its page below the titles, each row drawn there
                Taps.onScreen(rows.findViewHolderForAdapterPosition(1).itemView); // 人力资源和社会保障厅
                Activity result = screens.next(filter, WorkFilterActivity.class);
                RecyclerView works = result.findViewById(id("recycler_view_content"));
                waitFor(() -> works.getAdapter().getItemCount() == 3 && works.findViewHolderForAdapterPosition(2) != null);
                assertEquals(bottom(result.findViewById(android.R.id.content)), bottom(works));
                Taps.onScreen(works.findViewHolderForAdapterPosition(2).itemView);
                assertTrue(OpenedPages.nextUrl(app).contains("qlInnerCode=S006"));
            }
            Taps.onScreen(filter.findViewById(id("include_search")));
            assertEquals(SearchWorkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Where the view ends in its window. */
    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    /** The view of this id that is drawn in the window (not a pager's page beside it). */
    private static <T extends View> T shown(View root, int viewId) {
        if (root.getId() == viewId && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = shown(((ViewGroup) root).getChildAt(i), viewId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void positionOutsideEveryDistrictFallsBackToTheProvince() throws Exception {
        locatedAt("39.904", "116.407");
        Activity filter = Robolectric.buildActivity(WorkFilterActivity.class,
                WorkFilterActivity.intentFor(app, true, WorkFilterActivity.FILTER_BY_DEPARTMENT)).setup().get();
        TabLayout tabs = filter.findViewById(id("tab_layout_location"));
        RecyclerView departments = filter.findViewById(id("rv_content"));
        waitFor(() -> departments.getAdapter().getItemCount() > 0);
        assertEquals(1, tabs.getTabCount());
        assertEquals("浙江省", tabs.getTabAt(0).getText().toString());
        assertEquals(3, departments.getAdapter().getItemCount()); // the province-wide services' departments
    }

    /** From the main screen by taps: the work tab's department entry, the filter's search box, a hit, a guide row. */
    @Test
    public void searchBoxSearchesTheDistrictsWorks() throws Exception {
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        Taps.onScreen(main.findViewById(id("rb_b_1")));
        View[] department = new View[1];
        waitFor(() -> (department[0] = shown(main.getWindow().getDecorView(), id("iv_department"))) != null);
        Taps.onScreen(department[0]);
        Activity filter = screens.next(main, WorkFilterActivity.class);
        TabLayout tabs = filter.findViewById(id("tab_layout_location"));
        waitFor(() -> tabs.getTabCount() == 3);
        Taps.onScreen(filter.findViewById(id("include_search")));

        Activity search = screens.next(filter, SearchWorkActivity.class);
        assertEquals("西湖区", ((TextView) search.findViewById(id("tv_city"))).getText().toString());
        EditText box = search.findViewById(id("et_search"));
        box.setText("社保");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(id("recyclerView_content"));
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount()); // 社保缴费记录查询, 社会保障卡申领, 单位参保登记
        View second = list.getChildAt(1);
        assertEquals("社会保障卡申领", ((TextView) second.findViewById(id("tv_search_work"))).getText().toString());
        Taps.onScreen(second);
        Activity guides = screens.next(search, SearchResultDetailActivity.class);
        assertEquals("社会保障卡申领", guides.getIntent().getStringExtra("classname"));
        assertEquals("330106", guides.getIntent().getStringExtra("cityCode"));
        // its guides, searched in the district (the search server's code, 999 appended), listed on the
        // screen: the guide opens with the work's code and department
        android.widget.ListView rows = guides.findViewById(id("lv_search_result"));
        waitFor(() -> rows.getChildCount() > 0);
        Taps.onScreen(rows.getChildAt(0).findViewById(id("tv_search_work_guide")));
        assertTrue(OpenedPages.nextUrl(app).endsWith("?qlInnerCode=S005&department=RS"));

        box.setText("没有这个事项");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView empty = search.findViewById(id("tv_empty"));
        waitFor(() -> empty.getVisibility() == android.view.View.VISIBLE);
    }

    /** The position MainActivity stores from its location fix, in the "config" preferences RegionUtil reads. */
    private static void locatedAt(String latitude, String longitude) {
        SpUtilKT.INSTANCE.update(false, editor -> {
            editor.putString("latitude_from_gaode", latitude).putString("longitude_from_gaode", longitude);
            return Unit.INSTANCE;
        });
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return h;
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() throws Exception {
        screens.close();
        SignedIn.out();
        server.PortalServer.forgetSearches("330106"); // the district's searched words would rank its hot words
    }
}
