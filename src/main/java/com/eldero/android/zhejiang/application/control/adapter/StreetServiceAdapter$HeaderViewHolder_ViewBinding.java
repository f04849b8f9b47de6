/*
 * Binds the street service header holder to its inflated layout. The constructor fills six fields
 * by id: the title, phone and location texts, their two enclosing layouts, and the header's
 * relative layout. It then puts one debounced listener on the location text and another on the
 * phone text, and both call the holder's onClick(View). unbind nulls every field, removes both
 * listeners, and throws if it is called again.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;

public class StreetServiceAdapter$HeaderViewHolder_ViewBinding<T extends StreetServiceAdapter.HeaderViewHolder> implements Unbinder {
    protected T target;
    /**
     * Location text view kept so that unbind can remove its listener.
     */
    private View view2131558980;
    /**
     * Phone text view kept so that unbind can remove its listener.
     */
    private View view2131558982;

    static {
        fixHelper.fixfunc(new int[]{11521, 11522});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @UiThread
    public StreetServiceAdapter$HeaderViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws at bind time when its id is absent or the view is of another
        // type. A header layout lacking any of these six views therefore fails here.
        target.serviceHeadTitle = Utils.findRequiredViewAsType(source, R.id.service_head_title, "field 'serviceHeadTitle'", TextView.class);
        target.streetServicePhoneLl = Utils.findRequiredViewAsType(source, R.id.street_service_phone_ll, "field 'streetServicePhoneLl'", LinearLayout.class);
        target.serviceHeadPhone = Utils.findRequiredViewAsType(source, R.id.service_head_phone, "field 'serviceHeadPhone'", TextView.class);
        target.streetServiceLocLl = Utils.findRequiredViewAsType(source, R.id.street_service_loc_ll, "field 'streetServiceLocLl'", LinearLayout.class);
        target.serviceHeadLocation = Utils.findRequiredViewAsType(source, R.id.service_head_location, "field 'serviceHeadLocation'", TextView.class);
        target.serviceHeadRl = Utils.findRequiredViewAsType(source, R.id.service_head_rl, "field 'serviceHeadRl'", RelativeLayout.class);
        // The same location view that was just stored as serviceHeadLocation is looked up again,
        // this time as a click source.
        view = Utils.findRequiredView(source, R.id.service_head_location, "method 'onClick'");
        this.view2131558980 = view;
        view.setOnClickListener(new StreetServiceAdapter$HeaderViewHolder_ViewBinding$1(this, target));
        // The phone view is reused the same way. It gets its own listener object, but that
        // listener calls the same holder method.
        view = Utils.findRequiredView(source, R.id.service_head_phone, "method 'onClick'");
        this.view2131558982 = view;
        view.setOnClickListener(new StreetServiceAdapter$HeaderViewHolder_ViewBinding$2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        T t = this.target;
        if (t != null) {
            t.serviceHeadTitle = null;
            t.streetServicePhoneLl = null;
            t.serviceHeadPhone = null;
            t.streetServiceLocLl = null;
            t.serviceHeadLocation = null;
            t.serviceHeadRl = null;
            // Both listeners are removed so that neither text view keeps the old header holder
            // reachable.
            this.view2131558980.setOnClickListener((OnClickListener) null);
            this.view2131558980 = null;
            this.view2131558982.setOnClickListener((OnClickListener) null);
            this.view2131558982 = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
