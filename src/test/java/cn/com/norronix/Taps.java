package cn.com.norronix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ali.zw.biz.account.util.ClickFilter;

import java.lang.reflect.Field;

/**
 * Taps and drags as a finger does, and the account screens' tap filter.
 * The account screens drop a tap within three seconds of the last accepted one (ClickFilter; the
 * middle generation's screens use the older zhengwuwang copy of it).
 */
public final class Taps {

    /** Lets the next tap through, as if that time had passed. */
    public static void allowNext() throws ReflectiveOperationException {
        for (Class<?> filter : new Class<?>[] {ClickFilter.class, com.midanor.zhengwuwang.utils.ClickFilter.class}) {
            Field last = filter.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
    }

    /**
     * Taps this view where it is drawn: it must be shown, with room, its centre inside its window; the
     * touch goes to the window, which hands it to whatever is drawn there.
     */
    public static void onScreen(View view) {
        int[] at = drawnAt(view);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        assertTrue(view + " is off its window", x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a finger across this view where it is drawn, down (from near its top to near its bottom)
     * or up, in the small steps a finger moves by; the touches go to the window. The main looper is
     * not run after the lift, so what the lift started is still under way when this returns.
     */
    public static void drag(View view, boolean down) {
        int[] at = drawnAt(view);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float top = Math.max(at[1], 0) + view.getHeight() / 8f;
        float bottom = Math.min(at[1] + view.getHeight(), window.getHeight()) - view.getHeight() / 8f;
        assertTrue(view + " is off its window", x < window.getWidth() && top < bottom);
        float from = down ? top : bottom;
        float to = down ? bottom : top;
        long now = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = from + (to - from) * Math.min(step, 10) / 10f;
            MotionEvent event = MotionEvent.obtain(now, now + 16 * step, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Where this view is drawn in its window, once the main looper has run: it must be shown, with room. */
    private static int[] drawnAt(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no room", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }
}
