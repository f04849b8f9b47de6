/*
 * Builds a legal-entity registration form from item descriptions, sends captcha and register
 * requests through a presenter, and on success opens the legal login auth screen with the
 * applicant's details. getIntentData creates the presenter and reads optional applicant values
 * from the intent. initViews fills a company container and an applicant container with input or
 * select rows, chosen by each item's type. The next button submits only when the helper's check
 * passes, and the presenter answers through registerSuccess or registerFailed; the presenter is
 * destroyed in onDestroy.
 */
package com.alibaba.zjzwfw.account.legallogin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.zjzwfw.account.legallogin.data.RegisterItemInfo;
import com.alibaba.zjzwfw.account.legallogin.helper.MobileCheckUtil;
import com.alibaba.zjzwfw.account.legallogin.helper.RegisterItemInfoHelper;
import com.alibaba.zjzwfw.account.legallogin.mvp.LegalLoginContract;
import com.alibaba.zjzwfw.account.legallogin.mvp.LegalRegisterPresenter;
import com.alibaba.zjzwfw.account.legallogin.view.RegisterInputView;
import com.alibaba.zjzwfw.account.legallogin.view.RegisterSelectView;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TracePage(name = "Page_LegalRegister_V2")
public class LegalRegisterActivity extends BaseActivity implements LegalLoginContract.ILegalRegisterView{

