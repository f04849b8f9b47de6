/*
 * Collects an answer to a chosen security question plus a value typed into the id field, then
 * submits them with stored preference values through SafetyCheckOfQuestionController. Question ids
 * and texts come from two comma-separated SharedPreferences strings split in initViews. Up to
 * three texts fill the chooser rows, and picking a row copies its text to tvQuestion and the id at
 * the same position into tvQuestionId. Two text watchers keep Next clickable only while both
 * fields hold text, and the id field also drives the clear icon. Next either reopens the chooser
 * or sends the request, and onDestroy calls unregisterEventBus on the controller.
 */
package com.midanor.zhengwuwang.activityuser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_user.SafetyCheckOfQuestionController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class SafetyCheckWithIdAndQuestionActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvNext;
    /**
     * Created in initViews and used again in the Next handler and onDestroy, so those rely on
     * initViews having run.
     */
    private SafetyCheckOfQuestionController mSafetyCheckOfQuestionController;
    private RelativeLayout rlBack;

    private TextView tvQuestion;
    private TextView tvQuestionContent1;
    private TextView tvQuestionContent2;
    private TextView tvQuestionContent3;
    private RelativeLayout rlQuestion;
    private  RelativeLayout rlQuestionChoose;
    private  RelativeLayout rlInputId;
    private  EditText etInputAnswer;
    private  EditText etInputId;
    private  ImageView ivClear;

    /**
     * Parallel arrays split from the two preference strings; entry i of mQuestionId is taken as
     * the id of entry i of mQuestionContent.
     */
    private  String[] mQuestionId;
    private  String[] mQuestionContent;
    private  String mQuestionIdList;
    private  String mQuestionContentList;
    /**
     * Holds the id of the picked question; null until one of the three rows is tapped.
     */
    private String tvQuestionId;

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
        rlInputId = (RelativeLayout) findViewById(R.id.rl_input_id);
        etInputAnswer = (EditText) findViewById(R.id.et_input_answer);
        etInputId = (EditText) findViewById(R.id.et_input_id);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
    }

    @Override
    public void initViews() {
        tvTitle.setText("安全校验");
        rlInputId.setVisibility(View.VISIBLE);
        mSafetyCheckOfQuestionController = new SafetyCheckOfQuestionController(this);

        //获取到问题列表
        mQuestionIdList = SharedPreferencesUtil.getString("question_list","");
        // Example: "12,15,20" splits to three ids. An absent preference yields "", which splits to
        // a one-element array holding "", so index 0 always exists.
        mQuestionId = mQuestionIdList.split(",");
        mQuestionContentList = SharedPreferencesUtil.getString("question_content_list","");
        mQuestionContent = mQuestionContentList.split(",");
        // Indexes 1 and 2 are read only when the split list holds that many entries; the null
        // checks never fail because split returns no null elements.
        if(mQuestionContent[0]!= null && !mQuestionContent[0].equals("")){
            tvQuestionContent1.setText(mQuestionContent[0]);
        }
        // Example: "A,B" gives length 2, so this row is filled and the third row is left
        // untouched.
        if(mQuestionContent.length > 1 && mQuestionContent[1]!= null && !mQuestionContent[1].equals("")){
            tvQuestionContent2.setText(mQuestionContent[1]);
        }
        if(mQuestionContent.length > 2 && mQuestionContent[2]!= null && !mQuestionContent[2].equals("")){
            tvQuestionContent3.setText(mQuestionContent[2]);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void addListeners() {

        etInputAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher tests both fields, since an edit in either one can complete or
                // clear the pair. The background is switched together with clickability so the
                // button's look matches whether it reacts.
                if (!etInputAnswer.getText().toString().equals("") && (!etInputId.getText().toString().equals(""))) {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
            }

        });

        etInputId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //判断输入
                if (!etInputAnswer.getText().toString().equals("") && !etInputId.getText().toString().equals("")) {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }

                // The icon follows the field's text on every edit, whether or not the field has
                // focus.
                if(!etInputId.getText().toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

        });

        etInputId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the icon is hidden even when text remains; it shows again on
                // refocus if text is present.
                if(hasFocus && !etInputId.getText().toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" also fires the id watcher, which makes Next unclickable again.
                etInputId.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            }
        });


        rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the overlay holding the three question rows.
                rlQuestionChoose.setVisibility(View.VISIBLE);
            }
        });

        tvQuestionContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvQuestion.setText(tvQuestionContent1.getText());
                // The chosen id is taken by position from the split list. It stays null until a
                // question is picked, and Next opens the chooser instead of sending while it is null.
                tvQuestionId = mQuestionId[0];
                rlQuestionChoose.setVisibility(View.INVISIBLE);
            }
        });

        tvQuestionContent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvQuestion.setText(tvQuestionContent2.getText());
                // Uses index 1 of the id list, relying on the id and content strings listing the
                // same questions in the same order.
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

        rlQuestionChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay outside a row hides it with GONE, while the row handlers use
                // INVISIBLE; either way the chooser is no longer shown.
                rlQuestionChoose.setVisibility(View.GONE);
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
                if (tvQuestionId == null) {
                    rlQuestionChoose.setVisibility(View.VISIBLE);
                    return;
                }
                // The request is sent only when isFastClick(3000L) returns false. Missing
                // preference values are passed as "".
                if (!ClickFilter.isFastClick(3000L)) {
                    mSafetyCheckOfQuestionController.passwordQuestionWithId(SharedPreferencesUtil.getString("serialnum",""), SharedPreferencesUtil.getString("setupnum1",""), tvQuestionId, etInputAnswer.getText().toString(), etInputId.getText().toString());

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No null check here because initViews always builds the controller.
        mSafetyCheckOfQuestionController.unregisterEventBus();
    }
}
