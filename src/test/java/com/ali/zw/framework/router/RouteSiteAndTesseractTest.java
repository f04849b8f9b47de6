package com.ali.zw.framework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ali.zw.common.site.SiteInfoActivity;
import com.ali.zw.common.tesseract.common.CommonTesseractActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.com.norronix.SignedIn;
import server.PortalServer;

/**
 * zwfw:// links to a server-driven page (tesseract) and to the region picker (locationSelect):
 * RouteActivity opens each screen; the page fills its list from the server stand-in and serves the
 * picker as its site source, and the picker shows the province's cities from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteSiteAndTesseractTest {

    @BeforeClass
    public static void startServer() throws Exception {
        PortalServer.ensureStarted();
    }

    private static Activity route(String link, Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(link + " opens a screen", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void tesseractPageThenItsRegionPicker() throws Exception {
        Activity page = route("zwfw://tesseract?sceneCode=10000&siteId=330100", CommonTesseractActivity.class);
        // the page asks the server for scene 10000, whose one component fills the page's list
        RecyclerView list = page.findViewById(com.ali.zw.router.R.id.tesseract_recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // and shows below the page's title bar
        idleUntil(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);

        // the page registered itself as the picker's site source
        Activity picker = route("zwfw://locationSelect", SiteInfoActivity.class);
        idleUntil(() -> texts(picker.getWindow().getDecorView()).contains("杭州市"));
        assertTrue(texts(picker.getWindow().getDecorView()).containsAll(Arrays.asList("浙江省", "宁波市", "温州市")));
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("in time", done.getAsBoolean());
    }

    /** As PersonalProfileTest: the app's user manager goes with the app. */
    @After
    public void endApp() {
        SignedIn.out();
    }
}
