/*
 * Lets the user change the phone number or email address on their account by entering a new value,
 * requesting a verification code and then submitting that code. The "classname" intent extra
 * chooses the mode: "reset_phone" means phone, and any other value means email. The stored
 * "user_type" chooses which set of controllers handles the requests: 0 uses the send-code,
 * reset-phone, mail-bind and mail-save controllers, and any other value uses the get-code,
 * check-code and bind controllers. Two text watchers keep the get-code and Next buttons enabled
 * only while the input is valid. The public getCheckCodeToken and turnToAty methods carry out the
 * follow-up steps: binding with a token and opening WriteMailBindSuccessActivity.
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
import com.midanor.zhengwuwang.bean.ResetPhoneInfo;
import com.midanor.zhengwuwang.bean.SaveEmailInfo;
import com.midanor.zhengwuwang.controller_legal.BindMobileOrEmailController;
import com.midanor.zhengwuwang.controller_legal.FrGetCodeController;
import com.midanor.zhengwuwang.controller_legal.RegisterCheckCodeController;
import com.midanor.zhengwuwang.controller_user.MailBindController;
import com.midanor.zhengwuwang.controller_user.MailSaveController;
import com.midanor.zhengwuwang.controller_user.ResetPhoneController;
import com.midanor.zhengwuwang.controller_user.SendResetPhoneVCodeController;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zhengwuwang.utils.CountDownTimerUtils;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * Each click handler and watcher picks its branch from classname and type, which are fixed before
 * any listener fires.
 */
public class EditPhoneOrMailActivity extends BaseActivity {
    /**
     * Created only when type is not 0, so it stays null on the type 0 path.
     */
    private BindMobileOrEmailController mBindMobileOrEmailController;
    private RegisterCheckCodeController mRegisterCheckCodeController;

    /**
     * Supplies the layout; findViews looks up its views by id, so those ids must exist in this
     * layout.
     */
    @Override
    public int initLayout() {
        return R.layout.activity_user_edit_phone_or_mail;
    }

    private RelativeLayout rlBack;
    private TextView tvNext;
    private TextView tvGetTitle;
    private TextView tvPhoneOrMailbox;
    private TextView tvGetVerification;
    private EditText etInputPhoneOrMail;
    private EditText etGetVerification;
    private ImageView ivClear;
    private TextView tvTitle;
    /**
     * Read from the intent in getIntentData. It is compared with equals throughout, so a null
     * value throws as soon as initViews runs.
     */
    private String classname;
    /**
     * Copied from the stored "user_type" in initViews: 0 picks the first controller set and any
     * other value picks the second.
     */
    private int type;
    /**
     * These four are created only when type is 0 and stay null otherwise.
     */
    private SendResetPhoneVCodeController mSendResetPhoneVCodeController;
    private ResetPhoneController mResetPhoneController;
    private MailBindController mMailBindController;
    private MailSaveController mMailSaveController;
    /**
     * Created only when type is not 0, and used for the get-code request in both modes.
     */
    private FrGetCodeController mFrGetCodeController;

