/*
 * Implements Butter Knife's Unbinder for LocationMapActivity. The constructor looks up the three
 * required views in the source view and writes them into the activity's package-private fields.
 * unbind() clears those fields and drops the target.
 */
package com.ali.zw.biz.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class LocationMapActivity_ViewBinding<T extends LocationMapActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LocationMapActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent or the view
        // has another type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llPoiSearch = Utils.findRequiredViewAsType(source, R.id.ll_poi_search, "field 'llPoiSearch'", LinearLayout.class);
        target.lvSearchResult = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'lvSearchResult'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSearch = null;
        target.llPoiSearch = null;
        target.lvSearchResult = null;

        this.target = null;
    }
}
