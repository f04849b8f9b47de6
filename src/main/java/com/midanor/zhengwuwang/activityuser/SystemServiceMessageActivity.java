/*
 * Shows a list titled 服务提醒, using SystemMessageCommonUseAdapter over mData. rlBack, tvTitle and
 * lvServiceMessage are bound through @BindView by SystemServiceMessageActivity_ViewBinding, so
 * findViews is empty. initViews sets the title and the adapter, and setRlBack finishes the
 * activity when the back row is tapped. mData starts empty, and this class never adds to it.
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
public class SystemServiceMessageActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.eldero.android.zhejiang.activity.R.id.lv_office)
    ListView lvServiceMessage;

    private SystemMessageCommonUseAdapter mSystemMessageCommonUseAdapter;
    /**
     * Empty at construction and handed to the adapter in initViews.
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
     * Depends on tvTitle and lvServiceMessage being bound before it runs.
     */
    @Override
    public void initViews() {
        tvTitle.setText("服务提醒");
        mSystemMessageCommonUseAdapter = new SystemMessageCommonUseAdapter(SystemServiceMessageActivity.this, mData);
        lvServiceMessage.setAdapter(mSystemMessageCommonUseAdapter);
    }

    @Override
    public void addListeners() {

    }

    /**
     * Called from the binding's debouncing listener on rl_back, not from addListeners.
     */
    @OnClick(com.ali.zw.router.R.id.rl_back)
    void setRlBack() {
        finish();
    }
}
