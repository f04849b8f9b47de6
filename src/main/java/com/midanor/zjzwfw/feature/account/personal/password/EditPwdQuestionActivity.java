/*
 * Lets the user set three security questions with answers, or first confirm the current ones, and
 * submits them through SecurityQuestionPresenter. The mode string in mBind decides what "next"
 * does: "isBind" checks the current answers, and "isNotBind" or "setBindQuestion" save the chosen
 * questions. A successful check stores serialnum and setupnum1, then calls resetQuestions, and a
 * later save sends both values back. Tapping a question row opens a picker overlay backed by
 * mQuestionList. whichQuestion records which of the three rows opened it. showQuestions and
 * showQuestionList fill the question ids, titles and picker list.
 */
package com.midanor.zjzwfw.feature.account.personal.password;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.adapter.PwdQuestionAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.biz.account.model.personal.CheckOldPwdQuestionResultBean;
import com.ali.zw.biz.account.model.personal.InitPwdQuestionBean;
import com.ali.zw.biz.account.model.personal.SafePwdQuestionsBean;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EditPwdQuestionActivity extends BaseActivity implements PwdQuestionAdapter.ChooseQuestionListener {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.midanor.dtnews.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_question_one)
    TextView tvQuestionOne;
    @BindView(R.id.rl_question_one)
    RelativeLayout rlQuestionOne;
    @BindView(R.id.et_input_answer_one)
    EditText etInputAnswerOne;

    @BindView(R.id.tv_question_two)
    TextView tvQuestionTwo;
    @BindView(R.id.rl_question_two)
    RelativeLayout rlQuestionTwo;
    @BindView(R.id.et_input_answer_two)
    EditText etInputAnswerTwo;

    @BindView(R.id.tv_question_three)
    TextView tvQuestionThree;
    @BindView(R.id.rl_question_three)
    RelativeLayout rlQuestionThree;
    @BindView(R.id.et_input_answer_three)
    EditText etInputAnswerThree;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.lv_question_list)
    ListView lvQuestionList;
    @BindView(R.id.rl_question_choose)
    RelativeLayout rlQuestionChoose;
    @BindView(R.id.view_background)
    View viewBackground;

    private Disposable mDisposable;
    private Disposable mGetQuestionsDisposable;
    /**
     * Holds the current submit subscription; setTvNext disposes it before starting another, so at
     * most one submit request is being observed.
     */
    private Disposable mSetDisposable;
    /**
     * Mode that setTvNext switches on; Java's String switch throws NullPointerException on null,
     * so it must be set before submit, and an unmatched value makes submit do nothing.
     */
    private String mBind;
    private PwdQuestionAdapter mPwdQuestionAdapter;
    private SecurityQuestionPresenter mSecurityQuestionPresenter;
    /**
     * Question ids, not titles, sent with each answer; showQuestions fills them from the first
     * three fetched questions.
     */
    private String questionOne;
    private String questionTwo;
    private String questionThree;
    /**
     * Set to 1, 2 or 3 by the row tap that opens the picker, so the chosen question can be put in
     * that row.
     */
    private int whichQuestion;
    /**
     * Both values come from a successful old-answer check and are passed to saveQuestionAndAnswer;
     * they stay null if no check succeeded first.
     */
    private String serialnum;
    private String setupnum1;
    /**
     * Kept as one instance and refilled in place by showQuestionList; while it is empty, the row
     * taps never open the picker.
     */
    private List<InitPwdQuestionBean> mQuestionList = new ArrayList<>();

    // Loads the native library that implements this class's native methods.
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", EditPwdQuestionActivity.class);
    }

    public static native Intent intentFor(Context context, String bind);

    @Override
    public native int initLayout();

    @Override
    public native void getIntentData();

    @Override
    public native void findViews();

    @Override
    public native void initViews();

    @Override
    public native void addListeners();

    @OnClick(R.id.rl_back)
    public void setRlBack() {
        finish();
    }

    @OnClick(R.id.rl_question_one)
    public void setRlQuestionOne() {
        // The picker opens only when the title equals this fixed string and questions have been
        // loaded; otherwise the tap is ignored.
        if (tvTitle.getText().toString().equals("密保问题设置")) {
            if (!mQuestionList.isEmpty()) {
                whichQuestion = 1;
                // Hides the soft keyboard first, if shown, so it does not cover the picker
                // overlay.
                if (Tools.isShow(EditPwdQuestionActivity.this)) {
                    Tools.hideSoft(rlQuestionOne);
                }
                rlQuestionChoose.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.rl_question_two)
    public void setRlQuestionTwo() {
        if (tvTitle.getText().toString().equals("密保问题设置")) {
            if (!mQuestionList.isEmpty()) {
                whichQuestion = 2;
                if (Tools.isShow(EditPwdQuestionActivity.this)) {
                    Tools.hideSoft(rlQuestionTwo);
                }
                rlQuestionChoose.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.rl_question_three)
    public void setRlQuestionThree() {
        if (tvTitle.getText().toString().equals("密保问题设置")) {
            if (!mQuestionList.isEmpty()) {
                whichQuestion = 3;
                if (Tools.isShow(EditPwdQuestionActivity.this)) {
                    Tools.hideSoft(rlQuestionThree);
                }
                rlQuestionChoose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tapping the dimmed background closes the picker without changing any question.
     */
    @OnClick(R.id.view_background)
    public void setViewBackground() {
        rlQuestionChoose.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_next)
    public void setTvNext() {
        // Only empty text counts as unanswered; an answer of just spaces passes this check.
        boolean isNotNull = !etInputAnswerOne.getText().toString().equals("") && !etInputAnswerTwo.getText().toString().equals("") && !etInputAnswerThree.getText().toString().equals("");
        if (isNotNull) {
            if (mSetDisposable != null) {
                mSetDisposable.dispose();
            }
            // For "isBind", the answers are checked against the current questions. For the other
            // two modes, the questions and answers are saved together with serialnum and
            // setupnum1.
            switch (mBind) {
                case "isBind":
                    mSetDisposable = mSecurityQuestionPresenter.checkOldPwdQuestion(questionOne, etInputAnswerOne.getText().toString(), questionTwo, etInputAnswerTwo.getText().toString(), questionThree, etInputAnswerThree.getText().toString())
                            .subscribe(new Consumer<CheckOldPwdQuestionResultBean>() {
                                @Override
                                public void accept(CheckOldPwdQuestionResultBean item) throws Exception {
                                    // Stores the values the later save needs before resetQuestions
                                    // changes the screen for choosing new questions.
                                    serialnum = item.getSerialnum();
                                    setupnum1 = item.getSetupnum1();
                                    resetQuestions();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable t) throws Exception {
                                    // Every failure shows a toast; a BadTokenException is also
                                    // handed to ExceptionResolver to resolve the expired login.
                                    Tools.showToast(ExceptionResolver.msgFor(t));
                                    if (t instanceof BadTokenException) {
                                        ExceptionResolver.resolveBadToken(EditPwdQuestionActivity.this, (BadTokenException) t);
                                    }
                                }
                            });
                    break;
                case "isNotBind":
                case "setBindQuestion":
                    mSetDisposable = mSecurityQuestionPresenter.saveQuestionAndAnswer(questionOne, etInputAnswerOne.getText().toString(), questionTwo, etInputAnswerTwo.getText().toString(), questionThree, etInputAnswerThree.getText().toString(), serialnum, setupnum1)
                            .subscribe(new Action() {
                                @Override
                                public void run() throws Exception {
                                    // The screen closes only after the save succeeds; on failure
                                    // it stays open so the user can retry.
                                    Tools.showToast("设置成功");
                                    finish();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable t) throws Exception {
                                    Tools.showToast(ExceptionResolver.msgFor(t));
                                    if (t instanceof BadTokenException) {
                                        ExceptionResolver.resolveBadToken(EditPwdQuestionActivity.this, (BadTokenException) t);
                                    }
                                }
                            });
                    break;
            }
        } else {
            Tools.showToast("请回答完全部问题再提交~");
        }
    }

    @Override
    protected native void onResume();

    private native void resetQuestions();

    // Subscription handlers used by the native initViews.
    private void showQuestions(SafePwdQuestionsBean item) throws Exception {
        // Expects at least three questions, in row order; fewer makes get throw
        // IndexOutOfBoundsException. The id goes into the field used for submit and the title into
        // the visible row.
        questionOne = item.getQuestion().get(0).getId();
        tvQuestionOne.setText(item.getQuestion().get(0).getTitle());

        questionTwo = item.getQuestion().get(1).getId();
        tvQuestionTwo.setText(item.getQuestion().get(1).getTitle());

        questionThree = item.getQuestion().get(2).getId();
        tvQuestionThree.setText(item.getQuestion().get(2).getTitle());
    }

    private void showQuestionsError(Throwable t) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(t));
        if (t instanceof BadTokenException) {
            ExceptionResolver.resolveBadToken(EditPwdQuestionActivity.this, (BadTokenException) t);
        }
    }

    @Override
    protected native void onPause();

    /**
     * Takes a raw List and copies it unchecked into mQuestionList, then notifies the adapter so
     * the picker redraws.
     */
    private void showQuestionList(List questions) throws Exception {
        mQuestionList.clear();
        mQuestionList.addAll(questions);
        mPwdQuestionAdapter.notifyDataSetChanged();
    }

    private void showQuestionListError(Throwable t) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(t));
        if (t instanceof BadTokenException) {
            ExceptionResolver.resolveBadToken(EditPwdQuestionActivity.this, (BadTokenException) t);
        }
    }

    @Override
    protected native void onDestroy();

    @Override
    public native void ChooseQuestionClick(String id, String question);
}
