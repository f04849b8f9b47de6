/*
 * Connects StreetGroupActivity's annotated fields to views found under a source view, and routes
 * clicks on the back and reload views to the activity's onClick. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the target. The two clickable views
 * are also kept here so that unbind can detach their listeners. unbind clears every bound field
 * and listener, and it can succeed only once.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;

public class StreetGroupActivity_ViewBinding<T extends StreetGroupActivity>
        implements Unbinder
{
    protected T target;
    /**
     * Back view, kept so unbind can remove its click listener.
     */
    private View firstView;
    /**
     * Reload view, kept for the same reason.
     */
    private View secondView;

    static {
        fixHelper.fixfunc(new int[]{5924, 5925});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    @UiThread
    public StreetGroupActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source; the text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.top_back_rl, "field 'topBackRl' and method 'onClick'");
        target.topBackRl = Utils.castView(view, R.id.top_back_rl, "field 'topBackRl'", RelativeLayout.class);
        firstView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // then passes the click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.topTitleTxt = Utils.findRequiredViewAsType(source, R.id.top_title_txt, "field 'topTitleTxt'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llNetBad = Utils.findRequiredViewAsType(source, R.id.ll_net_bad, "field 'llNetBad'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
        target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llMessageBad = Utils.findRequiredViewAsType(source, R.id.ll_message_bad, "field 'llMessageBad'", LinearLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.topBackRl = null;
        target.topTitleTxt = null;
        target.recyclerView = null;
        target.llNetBad = null;
        target.btnReload = null;
        target.llMessageBad = null;

        // The listeners are removed so the views no longer call into the activity after unbinding.
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;

        this.target = null;
    }
}
