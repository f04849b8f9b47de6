/*
 * Lets the user set up security questions, or, if some are already bound, first check the old
 * answers and then pick new ones. The "classname" extra picks the mode: "isNotBind" starts in
 * setup, and any other value loads the user's three current questions for checking. A successful
 * check returns serialnum and setupnum1, which resetQuestions keeps while it switches the screen
 * to setup, and setTvNext later sends them with the new questions and answers. The title text also
 * serves as the mode flag for the question rows, and whichQuestion carries the tapped row to the
 * chooser callback.
 */
package com.midanor.zjzwfw.account.ui.personal.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zjzwfw.account.R;
import com.ali.zw.biz.account.model.personal.InitPwdQuestionBean;
import com.midanor.zjzwfw.rxdatasource.model.QuestionBean;
import com.midanor.zjzwfw.account.ui.BaseActivity;
import com.ali.zw.biz.account.ui.personal.password.PwdQuestionAdapter;
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver;
import com.midanor.zjzwfw.account.ui.util.Tools;
import com.midanor.zjzwfw.core.BadTokenException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EditPwdQuestionActivity extends BaseActivity implements PwdQuestionAdapter.ChooseQuestionListener {

    RelativeLayout rlBack;
    TextView tvTitle;
    TextView tvQuestionOne;
    RelativeLayout rlQuestionOne;
    EditText etInputAnswerOne;
    TextView tvQuestionTwo;
    RelativeLayout rlQuestionTwo;
    EditText etInputAnswerTwo;
    TextView tvQuestionThree;
    RelativeLayout rlQuestionThree;
    EditText etInputAnswerThree;
    ListView lvQuestionList;
    RelativeLayout rlQuestionChoose;
    /**
     * Mode taken from the "classname" extra: "isBind" checks the old answers, while "isNotBind"
     * and "setBindQuestion" save new ones; resetQuestions moves it from the first to the last.
     */
    private String mBind;
    /**
     * The adapter is given this same list instance, so the list is refilled in place rather than
     * replaced.
     */
    private List<InitPwdQuestionBean> mQuestionList = new ArrayList<>();
    private PwdQuestionAdapter mPwdQuestionAdapter;
    private SecurityQuestionPresenter mSecurityQuestionPresenter;

    /**
     * Row (1, 2 or 3) that opened the chooser; ChooseQuestionClick treats any value other than 1
     * or 2 as the third row.
     */
    private int whichQuestion;
    /**
     * Question ids for the three rows, plus the serialnum and setupnum1 returned by a successful
     * old-answer check; in first-time setup those two are still null when saved.
     */
    private String questionOne, questionTwo, questionThree, serialnum, setupnum1;

    private Disposable mDisposable, mGetQuestionsDisposable, mSetDisposable;

    @Override
    public int initLayout() {
        return R.layout.activity_pwd_question;
    }

    /**
     * Builds the launch intent; classname becomes mBind and should be "isNotBind" for first-time
     * setup or another value such as "isBind" to check the old questions. SINGLE_TOP reuses an
     * instance already at the top of the stack.
     */
    public static Intent intentFor(Context context, String classname) {
        Intent intent = new Intent(context, EditPwdQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", classname);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void findViews() {
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        tvQuestionOne = findViewById(R.id.tv_question_one);
        rlQuestionOne = findViewById(R.id.rl_question_one);
        etInputAnswerOne = findViewById(R.id.et_input_answer_one);
        tvQuestionTwo = findViewById(R.id.tv_question_two);
        rlQuestionTwo = findViewById(R.id.rl_question_two);
        etInputAnswerTwo = findViewById(R.id.et_input_answer_two);
        tvQuestionThree = findViewById(R.id.tv_question_three);
        rlQuestionThree = findViewById(R.id.rl_question_three);
        etInputAnswerThree = findViewById(R.id.et_input_answer_three);
        lvQuestionList = findViewById(R.id.lv_question_list);
        rlQuestionChoose = findViewById(R.id.rl_question_choose);
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBind = bundle.getString("classname");
        }
    }


    @Override
    public void initViews() {
        mSecurityQuestionPresenter = new SecurityQuestionPresenter();
        // Any mBind other than "isNotBind", including a missing extra, starts in checking mode.
        if (!TextUtils.isEmpty(mBind) && mBind.equals("isNotBind")) {
            tvTitle.setText("密保问题设置");

        } else {
            tvTitle.setText("原密保问题验证");
            // Shows the bound questions' titles and keeps their ids, reading entries 0, 1 and 2 of
            // the returned list in that order.
            mGetQuestionsDisposable = mSecurityQuestionPresenter.getMyPwdQuestions()
                    .subscribe(item -> {
                        QuestionBean questionBeanOne = item.getQuestion().get(0);
                        questionOne = questionBeanOne.getId();
                        tvQuestionOne.setText(questionBeanOne.getTitle());
                        QuestionBean questionBeanTwo = item.getQuestion().get(1);
                        questionTwo = questionBeanTwo.getId();
                        tvQuestionTwo.setText(questionBeanTwo.getTitle());
                        QuestionBean questionBeanThree = item.getQuestion().get(2);
                        questionThree = questionBeanThree.getId();
                        tvQuestionThree.setText(questionBeanThree.getTitle());
                    }, throwable -> {
                        // Every error path shows a toast, and a BadTokenException is also passed
                        // to the resolver for an expired session.
                        Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
                        if (throwable instanceof BadTokenException) {
                            AccountExceptionResolver.resolveBadToken(this);
                        }
                    });
        }
        mPwdQuestionAdapter = new PwdQuestionAdapter(this, mQuestionList);
        lvQuestionList.setAdapter(mPwdQuestionAdapter);
        mPwdQuestionAdapter.setChooseQuestionListener(this);

        // The selectable question list is loaded in both modes, because checking mode later
        // switches to setup.
        mDisposable = mSecurityQuestionPresenter.initSecurityQuestions()
                .subscribe(items -> {
                    // Clearing and refilling keeps the list reference the adapter holds, and only
                    // then is the adapter notified.
                    mQuestionList.clear();
                    mQuestionList.addAll(items);
                    mPwdQuestionAdapter.notifyDataSetChanged();
                }, throwable -> {
                    Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
                    if (throwable instanceof BadTokenException) {
                        AccountExceptionResolver.resolveBadToken(this);
                    }
                });
    }

    @Override
    public void addListeners() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_next).setOnClickListener(view -> setTvNext());
        // Tapping the dimmed background closes the chooser without changing any choice.
        findViewById(R.id.view_background).setOnClickListener(v -> rlQuestionChoose.setVisibility(View.GONE));
        rlQuestionOne.setOnClickListener(v -> {
            // Rows open the chooser only in setup mode, detected from the title text, and only
            // once the question list has loaded; in checking mode the questions stay fixed.
            if (tvTitle.getText().toString().equals("密保问题设置") && !mQuestionList.isEmpty()) {
                whichQuestion = 1;
                // Hides the keyboard so that it does not cover the chooser list.
                Tools.hideSoftInput(rlQuestionOne);
                rlQuestionChoose.setVisibility(View.VISIBLE);
            }
        });
        rlQuestionTwo.setOnClickListener(v -> {
            if (tvTitle.getText().toString().equals("密保问题设置") && !mQuestionList.isEmpty()) {
                whichQuestion = 2;
                Tools.hideSoftInput(rlQuestionTwo);
                rlQuestionChoose.setVisibility(View.VISIBLE);
            }
        });
        rlQuestionThree.setOnClickListener(v -> {
            if (tvTitle.getText().toString().equals("密保问题设置") && !mQuestionList.isEmpty()) {
                whichQuestion = 3;
                Tools.hideSoftInput(rlQuestionThree);
                rlQuestionChoose.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setTvNext() {
        // All three answers must be non-empty; whitespace alone still counts as an answer.
        if (!etInputAnswerOne.getText().toString().equals("") && !etInputAnswerTwo.getText().toString().equals("") && !etInputAnswerThree.getText().toString().equals("")) {
            // Disposing any earlier request means repeated taps leave only the latest check or
            // save running.
            if (mSetDisposable != null) {
                mSetDisposable.dispose();
            }
            switch (mBind) {
                case "isBind":
                    // The check sends the stored ids with the typed answers; on success the screen
                    // switches to setup mode instead of finishing.
                    mSetDisposable = mSecurityQuestionPresenter.checkOldPwdQuestion(questionOne, etInputAnswerOne.getText().toString(), questionTwo, etInputAnswerTwo.getText().toString(), questionThree, etInputAnswerThree.getText().toString())
                            .subscribe(item -> {
                                serialnum = item.getSerialnum();
                                setupnum1 = item.getSetupnum1();
                                resetQuestions();
                            }, throwable -> {
                                Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
                                if (throwable instanceof BadTokenException) {
                                    AccountExceptionResolver.resolveBadToken(this);
                                }
                            });
                    break;
                case "setBindQuestion":
                case "isNotBind":
                    // After resetQuestions the ids are empty strings, so the user must pick three
                    // new questions before saving.
                    if (TextUtils.isEmpty(questionOne) || TextUtils.isEmpty(questionTwo) || TextUtils.isEmpty(questionThree)) {
                        Tools.showToast(this, "请选择全部问题再提交~");
                        break;
                    }
                    // Saves the new set together with serialnum and setupnum1 from the check step,
                    // then closes the screen on success.
                    mSetDisposable = mSecurityQuestionPresenter.saveQuestionAndAnswer(questionOne, etInputAnswerOne.getText().toString(), questionTwo, etInputAnswerTwo.getText().toString(), questionThree, etInputAnswerThree.getText().toString(), serialnum, setupnum1)
                            .subscribe(() -> {
                                Tools.showToast(this, "设置成功");
                                finish();
                            }, throwable -> {
                                Tools.showToast(this, AccountExceptionResolver.msgFor(throwable));
                                if (throwable instanceof BadTokenException) {
                                    AccountExceptionResolver.resolveBadToken(this);
                                }
                            });
                    break;
            }
        } else {
            Tools.showToast(this, "请回答完全部问题再提交~");
        }
    }

    /**
     * Turns checking mode into setup: the setup title unlocks the row listeners, the cleared ids
     * force fresh choices, and the new mBind routes the next tap to the save branch. serialnum and
     * setupnum1 are kept for that save.
     */
    private void resetQuestions() {
        tvTitle.setText("密保问题设置");
        tvQuestionOne.setText("");
        tvQuestionTwo.setText("");
        tvQuestionThree.setText("");
        etInputAnswerOne.setText("");
        etInputAnswerTwo.setText("");
        etInputAnswerThree.setText("");
        mBind = "setBindQuestion";
        questionOne = "";
        questionTwo = "";
        questionThree = "";
    }

    /**
     * Chooser callback for the row in whichQuestion. An id already held by one of the other two
     * rows is rejected with a toast: with questionOne "a", picking "a" for row 2 leaves
     * questionTwo unchanged. Picking a row's own current id again is allowed.
     */
    @Override
    public void ChooseQuestionClick(String questionId, String questionTitle) {
        if (1 == whichQuestion) {
            if (!questionId.equals(questionTwo) && !questionId.equals(questionThree)) {
                questionOne = questionId;
                tvQuestionOne.setText(questionTitle);
            } else {
                Tools.showToast(this, "该问题已选择");
            }
        } else if (2 == whichQuestion) {
            if (!questionId.equals(questionOne) && !questionId.equals(questionThree)) {
                questionTwo = questionId;
                tvQuestionTwo.setText(questionTitle);
            } else {
                Tools.showToast(this, "该问题已选择");
            }
        } else {
            if (!questionId.equals(questionOne) && !questionId.equals(questionTwo)) {
                questionThree = questionId;
                tvQuestionThree.setText(questionTitle);
            } else {
                Tools.showToast(this, "该问题已选择");
            }
        }
        // The chooser closes whether or not the pick was accepted.
        rlQuestionChoose.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing all three subscriptions stops late results from reaching the views of this
        // destroyed screen.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mGetQuestionsDisposable != null) {
            mGetQuestionsDisposable.dispose();
        }
        if (mSetDisposable != null) {
            mSetDisposable.dispose();
        }
    }
}
