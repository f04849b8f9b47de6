/*
 * Hosts the sign-in screen for personal and legal-person accounts, with password, ID-card, face
 * and token logins. Setup creates the controllers, may log out an existing session and tries a
 * silent token login; init() then wires the inputs. Every password login goes through login(),
 * which keeps one request in mDisposable and sends new-device and missing-agent errors to
 * follow-up screens. Success runs loginSuccess or legalLoginSuccess, which route on mFromWhere and
 * finish; onActivityResult retries or completes a login when a follow-up screen returns RESULT_OK.
 */
package com.alibaba.zjzwfw.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.api.MissAgentException;
import com.ali.zw.biz.account.api.UnknownDeviceException;
import com.ali.zw.biz.account.controller_user.GetCollectionNewsListController;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.legal.agent.LegalPersonBindAgentActivity;
import com.ali.zw.biz.account.loginauth.LoginAuthActivity;
import com.ali.zw.biz.account.personal.login.FaceLoginActivity;
import com.ali.zw.biz.account.personal.login.SwitchLoginWayDialogKt;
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
import com.alibaba.zjzwfw.account.legallogin.LegalRegisterActivity;
import com.alibaba.zjzwfw.me.PointController;
import com.alibaba.zjzwfw.me.UserPersonalActivity;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;
import com.lansarel.tac_module_visits.TacVisitsUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TracePage(name = "Page_Login")
public class ZWLoginActivity extends BaseActivity {

