/*
 * Drives an account confirmation screen that runs one of two flows, chosen by the int extra
 * "classname". With the value 0, it loads an image verification code and sends the account, image
 * code id and typed code to a confirmation controller; the result comes back through turnToWhich,
 * which saves the returned details to shared preferences and opens one of two safety-check
 * screens. With any other value, it loads a code image by id, verifies the typed code, and
 * continues through checkWayByAccount and checkedSuccess. Only the controllers for the active flow
 * are created, and onDestroy unregisters whichever exist.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.ConfirmAccountInfo;
import com.midanor.zhengwuwang.bean.SendPhotoCodeInfo;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.midanor.zhengwuwang.controller_legal.ForgetPwdCheckWayController;
import com.midanor.zhengwuwang.controller_legal.ForgetPwdImageCodeController;
import com.midanor.zhengwuwang.controller_legal.ForgetPwdImageCodeVerifyController;
import com.midanor.zhengwuwang.controller_user.ConfirmAccountController;
import com.midanor.zhengwuwang.controller_user.SendPhotoCodeController;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class ConfirmAccountActivity extends BaseActivity{

    private TextView tvTitle, tvNext, tvChange;
    private ImageView btnGetVerification, ivClear;
    private RelativeLayout rlBack;
    private EditText etAccount, etVerification;
    /**
     * imgcodeid comes from initPicVCode and is sent back with the confirmation request; the other
     * three are filled only by turnToWhich.
     */
    private String imgcodeid, authlevel, serialnum, setupNum1;
    private SendPhotoCodeController mSendPhotoCodeController;
    private ConfirmAccountController mConfirmAccountController;
    private int type;//0：账户确认 其他：忘记密码进入
    private ForgetPwdImageCodeController mForgetPwdImageCodeController;
    /**
     * Id of the current code image in the non-zero flow; getCode replaces it each time a new image
     * is loaded, and the Next button sends it for verification.
     */
    private String mCodeId;
    private ForgetPwdImageCodeVerifyController mForgetPwdImageCodeVerifyController;
    private ForgetPwdCheckWayController mForgetPwdCheckWayController;

    @Override
    public int initLayout() {
        return R.layout.activity_user_confirm_account;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvChange = (TextView) findViewById(R.id.tv_change);
        btnGetVerification = (ImageView) findViewById(R.id.btn_get_verification);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        etAccount = (EditText) findViewById(R.id.et_account);
        etVerification = (EditText) findViewById(R.id.et_verification);
    }

    /**
     * Reads type, so getIntentData must already have run; each branch builds only its own
     * controllers and immediately requests the first code image.
     */
    @Override
    public void initViews() {
        tvTitle.setText("账户确认");
        if (type == 0){
            mSendPhotoCodeController = new SendPhotoCodeController(this);
            mConfirmAccountController = new ConfirmAccountController(this);
            mSendPhotoCodeController.sendPhotoCode();
        }else {
            etAccount.setHint("请输入您的用户名");
            mForgetPwdImageCodeController = new ForgetPwdImageCodeController(this);
            mForgetPwdImageCodeVerifyController = new ForgetPwdImageCodeVerifyController(this);
            mForgetPwdCheckWayController = new ForgetPwdCheckWayController(this);
            mForgetPwdImageCodeController.forgetPwdImageCode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the title text, which initViews sets, so the start here and the end in
        // onPause use the same key for both analytics agents.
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
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps the clear icon shown while the account field has text; a second watcher added
        // below separately handles the Next button.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!etAccount.getText().toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the icon is hidden even if text remains, while the text watcher
                // above shows it again on the next edit regardless of focus.
                if (hasFocus && !etAccount.getText().toString().equals(""))
                    ivClear.setVisibility(View.VISIBLE);
                else
                    ivClear.setVisibility(View.INVISIBLE);
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAccount.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        // Checks the account first, then the code, showing a toast for the first empty one; a
        // request is sent only when ClickFilter.isFastClick(3000L) returns false, so repeated taps
        // are dropped silently.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isNotEmp(etAccount.getText().toString())){
                    if (Tools.isNotEmp(etVerification.getText().toString())){
                        if (!ClickFilter.isFastClick(3000L)){
                            if (type == 0){
                                mConfirmAccountController.confirmAccount(etAccount.getText().toString(), imgcodeid,
                                        etVerification.getText().toString());
                            }else {
                                mForgetPwdImageCodeVerifyController.forgetPwdImageCodeVerify(mCodeId, etVerification.getText().toString());
                            }
                        }
                    }else {
                        Tools.showToast(getString(R.string.write_vcode));
                    }
                }else {
                    Tools.showToast(getString(R.string.write_account));
                }
            }
        });

        // Requests a fresh code image from whichever flow is active; the new image replaces the
        // old one through initPicVCode or getCode.
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0){
                    mSendPhotoCodeController.sendPhotoCode();
                }else {
                    mForgetPwdImageCodeController.forgetPwdImageCode();
                }
            }
        });

        // This watcher and the one on etVerification apply the same rule from either side, so the
        // button reflects both fields whichever one changes: for example, account "abc" with an
        // empty code gives the no-pressed style and clickable false, and typing one code character
        // switches it to pressed and clickable.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!etAccount.getText().toString().equals("") &&
                        !etVerification.getText().toString().equals("")){
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
            }
        });

        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!etVerification.getText().toString().equals("") &&
                        !etAccount.getText().toString().equals("")){
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }else {
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
            }
        });
    }

    @Override
    public void getIntentData() {
        // Bundle.getInt returns 0 for a missing key, so both no extras and extras without
        // "classname" lead to the type-0 flow.
        if (getIntent().getExtras() != null){
            type = getIntent().getExtras().getInt("classname");
        }else {
            type = 0;
        }
    }

    /**
     * Shows the code image from the returned URL, with a default picture as placeholder, and keeps
     * its id for the confirmation request.
     */
    public void initPicVCode(SendPhotoCodeInfo sendPhotoCodeInfo){
        BitmapUtil.loadAllImage(this, sendPhotoCodeInfo.getData().getUrl(), btnGetVerification, R.mipmap.default_banner_pic);
        imgcodeid = sendPhotoCodeInfo.getData().getImgcodeid();
    }

    /**
     * Stores the confirmation result under fixed preference keys so the next screen can read it,
     * then chooses the screen by auth level: "1" opens SafetyCheckWithoutIdActivity, and any other
     * value, for example "2", opens SafetyCheckWithIdActivity.
     */
    public void turnToWhich(ConfirmAccountInfo confirmAccountInfo){
        authlevel = confirmAccountInfo.getData().getAuthlevel();
        serialnum = confirmAccountInfo.getData().getSerialnum();
        setupNum1 = confirmAccountInfo.getData().getSetupnum1();
        SharedPreferencesUtil.putString("serialnum", serialnum);
        SharedPreferencesUtil.putString("setupnum1", setupNum1);
        SharedPreferencesUtil.putString("question_list", confirmAccountInfo.getData().getQuestionids());
        SharedPreferencesUtil.putString("question_content_list", confirmAccountInfo.getData().getQuestionTitles());
        SharedPreferencesUtil.putString("mobile_phone", confirmAccountInfo.getData().getMobilephone());
        SharedPreferencesUtil.putString("email", confirmAccountInfo.getData().getEmail());
        if (authlevel.equals("1")){
            turnToActivity(SafetyCheckWithoutIdActivity.class);
        }else {
            turnToActivity(SafetyCheckWithIdActivity.class);
        }
    }

    /**
     * Builds the image URL from the base user URL plus the path and id, so codeId "abc" loads
     * BASE_USER_URL + "app_api/user/frImageCodeGet/abc".
     */
    public void getCode(String codeId) {
        mCodeId = codeId;
        BitmapUtil.loadAllImage(this, ApiConstant.BASE_USER_URL + "app_api/user/frImageCodeGet/" + codeId, btnGetVerification, R.mipmap.default_banner_pic);
    }

    /**
     * Sends the current account text, read when this runs and not when Next was tapped, to the
     * check-way controller.
     */
    public void checkWayByAccount(){
        mForgetPwdCheckWayController.forgetPwdCheckWayNoData(etAccount.getText().toString());
    }

    /**
     * Passes the typed account and type 1 to SafetyCheckWithoutIdActivity, unlike turnToWhich,
     * which passes nothing in the bundle and relies on shared preferences.
     */
    public void checkedSuccess(){
        Bundle bundle = new Bundle();
        bundle.putString("account", etAccount.getText().toString());
        bundle.putInt("type", 1);
        turnToActivity(SafetyCheckWithoutIdActivity.class, bundle);
    }

    /**
     * Always refetches through the type-0 code controller.
     */
    public void updateVcode(){
        mSendPhotoCodeController.sendPhotoCode();
    }

    /**
     * The null checks are needed because each flow creates only its own controllers, leaving the
     * others null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSendPhotoCodeController != null)
            mSendPhotoCodeController.unregisterEventBus();
        if (mConfirmAccountController != null)
            mConfirmAccountController.unregisterEventBus();
        if (mForgetPwdImageCodeController != null)
            mForgetPwdImageCodeController.unregisterEventBus();
        if (mForgetPwdImageCodeVerifyController != null)
            mForgetPwdImageCodeVerifyController.unregisterEventBus();
        if (mForgetPwdCheckWayController != null)
            mForgetPwdCheckWayController.unregisterEventBus();
    }
}
