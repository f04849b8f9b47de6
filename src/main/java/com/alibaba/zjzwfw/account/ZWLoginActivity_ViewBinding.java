/*
 * Binds a ZWLoginActivity's views to its fields and click handlers and can release them again. In
 * the constructor, each required view is found under source by id and checked against the field's
 * class. Ten of them also get a debouncing click listener that forwards to a target method, and
 * each of those views is kept in a private field. unbind clears all sixteen target fields, removes
 * the ten listeners and drops target, so calling it twice throws. Construction and unbind run on
 * the UI thread, and unbind is called once after a successful construction.
 */
package com.alibaba.zjzwfw.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

/**
 * T may be ZWLoginActivity or a subclass; the fields and methods used below must be reachable from
 * this package.
 */
public class ZWLoginActivity_ViewBinding<T extends ZWLoginActivity> implements Unbinder {
    protected T target;

    /**
     * Private copies of the ten clickable views, kept only so unbind can remove their listeners
     * after target's own fields have been cleared.
     */
    private View view2131298515;

    private View view2131298518;

    private View view2131298344;

    private View view2131298302;

    private View view2131298427;

    private View view2131297114;

    private View view2131297107;

    private View view2131297113;

    private View view2131298223;

    private View view2131298480;

    /**
     * Each lookup throws IllegalStateException with the quoted description when the id is missing
     * or the view has the wrong class. Because it stops there, fields assigned before the failure
     * stay set on target.
     */
    @UiThread
    public ZWLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The local view is reused for each clickable view: find it, cast it into target's field,
        // remember it, then attach its listener.
        view = Utils.findRequiredView(source, R.id.tv_user_left, "field 'tvUserLeft' and method 'tvUserLeft'");
        target.tvUserLeft = Utils.castView(view, R.id.tv_user_left, "field 'tvUserLeft'", TextView.class);
        view2131298515 = view;
        // The debouncing listener drops a click that arrives before its re-enable callback has
        // run, so a double tap reaches tvUserLeft once. It captures the final target, which stays
        // reachable from the view until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvUserLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_right, "field 'tvUserRight' and method 'tvUserRight'");
        target.tvUserRight = Utils.castView(view, R.id.tv_user_right, "field 'tvUserRight'", TextView.class);
        view2131298518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvUserRight();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'tvLogin'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view2131298344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'tvForgetPassword'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        view2131298302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvForgetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'tvRegister'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        view2131298427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvRegister();
            }
        });
        // The account, password and show-password views have no handler, so they are found and
        // cast in one call and no private copy is kept.
        target.etUserAccount = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'etUserAccount'", EditText.class);
        target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'etUserPassword'", EditText.class);
        target.cbShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cbShowPwd'", CheckBox.class);
        // This id comes from the com.ali.zw.router R class, so the inflated layout must contain a
        // view carrying that id.
        view = Utils.findRequiredView(source, com.ali.zw.router.R.id.iv_close, "field 'ivClose' and method 'ivClose'");
        target.ivClose = Utils.castView(view, com.ali.zw.router.R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131297114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivCloseUser' and method 'ivCloseUser'");
        target.ivCloseUser = Utils.castView(view, R.id.iv_clear, "field 'ivCloseUser'", ImageView.class);
        view2131297107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivCloseUser();
            }
        });
        // The view is stored in ivClosePwd, but clicks call ivClearPassword.
        view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'ivClosePwd' and method 'ivClearPassword'");
        target.ivClosePwd = Utils.castView(view, R.id.iv_clear_password, "field 'ivClosePwd'", ImageView.class);
        view2131297113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivClearPassword();
            }
        });
        // viewLineLeft, viewLineRight and viewLine are stored as plain View without any type
        // check.
        target.viewLineLeft = Utils.findRequiredView(source, R.id.view_line_left, "field 'viewLineLeft'");
        target.viewLineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'viewLineRight'");
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'tvCardType'");
        target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        view2131298223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvCardType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'tvSwitch'");
        target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        view2131298480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvSwitch();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of being
        // ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulls each field the constructor assigned, so target no longer holds these views.
        target.tvUserLeft = null;
        target.tvUserRight = null;
        target.tvLogin = null;
        target.tvForgetPassword = null;
        target.tvRegister = null;
        target.etUserAccount = null;
        target.etUserPassword = null;
        target.cbShowPwd = null;
        target.ivClose = null;
        target.ivCloseUser = null;
        target.ivClosePwd = null;
        target.viewLineLeft = null;
        target.viewLineRight = null;
        target.viewLine = null;
        target.tvCardType = null;
        target.tvSwitch = null;

        // Detaching each listener first and then dropping the view ensures neither the view nor
        // this object keeps target reachable.
        view2131298515.setOnClickListener(null);
        view2131298515 = null;
        view2131298518.setOnClickListener(null);
        view2131298518 = null;
        view2131298344.setOnClickListener(null);
        view2131298344 = null;
        view2131298302.setOnClickListener(null);
        view2131298302 = null;
        view2131298427.setOnClickListener(null);
        view2131298427 = null;
        view2131297114.setOnClickListener(null);
        view2131297114 = null;
        view2131297107.setOnClickListener(null);
        view2131297107 = null;
        view2131297113.setOnClickListener(null);
        view2131297113 = null;
        view2131298223.setOnClickListener(null);
        view2131298223 = null;
        view2131298480.setOnClickListener(null);
        view2131298480 = null;

        // Clearing target last is what makes the check at the top reject a second unbind.
        this.target = null;
    }
}