    @BindView(R.id.tv_user_left)
    TextView tvUserLeft;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_user_account)
    EditText etUserAccount;
    @BindView(R.id.iv_clear)
    ImageView ivCloseUser;
    @BindView(R.id.et_user_password)
    EditText etUserPassword;
    @BindView(R.id.iv_clear_password)
    ImageView ivClosePwd;
    @BindView(R.id.cb_show_password)
    CheckBox cbShowPwd;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(com.ali.zw.router.R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.view_line_left)
    View viewLineLeft;
    @BindView(R.id.view_line_right)
    View viewLineRight;
    @BindView(R.id.tv_user_right)
    TextView tvUserRight;

    /**
     * Request code for the new-device check; a RESULT_OK reply makes onActivityResult click the
     * login button again, which resubmits the same fields.
     */
    public static final int REQUEST_CODE_DEVICE_CHANGED = 111;

    /**
     * Request code for face login; a RESULT_OK reply goes straight to the navigating
     * loginSuccess() and skips the token-based follow-up work.
     */
    public static final int REQUEST_CODE_FACE_LOGIN = 222;

    /**
     * Selects the legal-person tab (true) or the personal tab (false); this picks the login API,
     * the register and forgot-password targets, and the account hint.
     */
    private boolean mLegalAccount = false;

    /**
     * Card types shown in the card-type sheet; the first entry is the default selection.
     */
    private static final List<ActionOption> sCards = SupportedCardsKt.SUPPORTED_CARDS_EXCLUDE_ID;

    /**
     * Caller tag read from the "classname" extra; after a login it picks where to go, and it also
     * decides what the back button does.
     */
    private String mFromWhere;

    /**
     * Account type from the "userType" extra; 2 opens the legal tab, and 0 (when no extras
     * arrived) opens the personal tab.
     */
    private int mLoginUserType;

    private PointController mPointController;

    private SubscribeDataController mSubscribeDataController;

    private GetCollectionNewsListController mGetCollectionNewsListController;

    ZWLoginController zwLoginController;

    private ZWLogoutController zwLogoutController;

    /**
     * Holds the running login request, whether password or token; login() disposes the previous
     * one before starting another, and onDestroy disposes whatever is left.
     */
    Disposable mDisposable = null;

    private Disposable mLogoutDisposable = null;

    /**
     * Card chosen in the card-type sheet; its id goes to personLogin only while mEnableLoginByCard
     * is true.
     */
    private ActionOption mCurrentSelectedCard = sCards.get(0);

    /**
     * True when personal login uses a card number instead of phone, username or ID; switchLoginWay
     * flips it.
     */
    private boolean mEnableLoginByCard = false;

    /**
     * Defaults to true, so a screen opened without the "instantlyLogout" extra ends any current
     * session in initViews.
     */
    private Boolean mInstantlyLogout = true;

    public static Intent intentFor(Context context) {
        return ModuleIntent.Home.login();
    }

    public static Intent intentForBackIndex(Context context, String action) {
        return ModuleIntent.Home.logout(action);
    }

    public static Intent intentForBackIndex(Context context) {
        // Uses the "normalLoginOut" action, the same string that loginSuccess() routes to the home
        // page.
        return intentForBackIndex(context, "normalLoginOut");
    }


    @Override
    public void findViews() {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_user_login;
    }

    /**
     * Fills the account field with the last saved account, moves the caret to its end, draws the
     * tab state and attaches input listeners; finishes by logging an "init" login event.
     */
    void init() {
        etUserAccount.setText(SharedPreferencesUtil.getString("user_account", ""));
        etUserAccount.setSelection(etUserAccount.getText().length());
        updateFieldStatus();
        // The keyboard Done action on the password field does the same as tapping the login
        // button: it checks both fields, saves the account and calls login(). Returning true
        // consumes the action.
        etUserPassword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space as it is typed. For example, typing a space after "138"
                // turns "138 " into "138", and the caret goes back to index 3. setText here fires
                // the watcher again, but the text then has no space.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuilder sb = new StringBuilder();
                    for (String value : str) {
                        sb.append(value);
                    }
                    etUserAccount.setText(sb.toString());
                    etUserAccount.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Account edits enable the login button when both fields are non-empty. Password
                // edits use a stricter rule: at least 6 characters.
                if (!etUserPassword.getText().toString().equals("") && !etUserAccount.getText().toString().equals("")) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvLogin.setClickable(false);
                    tvLogin.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
                if (!etUserAccount.getText().toString().equals("")) {
                    ivCloseUser.setVisibility(View.VISIBLE);
                } else {
                    ivCloseUser.setVisibility(View.GONE);
                }
            }
        });
        // While focused with text, the clear icon shows and the right padding is 0. Otherwise the
        // icon hides and 12dp of padding takes its place.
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
                // Six or more password characters plus a non-empty account enable the login
                // button. For example, "12345" keeps it disabled and "123456" enables it.
                if (!etUserAccount.getText().toString().equals("") && etUserPassword.getText().toString().length() > 5) {
                    tvLogin.setClickable(true);
                    tvLogin.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                } else {
                    tvLogin.setClickable(false);
                    tvLogin.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                }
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
        cbShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Switching the transformation method can move the caret, so the selection end is
            // saved here and restored afterwards.
            int index = etUserPassword.getSelectionEnd();// 记住光标以便显示密码之后设置光标的位置
            if (isChecked) {
                etUserPassword.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
            } else {
                etUserPassword.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
            }
            etUserPassword.setSelection(index);
        });
        Map<String, String> map = new HashMap<>();
        map.put("action", "init");
        ZWMonitorUtils.traceClickEvent(this, "login_event", map);
    }


    @Override
    public void initViews() {
        // Controllers get the application context, except the point and news-list controllers,
        // which take the activity. onDestroy unregisters both of those from the event bus.
        zwLoginController = new ZWLoginController(getApplicationContext());
        mPointController = new PointController(this);
        mSubscribeDataController = new SubscribeDataController();
        mGetCollectionNewsListController = new GetCollectionNewsListController(this);
        zwLogoutController = new ZWLogoutController(getApplicationContext());
        if (mInstantlyLogout) {
            logout();
        }
        // Taken from the intent's userType. init() later shows the matching tab through
        // updateFieldStatus.
        mLegalAccount = (mLoginUserType == 2);

        Log.d("token", "config result");
        // Tries a silent login with a stored token first. Only a non-empty token starts
        // loginByTokenSNO, and a failure only closes the progress dialog. A success runs the same
        // steps as a personal password login.
        TacVisitsUtils.getToken(this, new TacVisitsUtils.OnResultListener() {
           @Override
           public void onSuccess(String result) {
               Log.d("token", "result received");
               if (result != null && !result.equals("")){
                   showDialog();
                   ZWLoginActivity activity = ZWLoginActivity.this;
                   mDisposable = zwLoginController.loginByTokenSNO(result).subscribe(loginResponse -> {
                       activity.dismissDialog();
                       activity.loginSuccess(loginResponse.getToken());
                       activity.saveGBToken(loginResponse.getTokenSNO());
                   }, error -> {
                       activity.dismissDialog();
                   });
               }
           }
           @Override
           public void onError(String result) {
               Log.d("token", "result=" + result);
           }
       });
    }

    @Override
    public void addListeners() {
        // Input wiring runs here rather than in initViews.
        init();
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFromWhere = bundle.getString("classname");
            // A missing "instantlyLogout" key yields true, the same as the field default.
            mInstantlyLogout = bundle.getBoolean("instantlyLogout", true);
            mLoginUserType = bundle.getInt("userType");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the saved account when the activity is brought back with a new intent. The
        // password and tab state are left as they are.
        etUserAccount.setText(SharedPreferencesUtil.getString("user_account", ""));
    }

    @OnClick(R.id.tv_user_left)
    void tvUserLeft() {
        mLegalAccount = false;
        // Switching tabs also clears the password field, because updateFieldStatus empties it.
        updateFieldStatus();
    }

    @OnClick(R.id.tv_user_right)
    void tvUserRight() {
        mLegalAccount = true;
        updateFieldStatus();
    }

    @OnClick(R.id.tv_login)
    void tvLogin() {
        if (Tools.isNotEmp(etUserAccount.getText().toString()) && Tools.isNotEmp(etUserPassword.getText().toString())) {
            SharedPreferencesUtil.putString("user_account", etUserAccount.getText().toString());
            login(etUserAccount.getText().toString(), etUserPassword.getText().toString());
        } else {
            Tools.showToast(getString(R.string.no_user_no_password));
        }
    }

    @OnClick(R.id.tv_register)
    void tvRegister() {
        // 注册
        if (mLegalAccount) {
            turnToActivity(LegalRegisterActivity.class);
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
    void  ivClose(){
        onBackPressed();
    }

    @OnClick(R.id.tv_card_type)
    void tvCardType() {
        // Shows the card sheet with the current card preselected. The callback stores the choice
        // and shows its text, and returns null to satisfy the Kotlin Unit-returning lambda.
        ActionSheetDialogKt.actionSheet(AppDialogs.INSTANCE, this, sCards, actionOption -> {
            mCurrentSelectedCard = actionOption;
            tvCardType.setText(mCurrentSelectedCard.getText());
            return null;
        }, mCurrentSelectedCard, false, null).show();
    }

    @OnClick(R.id.tv_switch)
    void tvSwitch() {
        // Outside card mode the dialog offers choice 0 (face login for result) or choice 1 (card
        // mode). In card mode a tap switches straight back to phone/username login.
        if (!mEnableLoginByCard) {
            SwitchLoginWayDialogKt.switchLogin(AppDialogs.INSTANCE, this,  which -> {
                if (which == 0) {
                    // 人脸登录
                    startActivityForResult(FaceLoginActivity.Companion.intentFor(ZWLoginActivity.this), REQUEST_CODE_FACE_LOGIN);
                } else if (which == 1) {
                    // 证件登录
                    switchLoginWay();
                }
                return null;
            }).show();
        } else {
            switchLoginWay();
        }
    }

    @OnClick(R.id.iv_clear)
    void ivCloseUser(){
        etUserAccount.setText("");
        ivCloseUser.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_clear_password)
    void ivClearPassword(){
        etUserPassword.setText("");
        ivClosePwd.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles card mode and refreshes the button text, card-type label and account hint. The hint
     * rule matches the one in updateFieldStatus.
     */
    private void switchLoginWay() {
        mEnableLoginByCard = !mEnableLoginByCard;
        updateSwitchStatus();
        etUserAccount.setHint(mLegalAccount ? "请输入法人账号（用户名）"
                : (mEnableLoginByCard ? "请输入证件号" : "请输入手机号\\用户名\\身份证"));
    }

    /**
     * Redraws the tabs from mLegalAccount: the active tab text is black with its underline shown,
     * and the inactive one is grey. In legal mode the switch button is hidden; the card type shows
     * only in personal card mode.
     */
    private void updateFieldStatus() {
        tvUserLeft.setTextColor(!mLegalAccount ?
                getResources().getColor(com.ali.zw.router.R.color.black) : getResources().getColor(com.mpaas.R.color.grey_999));
        viewLineLeft.setVisibility(!mLegalAccount ? View.VISIBLE : View.INVISIBLE);
        tvUserRight.setTextColor(mLegalAccount ?
                getResources().getColor(com.ali.zw.router.R.color.black) : getResources().getColor(com.mpaas.R.color.grey_999));
        viewLineRight.setVisibility(mLegalAccount ? View.VISIBLE : View.INVISIBLE);
        viewLine.setVisibility(!mLegalAccount ? View.VISIBLE : View.INVISIBLE);
        etUserPassword.setText("");
        etUserAccount.setHint(mLegalAccount ? "请输入法人账号（用户名）"
                : (mEnableLoginByCard ? "请输入证件号" : "请输入手机号\\用户名\\身份证"));
        tvSwitch.setVisibility(mLegalAccount ? View.GONE : View.VISIBLE);
        tvCardType.setVisibility(!mLegalAccount && mEnableLoginByCard ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the card label and a "use phone" prompt in card mode; otherwise it hides the label and
     * offers other-card login.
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
     * Clears saved site info, cancels any running login and shows the progress dialog. It then
     * calls the legal or personal login API.
     */
    private void login(String userName, String password) {
        SiteInfoSharedPreferences.getInstance().clearSiteInfo();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        showDialog();
        if (mLegalAccount) {
            ZWLoginActivity activity = this;
            mDisposable = zwLoginController.legalLogin(userName, password).subscribe(loginResponse -> {
                activity.dismissDialog();
                activity.legalLoginSuccess(loginResponse.getUuid());
            }, error -> {
                activity.dismissDialog();
                // For a new device, the exception message holds JSON that is parsed into
                // LoginAuthBean and passed to the verification screen. Only the legal branch
                // handles MissAgentException; everything else becomes a toast from
                // ExceptionResolver.
                if (error instanceof UnknownDeviceException) {
                    LoginAuthBean bean = new Gson().fromJson(error.getMessage(), LoginAuthBean.class);
                    activity.authOnNewDevice(bean, true);
                } else if (error instanceof MissAgentException) {
                    activity.notifyMissingAgent();
                } else {
                    Tools.showToast(ExceptionResolver.msgFor(error));
                }
            });
        } else {
            // The card id is sent only in card mode; null means phone, username or ID login.
            Integer cardId = mEnableLoginByCard ? Integer.valueOf(mCurrentSelectedCard.getId()) : null;
            ZWLoginActivity activity = this;
            mDisposable = zwLoginController.personLogin(userName, password, cardId).subscribe(loginResponse -> {
                activity.dismissDialog();
                activity.loginSuccess(loginResponse.getToken());
                activity.saveGBToken(loginResponse.getTokenSNO());
            }, error -> {
                activity.dismissDialog();
                if (error instanceof UnknownDeviceException) {
                    LoginAuthBean bean = new Gson().fromJson(error.getMessage(), LoginAuthBean.class);
                    activity.authOnNewDevice(bean, false);
                } else {
                    error.printStackTrace();
                    Tools.showToast(ExceptionResolver.msgFor(error));
                }
            });
        }
    }

    /**
     * Passes the tokenSno from the login response to TacVisitsUtils.saveToken; both results are
     * only logged.
     */
    final void saveGBToken(String tokenSno){
        Log.d("token-------","获取到token");
        TacVisitsUtils.saveToken(this, tokenSno, new TacVisitsUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                Log.d("token-------","result=" + result);
            }
            @Override
            public void onError(String result) {
                Log.d("token-------","result=" + result);
            }
        });
    }

    /**
     * Runs the token-based post-login work: records the daily-login point, fetches the collection
     * list with the token, fetches subscriptions and sets "login_out" to false. It then hands off
     * to the navigating overload.
     */
    final void loginSuccess(String token) {
        mPointController.addEntrySign(true, "DailyLogin");
        mGetCollectionNewsListController.getCollectionNewsList(token, "all");
        mSubscribeDataController.fetchSubscribeData();
        SharedPreferencesUtil.putBoolean("login_out", false);
        ZWLoginActivity.this.loginSuccess();
    }

    /**
     * Logs a success event, refreshes the psid and routes on mFromWhere. A web caller only gets
     * RESULT_OK. A null or unknown tag skips routing, and the activity always finishes.
     */
    private void loginSuccess(){
        Map<String, String> map = new HashMap<>();
        map.put("action", "success");
        ZWMonitorUtils.traceClickEvent(this, "login_event", map);
        AccountPsidHelper.getInstance().refreshPsid();
        if (mFromWhere != null) {
            switch (mFromWhere) {
                case "normalLoginOut": // 跳转到首页
                    MultiCityUtil.turnToIndex(this);
                    break;
                case "webNeedLogin": // H5调用登录，回到h5
                    setResult(Activity.RESULT_OK, new Intent());
                    break;
                case "personalMessage": // 消息中心
                    turnToActivity(SystemMessageActivity.class);
                    break;
                case "userCenter": // 个人中心
                    turnToActivity(UserPersonalActivity.class);
                    break;
            }
        }
        finish();
    }


    /**
     * Legal success records the point and fetches collections with the uuid. It neither fetches
     * subscriptions nor writes "login_out". Web callers get RESULT_OK; everyone else goes to the
     * home page.
     */
    private void legalLoginSuccess(String token) {
        AccountPsidHelper.getInstance().refreshPsid();
        mPointController.addEntrySign(true, "DailyLogin");
        mGetCollectionNewsListController.getCollectionNewsList(token, "all");
        if (mFromWhere != null && mFromWhere.equals("webNeedLogin")) {
            setResult(Activity.RESULT_OK, new Intent());
        } else {
            MultiCityUtil.turnToIndex(this);
        }
        finish();
    }

    private void notifyMissingAgent() {
        ZWLoginActivity activity = this;
        // The confirm button opens agent binding with the typed account; the cancel button only
        // dismisses.
        AppDialogs.INSTANCE.confirm(this, "", "请先绑定经办人信息才可登录", "去绑定", () -> {
            activity.startActivity(LegalPersonBindAgentActivity.intentFor(
                    activity, activity.etUserAccount.getText().toString()));
            return null;
        }, "取消", () ->
                null).show();
    }

    private void authOnNewDevice(LoginAuthBean bean, boolean legalAccount) {
        // The boolean tells the verification screen which account type is being checked. Its
        // RESULT_OK comes back under REQUEST_CODE_DEVICE_CHANGED.
        startActivityForResult(LoginAuthActivity.intentFor(this, legalAccount, bean),
                REQUEST_CODE_DEVICE_CHANGED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled check or face login leaves the
        // screen as it was.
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
        super.onDestroy();
        mPointController.unregisterEventBus();
        mGetCollectionNewsListController.unregisterEventBus();
        // Disposing here stops subscriber callbacks from touching this activity after it is
        // destroyed.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        if (null != mLogoutDisposable) {
            mLogoutDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // A web caller gets RESULT_CANCELED; any other caller is sent to the home page before this
        // screen finishes.
        if (mFromWhere != null && mFromWhere.equals("webNeedLogin")) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            MultiCityUtil.turnToIndex(this);
        }
        finish();
    }

    private void logout() {
        // Runs only when a session exists. The request is fire-and-forget: success does nothing
        // and failure is only logged. It also clears the static hasCheckedZgzwfwStatus flag.
        if (AccountHelper.isLoggedIn()) {
            mLogoutDisposable = zwLogoutController.logout().subscribe(() -> {
            }, throwable -> LogUtil.d("登出失败:" + throwable.getMessage()));
            LogUtil.v("登出类型: " + mFromWhere);
            ZhengwuwangApplication.hasCheckedZgzwfwStatus = false;
        }
    }
}
