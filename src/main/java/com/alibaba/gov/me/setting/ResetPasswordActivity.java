/*
 * Lets a signed-in user change their password, with rules that depend on whether UserUtils reports
 * a legal-person account. A shared text watcher enables the finish button only while the old
 * password is filled in and the new and confirm fields are non-empty and equal. Tapping the button
 * runs setTvFinish, which checks emptiness, length, format and confirmation in that order and
 * shows the first failure as a toast. Valid input goes to resetPassword, which posts to the
 * account type's endpoint. On success it logs the user out through whichever logout service is
 * registered and closes the page.
 */
package com.alibaba.gov.me.setting;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.LoadingDialog;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.usercenter.ITempLogout;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.usercenter.R;
import com.alibaba.gov.me.utils.ModuleConfig;
import com.alibaba.gov.me.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseActivity {
    RelativeLayout backLayout;

    TextView titleTextView;

    TextView finishiTextView;

    EditText oldPasswordEditText;

    EditText newPasswordEditText;

    EditText confirmPasswordEditText;

    /**
     * Read once in initViews and sent in every request from this page.
     */
    String userToken = "";

    @Override
    public int getLayoutResId() {
        return R.layout.uc_activity_reset_password;
    }

    /**
     * True for legal-person accounts; it selects the hint, length bound, format rule, request body
     * and endpoint.
     */
    private boolean mIsLegal = false;

    @Override
    protected void findViews() {

        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        oldPasswordEditText = (EditText) findViewById(R.id.et_original_password);
        newPasswordEditText = (EditText) findViewById(R.id.et_set_new_password);
        confirmPasswordEditText = (EditText) findViewById(R.id.et_confirm_new_password);
        finishiTextView = (TextView) findViewById(R.id.tv_finish);
    }

    @Override
    public void initViews() {
        hideTitleBar();
        titleTextView.setText("修改密码");
        mIsLegal = UserUtils.isLegalPerson();
        userToken = UserUtils.getUserToken();

        if (mIsLegal) {
            newPasswordEditText.setHint("6-18位字母、数字、下划线两者组合");
        } else {
            newPasswordEditText.setHint("6-20位数字、字母或符号的两者结合");
        }
    }

    @Override
    public void setListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        finishiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTvFinish();
            }
        });

        oldPasswordEditText.addTextChangedListener(simpleTextWatcher);
        newPasswordEditText.addTextChangedListener(simpleTextWatcher);
        confirmPasswordEditText.addTextChangedListener(simpleTextWatcher);
    }

    private void setTvFinish() {
        String origin = oldPasswordEditText.getText().toString();
        String newPwd = newPasswordEditText.getText().toString();
        // An exclusive upper bound: the test length > 5 && length < maxLength accepts 6 to 18
        // characters for legal accounts and 6 to 20 for personal ones.
        int maxLength;

        if (mIsLegal) {
            maxLength = 19;
        } else {
            maxLength = 21;
        }

        // Only checks that the old password is non-empty; whether it is correct is decided by the
        // server's reply.
        if (!origin.equals("")) {
            if ((newPwd.length() > 5 && newPwd.length() < maxLength)) {
                if (isValidPassword(newPwd, mIsLegal)) {
                    // Checked last, so a mismatch is reported only after length and format have
                    // passed.
                    if (newPwd.equals(confirmPasswordEditText.getText().toString())) {
                        resetPassword(origin, newPwd);
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.confirm_password));
                    }
                } else {
                    ToastUtil.showToast(mIsLegal ? getResources().getString(R.string.password_fr_format) : getResources().getString(R.string.password_format));
                }
            } else {
                ToastUtil.showToast(mIsLegal ? getResources().getString(R.string.easy_fr_password) : getResources().getString(R.string.easy_password));
            }
        } else {
            ToastUtil.showToast(getResources().getString(R.string.set_new_password));
        }

    }

    /**
     * Both parameter sets are built, but only the one for the account type is sent. Their field
     * names differ (oldpwd/password versus oriPassword/newPassword), and both carry the token read
     * in initViews.
     */
    private void resetPassword(String oldPwd, String newPwd) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        com.alibaba.fastjson.JSONObject personalParams = new com.alibaba.fastjson.JSONObject();
        personalParams.put("oldpwd", oldPwd);
        personalParams.put("password", newPwd);
        personalParams.put("token", userToken);

        com.alibaba.fastjson.JSONObject legalParams = new com.alibaba.fastjson.JSONObject();
        legalParams.put("oriPassword", oldPwd);
        legalParams.put("newPassword", newPwd);
        legalParams.put("token", userToken);

        Map<String, String> header = new HashMap<>();
        // The endpoint path comes from module config, under a key chosen by account type.
        new Request().execute(new RequestBuilder(mIsLegal ?
                ModuleConfig.getBaseHost() + ModuleConfig.getStringConfig("passwordApi4Legal") :
                ModuleConfig.getBaseHost() + ModuleConfig.getStringConfig("passwordApi4Person"))
                .setBody(new ZWJSONObjectRequestBody(mIsLegal ? legalParams.toJSONString() : personalParams.toString()))
                .setHeaders(header)
                .requestPost(), new IRequestCallback() {
            @Override
            public void onError(String s, Map<String, ?> map) {
                loadingDialog.dismiss();
                ToastUtil.showToast("未知错误, 请稍后重试");
            }

            @Override
            public void onSuccess(final JSONObject jsonObject, Map<String, ?> map) {
                loadingDialog.dismiss();
                if (jsonObject == null) {
                    ToastUtil.showToast("未知错误, 请稍后重试");
                    return;
                }
                // getBooleanValue treats a missing success field as false, which leads to the
                // error toast.
                if (jsonObject.getBooleanValue("success")) {
                    ToastUtil.showToast("修改成功！请重新登录");
                    //修改密码成功后注销个人和法人登录
                    ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                    // ILoginService is used first and ITempLogout only when it is absent. If
                    // neither is registered, the success toast still shows, but nothing is logged
                    // out and the page stays open.
                    if (null == loginService) {
                        ITempLogout tempLogout = (ITempLogout) ServiceManager.getInstance().getService(ITempLogout.class.getName());
                        if (null != tempLogout) {
                            tempLogout.logout(ResetPasswordActivity.this);
                            finish();
                        }
                    } else {
                        loginService.logout();
                        finish();
                    }
                } else {
                    ToastUtil.showToast(getResultMsg(jsonObject.getIntValue("resultCode")));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One instance is attached to all three fields, so an edit in any of them re-evaluates the
     * button from the current contents of all three.
     */
    SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(@Nullable Editable s) {
            super.afterTextChanged(s);

            String oldPswStr = oldPasswordEditText.getEditableText().toString();
            String newPswStr = newPasswordEditText.getEditableText().toString();
            String confirmPswStr = confirmPasswordEditText.getEditableText().toString();

            // 改变“完成”按钮的状态
            boolean enabled = (!oldPswStr.equals("")) && (!newPswStr.equals("")) && confirmPswStr.equals(newPswStr);
            // Only presence and equality are checked here; length and format wait for the tap.
            // Example: old x, new abc and confirm abc enable the button even though abc is too
            // short.
            finishiTextView.setEnabled(enabled);
        }
    };

    /**
     * A no-op TextWatcher, so subclasses override only the callback they need.
     */
    public class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Returns false for empty input under both rules; the caller has already limited the length.
     */
    boolean isValidPassword(String newPW, boolean isLegal) {
        boolean valid = false;

        if (!newPW.isEmpty()) {
            if (isLegal) {
                //法人密码是6-18位字母、数字、下划线中恰好两种的组合
                if (Pattern.matches("\\w{6,18}", newPW)) {
                    // Without flags, \w means letters, digits and underscore, here 6 to 18 of
                    // them, and exactly two of the three kinds must appear. Example: abc123 counts
                    // 2 and passes, abc_12 counts 3 and fails, and abcdef counts 1 and fails.
                    int count = 0;
                    if (Pattern.matches(".*\\d.*", newPW)) {
                        count++;
                    }
                    if (Pattern.matches(".*[a-zA-Z].*", newPW)) {
                        count++;
                    }
                    if (Pattern.matches(".*_.*", newPW)) {
                        count++;
                    }

                    if (count == 2) {
                        valid = true;
                    }
                }
            } else {
                //个人密码密码是6-20位数字或字母或符号的两者结合,密码中必须包含至少两种数字、字母、符号
                Pattern p = Pattern.compile("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$");
                // The lookaheads reject strings made only of digits, only of letters, or only of
                // other characters; after that, any 6 to 20 characters except line breaks match.
                // Example: 123456 and abcdef fail, while abc123 and abc!@# pass.
                Matcher m = p.matcher(newPW);
                valid = m.matches();
            }
        }

        return valid;
    }

    /**
     * Returns the same message for every result code.
     */
    private String getResultMsg(int resultCode) {
        return "服务器或网络异常，请稍后重试";
    }
}
