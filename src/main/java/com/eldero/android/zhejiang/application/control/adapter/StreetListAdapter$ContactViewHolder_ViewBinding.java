/*
 * Binds a street list row holder to its inflated layout. The constructor finds the title text view
 * and the row layout by id, stores them in the holder, and sends the row's clicks to the holder's
 * onClick. unbind clears the fields and the listener, and it may run only once per binding,
 * because a second call throws.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;

public class StreetListAdapter$ContactViewHolder_ViewBinding<T extends StreetListAdapter.ContactViewHolder> implements Unbinder {
    protected T target;
    /**
     * Row view kept so that unbind can remove the listener the constructor set on it.
     */
    private View view2131558975;

    static {
        fixHelper.fixfunc(new int[]{10850, 10851});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @UiThread
    public StreetListAdapter$ContactViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups throw at bind time when the id is absent or the view has another type,
        // so a broken layout fails here.
        target.streetItemTitle = Utils.findRequiredViewAsType(source, R.id.street_item_title, "field 'streetItemTitle'", TextView.class);
        // The row view is looked up once. It serves both as the click source and, after the cast,
        // as the holder's streetItemRl field.
        View view = Utils.findRequiredView(source, R.id.street_item_rl, "method 'onClick'");
        target.streetItemRl = Utils.castView(view, R.id.street_item_rl, "field 'streetItemRl'", RelativeLayout.class);
        this.view2131558975 = view;
        view.setOnClickListener(new StreetListAdapter$ContactViewHolder_ViewBinding$1(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a repeated call throws instead of passing
        // silently.
        T t = this.target;
        if (t != null) {
            t.streetItemTitle = null;
            t.streetItemRl = null;
            // Removing the listener drops its reference to the holder, so the row view no longer
            // keeps the old holder reachable.
            this.view2131558975.setOnClickListener((OnClickListener) null);
            this.view2131558975 = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
