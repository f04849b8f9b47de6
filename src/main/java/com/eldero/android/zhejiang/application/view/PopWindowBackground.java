/*
 * PopupWindow subclass whose constructor stores the context and only then calls the native init.
 * The context field is therefore already set when init runs. A view field is also declared.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.ali.fixHelper;

public class PopWindowBackground  extends PopupWindow {
    private Context mContext;
    private View view;
    static {
        fixHelper.fixfunc(new int[]{3579, 3580});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }
    public PopWindowBackground(Context mContext){
        super(mContext);
        this.mContext = mContext;
        init();
    }

    private native void init();
}
