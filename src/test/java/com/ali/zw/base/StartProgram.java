package com.ali.zw.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.main.MainActivity;
import com.alibaba.gov.home.activity.LoadingActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.com.norronix.Screens;

/**
 * The program's start, as Android runs it: the Application from the manifest, then the launcher
 * activity, followed screen by screen (agreeing to the privacy tip, opening past the guide) to the
 * main screen. Prints what each screen shows. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    /** The views that lead on from a start screen: the privacy tip's "agree", the guide's "open". */
    private static final String[] GO_ON = {"gov_privacy_tv_dialog_agree", "gov_guide_tv_open"};

    private final Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        server.PortalServer.ensureStarted();
    }

    @After
    public void closeScreens() {
        screens.close(); // the main screen's home tab leaves the event bus
    }

    @Test
    public void launcherReachesMainScreenWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ZWLauncherApplication);
        Activity screen = screens.open(LoadingActivity.class, new Intent(app, LoadingActivity.class));
        show(screen);
        for (int i = 0; i < 8 && !(screen instanceof MainActivity); i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                goOn(screen);
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            screen = start(next);
            show(screen);
        }
        assertEquals(MainActivity.class, screen.getClass());
        View tabs = find(screen, id(screen, "rg_main_tab"));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        for (String tab : new String[] {"rb_b_0", "rb_b_1", "rb_b_2", "rb_b_4"}) {
            assertEquals(tab, View.VISIBLE, tabs.findViewById(id(screen, tab)).getVisibility());
        }
    }

    private static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = screens.open(type, intent);
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the first view of GO_ON that the screen (or a dialog fragment on it) shows. */
    private static void goOn(Activity screen) {
        for (String name : GO_ON) {
            View v = find(screen, id(screen, name));
            if (v != null) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    private static View find(Activity screen, int id) {
        View v = screen.findViewById(id);
        if (v == null && screen instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                View root = f instanceof android.support.v4.app.DialogFragment && ((android.support.v4.app.DialogFragment) f).getDialog() != null
                        ? ((android.support.v4.app.DialogFragment) f).getDialog().getWindow().getDecorView() : f.getView();
                v = root == null ? null : root.findViewById(id);
                if (v != null) {
                    break;
                }
            }
        }
        return v;
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String t : texts(screen.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println("   " + t);
        }
    }

    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
