/*
 * Fills the @BindView fields of an AuthWaysLegalPersonActivity from a view tree. The constructor
 * looks up each id in source and assigns the result directly to the target's fields. It keeps
 * target so that the native unbind can later work on the same instance.
 */
package com.midanor.zjzwfw.feature.account.legal.authlevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

public class AuthWaysLegalPersonActivity_ViewBinding<T extends AuthWaysLegalPersonActivity> implements Unbinder {
    /**
     * This refers to the activity given to the constructor, and unbind operates on it.
     */
    protected T target;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                AuthWaysLegalPersonActivity_ViewBinding.class);
    }

    /**
     * Must run on the UI thread. Each ButterKnife Utils.findRequiredViewAsType call throws
     * IllegalStateException, naming the quoted field, if the id is missing from source. A view of
     * the wrong class fails as well. Binding therefore stops at the first missing or mistyped
     * view.
     */
    @UiThread
    public AuthWaysLegalPersonActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The third argument only labels the field in the error message, so it should match the
        // real field name.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        // Looked up with the id from com.midanor.dtnews.R, matching the annotation on tvTitle.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.midanor.dtnews.R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The remaining lookups use the app's R and must match the ids and widget types declared
        // by @BindView on the activity.
        target.tvChujiAuth = Utils.findRequiredViewAsType(source, R.id.tv_chuji_auth, "field 'tvChujiAuth'", TextView.class);
        target.tvFrName = Utils.findRequiredViewAsType(source, R.id.tv_fr_name, "field 'tvFrName'", TextView.class);
        target.rlFrName = Utils.findRequiredViewAsType(source, R.id.rl_fr_name, "field 'rlFrName'", RelativeLayout.class);
        target.tvRegisterId = Utils.findRequiredViewAsType(source, R.id.tv_register_id, "field 'tvRegisterId'", TextView.class);
        target.rlFrRegisterId = Utils.findRequiredViewAsType(source, R.id.rl_fr_register_id, "field 'rlFrRegisterId'", RelativeLayout.class);
        target.tvOrganizationCode = Utils.findRequiredViewAsType(source, R.id.tv_organization_code, "field 'tvOrganizationCode'", TextView.class);
        target.rlOrganizationCode = Utils.findRequiredViewAsType(source, R.id.rl_organization_code, "field 'rlOrganizationCode'", RelativeLayout.class);
        target.tvAuthWay = Utils.findRequiredViewAsType(source, R.id.tv_auth_way, "field 'tvAuthWay'", TextView.class);
        target.rlAuthWay = Utils.findRequiredViewAsType(source, R.id.rl_auth_way, "field 'rlAuthWay'", RelativeLayout.class);
        target.rlHallAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_hall_authentication, "field 'rlHallAuthentication'", RelativeLayout.class);
        target.rlAuthHighWays = Utils.findRequiredViewAsType(source, R.id.rl_auth_high_ways, "field 'rlAuthHighWays'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public native void unbind();
}
