/*
 * Runs the ID-name page. It keeps the ID number passed in, collects the typed name from input
 * events, and on verifyCardAction starts face login with both. On success it opens the bind-phone
 * page when the returned data has needPhone equal to "1", and it closes itself in either case. On
 * failure it only logs an error.
 */
package com.alibaba.gov.android.login.page.idlogin;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.taobao.android.dinamicx.expression.event.DXEvent;

public class IdLoginPresenter extends BaseLoginPresenter<IdLoginState> {

    private static final String TAG = IdLoginPresenter.class.getName();

    public IdLoginPresenter(BaseLoginActivity context, String idCard) {
        super(context,
                "epgov://login/id",
                new IdLoginState(
                        "为了更好的帮助您，请如实填写该证件关联的用户姓名",
                        idCard,
                        "请输入您的姓名",
                        "下一步"
                ));
    }

    @Override
    protected void initEvents() {
        // 注册用户信息校验动作
        registerEvent("verifyCardAction", tesseractEvent -> {
            // Names that are missing or shorter than two characters are rejected before any face
            // login starts.
            if (this.state.name == null || this.state.name.length() < 2) {
                ToastUtil.showToast("请输入正确的名字");
            } else {
                LoginByFaceHelper.loginByFaceViaIdCardAndName(mActivity, this.state.idCard, this.state.name, new LoginByFaceHelper.CallBack() {

                    @Override
                    public void onSuccessed(JSONObject data) {
                        // needPhone is compared with the string "1", so a numeric 1 in the data
                        // does not open the bind-phone page.
                        if (data != null && "1".equals(data.get("needPhone"))) {
                            // 绑定手机页面
                            gotoPage("epgov://login/bind_phone");
                        }
                        // Runs after any gotoPage call, so this page closes whether or not the
                        // bind-phone page was opened.
                        mActivity.finish();
                    }

                    @Override
                    public void onFailed() {
                        GLog.e(TAG, "validateFace error");
                    }
                });
            }
        });
    }

    @Override
    public void onEvent(TransformEvent event) {
        // {"args":["input_name_area"],"event":{"key":"","value":""},"method":"paramChanged"}
        try {
            // Only the name input is tracked; other args are ignored, and a malformed event is
            // caught and logged.
            if ("input_name_area".equals((String) event.getArgs()[0])) {
                this.state.name = LoginUtil.getText((DXEvent) event.getEvent());
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }

}
