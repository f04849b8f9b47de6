/*
 * Drives a login screen with two tabs, personal and legal-person, plus several personal sign-in
 * modes: face login by account, face registration by ID number and name, password login, and login
 * by another card type. The fields mLegalAccount, mEnableLoginByCard, loginWayType and
 * mEnableFaceRecognition are the shared state, and updateFieldStatus turns them into which input
 * rows are visible. login() then reads those visibilities and the same flags to pick a path: the
 * legal prepare call through LegalLoginPresenter, a legal or personal password request through
 * ZWLoginController, or a face flow that starts FaceLoginTmpActivity. Results come back by several
 * routes: Rx subscriptions, onActivityResult request codes, the LegalLoginContract view callbacks,
 * and a broadcast receiver that finishes the screen once a login broadcast arrives.
 */
package com.alibaba.zjzwfw.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.api.MissAgentException;
import com.ali.zw.biz.account.api.UnknownDeviceException;
import com.ali.zw.biz.account.controller_user.GetCollectionNewsListController;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.legal.agent.LegalPersonBindAgentActivity;
import com.ali.zw.biz.account.legal.register.LegalPersonRegisterInfoActivity;
import com.ali.zw.biz.account.loginauth.LoginAuthActivity;
import com.ali.zw.biz.account.personal.login.FaceLoginPresenter;
import com.ali.zw.biz.account.ui.password.ConfirmAccountActivity;
import com.ali.zw.biz.account.ui.util.SupportedCardsKt;
import com.ali.zw.biz.account.ui.widget.ActionOption;
import com.ali.zw.biz.account.ui.widget.ActionSheetDialogKt;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.common.activity.SystemMessageActivity;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.account.LoginAuthBean;
import com.ali.zw.biz.workservice.other.SubscribeDataController;
import com.ali.zw.common.site.helper.MultiCityUtil;
import com.ali.zw.common.site.manager.SiteInfoSharedPreferences;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.ModuleIntent;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.ILoginResultHandler;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.account.kexin.KexinLoginPrepare;
import com.alibaba.zjzwfw.account.legallogin.LegalLoginAuthActivity;
import com.alibaba.zjzwfw.account.legallogin.LegalRegisterActivity;
import com.alibaba.zjzwfw.account.legallogin.data.LoginPrepareResult;
import com.alibaba.zjzwfw.account.legallogin.mvp.LegalLoginContract;
import com.alibaba.zjzwfw.account.legallogin.mvp.LegalLoginPresenter;
import com.alibaba.zjzwfw.account.relateLegal.helper.RelateLegalHelper;
import com.alibaba.zjzwfw.me.PointController;
import com.alibaba.zjzwfw.me.UserPersonalActivity;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;
import com.lansarel.tac_module_visits.TacVisitsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

