/*
 * Supplies a bottom bar view that extends LinearLayout and declares a RadioGroup, four
 * RadioButtons, a TextView, and the drawable ids, colors and strings used to style them. Every
 * method other than the constructors is native, provided by the library loaded in the static
 * block, so Java only shows the constructor chain and the two callback interfaces. All
 * constructors lead to the three-argument one, which calls init once LinearLayout's own setup is
 * done. Because the class implements both View.OnClickListener and
 * RadioGroup.OnCheckedChangeListener, it can act as the handler for its own children.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.j2c.enhance.SoLoad371662184;

public class BottomNavigation extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    protected Context mContext;

    //UI elements
    private RadioGroup mRadioGroup;

    private RadioButton mRb0, mRb1, mRb2, mRb3;
    private TextView mTv;

    //resourceID
    private int[] mRbCheckedTopDrawableResIdList;
    /**
     * These arrays and the other resource fields are never assigned by Java code in this class, so
     * any values must come from the native setters.
     */
    private int[] mRbUncheckedTopDrawableResIdList;
    @ColorRes
    private int mCheckedColorResId;
    @ColorRes
    private int mUncheckedColorResId;
    @DrawableRes
    private int mTvTopDrawableResId;
    private String[] mStrings;

    private int mPosition;

    //Listener
    private OnClickPositionListener mOnClickPositionListener;
    /**
     * Both listener fields hold Java's default null until something stores a listener.
     */
    private OnClickCenterListener mOnClickCenterListener;

    // Loads the native library that implements the native methods below
    static {
        // A static initializer runs once, when the class is first initialized, so the library is
        // bound before any constructor reaches the native init call.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BottomNavigation.class);
    }

    /**
     * Receives a plain int position; no range for it is enforced in Java.
     */
    public interface OnClickPositionListener {
        public void onClickPosition(int position);
    }

    /**
     * Receives the clicked View itself rather than an index.
     */
    public interface OnClickCenterListener {
        public void onClickCenter(View v);
    }

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with null attributes and style 0, so
     * init runs exactly once per instance.
     */
    public BottomNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected native void init(Context context);

    /**
     * Android calls this only for views inflated from XML, after their children are added;
     * instances built in code never get this call.
     */
    @Override
    protected native void onFinishInflate();

    public native void setCheckedColorResId(@ColorRes int checkedColorResId);

    public native void setUncheckedColorResId(@ColorRes int uncheckedColorResId);

    public native void setTvTopDrawableResId(@DrawableRes int tvTopDrawableResId);

    public native void setRbCheckedTopDrawableResIdList(int[] rbCheckedTopDrawableResIdList);

    public native void setRbUncheckedTopDrawableResIdList(int[] rbUncheckedTopDrawableResIdList);

    public native void initView();

    private native void findView();

    private native void initRadioButton();

    public native void setText(String text);

    public native void setStrings(String[] strings);

    private native void initTextView();

    public native void setOnClickPositionListener(OnClickPositionListener onClickPositionListener);

    public native void setOnClickCenterListener(OnClickCenterListener onClickCenterListener);

    public native void setCheckedStatus(@IdRes int id);

    private native boolean isDataOK();

    @Override
    public native void onCheckedChanged(RadioGroup group, @IdRes int checkedId);

    private native void changeCheckStatus(RadioButton button, int position);

    @Override
    public native void onClick(View v);

    public native void showQuickAccess(boolean isShow);
}
