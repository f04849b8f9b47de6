/*
 * Shows the list of linked certificates, or of authorized ones, inside a ShowCertificateFragment.
 * startActivity reads a remote config flag to choose between opening this screen and starting the
 * license center service. initViews sets the title, the add button and the fragment from the
 * override user type carried in the intent. A non-legal account with override type 1 gets the
 * "authorized" title and no add button; otherwise the add button opens AddCredentialsActivity.
 */
package com.ali.zw.biz.certificate.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.fragment.ShowCertificateFragment;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class CertificateActivity extends BaseActivity {

    private static final String EXTRA_OVERRIDE_TYPE = "override_type";

    private TextView mAddTv;

    /**
     * -1 when the intent has no override type extra; passed unchanged to ShowCertificateFragment.
     */
    private int mOverrideUserType;

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            mOverrideUserType = getIntent().getIntExtra(EXTRA_OVERRIDE_TYPE, -1);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_credentials;
    }

    @Override
    public void findViews() {
        mAddTv = findViewByIdWithAutoCast(R.id.tv_add_credentials);
    }

    @Override
    public void initViews() {
        TextView title = findViewByIdWithAutoCast(com.ali.zw.router.R.id.tv_title);
        // a non-legal account viewing as override type 1 only sees authorized certificates
        boolean showAuthorize = !AccountHelper.isLegal() && mOverrideUserType == 1;
        title.setText(showAuthorize ? "已授权的证件" : "已关联的证件");
        GradientDrawable addDrawable = new GradientDrawable();
        addDrawable.setColor(0xFF3276FF);
        addDrawable.setCornerRadius(Tools.dp2px(22.0F));
        mAddTv.setBackground(addDrawable);
        mAddTv.setVisibility(showAuthorize ? View.GONE : View.VISIBLE);
        // The fragment is replaced rather than added, and commitAllowingStateLoss lets the commit
        // go through even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cl_container, ShowCertificateFragment.newInstance(mOverrideUserType))
                .commitAllowingStateLoss();
    }

    @Override
    public void addListeners() {
        mAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCredentialsActivity.startActivity(CertificateActivity.this);
            }
        });
        findViewByIdWithAutoCast(com.ali.zw.router.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void startActivity(Context context, int overrideUserType) {
        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        String licenseFeature = configService.getConfig("zw_license_feature");
        // This screen opens only when zw_license_feature is non-empty and not "true"; a null,
        // empty or "true" value starts the license center service instead, and overrideUserType is
        // then not used.
        if (!TextUtils.isEmpty(licenseFeature) && !"true".equals(licenseFeature)) {
            Intent intent = new Intent(context, CertificateActivity.class);
            intent.putExtra(EXTRA_OVERRIDE_TYPE, overrideUserType);
            context.startActivity(intent);
        } else {
            IEPLicenseCenterService service = (IEPLicenseCenterService) ServiceManager.getInstance().getService(IEPLicenseCenterService.class.getName());
            service.start();
        }
    }
}
