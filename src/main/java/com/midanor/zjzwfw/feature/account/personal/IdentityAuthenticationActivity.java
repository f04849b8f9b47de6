/*
 * Collects a user's name, ID number, sex and ethnicity for identity verification, and enables the
 * Next button only while all four are filled. On Next, the input is checked locally and then sent
 * down one of two paths: if the "classname" extra was supplied, PhoneRegisteredPresenter validates
 * it and success opens ResetRegisterPasswordActivity; otherwise IdentityAuthenticationPresenter
 * handles it and answers through authSuccess, reLogin or onIdCardConflict. Sex comes from a bottom
 * chooser and ethnicity from a picker built from two parallel JSON string resources. onDestroy
 * releases both the presenter's subscriptions and the pending validation request.
 */
package com.midanor.zjzwfw.feature.account.personal;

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

import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.NationCodeInfo;
import com.midanor.zhengwuwang.bean.NationInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.account.api.RetrievePhoneCaptchaWrongException;
import com.midanor.zjzwfw.core.util.AppDialogs;
import com.midanor.zjzwfw.feature.account.IdentityAuthenticationSuccessActivity;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.account.personal.FoundAccountActivity;
import com.midanor.zjzwfw.feature.account.personal.register.PhoneRegisteredPresenter;
import com.midanor.zjzwfw.feature.account.personal.register.RegisterFailedActivity;
import com.ali.zw.biz.account.personal.register.ResetRegisterPasswordActivity;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class IdentityAuthenticationActivity extends BaseActivity implements View.OnClickListener, IdentityAuthenticationPresenter.IdentityAuthenticationView {
    private TextView tvTitle;
    private RelativeLayout rlBack, rlUserName, rlUserIdentity, rlUserSex, rlUserNation, rlSexChoose;
    /**
     * Holds the "classname" extra; a non-empty value routes Next to validateUserInfo instead of
     * the authentication presenter.
     */
    private String setupnum2;
    private TextView tvUserSex, tvUserNation, tvMan, tvWomen, tvCancel, btnNext;
    private EditText etUserName, etUserIdentity;
    private View viewSexChooseBkg;
    /**
     * Display names and codes below are parallel lists: the picker index chosen in one is used to
     * read the other.
     */
    private List<String> mListNation = new ArrayList<>();
    private List<String> mListNationCode = new ArrayList<>();
    private OptionsPickerView mCityPicker;
    /**
     * Set only in the picker callback, so it stays null until the user picks an ethnicity.
     */
    private String mNationCode;
    private IdentityAuthenticationPresenter mAuthPresenter;
    /**
     * The pending validateUserInfo request; it is disposed before a new one starts and in
     * onDestroy.
     */
    private Disposable mDisposable;
    private PhoneRegisteredPresenter mPhoneRegisteredPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_user_identity_authentication;
    }

    /**
     * The caller's string goes under "classname" and getIntentData reads it back, so any non-empty
     * value switches this screen to the validateUserInfo flow.
     */
    public static Intent intentForRetrievePhone(Context from, String classname) {
        Intent intent = new Intent(from, IdentityAuthenticationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", classname);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void findViews() {
        // Title, back, cancel and Next come from the shared base library's resources; the form
        // rows come from this app's resources.
        tvTitle = findViewById(com.midanor.dtbase.R.id.tv_title);
        rlBack = findViewById(com.midanor.dtbase.R.id.rl_back);
        etUserName = findViewById(R.id.et_user_name);
        etUserIdentity = findViewById(R.id.et_user_identity);
        tvUserSex = findViewById(R.id.tv_user_sex);
        tvUserNation = findViewById(R.id.tv_user_nation);
        tvMan = findViewById(R.id.tv_man);
        tvWomen = findViewById(R.id.tv_women);
        tvCancel = findViewById(com.midanor.dtbase.R.id.tv_cancel);
        btnNext = findViewById(com.midanor.dtbase.R.id.btn_next);
        rlUserName = findViewById(R.id.rl_user_name);
        rlUserIdentity = findViewById(R.id.rl_user_identity);
        rlUserSex = findViewById(R.id.rl_user_sex);
        rlUserNation = findViewById(R.id.rl_user_nation);
        rlSexChoose = findViewById(R.id.rl_sex_choose);
        viewSexChooseBkg = findViewById(R.id.view_sex_choose_bkg);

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
        mPhoneRegisteredPresenter = new PhoneRegisteredPresenter();
        mAuthPresenter = new IdentityAuthenticationPresenter(this);
    }

    @Override
    public void authSuccess() {
        // The level is reported upgraded before navigating, so listeners see the change before the
        // success screen opens.
        AccountUtil.notifyAuthLevelUpgraded(this, "2");
        turnToActivity(IdentityAuthenticationSuccessActivity.class, "identity");
    }

    @Override
    public void reLogin() {
        // Shown when the session is rejected; finish removes this screen so Back from login does
        // not return to the form.
        Tools.showToast("该账号已在另一台设备上登录");
        startActivity(LoginActivity.intentForBackIndex(this, "tokenInvalid"));
        finish();
    }

    @Override
    public void onIdCardConflict(@NotNull FoundAccountOldAccountBean bean) {
        // The message shows the login name and phone of the account already holding this ID
        // number; confirming opens FoundAccountActivity with that account's ID, name, phone and
        // serial number, while the cancel callback does nothing.
        AppDialogs.INSTANCE.confirm(
                this,
                "",
                String.format(
                        "该证件号码已被占用，注册账号: %s\n注册手机号：%s\n您应使用原账号直接登录",
                        bean.getLoginname(), bean.getMobilephone()),
                "取回账号",
                () -> {
                    startActivity(FoundAccountActivity.intentFor(
                            this,
                            bean.getIdcard(), // 证件号
                            bean.getUsername(), // 姓名
                            bean.getMobilephone(), // 手机号
                            bean.getSerialnum() // 平台流水号
                    ));
                    return null;
                },
                "取消",
                () -> null
        ).show();
    }

    @Override
    public void addListeners() {
        // Each edit re-runs canClickable; sex and ethnicity changes re-run it from their own click
        // and picker handlers.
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
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, setupnum2 stays null and Next uses the authentication presenter.
        if (bundle != null) {
            setupnum2 = bundle.getString("classname");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.midanor.dtbase.R.id.rl_back:
                finish();
                break;
            case com.midanor.dtbase.R.id.tv_cancel:
                rlSexChoose.setVisibility(View.GONE);
                break;
            case com.midanor.dtbase.R.id.btn_next:
                // Checks run in order (all fields filled, name format, ID number format), and the
                // first failure shows its toast and stops.
                if (TextUtils.isEmpty(etUserName.getText().toString()) || TextUtils.isEmpty(etUserIdentity.getText().toString())
                        || TextUtils.isEmpty(tvUserSex.getText().toString()) || TextUtils.isEmpty(tvUserNation.getText().toString())) {
                    Tools.showToast("请输入完整信息");
                    break;
                }
                if (!AccountUtil.validateIDName(etUserName.getText().toString())) {
                    Tools.showToast("姓名格式不符合规则");
                    break;
                }
                if (!AccountUtil.validateIDNumber(etUserIdentity.getText().toString())) {
                    Tools.showToast("身份证号码格式不符合规则");
                    break;
                }
                // Only "男" maps to "1"; any other text, in practice "女", maps to "2".
                String sex;
                if (tvUserSex.getText().toString().equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                if (!TextUtils.isEmpty(setupnum2)) {
                    validateUserInfo(sex);
                } else {
                    mAuthPresenter.identityAuthentication(etUserName.getText().toString(),
                            etUserIdentity.getText().toString(),
                            sex,
                            mNationCode);
                }
                break;
            // Tapping the dimmed background closes the sex chooser and hides the keyboard.
            case R.id.view_sex_choose_bkg:
                rlSexChoose.setVisibility(View.GONE);
                Tools.hideSoft(v);
                break;
            case R.id.tv_women:
                tvUserSex.setText("女");
                rlSexChoose.setVisibility(View.GONE);
                canClickable();
                break;
            case R.id.tv_man:
                tvUserSex.setText("男");
                rlSexChoose.setVisibility(View.GONE);
                canClickable();
                break;
            // The keyboard is hidden first so it does not cover the chooser.
            case R.id.rl_user_sex:
                Tools.hideSoft(v);
                rlSexChoose.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_user_nation:
                Tools.hideSoft(v);
                ShowPickerView();
                break;
        }
    }

    private void validateUserInfo(String sex) {
        // Cancelling the previous request keeps two quick taps from both reaching the success or
        // error handler.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPhoneRegisteredPresenter.validateUserInfo(
                setupnum2,
                etUserName.getText().toString(),
                etUserIdentity.getText().toString(),
                sex,
                mNationCode)
                .subscribe(item -> {
                    // The next screen gets the entered name, ID number, sex and nation code, plus
                    // the item returned by the validation.
                    startActivity(ResetRegisterPasswordActivity.intentFor(
                            this,
                            etUserName.getText().toString(),
                            etUserIdentity.getText().toString(),
                            sex,
                            mNationCode,
                            item));
                }, t -> {
                    // A RetrievePhoneCaptchaWrongException opens the failure screen; any other
                    // error shows the message ExceptionResolver builds for it.
                    if (t instanceof RetrievePhoneCaptchaWrongException) {
                        startActivity(RegisterFailedActivity.intentForShowFailInfo(this));
                    } else {
                        Tools.showToast(ExceptionResolver.msgFor(t));
                    }
                });
    }

    private void ShowPickerView() {
//解析选择民族
        Gson gson = new Gson();
        // Both resources are parsed again each time the picker opens, replacing the lists; their
        // entries must line up index by index, and a shorter code list would make get(options1)
        // throw.
        NationInfo nationInfo = gson.fromJson(getResources().getString(R.string.nation), NationInfo.class);
        NationCodeInfo nationCodeInfo = gson.fromJson(getResources().getString(R.string.nation_code), NationCodeInfo.class);
        mListNation = nationInfo.getNation();
        mListNationCode = nationCodeInfo.getNationCode();
        mCityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only options1 matters because the picker is given a single list; for example,
                // choosing the third row reads index 2 from both lists.
                tvUserNation.setText(mListNation.get(options1));
                mNationCode = mListNationCode.get(options1);
                canClickable();
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelText("返回")
                .setSubmitText("完成")
                .setOutSideCancelable(true)
                .build();
        // With an empty name list the picker is never shown, so no ethnicity can be chosen and
        // Next stays disabled.
        if (!mListNation.isEmpty()) {
            mCityPicker.setPicker(mListNation);
            mCityPicker.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initViews having created mAuthPresenter; the disposable check covers the case
        // where no validation was ever started.
        mAuthPresenter.unsubscribe();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * An empty string counts as unfilled for all four fields; the button's clickable state and
     * background are always switched together.
     */
    private void canClickable() {
        if (!etUserName.getText().toString().equals("") && !etUserIdentity.getText().toString().equals("")
                && !tvUserSex.getText().toString().equals("") && !tvUserNation.getText().toString().equals("")) {
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
        } else {
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
        }
    }
}
