/*
 * Connects EditPwdQuestionActivity's fields to views found under the source view, and registers
 * click listeners for the six tappable views. Each lookup is a required one, so a missing or
 * wrongly typed view fails at construction with an error naming the field and method. Each
 * clickable view is also kept in a private field so that unbind can reach it later. The click and
 * unbind bodies are native methods.
 */
package com.midanor.zjzwfw.feature.account.personal.password;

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

import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

public class EditPwdQuestionActivity_ViewBinding<T extends EditPwdQuestionActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; unbind uses it to undo the binding.
     */
    protected T target;

    /**
     * Each of these six fields holds one clicked view, so that its listener can be removed on
     * unbind.
     */
    private View view2131755276;

    private View view2131755416;

    private View view2131755420;

    private View view2131755424;

    private View view2131755342;

    private View view2131755429;

    // Loads the native library that implements this class's native methods.
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                EditPwdQuestionActivity_ViewBinding.class);
    }

    @UiThread
    public EditPwdQuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Finds the view once, then casts it, so the same View can both fill the field and receive
        // the click listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        view2131755276 = view;
        // The debouncing listener ignores a second click that arrives right after the first, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public native void doClick(View p0);
        });
        // This id comes from a different R class than the others, so the layout must contain that
        // id for lookup to succeed.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.midanor.dtnews.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvQuestionOne = Utils.findRequiredViewAsType(source, R.id.tv_question_one, "field 'tvQuestionOne'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_question_one, "field 'rlQuestionOne' and method 'setRlQuestionOne'");
        target.rlQuestionOne = Utils.castView(view, R.id.rl_question_one, "field 'rlQuestionOne'", RelativeLayout.class);
        view2131755416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public native void doClick(View p0);
        });
        target.etInputAnswerOne = Utils.findRequiredViewAsType(source, R.id.et_input_answer_one, "field 'etInputAnswerOne'", EditText.class);
        target.tvQuestionTwo = Utils.findRequiredViewAsType(source, R.id.tv_question_two, "field 'tvQuestionTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_question_two, "field 'rlQuestionTwo' and method 'setRlQuestionTwo'");
        target.rlQuestionTwo = Utils.castView(view, R.id.rl_question_two, "field 'rlQuestionTwo'", RelativeLayout.class);
        view2131755420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public native void doClick(View p0);
        });
        target.etInputAnswerTwo = Utils.findRequiredViewAsType(source, R.id.et_input_answer_two, "field 'etInputAnswerTwo'", EditText.class);
        target.tvQuestionThree = Utils.findRequiredViewAsType(source, R.id.tv_question_three, "field 'tvQuestionThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_question_three, "field 'rlQuestionThree' and method 'setRlQuestionThree'");
        target.rlQuestionThree = Utils.castView(view, R.id.rl_question_three, "field 'rlQuestionThree'", RelativeLayout.class);
        view2131755424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public native void doClick(View p0);
        });
        target.etInputAnswerThree = Utils.findRequiredViewAsType(source, R.id.et_input_answer_three, "field 'etInputAnswerThree'", EditText.class);
        // The "next" button is bound like the others; its click leads to setTvNext, which runs the
        // check or the save.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'setTvNext'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131755342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public native void doClick(View p0);
        });
        target.lvQuestionList = Utils.findRequiredViewAsType(source, R.id.lv_question_list, "field 'lvQuestionList'", ListView.class);
        target.rlQuestionChoose = Utils.findRequiredViewAsType(source, R.id.rl_question_choose, "field 'rlQuestionChoose'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground' and method 'setViewBackground'");
        // Stored as a plain View, with no cast, because the field's type is View.
        target.viewBackground = view;
        view2131755429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public native void doClick(View p0);
        });
    }

    @Override
    @CallSuper
    public native void unbind();
}
