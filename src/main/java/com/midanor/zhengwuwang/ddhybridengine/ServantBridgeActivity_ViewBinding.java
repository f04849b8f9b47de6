/*
 * Butter Knife binding for ServantBridgeActivity, built on top of the base BridgeActivity binding.
 * The constructor binds the base views first. It then binds the header views and gives eight views
 * debounced click listeners that call the activity's handler methods. The clicked views are kept
 * in fields so that unbind can detach their listeners after the base binding has cleared its own
 * fields.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class ServantBridgeActivity_ViewBinding<T extends ServantBridgeActivity> extends BridgeActivity_ViewBinding<T> {
    /**
     * These hold the clicked views, including three that have no activity field, so unbind can
     * remove their listeners.
     */
    private View rlAllClickView;
    private View ivUserHeadClickView;
    private View tvUserNameClickView;
    private View ivMoreHeadClickView;
    private View ivMessageHeadClickView;
    private View tvGonggwuyuanClickView;
    private View llSaoyisaoClickView;
    private View llShareUsClickView;

    @UiThread
    public ServantBridgeActivity_ViewBinding(T target, View source) {
        // The base fields are bound first. Any missing required view, here or in super, makes
        // construction throw.
        super(target, source);

        target.rlMainHead = Utils.findRequiredViewAsType(source, R.id.rl_main_head, "field 'rlMainHead'", RelativeLayout.class);
        // Only findRequiredView is used here, with no cast, because the field is a plain View.
        target.newMessageIcon = Utils.findRequiredView(source, R.id.new_message_icon, "field 'newMessageIcon'");
        View view;
        // The description names both the field and the handler, so an error message for a missing
        // view shows everything that depends on it.
        view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'setRlAll'");
        target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        rlAllClickView = view;
        // Butter Knife's debouncing listener drops further clicks on any debounced view until the
        // main loop runs again. This stops double taps from firing a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlAll();
            }
        });
        target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'setIvUserHead'");
        target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        ivUserHeadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvUserHead();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'setTvUserName'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        tvUserNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTvUserName();
            }
        });

        // The views from here on have only a click method, so they are stored in the click fields
        // and not on the activity.
        view = Utils.findRequiredView(source, R.id.iv_more_head, "method 'setIvMoreHead'");
        ivMoreHeadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvMoreHead();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_message_head, "method 'setIvMessageHead'");
        ivMessageHeadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvMessageHead();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_gonggwuyuan, "method 'setTvGonggwuyuan'");
        tvGonggwuyuanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTvGonggwuyuan();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_saoyisao, "method 'setLlSaoyisao'");
        llSaoyisaoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLlSaoyisao();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_share_us, "method 'setLlShareUs'");
        llShareUsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLlShareUs();
            }
        });

    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, because super sets this.target to null.
        ServantBridgeActivity target = (ServantBridgeActivity) this.target;


        // super.unbind throws if bindings were already cleared, so the fields below are never
        // cleared twice.
        super.unbind();

        target.rlMainHead = null;
        target.newMessageIcon = null;
        target.rlAll = null;
        target.tvWelcome = null;
        target.ivUserHead = null;
        target.tvUserName = null;

        // Removing each listener breaks the link from the view back to the activity, which every
        // anonymous listener captures.
        rlAllClickView.setOnClickListener(null);
        rlAllClickView = null;
        ivUserHeadClickView.setOnClickListener(null);
        ivUserHeadClickView = null;
        tvUserNameClickView.setOnClickListener(null);
        tvUserNameClickView = null;
        ivMoreHeadClickView.setOnClickListener(null);
        ivMoreHeadClickView = null;
        ivMessageHeadClickView.setOnClickListener(null);
        ivMessageHeadClickView = null;
        tvGonggwuyuanClickView.setOnClickListener(null);
        tvGonggwuyuanClickView = null;
        llSaoyisaoClickView.setOnClickListener(null);
        llSaoyisaoClickView = null;
        llShareUsClickView.setOnClickListener(null);
        llShareUsClickView = null;
    }
}
