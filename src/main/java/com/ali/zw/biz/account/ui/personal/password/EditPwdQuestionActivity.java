/*
 * Drives the security-question screen in two modes chosen by the launch extra: verifying the
 * user's three existing questions, or choosing and answering three new ones. initViews loads the
 * user's current questions (verification mode only) and, in both modes, the full catalogue into
 * mQuestionList, which PwdQuestionAdapter shows in the chooser overlay. Tapping a question row
 * opens the overlay, and ChooseQuestionClick writes the picked id and title into that slot. The
 * next button submits. A successful verification stores serialnum and setupnum1 and switches the
 * screen into setup mode, so the following submit saves the new questions along with those values.
 */
package com.ali.zw.biz.account.ui.personal.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.account.model.personal.InitPwdQuestionBean;
import com.ali.zw.biz.account.ui.BaseActivity;
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver;
import com.ali.zw.biz.account.ui.util.Tools;
import com.ali.zw.router.R;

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
     * Holds the catalogue load; mGetQuestionsDisposable holds the existing-questions load and
     * mSetDisposable the latest submit, and onDestroy disposes all three.
     */
    private Disposable mDisposable;
    private Disposable mGetQuestionsDisposable;
    private Disposable mSetDisposable;
    private List<InitPwdQuestionBean> mQuestionList = new ArrayList<>();
    private PwdQuestionAdapter mPwdQuestionAdapter;
    /**
     * Slot (1, 2 or 3) whose row last opened the chooser; ChooseQuestionClick uses it to decide
     * which question field to fill.
     */
    private int whichQuestion;
    /**
     * Ids of the questions currently in each slot: null until loaded or chosen, and set to empty
     * strings when verification switches the screen to setup.
     */
    private String questionOne;
    private String questionTwo;
    private String questionThree;
    private SecurityQuestionPresenter mSecurityQuestionPresenter;
    /**
     * Launch mode read from the "classname" extra: "isNotBind" for first setup, "isBind" for
     * verifying old answers, and "setBindQuestion" after a successful verification.
     */
    private String mBind;
    /**
     * Both values come back from checkOldPwdQuestion and are passed to saveQuestionAndAnswer; they
     * stay null when the screen starts in first-setup mode.
     */
    private String serialnum;
    private String setupnum1;

    /**
     * The mode goes under the "classname" key that getIntentData reads, and SINGLE_TOP reuses an
     * instance already on top of the stack instead of stacking another.
     */
    public static Intent intentFor(Context context, String bind) {
        Intent intent = new Intent(context, EditPwdQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", bind);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void initViews() {
        mSecurityQuestionPresenter = new SecurityQuestionPresenter();

        // Reads mBind, so getIntentData must have run first; a missing mode, or any mode other
        // than "isNotBind", means the user already has questions and must answer them first.
        if (TextUtils.isEmpty(mBind) || !mBind.equals("isNotBind")) {
            tvTitle.setText("原密保问题验证");
            // The user's questions fill the three slots by index, so the response must hold at
            // least three entries; the ids are kept for the later check call.
            mGetQuestionsDisposable = mSecurityQuestionPresenter.getMyPwdQuestions().subscribe(bean -> {
                questionOne = bean.getQuestion().get(0).getId();
                tvQuestionOne.setText(bean.getQuestion().get(0).getTitle());
                questionTwo = bean.getQuestion().get(1).getId();
                tvQuestionTwo.setText(bean.getQuestion().get(1).getTitle());
                questionThree = bean.getQuestion().get(2).getId();
                tvQuestionThree.setText(bean.getQuestion().get(2).getTitle());
            }, e -> {
                Tools.showToast(this, AccountExceptionResolver.msgFor(e));
                if (e instanceof BadTokenException) {
                    AccountExceptionResolver.resolveBadToken(this);
                }
            });
        } else {
            tvTitle.setText("密保问题设置");
        }
        // The adapter keeps this same list instance, so the catalogue subscription below refills
        // it in place and then notifies, with no new adapter needed.
        mPwdQuestionAdapter = new PwdQuestionAdapter(this, mQuestionList);
        lvQuestionList.setAdapter(mPwdQuestionAdapter);
        mPwdQuestionAdapter.setChooseQuestionListener(EditPwdQuestionActivity.this);

        // The catalogue loads in both modes; until it arrives the list is empty and the row
        // listeners refuse to open the chooser.
        mDisposable = mSecurityQuestionPresenter.initSecurityQuestions().subscribe(
                list -> {
                    mQuestionList.clear();
                    mQuestionList.addAll(list);
                    mPwdQuestionAdapter.notifyDataSetChanged();
                }, e -> {
                    Tools.showToast(this, AccountExceptionResolver.msgFor(e));
                    if (e instanceof BadTokenException) {
                        AccountExceptionResolver.resolveBadToken(this);
                    }
                }
        );
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBind = bundle.getString("classname");
        }
    }

    @Override
    public void addListeners() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());

        findViewById(com.eldero.android.zhejiang.activity.R.id.tv_next).setOnClickListener(v -> setTvNext());

        // Tapping the dimmed background closes the chooser without changing any slot.
        findViewById(com.eldero.android.zhejiang.activity.R.id.view_background).setOnClickListener(view -> rlQuestionChoose.setVisibility(View.GONE));

        rlQuestionOne.setOnClickListener(v -> {
            // Rows are selectable only while the title shows the setup text, so in verification
            // mode the loaded questions cannot be swapped.
            if (tvTitle.getText().toString().equals("密保问题设置") && !mQuestionList.isEmpty()) {
                whichQuestion = 1;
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

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_pwd_question;
    }

    @Override
    public void findViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvQuestionOne = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_question_one);
        rlQuestionOne = (RelativeLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.rl_question_one);
        etInputAnswerOne = (EditText) findViewById(com.eldero.android.zhejiang.activity.R.id.et_input_answer_one);
        tvQuestionTwo = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_question_two);
        rlQuestionTwo = (RelativeLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.rl_question_two);
        etInputAnswerTwo = (EditText) findViewById(com.eldero.android.zhejiang.activity.R.id.et_input_answer_two);
        tvQuestionThree = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_question_three);
        rlQuestionThree = (RelativeLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.rl_question_three);
        etInputAnswerThree = (EditText) findViewById(com.eldero.android.zhejiang.activity.R.id.et_input_answer_three);
        lvQuestionList = (ListView) findViewById(com.eldero.android.zhejiang.activity.R.id.lv_question_list);
        rlQuestionChoose = (RelativeLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.rl_question_choose);
    }

    private void setTvNext() {
        // All three answers must be non-empty; an answer made only of spaces still passes.
        if (etInputAnswerOne.getText().toString().equals("") || etInputAnswerTwo.getText().toString().equals("") || etInputAnswerThree.getText().toString().equals("")) {
            Tools.showToast(this, "请回答完全部问题再提交~");
            return;
        }
        // Disposes any earlier submit still in flight, so a double tap leaves only the latest
        // request subscribed.
        if (mSetDisposable != null) {
            mSetDisposable.dispose();
        }
        // A null mode becomes "" so the switch does not throw; "" and any other unlisted value
        // match no case, so the tap sends nothing.
        switch (mBind == null ? "" : mBind) {
            /*密保初始化设置*/
            case "isNotBind":
            case "setBindQuestion":
                // Slots never chosen send their ids as empty strings; serialnum and setupnum1 are
                // whatever the last verification returned, or null in first setup.
                mSetDisposable = mSecurityQuestionPresenter.saveQuestionAndAnswer(
                        questionOne == null ? "" : questionOne, etInputAnswerOne.getText().toString(),
                        questionTwo == null ? "" : questionTwo, etInputAnswerTwo.getText().toString(),
                        questionThree == null ? "" : questionThree, etInputAnswerThree.getText().toString(),
                        serialnum, setupnum1).subscribe(
                        () -> {
                            Tools.showToast(this, "设置成功");
                            finish();
                        }, e -> {
                            Tools.showToast(this, AccountExceptionResolver.msgFor(e));
                            if (e instanceof BadTokenException) {
                                AccountExceptionResolver.resolveBadToken(this);
                            }
                        }
                );
                break;
            /*原问题验证重新设置*/
            case "isBind":
                // Verification sends the ids loaded in initViews together with the typed answers.
                mSetDisposable = mSecurityQuestionPresenter.checkOldPwdQuestion(questionOne, etInputAnswerOne.getText().toString(),
                        questionTwo, etInputAnswerTwo.getText().toString(),
                        questionThree, etInputAnswerThree.getText().toString()).subscribe(
                        bean -> {
                            // The returned values tie the coming save to this verification;
                            // resetQuestions then sets mBind so the next submit takes the save
                            // branch.
                            serialnum = bean.getSerialnum();
                            setupnum1 = bean.getSetupnum1();
                            resetQuestions();
                        }, e -> {
                            Tools.showToast(this, AccountExceptionResolver.msgFor(e));
                            if (e instanceof BadTokenException) {
                                AccountExceptionResolver.resolveBadToken(this);
                            }
                        }
                );
                break;
        }

    }

    /**
     * Clears titles, answers and ids and switches both the title and the mode to setup, so the
     * rows become selectable and the user starts the three picks from blank.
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

    /*选择了问题*/
    @Override
    public void ChooseQuestionClick(String questionId, String questionTitle) {
        // whichQuestion picks the slot, and any value other than 1 or 2 falls to slot three. A
        // pick already held by another slot is refused: with slots two and three holding ids "4"
        // and "7", choosing "4" for slot one shows a toast and leaves slot one unchanged.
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
        // The overlay closes whether the pick was accepted or refused.
        rlQuestionChoose.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Disposing the three subscriptions stops late results from touching the views of this
        // finished activity.
        super.onDestroy();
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
