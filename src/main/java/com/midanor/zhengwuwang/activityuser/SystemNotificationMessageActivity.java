/*
 * Shows a list titled 通知提醒, using SystemMessageCommonUseAdapter over mData. rlBack, tvTitle and
 * lvNotificationMessage are assigned through @BindView by
 * SystemNotificationMessageActivity_ViewBinding, so findViews is left empty. initViews sets the
 * title and the adapter, and setRlBack closes the screen when the back row is tapped. mData starts
 * empty, and nothing in this class fills it.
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
public class SystemNotificationMessageActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.eldero.android.zhejiang.activity.R.id.lv_office)
    ListView lvNotificationMessage;

    private SystemMessageCommonUseAdapter mSystemMessageCommonUseAdapter;
    /**
     * Starts empty and is given to the adapter when initViews runs.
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
     * Relies on tvTitle and lvNotificationMessage being bound before this call.
     */
    @Override
    public void initViews() {
        tvTitle.setText("通知提醒");
        mSystemMessageCommonUseAdapter = new SystemMessageCommonUseAdapter(SystemNotificationMessageActivity.this, mData);
        lvNotificationMessage.setAdapter(mSystemMessageCommonUseAdapter);
    }

    @Override
    public void addListeners() {

    }

    /**
     * Reached through the binding's debouncing click listener on rl_back, not through
     * addListeners.
     */
    @OnClick(com.ali.zw.router.R.id.rl_back)
    void setRlBack() {
        finish();
    }
}
