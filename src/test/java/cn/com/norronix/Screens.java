package cn.com.norronix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ali.zw.jupiter.page.OpenedPages;
import com.midanor.dtrouter.Routers;
import com.midanor.zhengwuwang.activityuser.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens a test opens, set up as Android does, and destroyed after it (close() in @After), so
 * their controllers leave the event bus and their listeners go.
 */
public final class Screens {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** This screen started by this Intent, set up. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The next start of this screen from that one, set up; other starts before it are passed over. */
    public <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        return open(screen, OpenedPages.nextStarted(from, screen));
    }

    /** The older sign-in screen as the program opens it (router://LoginActivity). */
    public LoginActivity olderLogin(Application app) {
        assertTrue(Routers.open(app, "router://LoginActivity"));
        return open(LoginActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** Back on this screen from the one opened over it: paused and stopped meanwhile, it restarts and resumes. */
    public void backTo(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                c.pause().stop().restart().resume();
            }
        }
    }

    /** Pauses, stops and destroys every screen opened, the last first. */
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
    }
}
