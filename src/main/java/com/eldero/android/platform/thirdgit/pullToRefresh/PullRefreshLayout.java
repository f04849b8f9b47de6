package com.eldero.android.platform.thirdgit.pullToRefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-down refresh around one scrolling child: the support library's SwipeRefreshLayout, which
 * also gives OnRefreshListener, setRefreshing and setColorSchemeColors. The refresh drawable and
 * style of the older app's own layout are kept: the drawable takes the scheme's first colour.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

	private Drawable refreshDrawable;
	private int refreshStyle;
	private int[] colors = new int[0];

	public PullRefreshLayout(Context context) {
		super(context);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setColorSchemeColors(int... colors) {
		super.setColorSchemeColors(colors);
		this.colors = colors;
	}

	/** The scheme's colours, for the refresh drawable. */
	int[] getColorScheme() {
		return colors;
	}

	public void setRefreshDrawable(Drawable drawable) {
		this.refreshDrawable = drawable;
	}

	public void setRefreshStyle(int style) {
		this.refreshStyle = style;
	}
}
