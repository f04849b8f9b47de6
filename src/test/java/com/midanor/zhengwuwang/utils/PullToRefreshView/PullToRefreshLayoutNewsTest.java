package com.midanor.zhengwuwang.utils.PullToRefreshView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The paged lists' pull gestures: a long pull down refreshes, a long pull up loads the next page,
 * a short pull does nothing, and after the last page pulling up loads nothing more until a refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutNewsTest {
    private final StringBuilder calls = new StringBuilder();

    private void drag(PullToRefreshLayoutNews layout, float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 500 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
    }

    @Test
    public void pullsRefreshAndLoadUntilTheLastPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PullToRefreshLayoutNews layout = new PullToRefreshLayoutNews(activity);
        layout.addView(new PullableListView(activity));
        layout.setOnRefreshListener(new PullToRefreshLayoutNews.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayoutNews l) {
                calls.append("refresh;");
            }

            @Override
            public void onLoadMore(PullToRefreshLayoutNews l) {
                calls.append("more;");
            }
        });
        float px = activity.getResources().getDisplayMetrics().density;

        drag(layout, 40 * px);
        assertEquals("", calls.toString());
        drag(layout, 400 * px);
        layout.refreshFinish(0);
        drag(layout, -400 * px);
        layout.loadmoreFinish(0, false);
        drag(layout, -400 * px);
        assertEquals("refresh;more;", calls.toString());
        drag(layout, 400 * px);
        layout.refreshFinish(0);
        drag(layout, -400 * px);
        assertEquals("refresh;more;refresh;more;", calls.toString());
    }
}
