/*
 * Binds the feedback screen's views into a FeedBackActivity. The constructor looks up each
 * required view by id in the source, casts it to the field's type and fails if the view is
 * missing. unbind nulls every bound field and then drops the target. The title bar ids (back,
 * title, right menu) come from the router R; the input, counter and success overlay ids come from
 * the activity module's R.
 */
package com.alibaba.zjzwfw.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FeedBackActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a description naming the target field, which appears in the error
        // when the view is absent.
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'backLayout'", RelativeLayout.class);
        target.titleTextVeiw = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextVeiw'", TextView.class);
        target.rightMenuTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightMenuTextView'", TextView.class);
        target.feedbackContentEditText = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_feedback_content, "field 'feedbackContentEditText'", EditText.class);

        target.tvDialogOk = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_dialog_ok, "field 'tvDialogOk'", TextView.class);
        target.showSucessLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_show_success, "field 'showSucessLayout'", RelativeLayout.class);
        target.inputWordNumIndicateTextView = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_personal_num, "field 'inputWordNumIndicateTextView'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.titleTextVeiw = null;
        target.rightMenuTextView = null;
        target.feedbackContentEditText = null;
        target.tvDialogOk = null;
        target.showSucessLayout = null;
        target.inputWordNumIndicateTextView = null;


        this.target = null;
    }
}
