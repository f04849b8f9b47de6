/*
 * Clips its children to a circle centered in the canvas, with a radius of half the canvas width,
 * when enabled through XML or setEnable. The center is computed on the first enabled draw and
 * reused afterwards, and the children are drawn through super.dispatchDraw whether or not the clip
 * succeeded.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 将子视图裁剪为圆形的FrameLayout
 */
public class CircleMaskFrameLayout extends FrameLayout {
    private final String BRAND = "Meizu";
    WidgetListener widgetListener;
    boolean isEnable;

    /**
     * -1 marks the center as not yet computed; once set it is not recalculated, so a later size
     * change keeps the old center and radius.
     */
    private float circleX = -1;
    private float circleY = -1;

    public CircleMaskFrameLayout(Context context) {
        super(context);
    }

    public CircleMaskFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circleFrameLayout);
        // isEnable is read from XML only in this constructor; the other two leave it false.
        isEnable = a.getBoolean(R.styleable.circleFrameLayout_facelivnesssdk_enabled, false);
        a.recycle();

    }

    public CircleMaskFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        //获取圆心的x坐标
        if (isEnable) {
            if (circleX < 0) {
                // For a 300x400 canvas the center is (150, 200) and the radius is 150, so the
                // circle touches both sides.
                circleX = canvas.getWidth() * 1.0f / 2;
                circleY = canvas.getHeight() * 1.0f / 2;
            }
            //圆的半径
            final float circleRadius = circleX;
            Path path = new Path();
            path.addCircle(circleX, circleY, circleRadius, Path.Direction.CCW);
            // Anti-aliasing and bitmap filtering smooth the circle's edge and the clipped child
            // content.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
            try {
                // API 28 and newer use the default intersecting clip; earlier versions replace the
                // current clip with the circle.
                boolean rtn = Build.VERSION.SDK_INT >= 28 ? canvas.clipPath(path)
                        : canvas.clipPath(path, Region.Op.REPLACE);
                if (!rtn) {
                    if (widgetListener != null) {
                        BRAND.equalsIgnoreCase(Build.BRAND);
                    }
                }

            }
            catch (UnsupportedOperationException e) {
                // If clipping is unsupported, the error is only logged and the children are drawn
                // unclipped.
                LogUtil.e(e.toString());

            }
        }
        super.dispatchDraw(canvas);
    }

    public void setEnable(boolean b) {
        isEnable = b;
        postInvalidate();
    }

    public void setWidgetListener(WidgetListener l) {
        widgetListener = l;
    }

}
