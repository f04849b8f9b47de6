package com.ali.zw.common.tesseract.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ali.zw.framework.router.RouteActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.pbk.search.activity.SearchPBKActivity;
import com.alibaba.gov.pbk.search.controller.SearchPBKController;
import com.eldero.android.zhejiang.activity.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import cn.com.norronix.Await;
import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * TesseractFragment in the screens that host it: the search screen (zwfw://search) takes its search
 * header, where an empty box searches the recommended word and a typed one searches itself (each
 * kept in the search history); a page asked to listen for sign-ins (_login_receive_) reloads when
 * the user signs out; a page turned (recreated) still shows one page, not a second on top.
 */
@RunWith(RobolectricTestRunner.class)
public class TesseractFragmentHostsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    @After
    public void endApp() throws Exception {
        SignedIn.out(); // the app's user manager goes with the app
        PortalServer.forgetSearches("330000"); // a search without a site ranks the province's hot words
    }

    private static <T extends Activity> T route(String link, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void searchHeaderSearchesTheRecommendedWordThenTheTypedOne() throws Exception {
        Activity search = route("zwfw://search?recommendWord=" + Uri.encode("公积金提取"), SearchPBKActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        assertEquals("公积金提取", box.getHint().toString());

        search.findViewById(R.id.iv_search_icon).performClick();
        assertTrue(histories(search).contains(word("公积金提取")));

        box.setText("居住证");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(histories(search).contains(word("居住证")));
    }

    @Test
    public void pageListeningForSignInsReloadsWhenTheUserSignsOut() throws Exception {
        SignedIn.person();
        Activity page = route("zwfw://tesseract?sceneCode=PERSON_HOME&siteId=330100&_login_receive_=1", CommonTesseractActivity.class);
        RecyclerView list = page.findViewById(com.ali.zw.router.R.id.tesseract_recycler_view);
        Await.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        AtomicInteger reloads = new AtomicInteger();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads.incrementAndGet();
            }
        });

        LoginUtil.logout();
        Await.waitFor(() -> reloads.get() > 0);
    }

    @Test
    public void turnedPageKeepsOneTesseractFragment() throws Exception {
        Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zwfw://tesseract?sceneCode=10000&siteId=330100"))).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CommonTesseractActivity> page =
                Robolectric.buildActivity(CommonTesseractActivity.class, next).setup();
        page.recreate();
        long shown = page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TesseractFragment).count();
        assertEquals(1, shown);
    }

    private static JSONArray histories(Activity search) {
        return new SearchPBKController(search).getLocalHistories();
    }

    private static com.alibaba.fastjson.JSONObject word(String text) {
        return new com.alibaba.fastjson.JSONObject().fluentPut("text", text);
    }
}
