/*
 * Shows a list titled 消息提醒, using SystemMessageCommonUseAdapter over mData. The three view fields
 * are filled through @BindView by the matching _ViewBinding class, so findViews does nothing.
 * initViews then sets the title and the adapter. Tapping the back row calls setRlBack, which
 * closes the screen. mData starts empty, and this class has no code that adds items to it.
 */
package com.midanor.zhengwuwang.activityuser;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.adapter.SystemMessageCommonUseAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SystemCertificateExpirationActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.eldero.android.zhejiang.activity.R.id.lv_office)
    ListView lvCertificateExpiration;

    private SystemMessageCommonUseAdapter mSystemMessageCommonUseAdapter;
    /**
     * Starts empty and is passed to the adapter in initViews.
     */
    private List<SystemMessageInfo.DataBeanX.DataBean> mData = new ArrayList<>();

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_system_message_list_common_use;
    }

    @Override
    public void findViews() {

    }

    /**
     * Uses tvTitle and lvCertificateExpiration, so the bound fields must already be set when this
     * runs.
     */
    @Override
    public void initViews() {
        tvTitle.setText("消息提醒");
        mSystemMessageCommonUseAdapter = new SystemMessageCommonUseAdapter(SystemCertificateExpirationActivity.this, mData);
        lvCertificateExpiration.setAdapter(mSystemMessageCommonUseAdapter);
    }

    @Override
    public void addListeners() {

    }

    /**
     * Invoked through the binding's debouncing click listener on rl_back, not through
     * addListeners.
     */
    @OnClick(com.ali.zw.router.R.id.rl_back)
    void setRlBack() {
        finish();
    }
}
