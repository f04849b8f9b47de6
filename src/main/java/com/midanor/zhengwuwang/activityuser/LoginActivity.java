/*
 * Runs the login screen for either a personal or a legal-person account and hands the entered
 * account, password and account type to LoginController. On success the controller calls back into
 * one of the two saveToken overloads, which store credentials in SharedPreferences, start the
 * daily sign-in and collection fetch, and then route by the "classname" extra that getIntentData
 * reads into mFromWhere. initViews uses mFromWhere to log out an earlier session, so getIntentData
 * has to run before it. A hidden environment switcher counts taps on one layout, and a spinner of
 * server addresses restarts the app after a confirm dialog; isInit keeps programmatic spinner
 * selections from opening that dialog.
 */
package com.midanor.zhengwuwang.activityuser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenretra.ZenreTraActivity;
import com.midanor.annotation.Router;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.activity.SystemMessageActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.LegalPersonInfo;
import com.midanor.zhengwuwang.bean.LoginInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zhengwuwang.controller.SubscribeDataController;
import com.midanor.zhengwuwang.controller_user.GetCollectionNewsListController;
import com.midanor.zhengwuwang.controller_user.LoginController;
import com.midanor.zhengwuwang.controller_user.LoginOutController;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.utils.ChangeService.RestartAPPTool;
import com.midanor.zhengwuwang.utils.MutilCityUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.dialog.CommonAlertDialog;
import com.midanor.zhengwuwang.utils.log.LogUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

