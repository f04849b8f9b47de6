/*
 * Collects a name, ID number, sex and ethnicity, then verifies them on one of two paths. findViews
 * and addListeners wire clicks and text watchers, and canClickable keeps the next button in step
 * with the inputs. On next, the inputs are validated and the sex is mapped to a code. If the
 * launching intent carried a "classname" extra, validateUserInfo runs the recovery path; otherwise
 * IdentityAuthenticationPresenter runs and reports back through authSuccess, reLogin or
 * onIdCardConflict. onDestroy unsubscribes the presenter and disposes the stored recovery
 * subscription.
 */
package com.ali.zw.biz.account.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.IdentityAuthenticationSuccessActivity;
import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.api.RetrievePhoneCaptchaWrongException;
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountActivity;
import com.ali.zw.biz.account.personal.register.PhoneRegisteredPresenter;
import com.ali.zw.biz.account.personal.register.RegisterFailedActivity;
import com.ali.zw.biz.account.personal.register.ResetRegisterPasswordActivity;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.account.FoundAccountOldAccountBean;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.Tools;
import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.NationCodeInfo;
import com.midanor.zhengwuwang.bean.NationInfo;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @ClassName: IdentityAuthenticationActivity
 * @Description: 实名认证页面
 */
@Deprecated
public class IdentityAuthenticationActivity extends BaseActivity
        implements View.OnClickListener, IdentityAuthenticationPresenter.IdentityAuthenticationView {
    private RelativeLayout rlBack;
    private TextView btnNext;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvMan;
    private TextView tvWomen;
    private View viewSexChooseBkg;
    private EditText etUserName;
    private EditText etUserIdentity;
    private TextView tvUserSex;
    private TextView tvUserNation;
    private RelativeLayout rlUserName;
    private RelativeLayout rlUserIdentity;
    private RelativeLayout rlUserSex;
    private RelativeLayout rlUserNation;
    private RelativeLayout rlSexChoose;
    /**
     * Rebuilt on every open of the ethnicity picker in ShowPickerView.
     */
    private OptionsPickerView mCityPicker;

    private IdentityAuthenticationPresenter mAuthPresenter;
    private PhoneRegisteredPresenter mPhoneRegisteredPresenter;

    /**
     * Parallel to mListNationCode: the entry at index i here is the display name for the code at
     * index i there. Both lists are replaced when the picker opens.
     */
    private List<String> mListNation = new ArrayList<>();
    private List<String> mListNationCode = new ArrayList<>();
    /**
     * setupnum2 holds the "classname" extra; a non-empty value routes the next button to
     * validateUserInfo. mNationCode is set only when a row is chosen in the picker, and stays null
     * until then.
     */
    private String setupnum2, mNationCode;
    private Disposable mDisposable;

    /**
     * Stores className under the "classname" key that getIntentData reads back. SINGLE_TOP reuses
     * an instance already at the top of the task instead of stacking a new one.
     */
    public static Intent intentForRetrievePhone(Context context, String className) {
        Intent intent = new Intent(context, IdentityAuthenticationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", className);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_identity_authentication;
    }

    @Override
    public void findViews() {
        tvTitle = findViewById(com.ali.zw.router.R.id.tv_title);
        rlBack = findViewById(com.ali.zw.router.R.id.rl_back);
        etUserName = findViewById(com.eldero.android.zhejiang.activity.R.id.et_user_name);
        etUserIdentity = findViewById(com.eldero.android.zhejiang.activity.R.id.et_user_identity);
        tvUserSex = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_user_sex);
        tvUserNation = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_user_nation);
        tvMan = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_man);
        tvWomen = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_women);
        tvCancel = findViewById(com.ali.zw.jupiter.R.id.tv_cancel);
        btnNext = findViewById(com.eldero.android.zhejiang.activity.R.id.btn_next);
        rlUserName = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_user_name);
        rlUserIdentity = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_user_identity);
        rlUserSex = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_user_sex);
        rlUserNation = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_user_nation);
        rlSexChoose = findViewById(com.eldero.android.zhejiang.activity.R.id.rl_sex_choose);
        viewSexChooseBkg = findViewById(com.eldero.android.zhejiang.activity.R.id.view_sex_choose_bkg);
        rlUserName.setOnClickListener(this);
        rlUserIdentity.setOnClickListener(this);
        rlUserSex.setOnClickListener(this);
        rlUserNation.setOnClickListener(this);
        tvMan.setOnClickListener(this);
        tvWomen.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        viewSexChooseBkg.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        tvTitle.setText("身份信息认证");
        this.mPhoneRegisteredPresenter = new PhoneRegisteredPresenter();
        // The presenter gets this activity as its view so it can call authSuccess, reLogin or
        // onIdCardConflict. Both presenters must exist before any click or onDestroy uses them.
        this.mAuthPresenter = new IdentityAuthenticationPresenter(this);
    }

    @Override
    public void authSuccess() {
        // Announces the raised auth level "2" before opening the success screen with the
        // "identity" tag.
        AccountUtil.notifyAuthLevelUpgraded(this, "2");
        turnToActivity(IdentityAuthenticationSuccessActivity.class, "identity");
    }

    @Override
    public void reLogin() {
        Tools.showToast("该账号已在另一台设备上登录");
        // Sends the user to login with the "tokenInvalid" reason; finish removes this screen so
        // back does not return to it.
        startActivity(LoginActivity.intentForBackIndex(this,"tokenInvalid"));
        finish();
    }

    @Override
    public void onIdCardConflict(@NotNull FoundAccountOldAccountBean oldAccountBean) {
        // Shows the existing account's login name and phone. Confirm opens account recovery with
        // that account's ID card, username, phone and serial number; cancel does nothing. Each
        // callback returns null to satisfy the callback's return type.
        AppDialogs.INSTANCE.confirm(this, "",
                String.format("该证件号码已被占用，注册账号: %s\n注册手机号：%s\n您应使用原账号直接登录",
                        oldAccountBean.getLoginname(), oldAccountBean.getMobilephone()), "取回账号", () -> {
                    startActivity(FoundAccountActivity.intentFor(this, oldAccountBean.getIdcard(),
                            oldAccountBean.getUsername(), oldAccountBean.getMobilephone(),
                            oldAccountBean.getSerialnum()));
                    return null;
                }, "取消", () -> null).show();
    }

    @Override
    public void addListeners() {
        // Only the two text inputs are watched; sex and ethnicity change through clicks and the
        // picker, which call canClickable themselves.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                canClickable();
            }
        });
        etUserIdentity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                canClickable();
            }
        });
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Launching without extras leaves setupnum2 null, which selects the presenter path on
        // next.
        if (bundle != null) {
            setupnum2 = bundle.getString("classname");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.ali.zw.router.R.id.rl_back:
                finish();
                break;
            case com.eldero.android.zhejiang.activity.R.id.tv_women:
                tvUserSex.setText("女");
                // Choosing a sex hides the choice panel and re-evaluates the next button.
                rlSexChoose.setVisibility(View.GONE);
                canClickable();
                break;
            case com.eldero.android.zhejiang.activity.R.id.tv_man:
                tvUserSex.setText("男");
                rlSexChoose.setVisibility(View.GONE);
                canClickable();
                break;
            case com.ali.zw.jupiter.R.id.tv_cancel:
                rlSexChoose.setVisibility(View.GONE);
                break;
            case com.eldero.android.zhejiang.activity.R.id.rl_user_sex:
                // Hides the soft keyboard before showing the sex choice panel.
                Tools.hideSoft(view);
                rlSexChoose.setVisibility(View.VISIBLE);
                break;
            case com.eldero.android.zhejiang.activity.R.id.view_sex_choose_bkg:
                rlSexChoose.setVisibility(View.GONE);
                Tools.hideSoft(view);
                break;
            case com.eldero.android.zhejiang.activity.R.id.btn_next:
                // Rechecks all four values because the button is only disabled once canClickable
                // has run. The checks stop at the first failure and show one toast: completeness,
                // then name format, then ID number format.
                if (TextUtils.isEmpty(etUserName.getText().toString()) ||
                        TextUtils.isEmpty(etUserIdentity.getText().toString()) ||
                        TextUtils.isEmpty(tvUserSex.getText().toString()) ||
                        TextUtils.isEmpty(tvUserNation.getText().toString())) {
                    Tools.showToast("请输入完整信息");
                    return;
                }
                if (!AccountUtil.validateIDName(etUserName.getText().toString())) {
                    Tools.showToast("姓名格式不符合规则");
                    return;
                }
                if (!AccountUtil.validateIDNumber(etUserIdentity.getText().toString())) {
                    Tools.showToast("身份证号码格式不符合规则");
                    return;
                }
                String sex;
                // Maps "男" to "1" and any other text to "2"; the only other value the panel sets
                // is "女", which gives "2".
                if (tvUserSex.getText().toString().equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                // 忘记密码调转的界面
                if (!TextUtils.isEmpty(setupnum2)) {
                    // The recovery path passes setupnum2 through to the presenter along with the
                    // entered values.
                    validateUserInfo(sex);
                } else {
                    // mNationCode is the code chosen in the picker, not the displayed ethnicity
                    // text.
                    mAuthPresenter.identityAuthentication(etUserName.getText().toString(),
                            etUserIdentity.getText().toString(), sex, mNationCode);
                }
                break;
            case com.eldero.android.zhejiang.activity.R.id.rl_user_nation:
                Tools.hideSoft(view);
                ShowPickerView();
                break;
            default:
                break;
        }
    }

    /**
     * 通过找回密码验证用户的信息
     */
    private void validateUserInfo(String sex) {
        // Kept so onDestroy can dispose it. Each tap disposes and replaces the stored subscription.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // On success, opens the password reset screen with the entered values and the returned
        // result. A RetrievePhoneCaptchaWrongException opens the failure screen instead; any other
        // error is shown as a toast text from ExceptionResolver.
        mDisposable = mPhoneRegisteredPresenter.validateUserInfo(setupnum2,
                etUserName.getText().toString(), etUserIdentity.getText().toString(), sex, mNationCode).subscribe(result -> {
            startActivity(ResetRegisterPasswordActivity.intentFor(IdentityAuthenticationActivity.this, etUserName.getText().toString(),
                    etUserIdentity.getText().toString(), sex, mNationCode, result));
        }, throwable -> {
            if (throwable instanceof RetrievePhoneCaptchaWrongException) {
                startActivity(RegisterFailedActivity.intentForShowFailInfo(this));
            } else {
                Tools.showToast(ExceptionResolver.msgFor(throwable));
            }
        });
    }

    /**
     * 弹出选择戴选器
     */
    private void ShowPickerView() {
        // Both lists are parsed again from JSON string resources on every open rather than cached.
        Gson gson = new Gson();
        String nationJson = getResources().getString(com.eldero.android.zhejiang.activity.R.string.nation);
        NationInfo nationInfo = gson.fromJson(nationJson, NationInfo.class);

        String nationCodeJson = getResources().getString(com.eldero.android.zhejiang.activity.R.string.nation_code);
        NationCodeInfo nationCodeInfo = gson.fromJson(nationCodeJson, NationCodeInfo.class);

        mListNation = nationInfo.getNation();
        mListNationCode = nationCodeInfo.getNationCode();
        mCityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 indexes both parallel lists. For example, choosing the third row
                // (options1 = 2) shows mListNation.get(2) and stores mListNationCode.get(2).
                tvUserNation.setText(mListNation.get(options1));

                mNationCode = mListNationCode.get(options1);

                canClickable();
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .setCancelText("返回")
                .setSubmitText("完成")
                .setOutSideCancelable(true)
                .build();

        // The picker is built before this check, but with an empty list it is never filled or
        // shown.
        if (mListNation.isEmpty()) {
            return;
        }
        mCityPicker.setPicker(mListNation);//添加数据源
        mCityPicker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's requests so none call back into a destroyed activity.
        mAuthPresenter.unsubscribe();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Enables next only when all four values are non-empty, and swaps the background drawable to
     * match the enabled or disabled state.
     */
    private void canClickable() {
        if (etUserName.getText().toString().equals("")
                || etUserIdentity.getText().toString().equals("")
                || tvUserSex.getText().toString().equals("")
                || tvUserNation.getText().toString().equals("")) {
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_no_pressed_shape);
        } else {
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_pressed_shape);
        }

    }
}
