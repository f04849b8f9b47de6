package com.ali.zw.biz.search;

import static cn.com.norronix.Await.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SearchBootServiceActivity;
import com.ali.zw.framework.router.RouteActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import cn.com.norronix.SignedIn;

/**
 * The service-hall search as the router opens it (zwfw://tesseract?biz=guideService&siteId=): the
 * page's history card from the server stand-in; a search shows the site's matters that hold the
 * word and hides the empty note, one that finds none shows it; the words searched are kept on the
 * device and listed in the history card when the search is cleared, the latest first.
 */
@RunWith(RobolectricTestRunner.class)
public class HallGuideSearchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @Test
    public void searchShowsTheSitesMattersAndKeepsTheWords() throws Exception {
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://tesseract?biz=guideService&siteId=330100"))).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchBootServiceActivity.class.getName(), intent.getComponent().getClassName());
        SearchBootServiceActivity page = Robolectric.buildActivity(SearchBootServiceActivity.class, intent).setup().get();
        waitFor(() -> texts(page).contains("搜索历史"));
        View empty = page.findViewById(id("ll_search_empty"));

        EditText word = page.findViewById(id("et_search"));
        word.setText("社保");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(page).contains("社保缴费记录查询"));
        assertEquals(View.GONE, empty.getVisibility());

        word.setText("无此事项");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        page.findViewById(id("iv_clear")).performClick();
        waitFor(() -> texts(page).contains("搜索历史"));
        List<String> shown = texts(page);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(shown.toString(), shown.indexOf("社保") - 1, shown.indexOf("无此事项"));
    }

    /** The texts of the rendered page's cards, in order (the page laid out on a phone screen). */
    private List<String> texts(Activity page) {
        ViewGroup content = page.findViewById(id("layout_view_boot_service_content"));
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(content, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
