/*
 * Security-check screen where the user answers a security question before moving on, with the type
 * extra choosing the path. Type 0 loads question ids and texts from shared preferences, lets the
 * user pick one of three options from a pop-up panel, and sends serial number, setup number,
 * chosen id and answer through SafetyCheckOfQuestionController. Any other type shows the question
 * passed in the intent and sends the answer with the account through
 * ForgetPwdCheckQuestionController. getToken forwards a token with the type and account to
 * ResetAccountPasswordActivity, and onDestroy unregisters whichever controller was created.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_legal.ForgetPwdCheckQuestionController;
import com.midanor.zhengwuwang.controller_user.SafetyCheckOfQuestionController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class SafetyCheckWithoutIdButQuestionActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvNext;
    private TextView tvTitle;
    private TextView tvQuestion;
    private TextView tvQuestionContent1;
    private TextView tvQuestionContent2;
    private TextView tvQuestionContent3;
    private RelativeLayout rlQuestion;
    private RelativeLayout rlQuestionChoose;
    private EditText etInputAnswer;
    private SafetyCheckOfQuestionController mSafetyCheckOfQuestionController;
    private ForgetPwdCheckQuestionController mForgetPwdCheckQuestionController;
    /**
     * Comma-joined ids read from preferences; the parts in mQuestionId line up by position with
     * mQuestionContent, so index 0 of each belongs to the first option label.
     */
    private String mQuestionIdList;
    private String[] mQuestionId;
    private String mQuestionContentList;
    private String[] mQuestionContent;

    /**
     * Id of the option picked in the panel; stays null until one of the three option labels is
     * tapped, and is the id the type 0 request sends.
     */
    private String tvQuestionId;
    /**
     * 0 selects the preference-based question list and any other value the forgot-password path;
     * filled by getIntentData and keeps Java's default 0 when no extras arrive.
     */
    private int type;
    private String mAccount;
    private String mQuestion;
    private String myQuestionId;

    @Override
    public int initLayout() {
        return R.layout.activity_user_safety_check_of_question;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvQuestion = (TextView) findViewById(R.id.tv_question);
        tvQuestionContent1 = (TextView) findViewById(R.id.tv_question1);
        tvQuestionContent2 = (TextView) findViewById(R.id.tv_question2);
        tvQuestionContent3 = (TextView) findViewById(R.id.tv_question3);
        rlQuestion = (RelativeLayout) findViewById(R.id.rl_question);
        rlQuestionChoose = (RelativeLayout) findViewById(R.id.rl_question_choose);
        etInputAnswer = (EditText) findViewById(R.id.et_input_answer);
    }

    @Override
    public void initViews() {
        tvTitle.setText("安全校验");
        // type is read here, so getIntentData must already have run; otherwise the type 0 branch
        // is taken.
        if (type == 0) {
            mSafetyCheckOfQuestionController = new SafetyCheckOfQuestionController(this);
//          安全校验问题的问题id列表
            mQuestionIdList = SharedPreferencesUtil.getString("question_list", "");
            mQuestionId = mQuestionIdList.split(",");
//          安全校验问题的列表
            mQuestionContentList = SharedPreferencesUtil.getString("question_content_list", "");
            mQuestionContent = mQuestionContentList.split(",");
            // Each label is set only when the split produced that position with non-empty text,
            // e.g. "Q1,Q2" yields two entries, so the third label keeps its layout text; an empty
            // stored string splits to one empty entry and no label changes.
            if (mQuestionContent.length > 0 && !(mQuestionContent[0] == null) && !mQuestionContent[0].equals("")) {
                tvQuestionContent1.setText(mQuestionContent[0]);
            }
            if (mQuestionContent.length > 1 && !(mQuestionContent[1] == null) && !mQuestionContent[1].equals("")) {
                tvQuestionContent2.setText(mQuestionContent[1]);
            }
            if (mQuestionContent.length > 2 && !(mQuestionContent[2] == null) && !mQuestionContent[2].equals("")) {
                tvQuestionContent3.setText(mQuestionContent[2]);
            }
        } else {
            // In this path the question comes from the intent, so the picker row is made
            // non-clickable and the passed question text is shown directly.
            rlQuestion.setClickable(false);
            mForgetPwdCheckQuestionController = new ForgetPwdCheckQuestionController(this);
            tvQuestion.setText(mQuestion);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name sent to both analytics agents is the title set in initViews, and onPause
        // ends the page with the same text so the start and end calls match.
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void addListeners() {

        rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlQuestionChoose.setVisibility(View.VISIBLE);
            }
        });

        tvQuestionContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvQuestion.setText(tvQuestionContent1.getText());
                // Picking an option copies its text to the question row, stores the id at the same
                // index, and hides the panel.
                tvQuestionId = mQuestionId[0];
                rlQuestionChoose.setVisibility(View.INVISIBLE);
            }
        });

        tvQuestionContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvQuestion.setText(tvQuestionContent2.getText());
                tvQuestionId = mQuestionId[1];
                rlQuestionChoose.setVisibility(View.INVISIBLE);
            }
        });

        tvQuestionContent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvQuestion.setText(tvQuestionContent3.getText());
                tvQuestionId = mQuestionId[2];
                rlQuestionChoose.setVisibility(View.INVISIBLE);
            }
        });

        etInputAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clickability and background follow whether the answer is non-empty, so clearing
                // the answer makes the next button non-clickable again.
                if (!etInputAnswer.getText().toString().equals("")) {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickFilter is asked first with 3000; when it reports a fast click the tap is
                // dropped and no request is sent.
                if (!ClickFilter.isFastClick(3000)) {
                    if (type == 0) {
                        // Type 0 sends the stored serialnum and setupnum1 values together with the
                        // chosen question id and the typed answer.
                        mSafetyCheckOfQuestionController.passwordQuestionWithoutId(
                                SharedPreferencesUtil.getString("serialnum", ""), SharedPreferencesUtil.getString("setupnum1", ""), tvQuestionId, etInputAnswer.getText().toString());
                    } else {
                        // This path sends only the answer and the account from the intent; no
                        // question id is passed.
                        mForgetPwdCheckQuestionController.checkQuestion(etInputAnswer.getText().toString(), mAccount);
                    }
                }
            }
        });

    }

    /**
     * Builds the hand-off to ResetAccountPasswordActivity carrying the same type, the given token,
     * the account and optType fixed to "2".
     */
    public void getToken(String token) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("token", token);
        bundle.putString("account", mAccount);
        bundle.putString("optType", "2");
        turnToActivity(ResetAccountPasswordActivity.class, bundle);
    }


    @Override
    public void getIntentData() {
        // Extras are optional; with none, type stays 0 and the account and question fields stay
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            mAccount = bundle.getString("account");
            mQuestion = bundle.getString("question");
            myQuestionId = bundle.getString("questionId");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initViews creates only the controller for the current type, so each is null-checked
        // before unregistering.
        if (mSafetyCheckOfQuestionController != null){
            mSafetyCheckOfQuestionController.unregisterEventBus();
        }

        if (mForgetPwdCheckQuestionController != null){
            mForgetPwdCheckQuestionController.unregisterEventBus();
        }
    }

}
