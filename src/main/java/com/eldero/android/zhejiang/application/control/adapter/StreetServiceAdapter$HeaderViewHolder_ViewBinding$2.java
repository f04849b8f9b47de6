/*
 * Listener that the header binding puts on the phone text view. Each click that gets past the
 * debounce goes to the same holder onClick as the location view, with the clicked view as
 * argument. It keeps the holder it calls and the binding that created it.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

class StreetServiceAdapter$HeaderViewHolder_ViewBinding$2 extends DebouncingOnClickListener {
    StreetServiceAdapter.HeaderViewHolder val$target;
    StreetServiceAdapter$HeaderViewHolder_ViewBinding this$0;

    static {
        fixHelper.fixfunc(new int[]{6346, 6347});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Called only from the header binding's constructor, which passes itself and the header
     * holder.
     */
    StreetServiceAdapter$HeaderViewHolder_ViewBinding$2(StreetServiceAdapter$HeaderViewHolder_ViewBinding this$0, StreetServiceAdapter.HeaderViewHolder headerViewHolder) {
        this.this$0 = this$0;
        this.val$target = headerViewHolder;
    }

    @Override
    public void doClick(View p0) {
        // Passing the clicked view is what lets the single onClick tell a phone tap apart from a
        // location tap.
        this.val$target.onClick(p0);
    }
}
