/*
 * Shows the signed-in user's delivery addresses and lets them add a new one. initViews builds four
 * controllers, asks the list controller for cached data and then for a network load keyed by the
 * stored "user_id". onResume sends that same request again, and so do refreshList and
 * refreshDefault. initAddress takes an AddressReceiveInfo, refills the shared mData list and puts
 * a new adapter on the list view, or shows the empty page when there are no addresses. onDestroy
 * unregisters every controller that initViews created.
 */
package com.midanor.zhengwuwang.activityuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.ReceivingAddressAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.AddressReceiveInfo;
import com.midanor.zhengwuwang.controller.CityAreaController;
import com.midanor.zhengwuwang.controller.DeleteAddressController;
import com.midanor.zhengwuwang.controller_user.ReceivingAddressController;
import com.midanor.zhengwuwang.controller_user.SetDefaultAddressController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理收货地址
 */

public class ReceivingAddressActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvTitleRight;
    private RelativeLayout rlBack;
    private ListView lvAddress;
    private LinearLayout layoutNetError;//空页面
    private TextView tvNoContent;//显示的空内容
    private ImageView ivNoContent;//显示的空内容图片

    /**
     * The delete and set-default controllers are not called in this class; they are passed into
     * every ReceivingAddressAdapter built in initAddress, so the rows can use them.
     */
    private ReceivingAddressController mReceivingAddressController;//收货地址
    private ReceivingAddressAdapter mReceivingAddressAdapter;//收货地址adapter
    private DeleteAddressController mDeleteAddressController;//删除收货地址
    private SetDefaultAddressController mSetDefaultAddressController;//设为默认收货地址


    /**
     * Created in initViews and asked for area data with the argument "000000"; this class reads
     * nothing back from it and only unregisters it in onDestroy.
     */
    private CityAreaController mCityLocationController;//城市

    /**
     * One list object for the life of the screen: initAddress clears and refills it, and each new
     * adapter is given this same instance.
     */
    private List<AddressReceiveInfo.DataBean> mData = new ArrayList<>();//地址列表数据
    private List<Integer> mDataPosition = new ArrayList<>();//地址ID数据

    @Override
    public int initLayout() {
        return R.layout.activity_user_receiving_address;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_right);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);

        lvAddress = (ListView) findViewById(R.id.lv_receiving_address);
        layoutNetError = (LinearLayout) findViewById(R.id.ll_net_error);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
        ivNoContent = (ImageView) findViewById(R.id.iv_no_content);
    }

    /**
     * Reads tvTitle and tvTitleRight, so findViews must already have run.
     */
    @Override
    public void initViews() {
        tvTitle.setText("管理收货地址");

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");

        //初始化controller
        mCityLocationController = new CityAreaController(this);
        mCityLocationController.getArea("000000", false);
        mDeleteAddressController = new DeleteAddressController(this);
        mSetDefaultAddressController = new SetDefaultAddressController(this);
        mReceivingAddressController = new ReceivingAddressController(this);

        //获取缓存数据
        mReceivingAddressController.getCacheData();

        //请求网络
        mReceivingAddressController.receiveAddress(SharedPreferencesUtil.getString("user_id", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());

        // Repeats the load made in initViews, so the list is fetched again every time the screen
        // returns to the front, for example after EditAddressActivity closes.
        mReceivingAddressController.receiveAddress(SharedPreferencesUtil.getString("user_id", ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void addListeners() {
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens EditAddressActivity with the string "addAddress"; no result is read back
                // here, and the new address shows up through the reload in onResume.
                turnToActivity(EditAddressActivity.class, "addAddress");
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getIntentData() {

    }

    //初始化收货地址
    public void initAddress(AddressReceiveInfo addressReceiveInfo) {

        // Cleared first so that each reply replaces the list instead of adding to it; an empty
        // reply leaves mData empty.
        mData.clear();

        // A null data list and an empty one are handled the same way: the empty page is shown and
        // an adapter already on the list view is replaced by one of the empty list.
        if (null == addressReceiveInfo.getData() || 0 == addressReceiveInfo.getData().size()) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(R.mipmap.ic_no_content);
            if (mReceivingAddressAdapter != null) {
                mReceivingAddressAdapter = new ReceivingAddressAdapter(this, mData, mSetDefaultAddressController, mDeleteAddressController);
                lvAddress.setAdapter(mReceivingAddressAdapter);
            }
        } else {
            // Builds a fresh adapter over mData on each non-empty reply instead of notifying the
            // old one.
            layoutNetError.setVisibility(View.GONE);

            for (int i = 0; i < addressReceiveInfo.getData().size(); i++) {
                mData.add(addressReceiveInfo.getData().get(i));
                mDataPosition.add(addressReceiveInfo.getData().get(i).getId());
            }
            mReceivingAddressAdapter = new ReceivingAddressAdapter(this, mData, mSetDefaultAddressController, mDeleteAddressController);
            lvAddress.setAdapter(mReceivingAddressAdapter);

        }
    }

    //刷新list
    public void refreshList() {
        // refreshList and refreshDefault send the same request as onResume, so each reloads the
        // whole list rather than one row.
        mReceivingAddressController.receiveAddress(SharedPreferencesUtil.getString("user_id", ""));
    }

    //刷新默认收货地址
    public void refreshDefault() {
        mReceivingAddressController.receiveAddress(SharedPreferencesUtil.getString("user_id", ""));
    }

    //网络错误
    public void netError() {
        // Only makes the empty page visible; its text, its image and the list contents stay as
        // they were.
        layoutNetError.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of the four controllers created in initViews is unregistered here, so a controller
        // added there needs a matching line.
        mCityLocationController.unregisterEventBus();
        mReceivingAddressController.unregisterEventBus();
        mDeleteAddressController.unregisterEventBus();
        mSetDefaultAddressController.unregisterEventBus();
    }
}
