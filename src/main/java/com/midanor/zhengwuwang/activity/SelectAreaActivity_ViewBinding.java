/*
 * Binds SelectAreaActivity's back button, close and title text, path text, four level lists, radio
 * group and its four buttons to the activity's fields by resource id. It also wires the back
 * button to the activity's no-argument onClick, which finishes the activity. Each lookup in the
 * constructor throws if its view is missing or of the wrong type, so the layout must be inflated
 * before any field is read. The close text view is bound but gets no listener here. unbind clears
 * all fields and the back listener, and may run only once.
 */
package com.midanor.zhengwuwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class SelectAreaActivity_ViewBinding<T extends SelectAreaActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the back listener.
     */
    private View rlBackView;

    @UiThread
    public SelectAreaActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back view is looked up once and used for both the field and the listener; the
        // description string names both in the exception if the id is absent.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onClick'");
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        rlBackView = view;
        target.mTvClose = Utils.findRequiredViewAsType(source, com.alibaba.jupiter.extension.R.id.tv_close, "field 'mTvClose'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mLvCity = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.search.R.id.lv_city, "field 'mLvCity'", ListView.class);
        target.mLvCounty = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.search.R.id.lv_county, "field 'mLvCounty'", ListView.class);
        target.mLvTown = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.search.R.id.lv_town, "field 'mLvTown'", ListView.class);
        target.mLvVillage = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.search.R.id.lv_village, "field 'mLvVillage'", ListView.class);
        target.mRgArea = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.search.R.id.rg_area, "field 'mRgArea'", RadioGroup.class);
        target.mRbCity = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.search.R.id.rb_city, "field 'mRbCity'", RadioButton.class);
        target.mRbDistric = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.search.R.id.rb_distric, "field 'mRbDistric'", RadioButton.class);
        target.mRbTown = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.search.R.id.rb_town, "field 'mRbTown'", RadioButton.class);
        target.mRbVillage = Utils.findRequiredViewAsType(source, com.alibaba.gov.android.search.R.id.rb_village, "field 'mRbVillage'", RadioButton.class);

        // The debouncing listener drops a repeat tap until its posted re-enable runs on the main
        // thread, so a quick double tap does not call onClick twice.
        rlBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlBack = null;
        target.mTvClose = null;
        target.mTvTitle = null;
        target.mTvCity = null;
        target.mLvCity = null;
        target.mLvCounty = null;
        target.mLvTown = null;
        target.mLvVillage = null;
        target.mRgArea = null;
        target.mRbCity = null;
        target.mRbDistric = null;
        target.mRbTown = null;
        target.mRbVillage = null;

        // Clearing the listener drops the anonymous class that captures the activity, before the
        // view reference itself is released.
        rlBackView.setOnClickListener(null);
        rlBackView = null;

        this.target = null;
    }
}
