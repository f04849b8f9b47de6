/*
 * Login screen for personal and legal-person accounts. It switches between the two account kinds,
 * checks the account and password fields, and sends credentials to LoginPresenter; the Rx results
 * go to success handlers or to error handling. A personal login can use the phone/username/ID
 * field or a chosen card type, and the switch dialog can start a face login instead. On creation
 * the screen may log out the current session through LogoutPresenter, and it may try a silent
 * login with a token from TacVisitsUtils when the "guoban_login" config is "true". Unknown-device
 * errors open LoginAuthActivity, whose OK result replays the login button; each success path
 * routes by the "classname" extra and then finishes.
 */
package com.midanor.zjzwfw.feature.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.foundation.config.ConfigManager;
import com.midanor.zhengwuwang.activity.SystemMessageActivity;
import com.alibaba.zjzwfw.me.UserPersonalActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zhengwuwang.controller.SubscribeDataController;
import com.midanor.zhengwuwang.controller_user.GetCollectionNewsListController;
import com.midanor.zhengwuwang.utils.MultiCityUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.account.api.MissAgentException;
import com.midanor.zjzwfw.account.api.UnknownDeviceException;
import com.midanor.zjzwfw.account.ui.password.ConfirmAccountActivity;
import com.midanor.zjzwfw.account.ui.util.SupportedCardsKt;
import com.midanor.zjzwfw.account.ui.widget.ActionOption;
import com.midanor.zjzwfw.account.ui.widget.ActionSheetDialogKt;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.core.util.AppDialogs;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.core.util.ModuleIntent;
import com.midanor.zjzwfw.feature.account.legal.agent.LegalPersonBindAgentActivity;
import com.ali.zw.biz.account.legal.register.LegalPersonRegisterInfoActivity;
import com.midanor.zjzwfw.feature.account.LoginAuthActivity;
import com.midanor.zjzwfw.feature.account.personal.login.FaceLoginActivity;
import com.midanor.zjzwfw.feature.account.personal.login.SwitchLoginWayDialogKt;
import com.midanor.zjzwfw.feature.account.personal.register.RegisterActivity;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.midanor.zjzwfw.rxdatasource.model.account.LoginAuthBean;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;
import com.lansarel.tac_module_visits.TacVisitsUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for LoginAuthActivity; an OK result with this code runs the login again through
     * the login button.
     */
    public static final int REQUEST_CODE_DEVICE_CHANGED = 0x6F;
    /**
     * Request code for FaceLoginActivity; an OK result goes straight to the shared post-login
     * routing.
     */
    public static final int REQUEST_CODE_FACE_LOGIN = 0xDE;

    /**
     * Card types offered for card login; the first entry is the default selection held in
     * mCurrentSelectedCard.
     */
    private static final List<ActionOption> sCards = SupportedCardsKt.SUPPORTED_CARDS_EXCLUDE_ID;

    private TextView tvUserLeft;
    private TextView tvUserRight;
    private TextView tvLogin;
    private TextView tvRegister;
    private TextView tvForgetPassword;
    private EditText etUserAccount;
    private EditText etUserPassword;
    private CheckBox cbShowPwd;
    private ImageView ivClose;
    private ImageView ivCloseUser;
    private ImageView ivClosePwd;
    private View viewLineLeft;
    private View viewLineRight;
    private View viewLine;
    private TextView tvCardType;
    private TextView tvSwitch;
    private LoginPresenter mLoginPresenter;
    /**
     * True when the legal-person tab is active; it picks the register target, the password-reset
     * mode, the login call and the field layout.
     */
    private boolean mLegalAccount = false;
    private SubscribeDataController mSubscribeDataController;
    private PointController mPointController;
    private GetCollectionNewsListController mGetCollectionNewsListController;
    /**
     * Holds the current login request, whether token or credential; login disposes it before
     * starting a new one, so only the latest result reaches the UI.
     */
    private Disposable mDisposable = null;
    private Disposable mLogoutDisposable = null;
    private LogoutPresenter mLogoutPresenter;
    /**
     * Value of the "classname" extra; loginSuccess, legalLoginSuccess and onBackPressed branch on
     * it, and null takes their default paths.
     */
    private String mFromWhere;
    private ActionOption mCurrentSelectedCard = sCards.get(0);
    /**
     * True when the personal account field takes a card number of the mCurrentSelectedCard type
     * instead of a phone number, username or ID.
     */
    private boolean mEnableLoginByCard = false;
    /**
     * Defaults to true, so a missing extra still triggers a logout in initViews.
     */
    private Boolean mInstantlyLogout = true;
    /**
     * From the "userType" extra; 2 opens the screen on the legal-person tab, and any other value,
     * including the default of 0 when the extra is missing, opens the personal tab.
     */
    private int mLoginUserType;

    /**
     * Both factories ignore the context and delegate to ModuleIntent.Home, one for a plain login
     * and one for a logout that carries the caller tag.
     */
    public static Intent intentFor(Context context) {
        return ModuleIntent.Home.login();
    }

    public static Intent intentForBackIndex(Context context, String from) {
        return ModuleIntent.Home.logout(from);
    }

    /**
     * Uses "normalLoginOut", which loginSuccess maps to the index page after login.
     */
    public static Intent intentForBackIndex(Context context) {
        return intentForBackIndex(context, "normalLoginOut");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    public void findViews() {
        tvUserLeft = findViewById(R.id.tv_user_left);
        tvUserRight = findViewById(R.id.tv_user_right);
        tvLogin = findViewById(R.id.tv_login);
        tvRegister = findViewById(R.id.tv_register);
        tvForgetPassword = findViewById(R.id.tv_forget_password);
        etUserAccount = findViewById(R.id.et_user_account);
        etUserPassword = findViewById(R.id.et_user_password);
        cbShowPwd = findViewById(R.id.cb_show_password);
        ivClose = findViewById(R.id.iv_close);
        ivCloseUser = findViewById(R.id.iv_clear);
        ivClosePwd = findViewById(R.id.iv_clear_password);
        viewLineLeft = findViewById(R.id.view_line_left);
        viewLineRight = findViewById(R.id.view_line_right);
        viewLine = findViewById(R.id.view_line);
        tvCardType = findViewById(R.id.tv_card_type);
        tvSwitch = findViewById(R.id.tv_switch);

        tvUserLeft.setOnClickListener(this);
        tvUserRight.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        etUserAccount.setOnClickListener(this);
        etUserPassword.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        viewLineLeft.setOnClickListener(this);
        viewLineRight.setOnClickListener(this);
        tvCardType.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // Prefills the account saved on the last login attempt and puts the cursor at its end.
        etUserAccount.setText(SharedPreferencesUtil.getString("user_account", ""));
        etUserAccount.setSelection(etUserAccount.getText().length());
        mLoginPresenter = new LoginPresenter(getApplicationContext());
        mPointController = new PointController(this);
        mSubscribeDataController = new SubscribeDataController();
        mGetCollectionNewsListController = new GetCollectionNewsListController(this);
        mLogoutPresenter = new LogoutPresenter(getApplicationContext());
        // Logs out any existing session before a new login; skipped only when the caller passed
        // instantlyLogout=false.
        if (mInstantlyLogout) {
            logout();
        }
        // Set before updateFieldStatus so the first render matches the requested account type.
        mLegalAccount = mLoginUserType == 2;
        updateFieldStatus();

        // Read once here and captured by the callback below; the silent token login is tried only
        // when this equals "true".
        String useLogin= ConfigManager.getConfigManagerInstance().getConfig("guoban_login");
        Log.d("token","config result="+useLogin);
        TacVisitsUtils.getToken(this, new TacVisitsUtils.OnResultListener() {
            @Override
            public void onSuccess(String token) {
                // When login_out is true, the silent login is skipped once and the flag is reset
                // to false, so the next opening of the screen may try again.
                boolean isLoginOut=SharedPreferencesUtil.getBoolean("login_out",false);
                Log.d("token","result received, empty="+(token==null || token.equals("")));
                // All four must hold: a non-null, non-empty token, no pending login_out flag, and
                // the config set to "true".
                if(token!=null && token.equals("")==false && isLoginOut==false && useLogin!=null && useLogin.equals("true")){
                    showDialog();
                    // Success takes the same path as a personal password login, including saving
                    // the returned tokenSNO; an error only closes the progress dialog and leaves
                    // the form for a manual login.
                    mDisposable =mLoginPresenter.loginByTokenSNO(token).subscribe(loginInfo -> {
                        dismissDialog();
                        loginSuccess(loginInfo.getToken());
                        saveGBToken(loginInfo.getTokenSNO());
                    }, throwable -> {
                        dismissDialog();
                    });

                }
                if(isLoginOut){
                    SharedPreferencesUtil.putBoolean("login_out",false);
                }
            }

            @Override
            public void onError(String s) {
                Log.d("token","result="+s);
            }
        });
    }

    @Override
    public void addListeners() {
        // The keyboard Done action does the same check and account save as the login button and
        // consumes the event; other actions return false so default handling continues.
        etUserPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!Tools.isNotEmp(etUserAccount.getText().toString())
                        || !Tools.isNotEmp(etUserPassword.getText().toString())) {
                    Tools.showToast(getString(R.string.no_user_no_password));
                } else {
                    SharedPreferencesUtil.putString("user_account", etUserAccount.getText().toString());
                    login(etUserAccount.getText().toString(), etUserPassword.getText().toString());
                }
                return true;
            }
            return false;
        });
        etUserAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // strip spaces from the account input
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuilder temp = new StringBuilder();
                    for (String aStr : str) {
                        temp.append(aStr);
                    }
                    etUserAccount.setText(temp.toString());
                    etUserAccount.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state is recomputed from both fields whenever the account changes;
                // here any non-empty password is enough to enable it.
                if (etUserPassword.getText().toString().equals("") || etUserAccount.getText().toString().equals("")) {
                    tvLogin.setClickable(false);
                    tvLogin.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
                if (!etUserAccount.getText().toString().equals("")) {
                    ivCloseUser.setVisibility(View.VISIBLE);
                } else {
                    ivCloseUser.setVisibility(View.GONE);
                }
            }
        });
        // With focus and text, the clear icon shows and the right padding drops to 0; otherwise
        // the icon hides and 12dp of right padding comes back.
        etUserAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !etUserAccount.getText().toString().equals("")) {
                ivCloseUser.setVisibility(View.VISIBLE);
                v.setPadding(v.getPaddingStart(), v.getPaddingTop(), 0, v.getPaddingBottom());
            } else {
                ivCloseUser.setVisibility(View.GONE);
                v.setPadding(v.getPaddingStart(), v.getPaddingTop(), Tools.dp2px(12), v.getPaddingBottom());
            }
        });

        etUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here the password needs at least six characters: with five the button stays
                // disabled, and the sixth enables it.
                if (etUserAccount.getText().toString().equals("") ||
                        etUserPassword.getText().toString().length() <= 5) {
                    tvLogin.setClickable(false);
                    tvLogin.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                } else {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                }
                if (!etUserPassword.getText().toString().equals("")) {
                    ivClosePwd.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for the
                    // account icon in the watcher above.
                    ivClosePwd.setVisibility(View.INVISIBLE);
                }
            }
        });
        etUserPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !etUserPassword.getText().toString().equals("")) {
                ivClosePwd.setVisibility(View.VISIBLE);
            } else {
                ivClosePwd.setVisibility(View.INVISIBLE);
            }
        });
        // Clearing the text fires the account watcher, which also disables the login button.
        ivCloseUser.setOnClickListener(v -> {
            etUserAccount.setText("");
            ivCloseUser.setVisibility(View.INVISIBLE);
        });
        ivClosePwd.setOnClickListener(v -> {
            etUserPassword.setText("");
            ivClosePwd.setVisibility(View.INVISIBLE);
        });
        cbShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The cursor position is saved before the transformation is swapped and restored
            // after, so toggling visibility does not move the cursor.
            int pswKey = etUserPassword.getSelectionEnd();
            if (isChecked) {
                etUserPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etUserPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etUserPassword.setSelection(pswKey);
        });
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFromWhere = bundle.getString("classname");
            mInstantlyLogout = bundle.getBoolean("instantlyLogout", true);
            mLoginUserType = bundle.getInt("userType");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        etUserAccount.setText(SharedPreferencesUtil.getString("user_account", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks on the tab underlines do nothing; only the tab labels switch the account
            // type.
            case R.id.view_line_left:
            case R.id.view_line_right:
                break;
            case R.id.tv_card_type:
                // The sheet marks the current card; picking one updates the selection and the
                // label, and personLogin later sends that card's id.
                ActionSheetDialogKt.actionSheet(AppDialogs.INSTANCE, this, sCards,
                        actionOption -> {
                            mCurrentSelectedCard = actionOption;
                            tvCardType.setText(mCurrentSelectedCard.getText());
                            return null;
                        }, mCurrentSelectedCard, false, null)
                        .show();
                break;
            case R.id.tv_register:
                // Legal accounts go to LegalPersonRegisterInfoActivity, personal ones to
                // RegisterActivity.
                if (mLegalAccount) {
                    turnToActivity(LegalPersonRegisterInfoActivity.class);

                } else {
                    startActivity(RegisterActivity.intentFor(this));
                }
                break;
            case R.id.tv_login:
                if (!Tools.isNotEmp(etUserAccount.getText().toString())
                        || !Tools.isNotEmp(etUserPassword.getText().toString())) {
                    Tools.showToast(getString(R.string.no_user_no_password));
                } else {
                    SharedPreferencesUtil.putString("user_account", etUserAccount.getText().toString());
                    login(etUserAccount.getText().toString(), etUserPassword.getText().toString());
                }
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_user_left:
                mLegalAccount = false;
                updateFieldStatus();
                break;
            case R.id.tv_user_right:
                mLegalAccount = true;
                updateFieldStatus();
                break;
            case R.id.tv_forget_password:
                // ConfirmAccountActivity gets 1 for a legal account and 0 for a personal one.
                startActivity(ConfirmAccountActivity.intentFor(this, mLegalAccount ? 1 : 0));
                break;
            case R.id.tv_switch:
                // From phone mode the dialog offers face login at position 0 or card login at
                // position 1; from card mode the tap switches straight back to phone mode.
                if (!mEnableLoginByCard) {
                    SwitchLoginWayDialogKt.switchLogin(AppDialogs.INSTANCE, this,
                            selectedPosition -> {
                                if (selectedPosition == 0) {
                                    startActivityForResult(
                                            FaceLoginActivity.Companion.intentFor(this),
                                            REQUEST_CODE_FACE_LOGIN
                                    );
                                } else if (selectedPosition == 1) {
                                    switchLoginWay();
                                }
                                return null;
                            })
                            .show();
                } else {
                    switchLoginWay();
                }
        }
    }

    /**
     * Flips between phone/username/ID entry and card entry, then refreshes the switch label, the
     * card field and the account hint. The hint uses the same precedence as updateFieldStatus:
     * legal first, then card mode.
     */
    private void switchLoginWay() {
        mEnableLoginByCard = !mEnableLoginByCard;
        updateSwitchStatus();
        etUserAccount.setHint(
                mLegalAccount ? "请输入法人账号（用户名）"
                        : mEnableLoginByCard ? "请输入证件号"
                        : "请输入手机号/用户名/身份证"
        );
    }


    /**
     * Redraws both tabs for mLegalAccount, clears the password and picks the hint. Example: the
     * personal tab in card mode shows the card-number hint and the card type field, while the
     * legal tab hides the switch and the card field whatever mEnableLoginByCard holds.
     */
    private void updateFieldStatus() {
        tvUserLeft.setTextColor(!mLegalAccount ? getResources().getColor(icinfo.eztcertsdk.R.color.black) :
                getResources().getColor(com.midanor.dtbase.R.color.grey_999));
        viewLineLeft.setVisibility(!mLegalAccount ? View.VISIBLE : View.INVISIBLE);
        tvUserRight.setTextColor(mLegalAccount ? getResources().getColor(icinfo.eztcertsdk.R.color.black) :
                getResources().getColor(com.midanor.dtbase.R.color.grey_999));
        viewLineRight.setVisibility(mLegalAccount ? View.VISIBLE : View.INVISIBLE);
        viewLine.setVisibility(!mLegalAccount ? View.VISIBLE : View.INVISIBLE);
        // Clearing the password on every tab change also fires the password watcher, which
        // disables the login button.
        etUserPassword.setText("");
        etUserAccount.setHint(
                mLegalAccount ? "请输入法人账号（用户名）"
                        : mEnableLoginByCard ? "请输入证件号"
                        : "请输入手机号/用户名/身份证"
        );
        tvSwitch.setVisibility(mLegalAccount ? View.GONE : View.VISIBLE);
        tvCardType.setVisibility(
                mLegalAccount ? View.GONE : mEnableLoginByCard ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Shows the card label only in card mode and sets the switch text to offer the other mode.
     */
    private void updateSwitchStatus() {
        if (mEnableLoginByCard) {
            tvCardType.setText(mCurrentSelectedCard.getText());
            tvCardType.setVisibility(View.VISIBLE);
            tvSwitch.setText("使用手机号登录");
        } else {
            tvCardType.setVisibility(View.GONE);
            tvSwitch.setText("其他证件登录");
        }
    }

    /**
     * Disposes any pending login first so a stale result cannot arrive after the new one. Legal
     * logins go through legalLogin and report a uuid; personal logins report a token and tokenSNO.
     */
    private void login(String u, String p) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        showDialog();
        if (mLegalAccount) {
            mDisposable = mLoginPresenter.legalLogin(u, p)
                    .subscribe(loginInfo -> {
                        dismissDialog();
                        legalLoginSuccess(loginInfo.getUuid());
                    }, throwable -> {
                        dismissDialog();
                        // The legal login runs through the biz LegalAccountRepo, which throws the biz exceptions.
                        if (throwable instanceof com.ali.zw.biz.account.api.UnknownDeviceException) {
                            // The exception message carries JSON that Gson turns into
                            // LoginAuthBean for the device check screen; true tells
                            // LoginAuthActivity this is a legal account.
                            authOnNewDevice(
                                    new Gson().fromJson(throwable.getMessage(), LoginAuthBean.class),
                                    true
                            );
                        } else if (throwable instanceof com.ali.zw.biz.account.api.MissAgentException) {
                            // A legal account with no bound agent gets a dialog that offers to
                            // bind one.
                            notifyMissingAgent();
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(throwable));
                        }
                    });
        } else {
            // A card type id is passed only in card mode; null means the account field holds a
            // phone number, username or ID.
            mDisposable = mLoginPresenter.personLogin(
                    u, p, mEnableLoginByCard ? Integer.valueOf(mCurrentSelectedCard.getId()) : null
            )
                    .subscribe(loginInfo -> {
                        dismissDialog();
                        loginSuccess(loginInfo.getToken());
                        saveGBToken(loginInfo.getTokenSNO());
                    }, throwable -> {
                        dismissDialog();
                        // Only the UnknownDeviceException from the account api package is matched
                        // here, while the legal branch matches the biz package types; any other
                        // error is logged and shown as a toast.
                        if (throwable instanceof UnknownDeviceException) {
                            authOnNewDevice(
                                    new Gson().fromJson(throwable.getMessage(), LoginAuthBean.class),
                                    false
                            );
                        } else {
                            throwable.printStackTrace();
                            Tools.showToast(ExceptionResolver.msgFor(throwable));
                        }
                    });
        }
    }

    /**
     * Hands the login's tokenSNO to TacVisitsUtils only when the guoban_login config is "true",
     * the same switch initViews checks before a silent login; both outcomes are only logged.
     */
    private void saveGBToken(String token) {
        Log.d("token-------", "获取到的token为空="+(token==null || token.equals("")));
        String useTokenLogin= ConfigManager.getConfigManagerInstance().getConfig("guoban_login");
        if(useTokenLogin!=null && useTokenLogin.equals("true")){
            TacVisitsUtils.saveToken(LoginActivity.this, token, new TacVisitsUtils.OnResultListener() {
                @Override
                public void onSuccess(String s) {
                    //成功
                    Log.d("token-------","result="+s);
                }
                @Override
                public void onError(String s) {
                    //失败
                    Log.d("token-------","result="+s);
                }
            });
        }
    }

    /**
     * Post-login work for personal and token logins: records the DailyLogin entry, fetches saved
     * news for the token, fetches subscriptions and clears login_out so a later screen open may
     * try the silent login; then routes.
     */
    private void loginSuccess(String token) {
        mPointController.addEntrySign(true, "DailyLogin");
        mGetCollectionNewsListController.getCollectionNewsList(token, "all");
        mSubscribeDataController.fetchSubscribeData();
        SharedPreferencesUtil.putBoolean("login_out",false);
        loginSuccess();
    }

    /**
     * Routes by mFromWhere and then always finishes. webNeedLogin returns RESULT_OK to the caller,
     * normalLoginOut opens the index, userCenter and personalMessage open their screens, and null
     * or any other value just closes. Face login calls this directly, without the work done in
     * loginSuccess(String).
     */
    private void loginSuccess() {
        if (mFromWhere != null) {
            switch (mFromWhere) {
                case "webNeedLogin":
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    break;
                case "normalLoginOut":
                    MultiCityUtil.turnToIndex(this);
                    break;
                case "userCenter":
                    turnToActivity(UserPersonalActivity.class);
                    break;
                case "personalMessage":
                    turnToActivity(SystemMessageActivity.class);
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    /**
     * Legal logins skip the subscription fetch and the login_out reset, and go to the index unless
     * the caller was webNeedLogin.
     */
    private void legalLoginSuccess(String token) {
        mPointController.addEntrySign(true, "DailyLogin");
        mGetCollectionNewsListController.getCollectionNewsList(token, "all");
        if (mFromWhere != null && mFromWhere.equals("webNeedLogin")) {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
        } else {
            MultiCityUtil.turnToIndex(this);
        }
        finish();
    }

    /**
     * The bind button opens LegalPersonBindAgentActivity with the account as typed; cancel only
     * closes the dialog.
     */
    private void notifyMissingAgent() {
        AppDialogs.INSTANCE.confirm(
                this,
                "",
                "请先绑定经办人信息才可登录",
                "去绑定",
                () -> {
                    startActivity(
                            LegalPersonBindAgentActivity.intentFor(
                                    this, etUserAccount.getText().toString()
                            )
                    );
                    return null;
                },
                "取消",
                () -> null
        ).show();
    }

    /**
     * Starts the device check for a result; REQUEST_CODE_DEVICE_CHANGED lets onActivityResult
     * resend the same credentials once the check passes.
     */
    private void authOnNewDevice(LoginAuthBean authBean, boolean legal) {
        startActivityForResult(
                LoginAuthActivity.intentFor(this, legal, authBean),
                REQUEST_CODE_DEVICE_CHANGED
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results act: a passed device check clicks the login button to resend the current
        // credentials, and a face login goes to the shared routing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DEVICE_CHANGED) {
                tvLogin.performClick();
            } else if (requestCode == REQUEST_CODE_FACE_LOGIN) {
                loginSuccess();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregisters both controllers from the event bus and disposes any pending login and
        // logout requests, so their callbacks do not reach a destroyed screen.
        super.onDestroy();
        mPointController.unregisterEventBus();
        mGetCollectionNewsListController.unregisterEventBus();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mLogoutDisposable != null) {
            mLogoutDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same routing as a legal login: web callers get RESULT_CANCELED, and
        // everyone else is sent to the index before this screen closes.
        if (mFromWhere != null && mFromWhere.equals("webNeedLogin")) {
            setResult(RESULT_CANCELED);
        } else {
            MultiCityUtil.turnToIndex(this);
        }
        finish();
    }

    private void logout() {
        // Runs only when AccountHelper reports a session. The logout request is not awaited and a
        // failure is only logged, and hasCheckedZgzwfwStatus is reset at once without waiting for
        // the result.
        if (AccountHelper.isLoggedIn()) {
            mLogoutDisposable = mLogoutPresenter.logout()
                    .subscribe(() -> {
                    }, throwable -> LogUtil.d("登出失败:" + throwable.getMessage()));
            LogUtil.v("登出类型: " + mFromWhere);
            ZhengwuwangApplication.hasCheckedZgzwfwStatus = false;
        }
    }
}
