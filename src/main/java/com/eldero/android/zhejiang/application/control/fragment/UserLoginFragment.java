/*
 * Login screen for two account kinds, chosen by the "position" argument: 0 selects a personal
 * account and any other value a legal-person account. prepareParams reads the arguments, and
 * findViewById looks up the views, makes this fragment their click listener and sets the matching
 * hint. initData builds a UserLoginHandler and passes it to a new UserBlf. onClick toggles
 * password visibility, validates the fields and sends the login request, or opens the password
 * recovery and registration pages in NoTitleWebview.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import com.eldero.android.zhejiang.activity.BuildConfig;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.platform.utils.ScreenOperationUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseFragment;
import com.eldero.android.zhejiang.util.jssdk.intent.NoTitleWebview;

/**
 * 登录界面
 */

public class UserLoginFragment extends BaseFragment implements View.OnClickListener
{
    private View root;
    private EditText loginName;
    private EditText password;
    private Button user_to_login;
    private UserBlf userBlf;
    private RelativeLayout rl_geren;
    private TextView wj_password, tv_register;
    /**
     * Progress dialog shown while a login request is pending; each login click replaces it with a
     * new dialog.
     */
    private MaterialDialog md;
    /**
     * Public fields holding the trimmed name and password from the most recent login click that
     * reached validation.
     */
    public String loginnameStr, passwordStr;
    private Handler handler;
    private int index = 0; // index=0个人，index= 1 法人
    private ImageView img_kejian;
    private LinearLayout ll;
    /**
     * from and title default to empty strings and are overwritten by prepareParams.
     */
    private String from = "";
    private String title = "";
    /**
     * Tracks password visibility: false means masked and true means plain text. The img_kejian
     * click flips it.
     */
    private boolean isChecked = false;
    private UserEntity user;
    @Override
    protected View getInflatView(LayoutInflater inflater, ViewGroup container)
    {
        // Inflated with attachToRoot set to false, so the parent container attaches the view. It
        // is kept in root for the lookups in findViewById.
        root = inflater.inflate(R.layout.user_login_fragment, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The statistics task is stopped in onStop and destroyed in onDestroy, following the
        // fragment lifecycle.
        ClickStatisticsTask.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClickStatisticsTask.destory();
    }

    @Override
    protected void prepareParams()
    {
        // getArguments() must be non-null here, or this line throws a NullPointerException. A
        // missing "position" key gives 0, which means personal login.
        index = getArguments().getInt("position", 0);
        from = getArguments().getString("from", "");
        title = getArguments().getString("title", "");
    }
    @Override
    protected void findViewById()
    {
        loginName = (EditText) root.findViewById(R.id.user_name);
        password = (EditText) root.findViewById(R.id.user_password);
        user_to_login = (Button) root.findViewById(R.id.user_to_login);

        rl_geren = (RelativeLayout) root.findViewById(R.id.rl_geren);
        wj_password = (TextView) root.findViewById(R.id.wj_password);
        tv_register = (TextView) root.findViewById(R.id.tv_register);

        img_kejian = (ImageView) root.findViewById(R.id.img_kejian);
        ll = (LinearLayout) root.findViewById(R.id.ll);
        user_to_login.setOnClickListener(this);
        wj_password.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        img_kejian.setOnClickListener(this);
        ll.setOnClickListener(this);
        // findViewById branches on index, so the screen matches the argument only if prepareParams
        // has already run. 0 shows rl_geren with the personal hint; any other value, such as 1,
        // sets rl_geren to GONE so it takes no layout space, and asks for a legal-person account.
        if (index == 0) {
            rl_geren.setVisibility(View.VISIBLE);
            loginName.setHint("请输入手机号、用户名、身份证号");
        } else {
            rl_geren.setVisibility(View.GONE);
            loginName.setHint("请输入法人账号");
        }
        // Every callback of this watcher is empty, so typing in the name field triggers nothing
        // further.
        loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Simulates a tap on ll, which goes through onClick. ll has no case in the switch, so the only
     * effect is that both keyboards close.
     */
    public void onclick()
    {
        ll.performClick();
    }

    @Override
    protected void initData()
    {
        // Created first because the UserBlf constructor takes the handler as an argument.
        handler = new UserLoginHandler(this);
        userBlf = new UserBlf(getActivity(), handler);
    }

    @Override
    public void onClick(View v)
    {
        // Every click closes the keyboard for both fields first, whichever view was tapped.
        ScreenOperationUtil.closeKeybord(loginName, getActivity());
        ScreenOperationUtil.closeKeybord(password, getActivity());
        // One Intent is built up front, but only the two web page cases use it.
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.img_kejian:

                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it; the icon swaps to match each state.
                if (!isChecked)
                {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_kejian.setImageResource(R.drawable.icon_bukejian);
                    isChecked = true;
                } else
                {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_kejian.setImageResource(R.drawable.icon_kejian);
                    isChecked = false;
                }
                break;
            case R.id.user_to_login:
                // Both values are trimmed, so input made only of spaces counts as empty. For
                // example, "  " becomes "" and triggers the prompt below.
                loginnameStr = loginName.getText().toString().trim();
                passwordStr = password.getText().toString().trim();
                if (TextUtils.isEmpty(loginnameStr))
                {
                    Toast.makeText(getActivity(),"请输入您的账户名",Toast.LENGTH_SHORT).show();
                    // Returning here skips the dialog and the request. The password is checked
                    // only after the name passes.
                    return;
                }
                if (TextUtils.isEmpty(passwordStr))
                {
                    Toast.makeText(getActivity(),"请输入密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Indeterminate progress dialog, kept in md. It is shown before the request is
                // sent.
                md = new MaterialDialog.Builder(getActivity())
                        .theme(Theme.LIGHT)
                        .content(R.string.please_wait_login)
                        .progress(true, 0)
                        .progressIndeterminateStyle(false)
                        .show();
                // Uses the same index rule as the hint: 0 sends a personal login and any other
                // value a legal-person login.
                if (index == 0)
                {
                    userBlf.requestLoginPerson(loginnameStr, passwordStr);
                } else
                {
                    userBlf.requestLoginFR(loginnameStr, passwordStr);
                }
                break;
            // Both web pages are built on BuildConfig.PORTAL_SERVER with the same path and differ
            // only in the action parameter, findPwd or mobileRegisterUser.
            case R.id.wj_password:
                intent.setClass(getActivity(), NoTitleWebview.class);
                intent.putExtra("webviewurl", BuildConfig.PORTAL_SERVER + "/sso/usp.do?action=findPwd&type=1");
                intent.putExtra("cordovawebviewtitle", "个人信息");
                startActivity(intent);
                break;
            case R.id.tv_register:
                intent.setClass(getActivity(), NoTitleWebview.class);
                intent.putExtra("webviewurl", BuildConfig.PORTAL_SERVER + "/sso/usp.do?action=mobileRegisterUser&type=1");
                intent.putExtra("cordovawebviewtitle", "个人信息");
                startActivity(intent);
                   break;
            default:
                break;
        }

    }


}
