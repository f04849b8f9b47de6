/*
 * Binds a street group row holder to its inflated layout. The constructor looks up the title text
 * view and the row layout by id, stores them in the holder's fields, and sends the row's clicks to
 * the holder's onClick. unbind undoes all of this and may run only once per binding, because it
 * throws after the first call.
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

public class StreetGroupAdapter$ContactViewHolder_ViewBinding<T extends StreetGroupAdapter.ContactViewHolder> implements Unbinder {
    protected T target;
    /**
     * Row view kept so that unbind can remove the listener the constructor set on it.
     */
    private View view2131558975;

    static {
        fixHelper.fixfunc(new int[]{9324, 9325});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @UiThread
    public StreetGroupAdapter$ContactViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws at bind time when the id is absent or the type does not match,
        // so a broken layout fails here and not on first use.
        target.streetItemTitle = Utils.findRequiredViewAsType(source, R.id.street_item_title, "field 'streetItemTitle'", TextView.class);
        // The row view is looked up once. It then serves both as the click source and, after the
        // cast, as the holder's streetItemRl field.
        View view = Utils.findRequiredView(source, R.id.street_item_rl, "method 'onClick'");
        target.streetItemRl = Utils.castView(view, R.id.street_item_rl, "field 'streetItemRl'", RelativeLayout.class);
        this.view2131558975 = view;
        view.setOnClickListener(new StreetGroupAdapter$ContactViewHolder_ViewBinding$1(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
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