@TracePage(name = "Page_Login_V3")
public class ZWLoginActivityV3 extends BaseActivity implements LegalLoginContract.ILegalLoginView {
    public static final String SHAREFERENCED_LAST_LOGIN_SUCCESS_AVATAR = "last_login_success_avatar";
    /**
     * SharedPreferences key under which the account name is stored after a successful personal
     * password or card login.
     */
    public static final String SHAREFERENCED_LAST_LOGIN_SUCCESS_ACCOUNT = "last_login_success_account";
    /**
     * Request code for FaceLoginTmpActivity. A RESULT_OK reply is handled in onActivityResult as a
     * completed login.
     */
    public static final int REQUEST_CODE_FACE_LOGIN = 222;
    /**
     * Request code for LoginAuthActivity, which opens when the server reports an unknown device. A
     * RESULT_OK reply repeats the login click.
     */
    public static final int REQUEST_CODE_DEVICE_CHANGED = 111;
    @BindView(R.id.tv_user_left)
    TextView tvUserLeft;
    @BindView(R.id.tv_user_right)
    TextView tvUserRight;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_user_account)
    EditText etUserAccount;
    @BindView(R.id.iv_clear)
    ImageView ivCloseUser;
    @BindView(R.id.ll_user_password)
    LinearLayout userPasswordLinearLayout;
    @BindView(R.id.ll_user_id_card_name)
    LinearLayout userIdCardNameLinearLayout;
    @BindView(R.id.et_id_card_name)
    EditText idCardNameEditText;
    @BindView(R.id.et_user_password)
    EditText etUserPassword;
    @BindView(R.id.iv_clear_password)
    ImageView ivClosePwd;
    @BindView(R.id.cb_show_password)
    CheckBox cbShowPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.view_line_left)
    View viewLineLeft;
    @BindView(R.id.view_line_right)
    View viewLineRight;
    @BindView(com.ali.zw.router.R.id.iv_close) ImageView ivClose;
    /**
     * Compared against both the request code and the result code in onActivityResult. When a child
     * returns it as a result code, the form switches back to password mode (loginWayType 3).
     */
    public static final int RESULT_CODE_PASSWORD_LOGIN = 333;
    /**
     * When this request code comes back with RESULT_OK, the screen passes RESULT_OK on to its own
     * caller.
     */
    public static final int RESULT_MOBILE_AUTHCODE_LOGIN = 444;
    private String mFromWhere;
    /**
     * True while the legal-person tab is selected. It starts from userType == 2 in initViews and
     * changes only through the tab click handlers.
     */
    private boolean mLegalAccount = false;
    /**
     * Card types offered in card-login mode. The first entry is the default selection.
     */
    private static final List<ActionOption> sCards = SupportedCardsKt.SUPPORTED_CARDS_EXCLUDE_ID;
    ZWLoginController zwLoginController;
    private LegalLoginPresenter legalLoginPresenter;
    private PointController mPointController;
    private SubscribeDataController mSubscribeDataController;
    private GetCollectionNewsListController mGetCollectionNewsListController;
    private ZWLogoutController zwLogoutController;
    /**
     * Holds the login request in flight. login() disposes it before starting a new one and
     * onDestroy disposes it, so a late reply cannot touch a destroyed screen.
     */
    Disposable mDisposable = null;
    private Disposable mLogoutDisposable = null;
    private ActionOption mCurrentSelectedCard = sCards.get(0);
    private boolean mEnableLoginByCard = false;
    /**
     * Defaults to true and is overridden by the "instantlyLogout" extra. When true, initViews ends
     * any current session as soon as the screen opens.
     */
    private Boolean mInstantlyLogout = true;
    /**
     * Read from the "userType" extra. A missing extra gives 0, which leaves the personal tab
     * selected.
     */
    private int mLoginUserType; //账号类型（2，法人账号）
    /**
     * Set in findViews from the remote config. When false, personal login is forced into password
     * mode and the legal register button opens the older registration page.
     */
    private boolean mEnableFaceRecognition;
    /**
     * Read from the "legalPwdLogin" extra only when face recognition is enabled. When true, the
     * legal password row stays visible and onCreate preselects the legal tab.
     */
    private boolean mNewLegalPwdLogin;

    /**
     * The context argument is ignored; the intent comes entirely from ModuleIntent.Home.login().
     */
    public static Intent intentFor(Context context) {
        return ModuleIntent.Home.login();
    }

    /**
     * fromWhere is handed to ModuleIntent. After login, this screen branches on the "classname"
     * extra in loginSuccess and onBackPressed.
     */
    public static Intent intentForBackIndex(Context context, String fromWhere) {
        return ModuleIntent.Home.logout(fromWhere);
    }

    /**
     * Uses "normalLoginOut", which loginSuccess maps to returning to the city index page.
     */
    public static Intent intentForBackIndex(Context context) {
        return ZWLoginActivityV3.intentForBackIndex(context, "normalLoginOut");
    }

    @Override
    public void findViews() {
        mChooseCompanyLayout = findViewByIdWithAutoCast(R.id.choose_company_layout);
        IConfigService configService = ServiceManager.getInstance().getService(IConfigService.class.getName());
        // Face recognition counts as enabled only when the config service exists and returns
        // exactly "true"; a null service or any other value disables it.
        mEnableFaceRecognition = configService != null && ("true").equals(configService.getConfig("enable_face_recognition"));
        // Without face recognition, personal login starts in password mode (3) instead of the
        // default face mode (1).
        if (!mEnableFaceRecognition) {
            loginWayType = 3;
        }
    }

    /**
     * Pops the soft keyboard for an empty field after a 100 ms delay. The toggle runs from a
     * java.util.Timer thread rather than directly inside this call.
     */
    private void showEditTextInputMethod(final EditText editText) {
        if (editText == null) return;
        // A prefilled field, such as a restored account, does not open the keyboard.
        if (editText.getEditableText().toString().length() > 0) {
            return;
        }
        new java.util.Timer().schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }


    /**
     * Registers the login broadcast receiver, which onDestroy unregisters. It also restores the
     * last saved account, renders the form and wires every input listener, then records an "init"
     * monitoring event.
     */
    void init() {
        ServiceManager.getInstance().<ILoginService>getService(ILoginService.class.getName()).registerLoginReceiver(mLoginBroadcast);
        etUserAccount.setText(SharedPreferencesUtil.getString("user_account", ""));
        // Places the cursor after the restored account text.
        etUserAccount.setSelection(etUserAccount.getText().length());

        etUserAccount.requestFocus();
        etUserAccount.setFocusable(true);
        etUserAccount.setFocusableInTouchMode(true);
        showEditTextInputMethod(etUserAccount);
        // updateFieldStatus sets row visibility and clears the password, then updateViewStatus
        // enables or disables the login button for the resulting contents.
        updateFieldStatus();
        updateViewStatus();
        // The keyboard Done action requires both account and password, whereas the login button
        // only requires the account. Both save the account under "user_account" before calling
        // login().
        etUserPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (Tools.isNotEmp(etUserAccount.getText().toString()) && Tools.isNotEmp(etUserPassword.getText().toString())) {
                    SharedPreferencesUtil.putString("user_account", etUserAccount.getText().toString());
                    login(etUserAccount.getText().toString(), etUserPassword.getText().toString());
                } else {
                    Tools.showToast(getString(R.string.no_user_no_password));
                }
                return true;
            }
            return false;
        });
        etUserAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Removes every space as it is typed. For example, "138 0013" is split into "138"
                // and "0013", which are rejoined as "1380013". That setText fires this watcher
                // again, but with no space left it stops there.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuilder sb = new StringBuilder();
                    for (String value : str) {
                        sb.append(value);
                    }
                    etUserAccount.setText(sb.toString());
                    try {
                        // Puts the cursor back at the index where the edit began. If that index is
                        // past the end of the shortened text, setSelection throws and the error is
                        // only logged.
                        etUserAccount.setSelection(start);
                    } catch (Exception e) {
                        GLog.e("ZWLoginActivityV3", e.getMessage());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当有输入内容时,清除按钮显示
                updateViewStatus();
                // The clear icon follows the account content: shown when there is text, GONE when
                // the field is empty.
                if (!etUserAccount.getText().toString().equals("")) {
                    ivCloseUser.setVisibility(View.VISIBLE);
                } else {
                    ivCloseUser.setVisibility(View.GONE);
                }

            }
        });
        // 焦点变化时,判断显示清除按钮
        etUserAccount.setOnFocusChangeListener((v, hasFocus) -> {
            // The clear icon appears only while the field is focused and non-empty. The right
            // padding is 0 when the icon is shown and 12dp when it is hidden.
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
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当有输入内容时,清除按钮显示
                updateViewStatus();
                // The password clear icon uses INVISIBLE rather than GONE, so it keeps its space
                // in the layout.
                if (!etUserPassword.getText().toString().equals("")) {
                    ivClosePwd.setVisibility(View.VISIBLE);
                } else {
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

        // 设置是否显示密码
        cbShowPwd.setOnCheckedChangeListener((compoundButton, b) -> {
            // 获取当前光标位置
            int index = etUserPassword.getSelectionEnd();
            // Checked shows the password as plain text; unchecked masks it.
            if (b) {
                // 设置为普通文本
                etUserPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 设置为显示密文
                etUserPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts back the cursor position saved before the transformation method changed, so
            // toggling visibility leaves the cursor where it was.
            etUserPassword.setSelection(index);
        });

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "init");
        ZWMonitorUtils.traceClickEvent(this, "login_v3_event", paramsMap);
    }


    /**
     * Personal login mode. 1 is face login by account, 2 is face registration with the ID-number
     * and name row shown, and 3 is password or card login. The value is read by
     * updatePasswordLinearLayoutByStatus and login().
     */
    private int loginWayType = 1;

    /**
     * Enables the login button when the account field is non-empty. In both branches the final
     * state depends only on the account, because the last check re-enables the button whenever the
     * account has text; login() checks for an empty password only on the legal path.
     */
    private void updateViewStatus() {
        if (!mLegalAccount && !mEnableLoginByCard) {
            if (!etUserAccount.getText().toString().equals("")) {
                tvLogin.setClickable(true);
                tvLogin.setBackgroundResource(R.drawable.btn_blue_pressed_shape_new);
            } else {
                tvLogin.setClickable(false);
                tvLogin.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape_new);
            }
        } else {
            if (!etUserPassword.getText().toString().equals("") && !etUserAccount.getText().toString().equals("")) {
                tvLogin.setClickable(true);
                tvLogin.setBackgroundResource(R.drawable.btn_blue_pressed_shape_new);
            } else {
                tvLogin.setClickable(false);
                tvLogin.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape_new);
            }
            if (!etUserAccount.getText().toString().equals("")) {
                tvLogin.setClickable(true);
                tvLogin.setBackgroundResource(R.drawable.btn_blue_pressed_shape_new);
            }
        }
    }

    /**
     * 初始化views
     */
    @Override
    public void initViews() {
        // The controllers must exist before logout() runs below, because logout uses
        // zwLogoutController.
        legalLoginPresenter = new LegalLoginPresenter(this);
        zwLoginController = new ZWLoginController(getApplicationContext());
        mPointController = new PointController(this);
        faceLoginPresenter = new FaceLoginPresenter(this);
        mSubscribeDataController = new SubscribeDataController();
        mGetCollectionNewsListController = new GetCollectionNewsListController(this);
        zwLogoutController = new ZWLogoutController(getApplicationContext());
        if (mInstantlyLogout) {
            logout();
        }
        // Relies on getIntentData having already stored mLoginUserType; a value of 2 opens the
        // screen on the legal tab.
        mLegalAccount = mLoginUserType == 2;
        Log.d("token","config result");
        // Tries a silent login. If the visit utility returns a non-empty token, it signs in with
        // loginByTokenSNO and uses the same success steps as personal password login. An error or
        // empty token leaves the form as it is.
        TacVisitsUtils.getToken(this, new TacVisitsUtils.OnResultListener() {
            @Override
            public void onSuccess(String tokenSNO) {
                Log.d("token","result received");
                if (tokenSNO != null && !tokenSNO.equals("")){
                    showDialog();
                    // Stored in mDisposable so that onDestroy or a later login() disposes it.
                    mDisposable = zwLoginController.loginByTokenSNO(tokenSNO)
                            .subscribe(sraLoginBean -> {
                                dismissDialog();
                                loginSuccess(sraLoginBean.getToken());
                                saveGBToken(sraLoginBean.getTokenSNO());
                            }, throwable -> {
                                dismissDialog();
                            });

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
        // All listener wiring and first rendering happen in init().
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the new legal password flow was requested, selects the legal tab just as a tap on
        // it would.
        if (mNewLegalPwdLogin) {
            tvUserRight();
        }
    }

    /**
     * Reads the caller ("classname"), whether to log out first (default true) and the account type
     * (default 0).
     */
    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFromWhere = bundle.getString("classname");
            mInstantlyLogout = bundle.getBoolean("instantlyLogout", true);
            mLoginUserType = bundle.getInt("userType");
        }
        // Depends on findViews having set mEnableFaceRecognition first; otherwise the flag is
        // still false and "legalPwdLogin" is ignored.
        if (mEnableFaceRecognition) {
            mNewLegalPwdLogin = getIntent().getBooleanExtra("legalPwdLogin", false);
        }
    }

    /**
     * A reused instance refreshes only the saved account and the legalPwdLogin flag. Other extras
     * are not read again and the rows are not re-rendered here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        etUserAccount.setText(SharedPreferencesUtil.getString("user_account", ""));
        if (mEnableFaceRecognition) {
            mNewLegalPwdLogin = intent.getBooleanExtra("legalPwdLogin", false);
        }
    }
    /**
     * Switches to the personal tab. Card mode uses password mode (3), otherwise face mode (1), and
     * without face recognition it is always 3.
     */
    @OnClick(R.id.tv_user_left)
    void tvUserLeft() {
        mLegalAccount = false;
        if (mEnableLoginByCard) {
            loginWayType = 3;
        } else {
            loginWayType = 1;
        }
        if (!mEnableFaceRecognition) {
            loginWayType = 3;
        }
        updateFieldStatus();
    }

    /**
     * Switches to the legal tab in password mode and records a legal-tab tracking event.
     */
    @OnClick(R.id.tv_user_right)
    void tvUserRight() {
        mLegalAccount = true;
        loginWayType = 3;
        updateFieldStatus();
        trackLegalLoginEvent();
    }

    /**
     * Only the account is required here; the password may be empty and is passed through.
     * onActivityResult also re-enters this method with performClick after the device check
     * succeeds.
     */
    @OnClick(R.id.tv_login)
    void tvLogin() {
        if (Tools.isNotEmp(etUserAccount.getText().toString())) {
            SharedPreferencesUtil.putString("user_account", etUserAccount.getText().toString());
            login(etUserAccount.getText().toString(), etUserPassword.getText().toString());
        } else {
            Tools.showToast(getString(R.string.no_user_no_password));
        }
    }

    /**
     * Legal accounts go to the face-era registration page when face recognition is on, otherwise
     * to the older info page. Personal accounts open ZWRegisterActivity.
     */
    @OnClick(R.id.tv_register)
    void tvRegister() {
        // 新建intent跳转到注册页
        if (mLegalAccount) {
            if (mEnableFaceRecognition) {
                turnToActivity(LegalRegisterActivity.class);
            } else {
                turnToActivity(LegalPersonRegisterInfoActivity.class);
            }
        } else {
            startActivity(ZWRegisterActivity.intentFor(this));
        }
    }

    @OnClick(R.id.tv_forget_password)
    void tvForgetPassword() {
        // Passes 1 for a legal account and 0 for a personal one.
        startActivity(ConfirmAccountActivity.intentFor(this, mLegalAccount ? 1 : 0));
    }

    @OnClick(com.ali.zw.router.R.id.iv_close)
    void ivClose(){
        // The close icon follows the same path as Back: RESULT_CANCELED for a web caller,
        // otherwise the index page, then finish.
        onBackPressed();
    }

    @OnClick(R.id.tv_card_type)
    void tvCardType() {
        // The sheet preselects the current card. The callback stores the choice, updates the label
        // and returns null to satisfy the Kotlin function type.
        ActionSheetDialogKt.actionSheet(AppDialogs.INSTANCE, this, sCards, card -> {
            mCurrentSelectedCard = card;
            tvCardType.setText(mCurrentSelectedCard.getText());
            return null;
        }, mCurrentSelectedCard, false, null).show();
    }

    @OnClick(R.id.tv_switch)
    void tvSwitch() {
        // Each tap flips between card login and account login.
        if (!mEnableLoginByCard) {
            switchLoginWay();
        } else {
            switchLoginWay();
        }
    }

    @OnClick(R.id.iv_clear)
    void ivCloseUser() {
        // Clearing the text fires the account watcher, which hides the icon as GONE. This line
        // then leaves it INVISIBLE.
        etUserAccount.setText("");
        ivCloseUser.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_clear_password)
    void ivClearPassword() {
        etUserPassword.setText("");
        ivClosePwd.setVisibility(View.INVISIBLE);
    }

    /**
     * Flips card mode, updates the switch label and card picker, picks loginWayType, then
     * re-renders. For example, turning card mode on sets loginWayType 3, so updateFieldStatus ends
     * with the password row visible.
     */
    private void switchLoginWay() {
        mEnableLoginByCard = !mEnableLoginByCard;
        updateSwitchStatus();
        etUserAccount.setHint(mLegalAccount ? "身份证号/手机号/用户名" : (mEnableLoginByCard ? "请输入证件号" : "请输入手机号/用户名/身份证"));
        etUserPassword.setHint("请输入密码");

        if (mEnableLoginByCard) {
            loginWayType = 3;
        } else {
            loginWayType = 1;
        }
        if (!mEnableFaceRecognition) {
            loginWayType = 3;
        }
        updateFieldStatus();
    }

    /**
     * In legal mode with face recognition, hides the password row so that login() takes the
     * loginPrepare path, which keys on that row being GONE. The new legal password flag then shows
     * the row again. This runs after updatePasswordLinearLayoutByStatus, so it overrides that
     * method's legal result.
     */
    private void checkIfNeedNewLegalLogin() {
        if (mLegalAccount) {
            if (mEnableFaceRecognition) {
                userPasswordLinearLayout.setVisibility(View.GONE);
            }
            // 新版法人密码页面显示
            if (mNewLegalPwdLogin) {
                userPasswordLinearLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Central re-render of the form from the shared flags. The order matters: the base visibility
     * comes first, then the legal override, and checkIfAllowScreenShot last, so it reads the final
     * password-row visibility.
     */
    private void updateFieldStatus() {
        tvUserLeft.setTextColor(!mLegalAccount ? getResources().getColor(R.color.color_activity_login_switch_selected) : getResources().getColor(R.color.color_activity_login_switch_normal));
        viewLineLeft.setVisibility(!mLegalAccount ? View.VISIBLE : View.INVISIBLE);
        tvUserRight.setTextColor(mLegalAccount ? getResources().getColor(R.color.color_activity_login_switch_selected) : getResources().getColor(R.color.color_activity_login_switch_normal));
        viewLineRight.setVisibility(mLegalAccount ? View.VISIBLE : View.INVISIBLE);
        // Every tab or mode change clears any typed password.
        etUserPassword.setText("");
        etUserAccount.setHint(mLegalAccount ? "身份证号/手机号/用户名" : (mEnableLoginByCard ? "请输入证件号" : "请输入手机号/用户名/身份证"));
        etUserPassword.setHint("请输入密码");
        // The switch link exists only on the personal tab, and the card picker only in personal
        // card mode.
        tvSwitch.setVisibility(mLegalAccount ? View.GONE : View.VISIBLE);
        tvCardType.setVisibility(!mLegalAccount && mEnableLoginByCard ? View.VISIBLE : View.GONE);
        updatePasswordLinearLayoutByStatus();
        checkIfNeedNewLegalLogin();
        checkIfAllowScreenShot();
    }

    /**
     * FLAG_SECURE blocks screenshots and screen recording of the window while the password row is
     * visible; the flag is removed when the row is hidden.
     */
    private void checkIfAllowScreenShot() {
        if (userPasswordLinearLayout.getVisibility() == View.VISIBLE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }


    /**
     * Legal mode shows the password row and hides the name row. In personal mode, 1 hides the
     * password row when face recognition is on and shows it when off; 2 shows only the name row; 3
     * shows only the password row.
     */
    private void updatePasswordLinearLayoutByStatus() {
        if (mLegalAccount) {
            userPasswordLinearLayout.setVisibility(View.VISIBLE);
            etUserPassword.setHint("请输入密码");
            userPasswordLinearLayout.setVisibility(View.VISIBLE);
            userIdCardNameLinearLayout.setVisibility(View.GONE);
        } else {
            if (loginWayType == 1) {
                if (mEnableFaceRecognition) {
                    userPasswordLinearLayout.setVisibility(View.GONE);
                }
                userIdCardNameLinearLayout.setVisibility(View.GONE);
                if (!mEnableFaceRecognition) {
                    userPasswordLinearLayout.setVisibility(View.VISIBLE);
                }
            } else if (loginWayType == 2) {
                userPasswordLinearLayout.setVisibility(View.GONE);
                userIdCardNameLinearLayout.setVisibility(View.VISIBLE);
            } else {
                userPasswordLinearLayout.setVisibility(View.VISIBLE);
                userIdCardNameLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the card label and switch text for the current mode. switchLoginWay calls
     * updateFieldStatus afterwards, so the password-row visibility chosen here is replaced.
     */
    private void updateSwitchStatus() {
        if (mEnableLoginByCard) {
            tvCardType.setText(mCurrentSelectedCard.getText());
            tvCardType.setVisibility(View.VISIBLE);
            tvSwitch.setText("身份证号\\手机号\\用户名登录");
            userPasswordLinearLayout.setVisibility(View.VISIBLE);
        } else {
            tvCardType.setVisibility(View.GONE);
            tvSwitch.setText("其他证件登录");
            userPasswordLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A legal account with the password row GONE needs face-based preparation. The presenter's
     * answer arrives in loginPrepareSuccess. Returning true makes login() stop before clearing
     * site info or showing the progress dialog.
     */
    private boolean checkNeedNewLegalLogin() {
        if (mLegalAccount && userPasswordLinearLayout.getVisibility() == View.GONE) {
            Map<String, String> params = new HashMap<>();
            params.put("", "");
            legalLoginPresenter.loginPrepare(etUserAccount.getText().toString(), params, "face");
            return true;
        }
        return false;
    }

    /**
     * Records that the legal tab was opened, under a separate legal event id.
     */
    private void trackLegalLoginEvent() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "init");
        ZWMonitorUtils.traceClickEvent(this, "login_v4_event_legal", paramsMap);
    }


    /**
     * Every path that shows the progress dialog must dismiss it, whether in a subscription, in a
     * face-flow callback, or on the empty-input early returns. The previous request is disposed
     * first so two replies cannot race.
     */
    private void login(final String loginName, final String loginPass) {
        if (checkNeedNewLegalLogin()) return;
        SiteInfoSharedPreferences.getInstance().clearSiteInfo();
        if (mDisposable != null) mDisposable.dispose();
        showDialog();
        if (mLegalAccount) {
            // Legal password login needs both fields; the button itself checks only the account.
            if (loginName.equals("") || loginPass.equals("")) {
                Tools.showToast("请输入完整的账号密码");
                dismissDialog();
                return;
            }
            mDisposable = zwLoginController.legalLogin(loginName, loginPass)
                    .subscribe(legalInfoBean -> {
                        dismissDialog();
                        legalLoginSuccess(legalInfoBean.getUuid());
                    }, throwable -> {
                        dismissDialog();
                        if (throwable instanceof UnknownDeviceException) {
                            // For an unknown device the exception message carries JSON that is
                            // parsed into LoginAuthBean and handed to the device-verification
                            // screen.
                            LoginAuthBean bean = new Gson().fromJson(throwable.getMessage(), LoginAuthBean.class);
                            authOnNewDevice(bean, true);
                        } else if(throwable instanceof MissAgentException) {
                            notifyMissingAgent();
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(throwable));
                        }
                    });
        } else {
            if (!mEnableLoginByCard) {
                // Personal face route (mode 1 or 2). loginType classifies the account: an
                // 18-character "11010119900101123X" gives 1 (ID), "13800138000" gives 2 (phone),
                // and "alice" stays 3.
                if (loginWayType != 3) {
                    int loginType = 3;
                    if (isIDCardNumber(loginName)) {
                        loginType = 1;
                    } else {
                        boolean isPhone = isChinaPhoneLegal(loginName);
                        if (isPhone) {
                            loginType = 2;
                        }
                    }
                    IConfigService configService = ServiceManager.getInstance().getService(IConfigService.class.getName());
                    // Chooses the Kexin face provider only when the config value is exactly
                    // "true"; otherwise the Ali-based calls below are used.
                    boolean enableKexinFaceRecognition = configService != null && ("true").equals(configService.getConfig("use_kexin_face_recognition"));
                    // A visible name row (mode 2) means registering by face with ID and name;
                    // otherwise face login uses the account alone.
                    if (userIdCardNameLinearLayout.getVisibility() == View.VISIBLE) {
                        if (enableKexinFaceRecognition) {
                            loginAndRegisterByKexinFace();
                        } else {
                            loginAndRegisterByFace();
                        }
                    } else {
                        if (enableKexinFaceRecognition) {
                            loginByKexinFaceTmp(loginName, loginType);
                        } else {
                            loginByFaceTmp(loginName, "", loginType);
                        }
                    }
                    // Returns without dismissing the dialog; the face callbacks dismiss it.
                    return;
                }
            }
            // The selected card id is sent only in card mode. Otherwise null tells personLogin the
            // account is a phone number, username or ID.
            Integer cardType = mEnableLoginByCard ? Integer.valueOf(mCurrentSelectedCard.getId()) : null;
            mDisposable = zwLoginController.personLogin(loginName, loginPass, cardType)
                    .subscribe(sraLoginBean -> {
                        dismissDialog();
                        // Only personal password or card success stores the last account under
                        // this key; face and token logins do not.
                        SharedPreferencesUtil.putString(SHAREFERENCED_LAST_LOGIN_SUCCESS_ACCOUNT, loginName);
                        loginSuccess(sraLoginBean.getToken());
                        saveGBToken(sraLoginBean.getTokenSNO());
                    }, throwable -> {
                        dismissDialog();
                        if (throwable instanceof UnknownDeviceException) {
                            LoginAuthBean bean = new Gson().fromJson(throwable.getMessage(), LoginAuthBean.class);
                            authOnNewDevice(bean, false);
                        } else {
                            throwable.printStackTrace();
                            Tools.showToast(ExceptionResolver.msgFor(throwable));
                        }
                    });
        }
    }

    private FaceLoginPresenter faceLoginPresenter;

    /**
     * The ID is trimmed and upper-cased, so a trailing "x" is sent as "X". After Kexin preparation
     * succeeds, FaceLoginTmpActivity opens as type 1 with the name and bizKey, and its result
     * returns under REQUEST_CODE_FACE_LOGIN.
     */
    private void loginAndRegisterByKexinFace() {
        final String idCardNumberStr = etUserAccount.getEditableText().toString().trim().toUpperCase();
        final String realNameStr = idCardNameEditText.getEditableText().toString().trim();
        if (!idCardNumberStr.equals("") && !realNameStr.equals("")) {
            KexinLoginPrepare.loginPrepare(idCardNumberStr, new KexinLoginPrepare.ILoginPrepareCallback() {
                @Override
                public void onSuccess(String bizKey, boolean isRegistered) {
                    dismissDialog();
                    Intent intent = new Intent();
                    intent.setClass(ZWLoginActivityV3.this, FaceLoginTmpActivity.class);
                    intent.putExtra("account", idCardNumberStr);
                    intent.putExtra("name", realNameStr);
                    intent.putExtra("type", 1);
                    intent.putExtra("bizKey", bizKey);
                    startActivityForResult(intent, REQUEST_CODE_FACE_LOGIN);
                }

                @Override
                public void onFail(String message) {
                    dismissDialog();
                    ToastUtil.showToast(message);
                }
            });
        } else {
            dismissDialog();
            Tools.showToast("请输入身份证号码和姓名");
        }
    }

    /**
     * A non-empty bizKey opens FaceLoginTmpActivity as type 2. An empty one means the account
     * cannot log in by face, and the next step depends on what the account looked like.
     */
    private void loginByKexinFaceTmp(final String idCardNumberStr, final int loginType) {
        KexinLoginPrepare.loginPrepare(idCardNumberStr, new KexinLoginPrepare.ILoginPrepareCallback() {
            @Override
            public void onSuccess(String bizKey, boolean isRegistered) {
                dismissDialog();
                if (TextUtils.isEmpty(bizKey)) {
                    if (loginType == 1) {
                        Tools.showToast("请补全姓名");
                        // For an ID number, switches to mode 2 so that the name row appears. The
                        // next login() then takes the face-registration path with ID and name.
                        loginWayType = 2;
                        updateFieldStatus();
                        idCardNameEditText.requestFocus();
                        idCardNameEditText.setFocusable(true);
                        idCardNameEditText.setFocusableInTouchMode(true);
                        showEditTextInputMethod(idCardNameEditText);
                    } else if (loginType == 2) {
                        Tools.showToast("未匹配到手机号码");
                        // For a phone number, hands off to the SMS-code login screen with the
                        // account and whether it is already registered.
                        ZWMobileAuthCodeLoginActivityV3.intentToZWMobileAuthCodeLoginActivity(ZWLoginActivityV3.this, idCardNumberStr, isRegistered);
                    } else {
                        Tools.showToast("该账号未注册，请先注册");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ZWLoginActivityV3.this, FaceLoginTmpActivity.class);
                    intent.putExtra("bizKey", bizKey);
                    intent.putExtra("account", idCardNumberStr);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, REQUEST_CODE_FACE_LOGIN);
                }
            }

            @Override
            public void onFail(String message) {
                dismissDialog();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Ali-based counterpart of loginAndRegisterByKexinFace. A successful initFaceRegister opens
     * the face activity as type 1, with the callbacks on the main thread.
     */
    private void loginAndRegisterByFace() {
        final String idCardNumberStr = etUserAccount.getEditableText().toString().trim().toUpperCase();
        final String realNameStr = idCardNameEditText.getEditableText().toString().trim();
        if (!idCardNumberStr.equals("") && !realNameStr.equals("")) {
            PersonalAccountRepo.getInstance().initFaceRegister("1", idCardNumberStr, realNameStr, "").observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                        dismissDialog();
                        Intent intent = new Intent();
                        intent.setClass(ZWLoginActivityV3.this, FaceLoginTmpActivity.class);
                        intent.putExtra("account", idCardNumberStr);
                        intent.putExtra("name", realNameStr);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, REQUEST_CODE_FACE_LOGIN);
                    }, throwable -> {
                        dismissDialog();
                        Tools.showToast("你输入到身份证号或姓名有误，请检查信息");
                    });
        } else {
            dismissDialog();
            Tools.showToast("请输入身份证号码和姓名");
        }
    }

    private void loginByFaceTmp(final String idCardNumberStr, final String realNameStr, final int loginType) {
        // The ID-type argument is "1" only when the account was classified as an ID number, and
        // empty otherwise.
        zwLoginController.authByAliInit(idCardNumberStr, realNameStr, loginType == 1 ? "1" : "", "zwfww-android")
                .subscribe(item -> {
                    dismissDialog();
                    String bizno;
                    // A non-empty bizno means a face session was created and the returned item
                    // goes to the face activity. Otherwise the fallback matches
                    // loginByKexinFaceTmp, with item.getResult() equal to "1" meaning the phone is
                    // registered.
                    if ((bizno = item.getBizno()) != null && !bizno.equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(ZWLoginActivityV3.this, FaceLoginTmpActivity.class);
                        intent.putExtra("item", item);
                        intent.putExtra("account", idCardNumberStr);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, REQUEST_CODE_FACE_LOGIN);
                    } else {
                        dismissDialog();
                        if (loginType == 1) {
                            Tools.showToast("请补全姓名");
                            loginWayType = 2;
                            updateFieldStatus();
                            idCardNameEditText.requestFocus();
                            idCardNameEditText.setFocusable(true);
                            idCardNameEditText.setFocusableInTouchMode(true);
                            showEditTextInputMethod(idCardNameEditText);
                        } else if (loginType == 2) {
                            Tools.showToast("未匹配到手机号码");
                            ZWMobileAuthCodeLoginActivityV3.intentToZWMobileAuthCodeLoginActivity(ZWLoginActivityV3.this, idCardNumberStr, "1".equals(item.getResult()));
                        } else {
                            Tools.showToast("该账号未注册，请先注册");
                        }
                    }

                }, item -> {
                    Tools.showToast("出错了");
                    dismissDialog();
                });
    }

    /**
     * True only for exactly 11 digits starting with 1. "13800138000" matches; "+8613800138000" and
     * "2380013800" do not.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        String regExp = "^(1)\\d{10}$";
        return Pattern.compile(regExp).matcher(phone).matches();
    }

    /**
     * Matches a whole string of 15 digits, or 17 digits followed by a digit, x or X. For example,
     * a 16-digit string is rejected.
     */
    public static boolean isIDCardNumber(String text) {
        String regex = "\\d{15}|\\d{17}[\\dxX]";
        if (text.matches(regex)) {
            return true;
        }
        return false;
    }


    /**
     * 保存gb的token
     */
    final void saveGBToken(String token) {
        Log.d("token-------","获取到token");
        // The save result is only logged; a failure here does not undo or block the login.
        TacVisitsUtils.saveToken(this, token, new TacVisitsUtils.OnResultListener() {
            @Override
            public void onSuccess(String s) {
                Log.d("token-------","result="+s);
            }

            @Override
            public void onError(String s) {
                Log.d("token-------","result="+s);
            }
        });
    }

    /**
     * Token-based success path. It signs the daily login for points, loads the user's collections,
     * fetches subscriptions and clears the "login_out" flag, then runs the shared success steps. A
     * face login finishing in onActivityResult calls only the no-arg overload, so these steps are
     * skipped there.
     */
    final void loginSuccess(String token) {
        mPointController.addEntrySign(true, "DailyLogin");
        mGetCollectionNewsListController.getCollectionNewsList(token, "all");
        mSubscribeDataController.fetchSubscribeData();
        SharedPreferencesUtil.putBoolean("login_out", false);
        loginSuccess();
    }

    /**
     * 个人登录成功后
     */
    private void loginSuccess() {
        // Records the success, refreshes the psid and navigates according to the caller. The
        // activity is not finished here; the login broadcast receiver finishes it.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "success");
        ZWMonitorUtils.traceClickEvent(this, "login_v3_event", paramsMap);
        AccountPsidHelper.getInstance().refreshPsid(psidCallback);
        if (mFromWhere != null) {
            switch (mFromWhere) {
                case "userCenter": {
                    turnToActivity(UserPersonalActivity.class);
                }
                break;
                case "normalLoginOut": {
                    MultiCityUtil.turnToIndex(this);
                }
                break;
                case "personalMessage": {
                    turnToActivity(SystemMessageActivity.class);
                }
                break;
                // A web page that required login receives RESULT_OK.
                case "webNeedLogin": {
                    setResult(RESULT_OK, new Intent());
                }
                break;
                // Any other caller, or a null caller, gets no navigation.
                default: {

                }
                break;
            }
        }
    }

    /**
     * Both callbacks are empty, so refreshPsid here only starts the refresh and ignores its
     * outcome.
     */
    AccountPsidHelper.PsidCallback psidCallback = new AccountPsidHelper.PsidCallback() {
        @Override
        public void result(String psid) {

        }

        @Override
        public void error(String error) {

        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_user_login_vthree;
    }

    /**
     * 法人登录成功后
     */
    private void legalLoginSuccess(String uuid) {
        traceLegalLoginEvent();
        AccountPsidHelper.getInstance().refreshPsid(psidCallback);
        mPointController.addEntrySign(true, "DailyLogin");
        mGetCollectionNewsListController.getCollectionNewsList(uuid, "all");
        if (mFromWhere != null) {
            if (mFromWhere.equals("webNeedLogin")) {
                setResult(RESULT_OK, new Intent());
            }
        }
    }

    private void traceLegalLoginEvent() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("action", "success");
        // The new legal password flow is tracked under the V4 page and event ids; otherwise the V3
        // ids are used.
        String pageName = mNewLegalPwdLogin ? "Page_Login_V4" : "Page_Login_V3";
        String trackId = mNewLegalPwdLogin ? "login_v4_event_legal" : "login_v3_event_legal";
        ZWMonitorUtils.traceClickEvent(pageName, trackId, paramsMap);
    }

    private void notifyMissingAgent() {
        // The confirm action opens agent binding with the entered account. Both lambdas return
        // null to satisfy the Kotlin function type.
        AppDialogs.INSTANCE.confirm(this, "", "请先绑定经办人信息才可登录",
                "去绑定", () -> { startActivity(LegalPersonBindAgentActivity.intentFor(this, etUserAccount.getText().toString())); return null; },
                "取消", () -> { return null; })
                .show();
    }

    private void authOnNewDevice(LoginAuthBean bean, boolean asLegal) {
        // asLegal tells the verification screen which account kind triggered the device check.
        startActivityForResult(LoginAuthActivity.intentFor(this, asLegal, bean), REQUEST_CODE_DEVICE_CHANGED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DEVICE_CHANGED) {
                // After the device is verified, repeats the login with whatever the fields still
                // hold.
                tvLogin.performClick();
            } else if (requestCode == REQUEST_CODE_FACE_LOGIN) {
                // Face login completes without a token here, so only the shared success steps run.
                loginSuccess();
            } else if (requestCode == RESULT_CODE_PASSWORD_LOGIN) {
                // do nothing
            } else if (requestCode == RESULT_MOBILE_AUTHCODE_LOGIN) {
                dismissDialog();
                setResult(RESULT_OK);
            }
        } else if (resultCode == RESULT_CODE_PASSWORD_LOGIN) {
            loginWayType = 3;
            updateFieldStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 退出时销毁
     */
    @Override
    protected void onDestroy() {
        // Releases what this screen registered or started: the receiver, the presenter, the
        // event-bus subscriptions and any pending login or logout request.
        super.onDestroy();
        ILoginService loginService = ServiceManager.getInstance().<ILoginService>getService(ILoginService.class.getName());
        if (loginService != null) {
            loginService.unregisterLoginReceiver(mLoginBroadcast);
        }
        if (legalLoginPresenter != null) {
            legalLoginPresenter.onDestroy();
        }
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
        // A web caller is told the login was cancelled; any other caller is sent to the city
        // index. super.onBackPressed is not called, so finish() here replaces the default back
        // behaviour.
        if (mFromWhere != null && mFromWhere.equals("webNeedLogin")) {
            setResult(RESULT_CANCELED);
        } else {
            MultiCityUtil.turnToIndex(this);
        }
        finish();
    }

    /**
     * 注销
     */
    private void logout() {
        // A no-op when nobody is logged in.
        if (!AccountHelper.isLoggedIn()) {
            return;
        }
        // The server logout runs asynchronously and its errors are only logged. The local session
        // state below is cleared at once, without waiting for that reply.
        mLogoutDisposable = zwLogoutController.logout().subscribe(() -> {

        }, throwable -> {
            LogUtil.d("登出失败:" + throwable.getMessage());
        });
        LogUtil.v("登出类型: " + mFromWhere);
        ZhengwuwangApplication.hasCheckedZgzwfwStatus = false;
        AccountPsidHelper.getInstance().clear();
        ILoginResultHandler loginResultHandler = ServiceManager.getInstance().getService(ILoginResultHandler.class.getName());
        if (loginResultHandler != null) {
            loginResultHandler.logoutSuccess();
        }
    }

    BroadcastReceiver mLoginBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the SDK login broadcast acts here. It closes this screen, checks whether to
            // offer the enterprise legal dialog and requests a garbage collection.
            String action = intent.getAction();
            switch (action) {
                case "com.alibaba.gov.sdk.login.broadcast":
                    finish();
                    RelateLegalHelper.checkIfShowOpenEnterpriseLegalDialog();
                    System.gc();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void loginPrepareSuccess(LoginPrepareResult loginPrepareResult) {
        // Presenter reply to checkNeedNewLegalLogin. A missing account leads to legal
        // registration. Account type "3" needs a password, so the row is shown, and the next
        // login() then takes the password path. Several companies open the chooser; exactly one
        // goes straight to auth; a null or empty list does nothing.
        if (loginPrepareResult != null) {
            if (loginPrepareResult.noAccount) {
                // 跳转到法人注册页
                turnToActivity(LegalRegisterActivity.class);
                return;
            }
            String accountType = loginPrepareResult.accountType;
            if ("3".equals(accountType)) {
                userPasswordLinearLayout.setVisibility(View.VISIBLE);
                ToastUtil.showToast("请输入密码");
                return;
            }
            List<LoginPrepareResult.AccountInfo> list = loginPrepareResult.infoList;
            if (list != null && list.size() > 1) {
                showChooseDialog(list);
            } else if (list != null && !list.isEmpty()) {
                goToLegalAuthPage(list.get(0));
            }

        }
    }

    private void goToLegalAuthPage(LoginPrepareResult.AccountInfo info) {
        if (info != null) {
            Intent intent = new Intent();
            intent.setClass(ZWLoginActivityV3.this, LegalLoginAuthActivity.class);
            // The auth page receives the prepare bizKey, the agent and company names, the entered
            // account and the user id.
            intent.putExtra("bizKey", info.bizKey);
            intent.putExtra("name", info.agentName);
            intent.putExtra("companyName", info.companyName);
            intent.putExtra("number", etUserAccount.getText().toString());
            intent.putExtra("userId", info.userId);
            startActivity(intent);
        }
    }

    /**
     * Company-chooser overlay; it is found in findViews and hidden again once a choice is made or
     * it is closed.
     */
    private View mChooseCompanyLayout;

    private void showChooseDialog(List<LoginPrepareResult.AccountInfo> list) {
        mChooseCompanyLayout.setVisibility(View.VISIBLE);
        LinearLayout layout = mChooseCompanyLayout.findViewById(R.id.company_choose_lly_container);
        ImageView ivClose = mChooseCompanyLayout.findViewById(R.id.company_choose_close);
        // The rows are rebuilt from scratch on each call, so repeated prepare replies do not stack
        // entries.
        layout.removeAllViews();
        for (LoginPrepareResult.AccountInfo info : list) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_choose_company_layout, layout, false);
            TextView leftTv = itemView.findViewById(R.id.left_desc);
            leftTv.setText(info.companyName);
            ImageView ivRight = itemView.findViewById(com.mpaas.R.id.right_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets every row to the unselected colour and hidden tick, then highlights
                    // the tapped row before opening its auth page and hiding the overlay.
                    int count = layout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = layout.getChildAt(i);
                        ImageView imageView = view.findViewById(com.mpaas.R.id.right_icon);
                        TextView textView = view.findViewById(R.id.left_desc);
                        imageView.setVisibility(View.INVISIBLE);
                        textView.setTextColor(Color.parseColor("#404956"));
                    }
                    leftTv.setTextColor(Color.parseColor("#255BDA"));
                    ivRight.setVisibility(View.VISIBLE);
                    goToLegalAuthPage(info);
                    mChooseCompanyLayout.setVisibility(View.GONE);
                }
            });
            layout.addView(itemView);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseCompanyLayout.setVisibility(View.GONE);
            }
        });
        // An empty click listener makes the overlay consume taps, so they do not reach the form
        // underneath.
        mChooseCompanyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * This view takes no action on this presenter callback.
     */
    @Override
    public void faceInitSuccess(String message, String bizKey) {

    }

    /**
     * This view takes no action on this presenter callback.
     */
    @Override
    public void getUserInfoSuccess() {

    }

    /**
     * This view takes no action on this presenter callback.
     */
    @Override
    public void legalLoginSuccessV3(String userInfo, String token) {

    }
}