    private LinearLayout mCompanyInfoLayout;
    private LinearLayout mApplyInfoLayout;
    private TextView mNextTv;
    private LegalLoginContract.ILegalRegisterPresenter mLegalRegisterPresenter;
    /**
     * Applicant values from the launching intent; each is null when its extra is absent, and only
     * non-empty ones prefill the matching applicant row.
     */
    private String attnName;
    private String attnPhone;
    private String attnIdNo;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_legal_register_layout;
    }

    @Override
    public void getIntentData() {
        // The presenter gets this activity as its view, so register results arrive at
        // registerSuccess and registerFailed below.
        mLegalRegisterPresenter = new LegalRegisterPresenter(this);
        Intent intent = getIntent();
        attnName = intent.getStringExtra("attnName");
        attnPhone=intent.getStringExtra("attnPhone");
        attnIdNo=intent.getStringExtra("attnIdNo");
    }

    @Override
    public void initViews() {
        mNextTv = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_next);
        mCompanyInfoLayout = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.lly_company_info_container);
        mApplyInfoLayout = findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.lly_apply_info_container);
        // Company rows are added before applicant rows, and the init trace event is sent only
        // after both containers are filled.
        initCompanyInfoLayout();
        initApplyInfoLayout();
        initMonitor();
    }

    private void initMonitor() {
        Map<String, String> param = new HashMap<>();
        param.put("action", "init");
        ZWMonitorUtils.traceClickEvent(this,"legal_register_v2",param);
    }

    private void initCompanyInfoLayout() {
        List<RegisterItemInfo> list = RegisterItemInfoHelper.getCompanyItemInfo();
        for (RegisterItemInfo itemInfo : list) {
            // The two type checks are independent ifs, so an item whose type matches neither gets
            // no row at all.
            if (RegisterItemInfo.RegisterItemType.getInputType().equals(itemInfo.getItemType())) {
                final RegisterInputView registerInputView = new RegisterInputView(this);
                registerInputView.setItemInfo(itemInfo);
                setSendCaptchaListener(registerInputView);
                addChildView(mCompanyInfoLayout,registerInputView);
            }
            if (RegisterItemInfo.RegisterItemType.getSelectType().equals(itemInfo.getItemType())) {
                final RegisterSelectView registerSelectView = new RegisterSelectView(this);
                registerSelectView.setItemInfo(itemInfo);
                addChildView(mCompanyInfoLayout,registerSelectView);
            }
        }
    }

    /**
     * Every input row gets this handler, so the captcha button of each row reads the phone number
     * from that same row's own text.
     */
    private void setSendCaptchaListener(final RegisterInputView registerInputView) {
        registerInputView.getCaptchaButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts and the code request goes out only for a number that passes
                // the phone check; otherwise a toast reports a wrong phone number and nothing is
                // sent.
                if(MobileCheckUtil.isChinaPhoneLegal(registerInputView.getEditText())){
                    registerInputView.getCaptchaButton().start();
                    Map<String,Object> params = new HashMap<>();
                    // The request carries action "5" together with the entered number as
                    // mobilePhone.
                    params.put("action","5");
                    params.put("mobilePhone",registerInputView.getEditText());
                    mLegalRegisterPresenter.sendCode(params);
                }else {
                    ToastUtil.showToast("手机号输入错误");
                }
            }
        });
    }

    private void initApplyInfoLayout() {
        List<RegisterItemInfo> list = RegisterItemInfoHelper.getApplyItemInfo();
        for (RegisterItemInfo itemInfo : list) {
            if (RegisterItemInfo.RegisterItemType.getInputType().equals(itemInfo.getItemType())) {
                RegisterInputView registerInputView = new RegisterInputView(this);
                // Each of the three keys is matched against the item key, and the item's content
                // is replaced only by a non-empty intent value; otherwise the item keeps its own
                // initial content.
                if("attnName".equals(itemInfo.getKey())&&!TextUtils.isEmpty(attnName)){
                    itemInfo.setInitContent(attnName);
                }
                if("attnIdNo".equals(itemInfo.getKey())&&!TextUtils.isEmpty(attnIdNo)){
                    itemInfo.setInitContent(attnIdNo);
                }
                if("attnPhone".equals(itemInfo.getKey())&&!TextUtils.isEmpty(attnPhone)){
                    itemInfo.setInitContent(attnPhone);
                }
                registerInputView.setItemInfo(itemInfo);
                setSendCaptchaListener(registerInputView);
                addChildView(mApplyInfoLayout,registerInputView);
            }
            if (RegisterItemInfo.RegisterItemType.getSelectType().equals(itemInfo.getItemType())) {
                RegisterSelectView registerSelectView = new RegisterSelectView(this);
                addChildView(mApplyInfoLayout,registerSelectView);
            }
        }
    }

    private void addChildView(ViewGroup layout, View view) {
        layout.addView(view);
    }

    @Override
    public void addListeners() {
        mNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is gated by the helper's check. The params come from the helper, not
                // from this activity's views.
                if(RegisterItemInfoHelper.checkParam()){
                    mLegalRegisterPresenter.legalRegister(RegisterItemInfoHelper.getParams());
                }
            }
        });

        findViewById(com.alibaba.gov.log.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void registerSuccess(String userId) {
        // The success trace is sent before the auth screen is started.
        trackRegisterSuccessEvent();
        Intent intent = new Intent();
        intent.setClass(this, LegalLoginAuthActivity.class);
        // String.valueOf turns a missing entry into the text "null", so a key absent from the
        // params reaches the auth screen as that string rather than as an empty extra.
        intent.putExtra("number", String.valueOf(RegisterItemInfoHelper.getParams().get("attnPhone")));
        intent.putExtra("certNo", String.valueOf(RegisterItemInfoHelper.getParams().get("attnIdNo")));
        intent.putExtra("name", String.valueOf(RegisterItemInfoHelper.getParams().get("attnName")));
        intent.putExtra("companyName", String.valueOf(RegisterItemInfoHelper.getParams().get("name")));
        // The fromRegister flag and the userId returned by the presenter go along with the
        // applicant and company details.
        intent.putExtra("fromRegister", true);
        intent.putExtra("userId",userId);
        startActivity(intent);
    }

    @Override
    public void registerFailed(String msg) {
        // The presenter's message is shown unchanged, and the form keeps its entries so the user
        // can submit again.
        ToastUtil.showToast(msg);
    }

    private void trackRegisterSuccessEvent() {
        Map<String,String> param = new HashMap<>();
        param.put("action", "success");
        ZWMonitorUtils.traceClickEvent(this, "legal_register_v2", param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null guard covers a destroy that runs before getIntentData has created the
        // presenter; destroy is called through the concrete LegalRegisterPresenter type.
        if (mLegalRegisterPresenter != null) {
            ((LegalRegisterPresenter)mLegalRegisterPresenter).destroy();
        }
    }
}
