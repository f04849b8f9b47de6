package com.eldero.android.platform.thirdgit.pullToRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Refresh mark of a PullRefreshLayout: a ring in the layout's first scheme colour. */
public class SmartisanDrawable extends Drawable {

	private final PullRefreshLayout layout;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SmartisanDrawable(Context context, PullRefreshLayout layout) {
		this.layout = layout;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void draw(Canvas canvas) {
		int[] colors = layout.getColorScheme();
		if (colors.length > 0) {
			paint.setColor(colors[0]);
		}
		Rect b = getBounds();
		float r = Math.min(b.width(), b.height()) / 2f - paint.getStrokeWidth();
		canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.max(r, 0), paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
