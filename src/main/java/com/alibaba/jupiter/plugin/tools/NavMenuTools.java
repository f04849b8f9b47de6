/*
 * Creates ImageViews for navigation icons whose displayed size is capped in dp. The square and
 * rectangle helpers pass fixed dp bounds to getResizedImageView, which sets the drawable and uses
 * wrap-content FrameLayout params. createResizedImageView applies the same bounds but sets no
 * image. Every dp value is converted through dp2px using the context's display metrics.
 */
package com.alibaba.jupiter.plugin.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NavMenuTools {
    /**
     * These sizes are in dp and are converted when each view is created: the square fits a 24x24
     * box and the rectangle a 44x24 box.
     */
    private final static int IMAGE_SQUARE_SIZE = 24;
    private final static int IMAGE_RECTANGLE_WIDTH_SIZE = 44;
    private final static int IMAGE_RECTANGLE_HEIGHT_SIZE = 24;

    public static ImageView getSquareImageView(Context context, int iconId) {
        return getResizedImageView(context, iconId, IMAGE_SQUARE_SIZE, IMAGE_SQUARE_SIZE);
    }

    public static ImageView getRectangleImageView(Context context, int iconId) {
        return getResizedImageView(context, iconId, IMAGE_RECTANGLE_WIDTH_SIZE, IMAGE_RECTANGLE_HEIGHT_SIZE);
    }

    public static ImageView getResizedImageView(Context context, int iconId, int w, int h) {
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(iconId);
        // adjustViewBounds must be true for the max height and width to shrink the view while
        // keeping the drawable's aspect ratio.
        iconView.setAdjustViewBounds(true);
        iconView.setMaxHeight(dp2px(context, h));
        iconView.setMaxWidth(dp2px(context, w));
        // The FrameLayout params fit a FrameLayout parent. With wrap-content, the max bounds and
        // the drawable decide the final size.
        iconView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        return iconView;
    }

    public static ImageView createResizedImageView(Context context, int w, int h) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(dp2px(context, h));
        imageView.setMaxWidth(dp2px(context, w));
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        return imageView;
    }

    public static int dp2px(Context context, int dp){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension multiplies dp by density, and the cast truncates the result. For example,
        // 24 dp at density 1.33 gives 31.92, which becomes 31 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }
}
