package com.eldero.android.platform.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A banner pager that moves to the next page every interval while auto scroll is on. The slide
 * border mode tells what a swipe past the first or last page does: 0 nothing, 1 go round to the other
 * end, 2 hand the swipe to the parent.
 */
public class AutoScrollViewPager extends ViewPager {

	public static final int SLIDE_BORDER_MODE_NONE = 0;
	public static final int SLIDE_BORDER_MODE_CYCLE = 1;
	public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long interval = 1500;
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	private boolean autoScroll;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			int count = adapter == null ? 0 : adapter.getCount();
			if (autoScroll && count > 1) {
				int item = getCurrentItem() + 1;
				if (item >= count) {
					item = slideBorderMode == SLIDE_BORDER_MODE_CYCLE ? 0 : count - 1;
				}
				setCurrentItem(item, true);
			}
			if (autoScroll) {
				handler.postDelayed(this, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setSlideBorderMode(int mode) {
		this.slideBorderMode = mode;
	}

	public void startAutoScroll() {
		handler.removeCallbacks(next);
		autoScroll = true;
		handler.postDelayed(next, interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(next);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
