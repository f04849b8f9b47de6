/*
 * An item-click listener for CheckGuideFragment. Its native onItemClick receives the parent
 * AdapterView, the tapped view, that view's adapter position and its row id.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class CheckGuideFragment$3 implements AdapterView.OnItemClickListener
{
    CheckGuideFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{9303, 9304});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CheckGuideFragment$3(CheckGuideFragment fragment)
    {
        this.this$0 = fragment;
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
