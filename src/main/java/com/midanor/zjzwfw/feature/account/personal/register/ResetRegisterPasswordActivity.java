/*
 * Lets the user choose a new password, sends it to PhoneRegisteredPresenter.setPwd together with
 * identity values received in the intent, and then signs in with it. intentFor packs username,
 * idnum, sex, nation and setupnum3 into extras under fixed keys, and getIntentData reads them back
 * into fields. Text watchers and focus listeners keep the next button and the two clear icons in
 * step with the field contents. The next button checks the input before sending it. A successful
 * setPwd leads to autoLogin, which signs in with the phone number stored in SharedPreferences. The
 * single mDisposable field holds whichever request is current, so a new click or onDestroy can
 * cancel it.
 */
package com.midanor.zjzwfw.feature.account.personal.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.account.LoginPresenter;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;

import io.reactivex.disposables.Disposable;

public class ResetRegisterPasswordActivity extends BaseActivity {
    @BindView(com.eldero.android.zhejiang.activity.R.id.et_set_new_password)
    EditText etSetNewPassword;
    @BindView(com.eldero.android.zhejiang.activity.R.id.iv_show_password)
    ImageView ivShowPassword;
    @BindView(com.eldero.android.zhejiang.activity.R.id.iv_clear_1)
    ImageView ivClear1;