@Router("LoginActivity")
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    public static final String ACCOUNT_INFO = "HZ_AccountInfo";
    /**
     * Preference key that saveToken sets to 1 when the server reports account type 4.
     */
    public static final String ACCOUNT_TYPE = "AccountType";
    /**
     * These two values are held in type, passed to login, stored as "user_type" and used to choose
     * the registration screen.
     */
    public static final int NORMAL_USER = 0;
    public static final int GOV_USER = 1;
    private TextView tvUserLeft;
    private TextView tvUserRight;
    private EditText etUserAccount;

    /**
     * Only the eighth tap opens the hidden screen; the count only grows here, so later taps in the
     * same activity instance do nothing.
     */
    private int environmentTapCount = 0;           //记录环境切换按钮被点击的次数
    private Spinner spEnvironment;  //环境切换spinner
    /**
     * Both arrays are read at the same spinner index in showAlert, so they must have the same
     * length and order.
     */
    private String[] ipAddress;     //存储spinner的option对应的ip名称
    private String[] ipAddressSearch;
    /**
     * Set to true before every programmatic setSelection so the listener consumes the resulting
     * callback instead of showing the dialog.
     */
    private boolean isInit;         //用于spinner初始化时执行逻辑判断
    /**
     * Last confirmed spinner index; the cancel button restores the spinner to it.
     */
    private int mCurrentPosition;   //spinner选中的位置

    private EditText etUserPassword;
    private TextView tvLogin;
    private TextView tvRegister;
    private TextView tvForgetPassword;
    private ImageView ivClose;
    private ImageView ivShowpassword;
    private ImageView ivCloseUser;
    private ImageView ivClosePwd;
    private View viewLineLeft;
    private View viewLineRight;
    private View viewLine;
    private LoginController mLoginController;
    private GetCollectionNewsListController mGetCollectionNewsListController;
    private LoginOutController mLoginOutController;
    private PointController mPointController;
    private SubscribeDataController mSubscribeDataController;
    /**
     * Request tag whose pending requests onStop cancels.
     */
    private static String TAG = "login";

    private RelativeLayout rlChangeEnvironment;
    /**
     * Holds the "classname" extra; it is null when the screen is opened through intentFor(Context)
     * or with no extras.
     */
    private  String mFromWhere;
    private int type = NORMAL_USER;
    /**
     * "webNeedLogin" makes initViews log out first, makes a successful login set RESULT_OK and
     * finish, and makes back set RESULT_CANCELED.
     */
    public static Intent intentForResult(Context base) {
        return intentFor(base, "webNeedLogin");
    }
    /**
     * The given name decides whether initViews logs out and where saveToken goes after success.
     */
    public static Intent intentFor(Context base,String calssname) {
        Intent intent = new Intent(base, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", calssname);
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * With no extras mFromWhere stays null, so a personal login just finishes and back opens a
     * main activity.
     */
    public static Intent intentFor(Context base) {
        Intent intent = new Intent(base, LoginActivity.class);
        return intent;
    }
    @Override
    public int initLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    public void findViews() {
        tvUserLeft = (TextView) findViewById(R.id.tv_user_left);
        tvUserRight = (TextView) findViewById(R.id.tv_user_right);
        tvLogin= (TextView) findViewById(R.id.tv_login);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvForgetPassword= (TextView) findViewById(R.id.tv_forget_password);
        etUserAccount = (EditText) findViewById(R.id.et_user_account);
        etUserPassword = (EditText) findViewById(R.id.et_user_password);
        ivShowpassword = (ImageView) findViewById(R.id.iv_show_password);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivCloseUser = (ImageView) findViewById(R.id.iv_clear);
        ivClosePwd = (ImageView) findViewById(R.id.iv_clear_password);
        viewLineLeft = findViewById(R.id.view_line_left);
        viewLineRight = findViewById(R.id.view_line_right);
        viewLine = findViewById(R.id.view_line);
        rlChangeEnvironment = (RelativeLayout) findViewById(R.id.rl_change_environment);
        spEnvironment = (Spinner)findViewById(R.id.sp_environment);
        tvUserLeft.setOnClickListener(this);
        tvUserRight.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        etUserAccount.setOnClickListener(this);
        etUserPassword.setOnClickListener(this);
        ivShowpassword.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        viewLineLeft.setOnClickListener(this);
        viewLineRight.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // This runs after the saved account is put into the field, so it moves the cursor to the
        // end of the loaded account text.
        etUserAccount.setText(SharedPreferencesUtil.getString("user_account", ""));
        etUserAccount.setSelection(etUserAccount.getText().length());
        ivShowpassword.setSelected(false);
        mLoginController = new LoginController(this);
        mPointController = new PointController(this);
        mSubscribeDataController=new SubscribeDataController();
        mGetCollectionNewsListController=new GetCollectionNewsListController(this);
        mLoginOutController = new LoginOutController(this);
        //读取IP对应option名称，spinner显示对应环境名称
        ipAddress = getResources().getStringArray(R.array.ip);
        ipAddressSearch = getResources().getStringArray(R.array.ip_search);
        // Set before the setSelection below so the callback it may cause is swallowed.
        isInit = true;
        // The stored address is mapped to its spinner index; an address not in the array gives
        // index 0.
        mCurrentPosition = getCurrentPosition(SharedPreferencesUtil.getString("IP", "api.portal.example"));
        spEnvironment.setSelection(mCurrentPosition);
        if(mFromWhere!=null){
            LogUtil.v("登出类型: "+ mFromWhere);
        }
        // These four origins end the previous session on the server and drop the stored token
        // before the new login.
        if(mFromWhere!=null&&(mFromWhere.equals("loginInvalid")||mFromWhere.equals("tokenInvalid")||mFromWhere.equals("normalLoginOut")||mFromWhere.equals("webNeedLogin"))){
            mLoginOutController.loginOut();
            SharedPreferencesUtil.clearUser("access_token");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录");//统计页面
        DataStatisticAgent.pageStart("登录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        DataStatisticAgent.pageEnd("登录");
    }

    /**
     * 获取当前ip对应位置
     * @param ip 当前ip
     * @return ip位置
     */
    private int getCurrentPosition(String ip) {
        // Scans every entry and keeps the last match; for example an ip equal to ipAddress[2]
        // returns 2, and no match returns 0.
        int position = 0;
        for(int i=0; i<ipAddress.length; i++) {
            if(ip.equals(ipAddress[i])) position = i;
        }
        return position;
    }

    @Override
    public void addListeners() {
        // The keyboard Done action on the password field does the same check and login call as the
        // login button, but sends no statistics event.
        etUserPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (Tools.isNotEmp(etUserAccount.getText().toString()) && Tools.isNotEmp(etUserPassword.getText().toString())) {
                        SharedPreferencesUtil.putString("user_account", etUserAccount.getText().toString() );
                        mLoginController.login(etUserAccount.getText().toString(), etUserPassword.getText().toString(), type);
                    } else {
                        Tools.showToast(getString(R.string.no_user_no_password));
                    }
                    return true;
                }
                return false;
            }
        });
        etUserAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Removes spaces as they are typed: "ab c" splits into "ab" and "c" and becomes
                // "abc". The setText call runs this watcher again, but the new text has no space,
                // so it does not loop. start is where the change began, which puts the cursor back
                // where the space was.
                if (s.toString().contains(" ")) {
                    String[] parts = s.toString().split(" ");
                    String joined = "";
                    for (int i = 0; i < parts.length; i++) {
                        joined += parts[i];
                    }
                    etUserAccount.setText(joined);
                    etUserAccount.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Account edits enable the button when both fields are non-empty, while password
                // edits also require more than five characters, so the state reflects whichever
                // field changed last. The click handler checks the fields again either way.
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
                    ivCloseUser.setVisibility(View.INVISIBLE);
                }

            }
        });
        // The clear icon shows only while the field has focus and holds text.
        etUserAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !etUserAccount.getText().toString().equals("")) {
                    ivCloseUser.setVisibility(View.VISIBLE);
                } else {
                    ivCloseUser.setVisibility(View.INVISIBLE);
                }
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
                // For example, with an account entered, "12345" (length 5) leaves the button
                // disabled and "123456" enables it.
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

        etUserPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !etUserPassword.getText().toString().equals("")) {
                    ivClosePwd.setVisibility(View.VISIBLE);
                } else {
                    ivClosePwd.setVisibility(View.INVISIBLE);
                }


            }
        });
        ivCloseUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also runs the account watcher, which disables the login
                // button.
                etUserAccount.setText("");
                ivCloseUser.setVisibility(View.INVISIBLE);

            }
        });
        ivClosePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also runs the password watcher, which disables the login
                // button and hides this icon.
                etUserPassword.setText("");
                ivClosePwd.setVisibility(View.INVISIBLE);

            }
        });

        rlChangeEnvironment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                environmentTapCount++;
                if (environmentTapCount == 8) {
                    turnToActivity(ZenreTraActivity.class);
                }
            }
        });

        spEnvironment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback after isInit was set comes from code, not the user, so it
                // only resets the flag.
                if(isInit) {
                    isInit = false;
                } else {
                    showAlert("切换环境会重启APP,清除用户登录状态", position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void getIntentData() {
        // Without extras mFromWhere keeps its null default.
        Bundle bundle = getIntent().getExtras();
        if(null != bundle)
            mFromWhere = bundle.getString("classname");


    }

    /**
     * 弹出对话框，提示是否切换环境
     * @param message 提示信息
     * @param position 选项位置
     */
    private void showAlert(String message, final int position) {
        new AlertDialog.Builder(mBaseActivity)
                .setTitle("更换环境")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores both addresses at the chosen index, then clears token, user id
                        // and head picture so the restarted app starts logged out.
                        SharedPreferencesUtil.putString("IP", ipAddress[position]);
                        SharedPreferencesUtil.putString("IP_SEARCH", ipAddressSearch[position]);
                        SharedPreferencesUtil.clearUser("access_token");
                        SharedPreferencesUtil.clearUser("user_id");
                        SharedPreferencesUtil.clearUser("headpicture");
                        // Recorded before the restart so any later revert uses the new index.
                        mCurrentPosition = position;
                        //重启APP
                        RestartAPPTool.restartAPP(LoginActivity.this, 1000);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag goes back to true before reverting so that the reverted
                        // selection does not open this dialog again.
                        isInit = true;
                        spEnvironment.setSelection(mCurrentPosition);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show_password:
                // The icon's selected state tracks whether the password is shown; each tap
                // switches between the hidden and visible password input types.
                if (ivShowpassword.isSelected()) {
                    etUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowpassword.setSelected(false);
                } else {
                    etUserPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowpassword.setSelected(true);

                }
                break;
            case R.id.tv_login:
                // The account is saved before the login call, so it is filled in on the next visit
                // whether or not the login succeeds.
                if (Tools.isNotEmp(etUserAccount.getText().toString()) && Tools.isNotEmp(etUserPassword.getText().toString())) {
                    DataStatisticAgent.event(this,"登录","账号登录","click");
                    SharedPreferencesUtil.putString("user_account", etUserAccount.getText().toString() );
                    mLoginController.login(etUserAccount.getText().toString(), etUserPassword.getText().toString(), type);
                } else {
                    Tools.showToast(getString(R.string.no_user_no_password));
                }
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_user_left:
                chooseUserType(NORMAL_USER);
                break;
            case R.id.tv_user_right:
                chooseUserType(GOV_USER);
                break;
            case R.id.tv_forget_password:
                DataStatisticAgent.event(this,"登录","忘记密码","click");
                // The current account type is passed on, so password recovery follows the selected
                // tab.
                turnToActivityWithInt(ConfirmAccountActivity.class,type);
                break;
            case R.id.tv_register:
                //需判断是个人还是法人账号
                if (type == NORMAL_USER) {
                    DataStatisticAgent.event(this,"注册","账号注册","click");
                    turnToActivity(RegisterActivity.class);
                } else if (GOV_USER == type) {
                    turnToActivity(LegalPersonRegisterInfoActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击切换当前选择账号类型
     * @param userType
     */
    private void chooseUserType(int userType) {
        // Clearing the password also runs its watcher, which disables the login button until a new
        // password is typed.
        type = userType;
        etUserPassword.setText("");
        etUserAccount.setHint(userType == NORMAL_USER ? "请输入手机号、用户名、身份证" : "请输入法人账号（用户名）");
        tvUserLeft.setTextColor(userType == NORMAL_USER ? getResources().getColor(R.color.black): getResources().getColor(R.color.grey_999));
        viewLineLeft.setVisibility(userType == NORMAL_USER ? View.VISIBLE : View.INVISIBLE);
        tvUserRight.setTextColor(GOV_USER == userType ? getResources().getColor(R.color.black): getResources().getColor(R.color.grey_999));
        viewLineRight.setVisibility(GOV_USER == userType ? View.VISIBLE : View.INVISIBLE);
        // The full-width line is shown only on the personal tab.
        viewLine.setVisibility(userType == NORMAL_USER ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pending requests tagged "login" are dropped once the screen is no longer visible.
        ZhengwuwangApplication.CancelAllRequestWithTag(TAG);

    }

    /**
     * 登录信息处理
     * @param mLoginInfo
     */
    public void saveToken(LoginInfo mLoginInfo) {
        // Personal-account success path: stores the user, saves the chosen type, then starts
        // sign-in, database setup, collection fetch and subscription refresh before routing.
        Tools.addUser(mLoginInfo);
        SharedPreferencesUtil.putInt("user_type", type);

        //登录成功后签到
        mPointController.addEntrySign(true,"DailyLogin");
        ZhengwuwangApplication.getInstance().setDatabase();

        // A server account type of 4 also sets MainAppFragment.startApp and stores 1 under
        // ACCOUNT_TYPE.
        if (4 == mLoginInfo.getData().getType()) {
            MainAppFragment.startApp = true;
            SharedPreferencesUtil.putInt(ACCOUNT_TYPE, 1);
        }
        //登录成功后获取收藏内容
        mGetCollectionNewsListController.getCollectionNewsList(mLoginInfo.getData().getToken(),"all");
        //登录成功后更新订阅内容
        mSubscribeDataController.fetchSubscribeData();
        // Routing by origin: "webNeedLogin" returns RESULT_OK, "normalLoginOut" goes to the index,
        // "userCenter" and "personalMessage" open their screens with finish, and any other value
        // or null just finishes.
        if(mFromWhere!=null){
            if(mFromWhere.equals("webNeedLogin")){
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }else if(mFromWhere.equals("normalLoginOut")){
                MutilCityUtil.turnToIndex(this);
            }else if(mFromWhere.equals("userCenter")){
                turnToActivityWithFinish(UserPersonalActivity.class);
            }else if(mFromWhere.equals("personalMessage")){
                turnToActivityWithFinish(SystemMessageActivity.class);
            }else{
                finish();
            }
        }else{
            finish();

        }


    }
    /**
     * Legal-person success path: the uuid serves as the access token and as the token for the
     * collection fetch, and no subscription refresh is started here.
     */
    public void saveToken(LegalPersonInfo legalPersonInfo){
        SharedPreferencesUtil.putString("access_token",legalPersonInfo.getData().getUuid());
        String userId = legalPersonInfo.getData().getUserid();
        // Strips the suffix from the user id, so "123_LEGAL_USER" is stored as "123".
        if(userId.contains("_LEGAL_USER")){
            userId = userId.replace("_LEGAL_USER","");
        }
        SharedPreferencesUtil.putString("user_id", userId );
        SharedPreferencesUtil.putInt("user_type", type);
        SharedPreferencesUtil.putString("account_level", "4");//4代表法人
        //登录后签到
        mPointController.addEntrySign(true,"DailyLogin");
        ZhengwuwangApplication.getInstance().setDatabase();
        mGetCollectionNewsListController.getCollectionNewsList(legalPersonInfo.getData().getUuid(),"all");
        // Only a web-triggered login returns a result; every other origin, null included, goes to
        // the index.
        if(mFromWhere!=null&&mFromWhere.equals("webNeedLogin")){
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }else{
            MutilCityUtil.turnToIndex(this);
        }


    }

    /**
     * 需要绑定经办人信息
     */
    public void notifyMissingAgent() {
        // The dialog is shown first and then given its texts; confirm opens the agent binding
        // screen with the account currently typed in.
        final CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
        commonAlertDialog.show();
        commonAlertDialog.setConfirm("去绑定");
        commonAlertDialog.setTip("请先绑定经办人信息才可登录");
        commonAlertDialog.setOnAlertDialogClickListener(new CommonAlertDialog.AlertDialogClickListener() {
            @Override
            public void onCancel() {
                commonAlertDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                startActivity(LegalPersonBindAgentActivity.intentFor(LoginActivity.this,etUserAccount.getText().toString()));
                commonAlertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the four controllers that were built with this activity as their argument.
        mLoginController.unregisterEventBus();
        mPointController.unregisterEventBus();
        mGetCollectionNewsListController.unregisterEventBus();
        mLoginOutController.unregisterEventBus();
    }

    @Override
    public void onBackPressed() {
        // A web-triggered login returns RESULT_CANCELED and closes normally. Any other origin
        // opens a main activity, chosen by whether the stored "CityTemplate" is 0.
        if(null != mFromWhere && mFromWhere.equals("webNeedLogin")){
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }else {
            //判断城市模板
            if(SharedPreferencesUtil.getInt("CityTemplate",0) == 0)
                turnToActivity(MainActivity.class);
            else
                turnToActivity(com.midanor.hzzwfw.main.MainActivity.class);
        }
    }

}