    /**
     * Each cast must match the view class declared in the layout, or a ClassCastException is
     * thrown here.
     */
    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvGetTitle = (TextView) findViewById(R.id.tv_get_title);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        tvPhoneOrMailbox = (TextView) findViewById(R.id.tv_phone_or_mailbox);
        tvGetVerification = (TextView) findViewById(R.id.tv_get_verification);
        etInputPhoneOrMail = (EditText) findViewById(R.id.et_input_phone_or_mail);
        etGetVerification = (EditText) findViewById(R.id.et_get_verification);
    }

    /**
     * Reads classname, so getIntentData must already have run; otherwise classname is null and
     * equals throws NullPointerException.
     */
    @Override
    public void initViews() {
        // Falls back to 0 when the key is absent, which selects the first controller set.
        type = SharedPreferencesUtil.getInt("user_type", 0);
        etInputPhoneOrMail.setFocusable(true);
        if (classname.equals("reset_phone")) {
            tvTitle.setText("修改手机号码");
            tvGetTitle.setText("当前手机号码：");
            tvPhoneOrMailbox.setText(SharedPreferencesUtil.getString("mobile_phone", ""));
            etInputPhoneOrMail.setHint("请输入11位手机号码");
        } else {
            tvTitle.setText("修改邮箱");
            tvPhoneOrMailbox.setText(SharedPreferencesUtil.getString("email", ""));
        }
        // Only one controller set is built; the fields for the other set stay null, which is why
        // onDestroy null-checks each one.
        if (type == 0) {
            mSendResetPhoneVCodeController = new SendResetPhoneVCodeController(this);
            mResetPhoneController = new ResetPhoneController(this);
            mMailBindController = new MailBindController(this);
            mMailSaveController = new MailSaveController(this);
        } else {
            mFrGetCodeController = new FrGetCodeController(EditPhoneOrMailActivity.this);
            mRegisterCheckCodeController = new RegisterCheckCodeController(EditPhoneOrMailActivity.this);
            mBindMobileOrEmailController = new BindMobileOrEmailController(EditPhoneOrMailActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the title text that initViews set. No shown code changes that text, so onPause ends
        // the page under the same name.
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
        // Validates the input, rejects a phone number equal to the stored "original_phone", sends
        // the code request through the controller for the current type, then starts the countdown.
        tvGetVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classname.equals("reset_phone")) {
                    if (Tools.isMobile(etInputPhoneOrMail.getText().toString())) {
                        // Compares against "original_phone", not the "mobile_phone" value shown in
                        // tvPhoneOrMailbox.
                        if (!etInputPhoneOrMail.getText().toString().equals(SharedPreferencesUtil.getString("original_phone", ""))) {
                            if (type == 0) {
                                mSendResetPhoneVCodeController.sendResetPhoneVCode(etInputPhoneOrMail.getText().toString());
                            } else {
                                // The first argument is "0" for phone here and "1" for email
                                // below, the same convention used for registerCheckCode and
                                // bindMobileOrEmail.
                                mFrGetCodeController.registerGetCode("0", etInputPhoneOrMail.getText().toString(), "1");
                            }
                            // 60000 ms in total with 1000 ms ticks, which is 60 ticks. The
                            // countdown starts as soon as the request is issued and does not wait
                            // for its result.
                            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvGetVerification, 60000, 1000);
                            countDownTimerUtils.start();
                            etGetVerification.requestFocus();
                        } else {
                            Tools.showToast("手机号码相同，无需修改");
                        }
                    } else {
                        Tools.showToast(R.string.write_real_phone_number);
                    }
                } else {
                    if (Tools.isEmail(etInputPhoneOrMail.getText().toString())) {
                        if (type == 0) {
                            // On the type 0 path the email code request goes through bindMail; the
                            // stored address is then saved later by saveMail with the code.
                            mMailBindController.bindMail(etInputPhoneOrMail.getText().toString());
                        } else {
                            mFrGetCodeController.registerGetCode("1", etInputPhoneOrMail.getText().toString(), "1");
                        }
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tvGetVerification, 60000, 1000);
                        countDownTimerUtils.start();
                        etGetVerification.requestFocus();
                    } else {
                        Tools.showToast(R.string.write_real_mailbox);
                    }
                }
            }
        });

        // Recomputes the enabled state of both buttons and the visibility of the clear icon after
        // every edit to the phone or email field.
        etInputPhoneOrMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (classname.equals("reset_phone")) {
                    if (Tools.isMobile(etInputPhoneOrMail.getText().toString())) {
                        // leave the button alone while the resend countdown is running
                        if (!tvGetVerification.getText().toString().contains("秒后重发")) {
                            tvGetVerification.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                            tvGetVerification.setClickable(true);
                        }
                        // With valid input but an empty code field, Next is left as it is rather
                        // than disabled; the code field's watcher controls that case.
                        if (!etGetVerification.getText().toString().equals("")) {
                            tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                            tvNext.setClickable(true);
                        }
                    } else {
                        if (!tvGetVerification.getText().toString().contains("秒后重发")) {
                            tvGetVerification.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                            tvGetVerification.setClickable(false);
                        }
                        // Invalid input always disables Next, even if a code has been typed. For
                        // example, deleting one digit from an 11-digit number greys Next out.
                        tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                        tvNext.setClickable(false);
                    }
                } else {
                    if (Tools.isEmail(etInputPhoneOrMail.getText().toString())) {
                        if (!tvGetVerification.getText().toString().contains("秒后重发")) {
                            tvGetVerification.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                            tvGetVerification.setClickable(true);
                        }
                        if (!etGetVerification.getText().toString().equals("")) {
                            tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                            tvNext.setClickable(true);
                        }
                    } else {
                        if (!tvGetVerification.getText().toString().contains("秒后重发")) {
                            tvGetVerification.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                            tvGetVerification.setClickable(false);
                        }
                        tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                        tvNext.setClickable(false);
                    }
                }
                // The clear icon follows whether the field has text, whatever its validity.
                if (!etInputPhoneOrMail.getText().toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Hides the clear icon whenever the field loses focus. On regaining focus it reappears
        // only if there is text.
        etInputPhoneOrMail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!etInputPhoneOrMail.getText().toString().equals("")) {
                        ivClear.setVisibility(View.VISIBLE);
                    } else {
                        ivClear.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Next becomes clickable only when the target passes validation and the code field is
        // non-empty; both are checked again on each code edit.
        etGetVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (classname.equals("reset_phone")) {
                    if (Tools.isMobile(etInputPhoneOrMail.getText().toString()) && !etGetVerification.getText().toString().equals("")) {
                        tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                        tvNext.setClickable(true);
                    } else {
                        tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                        tvNext.setClickable(false);
                    }
                } else {
                    if (Tools.isEmail(etInputPhoneOrMail.getText().toString()) && !etGetVerification.getText().toString().equals("")) {
                        tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                        tvNext.setClickable(true);
                    } else {
                        tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                        tvNext.setClickable(false);
                    }
                }

            }
        });

        // setText("") triggers the watcher above, which also disables both buttons, except while
        // the countdown text is showing, because the empty string fails validation.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInputPhoneOrMail.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 3 * 1000L = 3000 ms to ClickFilter.isFastClick; when it returns true, the
                // tap sends nothing.
                if (!ClickFilter.isFastClick(3 * 1000L)) {
                    if (classname.equals("reset_phone")) {
                        if (type == 0) {
                            // Sends the new value and the typed code together in one call; the
                            // type 0 path has no separate token step.
                            mResetPhoneController.resetPhone(etInputPhoneOrMail.getText().toString(), etGetVerification.getText().toString());
                        } else {
                            // The arguments follow the same "0" for phone and "1" for email order
                            // as registerGetCode, with the typed code added.
                            mRegisterCheckCodeController.registerCheckCode("0", etInputPhoneOrMail.getText().toString(), etGetVerification.getText().toString(), "1");
                        }
                    } else {
                        if (type == 0) {
                            mMailSaveController.saveMail(etInputPhoneOrMail.getText().toString(), etGetVerification.getText().toString());
                        } else {
                            mRegisterCheckCodeController.registerCheckCode("1", etInputPhoneOrMail.getText().toString(), etGetVerification.getText().toString(), "1");
                        }
                    }
                }
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void getIntentData() {
        // getExtras() returns null when no extras were passed, and this call would then throw. A
        // missing key leaves classname null.
        classname = getIntent().getExtras().getString("classname");
    }

    /**
     * Binds with the given token. It reads the input field at call time, so it binds whatever the
     * field holds now, with "0" for phone and "1" for email.
     */
    public void getCheckCodeToken(String token) {
        if (classname.equals("reset_phone")) {
            mBindMobileOrEmailController.bindMobileOrEmail(etInputPhoneOrMail.getText().toString(), "0", token);
        } else {
            mBindMobileOrEmailController.bindMobileOrEmail(etInputPhoneOrMail.getText().toString(), "1", token);
        }
    }

    /**
     * Opens the success screen in phone mode, passing the current input under "phoneOrMail".
     */
    public void turnToAty(ResetPhoneInfo resetPhoneInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("reset", "reset_phone");
        bundle.putString("phoneOrMail", etInputPhoneOrMail.getText().toString());
        turnToActivity(WriteMailBindSuccessActivity.class, bundle);
    }

    /**
     * Same as the phone overload, but marks the mode as "reset_mail".
     */
    public void turnToAty(SaveEmailInfo saveEmailInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("reset", "reset_mail");
        bundle.putString("phoneOrMail", etInputPhoneOrMail.getText().toString());
        turnToActivity(WriteMailBindSuccessActivity.class, bundle);
    }

    /**
     * The parameter type hides the field of the same name: 0 maps to "reset_phone" and any other
     * value to "reset_mail", whatever the stored user type is.
     */
    public void turnToAty(int type) {
        Bundle bundle = new Bundle();
        if (type == 0) {
            bundle.putString("reset", "reset_phone");
        } else {
            bundle.putString("reset", "reset_mail");
        }
        bundle.putString("phoneOrMail", etInputPhoneOrMail.getText().toString());
        turnToActivity(WriteMailBindSuccessActivity.class, bundle);
    }

    /**
     * Unregisters every controller that was created. The null checks are required because
     * initViews builds only one of the two sets.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSendResetPhoneVCodeController != null) {
            mSendResetPhoneVCodeController.unregisterEventBus();
        }
        if (mMailSaveController != null) {
            mMailSaveController.unregisterEventBus();
        }
        if (mMailBindController != null) {
            mMailBindController.unregisterEventBus();
        }
        if (mResetPhoneController != null) {
            mResetPhoneController.unregisterEventBus();
        }
        if (mFrGetCodeController != null) {
            mFrGetCodeController.unregisterEventBus();
        }
        if (mBindMobileOrEmailController != null) {
            mBindMobileOrEmailController.unregisterEventBus();
        }
        if (mRegisterCheckCodeController != null) {
            mRegisterCheckCodeController.unregisterEventBus();
        }
    }
}
