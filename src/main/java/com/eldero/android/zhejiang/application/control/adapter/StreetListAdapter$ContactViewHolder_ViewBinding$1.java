/*
 * Click listener that the row binding puts on a street list row's layout. Each click that gets
 * past the debounce is passed on to the holder's no-argument onClick. It keeps the holder it calls
 * and the binding that created it.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

class StreetListAdapter$ContactViewHolder_ViewBinding$1 extends DebouncingOnClickListener {
    StreetListAdapter.ContactViewHolder val$target;
    StreetListAdapter$ContactViewHolder_ViewBinding this$0;

    static {
        fixHelper.fixfunc(new int[]{6270, 6271});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Called only from the binding's constructor, which passes itself and the holder being bound.
     */
    StreetListAdapter$ContactViewHolder_ViewBinding$1(StreetListAdapter$ContactViewHolder_ViewBinding this$0, StreetListAdapter.ContactViewHolder contactViewHolder) {
        this.this$0 = this$0;
        this.val$target = contactViewHolder;
    }

    @Override
    public void doClick(View p0) {
        // DebouncingOnClickListener calls doClick only for clicks it lets through, so quick repeat
        // taps do not reach the holder. The clicked view is ignored.
        this.val$target.onClick();
    }
}
