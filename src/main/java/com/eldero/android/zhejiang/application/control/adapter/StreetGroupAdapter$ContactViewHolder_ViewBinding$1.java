/*
 * Click listener that the row binding puts on a street group row's layout. Each click that gets
 * past the debounce is passed on to the holder's no-argument onClick. It keeps the holder it calls
 * and the binding that created it.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

class StreetGroupAdapter$ContactViewHolder_ViewBinding$1 extends DebouncingOnClickListener {
    StreetGroupAdapter.ContactViewHolder val$target;
    StreetGroupAdapter$ContactViewHolder_ViewBinding this$0;

    static {
        fixHelper.fixfunc(new int[]{11490, 11491});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Called only from the binding's constructor, which passes itself and the holder being bound.
     */
    StreetGroupAdapter$ContactViewHolder_ViewBinding$1(StreetGroupAdapter$ContactViewHolder_ViewBinding this$0, StreetGroupAdapter.ContactViewHolder contactViewHolder) {
        this.this$0 = this$0;
        this.val$target = contactViewHolder;
    }

    @Override
    public void doClick(View p0) {
        // DebouncingOnClickListener calls doClick only for clicks it lets through, so quick repeat
        // taps do not reach the holder. The clicked view is not used.
        this.val$target.onClick();
    }
}
