/*
 * Shows which password-recovery ways are available (phone, security question, email) and opens the
 * activity for the one tapped. When the intent's type is 1, ForgetPwdCheckWayController is asked
 * about the account, and forgetPwdCheckWay later reveals rows and keeps the phone, question and
 * email details. Otherwise rows are revealed from values already held in SharedPreferences. In
 * type 1 each row forwards account, type and its detail in a Bundle; in any other case it starts
 * the target with no extras.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ForgetPwdCheckWayInfo;
import com.midanor.zhengwuwang.controller_legal.ForgetPwdCheckWayController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class SafetyCheckWithoutIdActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private ForgetPwdCheckWayController mForgetPwdCheckWayController;
    private RelativeLayout rlPhone;
    private RelativeLayout rlQuestion;
    private RelativeLayout rlMail;
    /**
     * Defaults to 0 when the extra is absent, which selects the SharedPreferences path.
     */
    private int type;
    private String mAccount;
    private String mPhone;
    private String mEmail;
    private String mQuestion;
    private String mQuestionId;


    @Override
    public int initLayout() {
        return R.layout.activity_user_safety_check_without_id;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlPhone = (RelativeLayout) findViewById(R.id.rl_phone);
        rlQuestion = (RelativeLayout) findViewById(R.id.rl_question);
        rlMail = (RelativeLayout) findViewById(R.id.rl_mail);
    }

    @Override
    public void initViews() {
        tvTitle.setText("安全校验");
        // type must already be set by getIntentData here; if it is still 0 the stored-preference
        // branch runs even for an account lookup.
        if(1 == type){
            //通过用户名查询安全校验方式
            mForgetPwdCheckWayController = new ForgetPwdCheckWayController(this);
            mForgetPwdCheckWayController.forgetPwdCheckWay(mAccount);
        }else{
            // A row is revealed only when its stored value is non-empty; otherwise it keeps the
            // visibility set in the layout.
            if(!SharedPreferencesUtil.getString("mobile_phone","").equals("")){
                rlPhone.setVisibility(View.VISIBLE);
            }
            if(!SharedPreferencesUtil.getString("question_list","").equals("")){
                rlQuestion.setVisibility(View.VISIBLE);
            }
            if(!SharedPreferencesUtil.getString("email","").equals("")){
                rlMail.setVisibility(View.VISIBLE);
            }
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
        Bundle bundle = getIntent().getExtras();
        // With no extras, type stays 0 and mAccount stays null.
        if(bundle != null){
            type = bundle.getInt("type");
            mAccount = bundle.getString("account");
        }
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(1 == type) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account",mAccount);
                    bundle.putInt("type",type);
                    // mPhone is set only by forgetPwdCheckWay, so it is null until that has
                    // reported a phone.
                    bundle.putString("phone",mPhone);
                    turnToActivity(SafetyCheckWithoutIdButPhoneActivity.class,bundle);
                }else {
                    turnToActivity(SafetyCheckWithoutIdButPhoneActivity.class);
                }
            }
        });

        rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(1 == type) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account",mAccount);
                    bundle.putInt("type",type);
                    bundle.putString("question",mQuestion);
                    // Both question values come from forgetPwdCheckWay's question block and stay
                    // null if its exist flag was not "1".
                    bundle.putString("questionId",mQuestionId);
                    turnToActivity(SafetyCheckWithoutIdButQuestionActivity.class,bundle);
                }else {
                    turnToActivity(SafetyCheckWithoutIdButQuestionActivity.class);
                }
            }
        });

        rlMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(1 == type) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account",mAccount);
                    bundle.putInt("type",type);
                    bundle.putString("email",mEmail);
                    turnToActivity(SafetyCheckWithoutIdButMailActivity.class,bundle);
                }else {
                    turnToActivity(SafetyCheckWithoutIdButMailActivity.class);
                }
            }
        });


    }

    /**
     * Takes the lookup result for the account and updates the three rows. It only reveals rows and
     * never hides them, and it writes mPhone, mQuestion, mQuestionId and mEmail for the click
     * handlers to forward.
     */
    public void forgetPwdCheckWay(ForgetPwdCheckWayInfo forgetPwdCheckWayInfo){
        // A null data block leaves every row and every stored detail unchanged.
        if(forgetPwdCheckWayInfo.getData()!= null ){
            // exist is compared as the string "1"; any other value leaves this row and its field
            // as they were.
            if(forgetPwdCheckWayInfo.getData().getByPhone().getExist().equals("1")){
                rlPhone.setVisibility(View.VISIBLE);
                mPhone = forgetPwdCheckWayInfo.getData().getByPhone().getPhone();
            }
            if(forgetPwdCheckWayInfo.getData().getByQuestion().getExist().equals("1")){
                rlQuestion.setVisibility(View.VISIBLE);
                mQuestionId = forgetPwdCheckWayInfo.getData().getByQuestion().getQuestionId();
                mQuestion = forgetPwdCheckWayInfo.getData().getByQuestion().getQuestion();
            }
            if(forgetPwdCheckWayInfo.getData().getByEmail().getExist().equals("1")){
                rlMail.setVisibility(View.VISIBLE);
                mEmail = forgetPwdCheckWayInfo.getData().getByEmail().getEmail();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller exists only in the type-1 path, so the other path has nothing to
        // unregister.
        if(mForgetPwdCheckWayController != null){
            mForgetPwdCheckWayController.unregisterEventBus();
        }
    }
}
