/*
 * Custom View whose setup, drawing and animation control are native, while Java holds the state
 * they work on: a degree, an alpha, a position, an X-state flag, two paints, a color and four
 * dp-derived sizes. Every constructor funnels into the three-argument one, which calls init
 * exactly once. The static access methods read or write mDegree, mAlpha, mPosition and px12 for
 * code outside this class.
 */
package com.midanor.dtview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.midanor.dtbase.utils.Tools;
import com.j2c.enhance.SoLoad371662184;

public class MenuView extends View {

    private int mWidth;
    private int mHeight;
    /**
     * 0xff is 255, so mAlpha starts at the top of the 8-bit range that access$102 can overwrite.
     */
    private int mAlpha = 0xff;
    private float mDegree = 0F;
    private float mPosition = 0F;
    private boolean mIsXState = false;

    private Paint mPaint;
    private Paint mCenterPaint;
    private int mMenuColor;

    /**
     * Field initializers run after super() returns and before init(), so all four sizes are
     * already computed when init runs.
     */
    private int px4 = Tools.dp2px(2);
    private int px12 = Tools.dp2px(6);
    private int px40 = Tools.dp2px(20);
    private int px20 = Tools.dp2px(10);

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", MenuView.class);
    }

    // Accessors used by the native animation listeners, resolved by name
    static float access$000(MenuView view) {
        return view.mDegree;
    }

    /**
     * Returns the value it stored, so a caller can assign and use the result in one expression.
     */
    static float access$002(MenuView view, float degree) {
        view.mDegree = degree;
        return degree;
    }

    static int access$102(MenuView view, int alpha) {
        view.mAlpha = alpha;
        return alpha;
    }

    static float access$202(MenuView view, float position) {
        view.mPosition = position;
        return position;
    }

    static int access$300(MenuView view) {
        return view.px12;
    }

    public MenuView(Context context) {
        // Passes null attributes, and the two-argument constructor then supplies defStyleAttr 0.
        this(context, null);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private native void init();


    @Override
    protected native void onDraw(Canvas canvas);

    public native boolean isXState();

    public native void startXAnimation() ;

    public native void resetAnimation() ;

}
