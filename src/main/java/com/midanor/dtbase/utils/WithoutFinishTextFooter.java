/*
 * Footer for a SmartRefresh layout that keeps all of ClassicsFooter's behaviour and replaces only
 * onFinish, the callback the layout makes when loading ends. The three constructors pass straight
 * to the parent, so the footer can be built in code, from XML attributes, or with a default style
 * attribute. onFinish is native and returns the int the layout expects from that callback.
 */
package com.midanor.dtbase.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.j2c.enhance.SoLoad371662184;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 纠正Finish完成文本
 */

public class WithoutFinishTextFooter extends ClassicsFooter {
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", WithoutFinishTextFooter.class);
    }

    public WithoutFinishTextFooter(Context context) {
        super(context);
    }

    public WithoutFinishTextFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithoutFinishTextFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public native int onFinish(@NonNull RefreshLayout layout, boolean success);
}
