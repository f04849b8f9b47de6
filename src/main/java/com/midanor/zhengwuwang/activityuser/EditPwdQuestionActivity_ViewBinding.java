/*
 * Wires EditPwdQuestionActivity's views for ButterKnife. The constructor finds each required view
 * by id and stores it in the matching target field. For the six clickable views it also installs a
 * debouncing listener that calls the target's handler. unbind reverses all of this once, clearing
 * the fields, detaching the listeners and dropping the target; a second call throws.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;

public class EditPwdQuestionActivity_ViewBinding<T extends EditPwdQuestionActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which is how unbind detects a repeat call.
     */
    protected T target;

    /**
     * References to the clickable views, kept so unbind can still detach their listeners after the
     * target fields are cleared.
     */
    private View rlBackView;
    private View rlQuestionOneView;
    private View rlQuestionTwoView;
    private View rlQuestionThreeView;
    private View tvNextView;
    private View viewBackgroundView;

    @UiThread
    public EditPwdQuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // ButterKnife's debouncing listener ignores further clicks on bound views until the
        // re-enable it posts has run, so a quick double tap calls setRlBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlBack();
            }
        });
        // Views with no click handler are looked up and cast in a single step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvQuestionOne = Utils.findRequiredViewAsType(source, R.id.tv_question_one, "field 'tvQuestionOne'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_question_one, "field 'rlQuestionOne' and method 'setRlQuestionOne'");
        target.rlQuestionOne = Utils.castView(view, R.id.rl_question_one, "field 'rlQuestionOne'", RelativeLayout.class);
        rlQuestionOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlQuestionOne();
            }
        });
        target.etInputAnswerOne = Utils.findRequiredViewAsType(source, R.id.et_input_answer_one, "field 'etInputAnswerOne'", EditText.class);
        target.tvQuestionTwo = Utils.findRequiredViewAsType(source, R.id.tv_question_two, "field 'tvQuestionTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_question_two, "field 'rlQuestionTwo' and method 'setRlQuestionTwo'");
        target.rlQuestionTwo = Utils.castView(view, R.id.rl_question_two, "field 'rlQuestionTwo'", RelativeLayout.class);
        rlQuestionTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlQuestionTwo();
            }
        });
        target.etInputAnswerTwo = Utils.findRequiredViewAsType(source, R.id.et_input_answer_two, "field 'etInputAnswerTwo'", EditText.class);
        target.tvQuestionThree = Utils.findRequiredViewAsType(source, R.id.tv_question_three, "field 'tvQuestionThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_question_three, "field 'rlQuestionThree' and method 'setRlQuestionThree'");
        target.rlQuestionThree = Utils.castView(view, R.id.rl_question_three, "field 'rlQuestionThree'", RelativeLayout.class);
        rlQuestionThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlQuestionThree();
            }
        });
        target.etInputAnswerThree = Utils.findRequiredViewAsType(source, R.id.et_input_answer_three, "field 'etInputAnswerThree'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'setTvNext'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTvNext();
            }
        });
        target.lvQuestionList = Utils.findRequiredViewAsType(source, R.id.lv_question_list, "field 'lvQuestionList'", ListView.class);
        target.rlQuestionChoose = Utils.findRequiredViewAsType(source, R.id.rl_question_choose, "field 'rlQuestionChoose'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground' and method 'setViewBackground'");
        // No cast is needed because the field is declared as a plain View.
        target.viewBackground = view;
        viewBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewBackground();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first call nulled target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.rlBack = null;
        target.tvTitle = null;
        target.tvQuestionOne = null;
        target.rlQuestionOne = null;
        target.etInputAnswerOne = null;
        target.tvQuestionTwo = null;
        target.rlQuestionTwo = null;
        target.etInputAnswerTwo = null;
        target.tvQuestionThree = null;
        target.rlQuestionThree = null;
        target.etInputAnswerThree = null;
        target.tvNext = null;
        target.lvQuestionList = null;
        target.rlQuestionChoose = null;
        target.viewBackground = null;

        // Clearing the listeners drops the anonymous classes that hold target, so the views no
        // longer reference the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlQuestionOneView.setOnClickListener(null);
        rlQuestionOneView = null;
        rlQuestionTwoView.setOnClickListener(null);
        rlQuestionTwoView = null;
        rlQuestionThreeView.setOnClickListener(null);
        rlQuestionThreeView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        viewBackgroundView.setOnClickListener(null);
        viewBackgroundView = null;

        // Done last, so the check at the top catches any later call.
        this.target = null;
    }
}