    @BindView(com.eldero.android.zhejiang.activity.R.id.et_confirm_new_password)
    EditText etConfirmNewPassword;
    @BindView(com.eldero.android.zhejiang.activity.R.id.iv_clear_2)
    ImageView ivClear2;

    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_next)
    TextView tvNext;

    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * These identity values are read from the extras by getIntentData and passed unchanged to
     * setPwd. Each stays null when the intent carries no extras.
     */
    private  String setupnum3;
    private  String username;
    private  String idnum;
    private  String sex;
    private  String nation;
    /**
     * Stays null until initViews runs, and the next-button handler reads it.
     */
    private PhoneRegisteredPresenter mPresenter;
    /**
     * Holds the setPwd subscription first. autoLogin then replaces it with the login subscription,
     * so the next dispose call cancels whichever request is current.
     */
    private Disposable mDisposable;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_reset_account_password;
    }

    /**
     * The bundle keys must match the ones getIntentData reads. A null argument is stored as null
     * and comes back as null.
     */
    public static Intent intentFor(Context context, String userName, String idNum, String sex, String nation,  String setupnum3){
        Bundle bundle = new Bundle();
        bundle.putString("username",userName);
        bundle.putString("idnum",idNum);
        bundle.putString("sex",sex);
        bundle.putString("nation",nation);
        bundle.putString("setupnum3",setupnum3);
        Intent intent = new Intent(context,ResetRegisterPasswordActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("重置密码");
        // Starts in the unselected (hidden) state, so the first tap on the eye icon switches the
        // field to visible text.
        ivShowPassword.setSelected(false);
        mPresenter = new PhoneRegisteredPresenter();
    }

    @Override
    public void addListeners() {
        etSetNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit of the first field. The next button is clickable only when
            // both fields are non-empty. For example, "abc123" with an empty confirm field leaves
            // it unclickable and on the grey background. The confirm field's watcher repeats the
            // same check, so an edit in either field updates the button.
            @Override
            public void afterTextChanged(Editable s) {
                if ( etSetNewPassword.getText().toString().equals("")
                        || etConfirmNewPassword.getText().toString().equals("")){
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_no_pressed_shape);
                }else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_pressed_shape);
                }
                // This check ignores focus, so the clear icon shows whenever the first field has
                // text after an edit.
                if (!etSetNewPassword.getText().toString().equals("")){
                    ivClear1.setVisibility(View.VISIBLE);
                }else {
                    ivClear1.setVisibility(View.INVISIBLE);
                }
            }
        });
        // On losing focus the clear icon hides even if text remains. On gaining focus it shows
        // only when the field is non-empty.
        etSetNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus&&!etSetNewPassword.getText().toString().equals("")){
                    ivClear1.setVisibility(View.VISIBLE);
                }else {
                    ivClear1.setVisibility(View.INVISIBLE);
                }
            }
        });

        etConfirmNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if ( etSetNewPassword.getText().toString().equals("")
                        || etConfirmNewPassword.getText().toString().equals("")){
                    tvNext.setClickable(false);
                    tvNext.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_no_pressed_shape);
                }else {
                    tvNext.setClickable(true);
                    tvNext.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.btn_blue_pressed_shape);
                }
                // Only the confirm field's own clear icon is updated here. ivClear1 is left as the
                // first field's listeners set it.
                if (!etConfirmNewPassword.getText().toString().equals("")){
                    ivClear2.setVisibility(View.VISIBLE);
                }else {
                    ivClear2.setVisibility(View.INVISIBLE);
                }
            }
        });

        etConfirmNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This mirrors the first field's focus rule: the icon shows only while the field
                // is focused and has text.
                if (hasFocus&&!etConfirmNewPassword.getText().toString().equals("")){
                    ivClear2.setVisibility(View.VISIBLE);
                }else {
                    ivClear2.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The eye icon changes only the first field's input type. The confirm field's input type
        // is not touched here.
        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivShowPassword.isSelected()){
                    // Hiding the password needs the text class together with the password
                    // variation. Showing it uses the text class with the visible-password variation.
                    etSetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowPassword.setSelected(false);
                    ivShowPassword.setImageResource(com.eldero.android.zhejiang.activity.R.mipmap.close_eye);
                }else {
                    etSetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowPassword.setSelected(true);
                    ivShowPassword.setImageResource(com.eldero.android.zhejiang.activity.R.mipmap.icon_eye_sel);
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
                // The checks run in this order and stop at the first failure: non-empty, then
                // length, then format through Tools.ispsd, then equality with the confirm field.
                // Each failure shows its own toast.
                if (Tools.isNotEmp(etSetNewPassword.getText().toString())) {
                    // Accepts 6 to 20 characters. A 5-character "abcde" and any 21-character
                    // string both get the easy_password toast.
                    if (etSetNewPassword.getText().toString().length() > 5 && etSetNewPassword.getText().toString().length() < 21) {
                        if (Tools.ispsd(etSetNewPassword.getText().toString())) {
                            if (etConfirmNewPassword.getText().toString().equals(etSetNewPassword.getText().toString())) {
                               // This runs only after validation passes, so invalid input still
                               // shows its toast on every tap. When ClickFilter.isFastClick(3000)
                               // is true, the tap returns without sending a request.
                               if (ClickFilter.isFastClick(3000)){
                                    return;
                                }

                                // Cancels any earlier request so that only one setPwd result is
                                // handled.
                                if (mDisposable != null) {
                                    mDisposable.dispose();
                                }
                                // On success the dialog stays up until the doFinally in autoLogin
                                // dismisses it. Only the error branch below dismisses it directly.
                                showDialog();
                              // The text is read once, so the value sent to setPwd is the same one
                              // autoLogin uses, even if the field changes meanwhile.
                              String  pwd = etSetNewPassword.getText().toString();
                                mDisposable =  mPresenter.setPwd(setupnum3,pwd,username,idnum,sex,nation)
                                        .subscribe(()-> {
                                            autoLogin(pwd);
                                        }, t -> {
                                            dismissDialog();
                                            Tools.showToast(ExceptionResolver.msgFor(t));
                                        });


                            } else {
                                // On a mismatch only the confirm field is cleared. The new
                                // password is kept.
                                etConfirmNewPassword.setText("");
                                Tools.showToast(getString(com.eldero.android.zhejiang.activity.R.string.confirm_password));
                            }
                        } else {
                            Tools.showToast(com.eldero.android.zhejiang.activity.R.string.password_format);
                        }
                    } else {
                        Tools.showToast(com.eldero.android.zhejiang.activity.R.string.easy_password);
                    }
                } else {
                    Tools.showToast(getString(com.eldero.android.zhejiang.activity.R.string.set_new_password));
                }
            }
        });

        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the first field's watcher, which makes the next button
                // unclickable and hides ivClear1. The line below hides the icon again.
                etSetNewPassword.setText("");
                ivClear1.setVisibility(View.INVISIBLE);
            }
        });

        ivClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the confirm field likewise fires its watcher, which disables the next
                // button.
                etConfirmNewPassword.setText("");
                ivClear2.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Runs only after setPwd has succeeded. It signs in with the phone saved under mobile_phone,
     * or an empty string if none is saved. On success it opens RegisterSuccessActivity with a null
     * argument. On failure it saves the phone under user_account and opens LoginActivity, so the
     * user can sign in by hand with the new password.
     */
    private void autoLogin(String pwd) {
        String mPhone = SharedPreferencesUtil.getString("mobile_phone", "");
        // Assigning mDisposable here replaces the finished setPwd subscription, so onDestroy
        // cancels the login call. doFinally dismisses the dialog on both success and failure.
        mDisposable = new LoginPresenter(getApplicationContext()).personLogin(mPhone,pwd, null)
                .doFinally(this::dismissDialog).
                subscribe(item -> {
                    startActivity(RegisterSuccessActivity.intentFor(this,null));

                }, t -> {
                    SharedPreferencesUtil.putString("user_account", mPhone);
                    startActivity(LoginActivity.intentForBackIndex(this));
                });
    }
    @Override
    public void getIntentData() {
        // Without extras every identity field stays null, and setPwd receives those nulls.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
           username = bundle.getString("username");
            idnum = bundle.getString("idnum");
            sex = bundle.getString("sex");
            nation = bundle.getString("nation");
            setupnum3 = bundle.getString("setupnum3");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending setPwd or login call so that its callbacks do not run after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
