/*
 * Lists the user's shipping addresses and lets them add a new one, delete one after confirming, or
 * mark one as default. initViews creates the presenter and an adapter over the shared mData list.
 * onResume reloads the list through getAddresses(true). The adapter reports deletions and default
 * changes through the callback methods here; each calls the presenter and reloads on success. Each
 * of the three Disposable fields holds at most one pending request of its kind; it is disposed
 * before it is replaced and again in onDestroy.
 */
package com.ali.zw.biz.account.personal.address;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.model.personal.ShippingAddressBean;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.adapter.ReceivingAddressAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava2.HttpException;

public class ReceivingAddressActivity extends BaseActivity implements ReceivingAddressAdapter.OnAddressSelectCallback {

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvTitleRight;
    private LinearLayout layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent;
    private ListView lvAddress;
    /**
     * Shared with the adapter and refilled in place, so the adapter shows new rows once
     * notifyDataSetChanged runs.
     */
    private List<ShippingAddressBean> mData = new ArrayList<>();
    private ReceivingAddressAdapter mReceivingAddressAdapter;
    private ShippingAddressPresenter mAddressPresenter;
    private Disposable mDisposable;
    private CityAreaController mCityLocationController;
    /**
     * True only after the latest load returned an empty list; passed to the add screen when the
     * user taps the right title text.
     */
    private boolean addressEmpty = false;
    private Disposable mDeleteDisposable;
    private Disposable mDefaultDisposable;

    /**
     * Carries no extras; this screen reads nothing from its intent.
     */
    public static Intent intentFor(Context context) {
        return new Intent(context, ReceivingAddressActivity.class);
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_receiving_address;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        tvTitleRight = (TextView) findViewById(com.ali.zw.router.R.id.tv_right);
        rlBack = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        lvAddress = (ListView) findViewById(com.eldero.android.zhejiang.activity.R.id.lv_receiving_address);
        layoutNetError = (LinearLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.ll_net_error);
        tvNoContent = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_no_content);
        ivNoContent = (ImageView) findViewById(com.eldero.android.zhejiang.activity.R.id.iv_no_content);
    }

    @Override
    public void initViews() {
        tvTitle.setText("管理收货地址");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        // 预先调用城市选择接口
        mCityLocationController = new CityAreaController(this);
        // Requests area data up front with the code "000000" and a false flag. The controller
        // holds an event-bus registration that onDestroy releases.
        mCityLocationController.getArea("000000", false);
        mAddressPresenter = new ShippingAddressPresenter();
        mReceivingAddressAdapter = new ReceivingAddressAdapter(ReceivingAddressActivity.this, mData, this);
        lvAddress.setAdapter(mReceivingAddressAdapter);
    }

    /**
     * 获取地址列表.
     */
    private void getAddresses(boolean refresh) {
        // Disposing the earlier load means an older, slower response can no longer overwrite the
        // list after a newer reload has started.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mAddressPresenter.getList(refresh)
                .subscribe(list -> {
                            // Clearing before either branch makes an empty result empty the list
                            // as well.
                            mData.clear();
                            if (!list.isEmpty()) {
                                layoutNetError.setVisibility(View.GONE);
                                addressEmpty = false;
                                mData.addAll(list);
                                mReceivingAddressAdapter.notifyDataSetChanged();
                            } else {
                                addressEmpty = true;
                                mReceivingAddressAdapter.notifyDataSetChanged();
                                // The network-error layout doubles as the empty placeholder: its
                                // text and image are swapped to the no-content versions.
                                layoutNetError.setVisibility(View.VISIBLE);
                                tvNoContent.setText("暂无内容");
                                ivNoContent.setBackgroundResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_no_content);
                            }

                        },
                        e -> {
                            // HTTP failures only reveal the error layout. Other failures show a
                            // toast from ExceptionResolver and leave the list as it was.
                            if (e instanceof HttpException) {
                                layoutNetError.setVisibility(View.VISIBLE);
                            } else {
                                Tools.showToast(ExceptionResolver.msgFor(e));
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the edit screen appear when the user comes
        // back.
        getAddresses(true);
    }

    @Override
    public void addListeners() {
        tvTitleRight.setOnClickListener(v -> startActivity(EditAddressActivity.intentForAdd(this, addressEmpty)));
        rlBack.setOnClickListener(v -> finish());
    }

    @Override
    public void onDeleteAddress(int id) {
        // The delete request runs only from the confirm action; cancel does nothing. Both
        // callbacks return null because the dialog's callback type expects a return value.
        AppDialogs.INSTANCE.confirm(this, "提示", "您确定删除该地址？", "确定", () -> {
            if (mDeleteDisposable != null) {
                mDeleteDisposable.dispose();
            }
            // After a successful delete, the list is fetched again instead of being patched
            // locally.
            mDeleteDisposable = mAddressPresenter.deleteAddress(id).subscribe(() -> {
                getAddresses(true);
            }, e -> {
                Tools.showToast(ExceptionResolver.msgFor(e));
            });
            return null;
        }, "取消", () -> null).show();
    }

    @Override
    public void onSetDefaultAddress(int id) {
        if (mDefaultDisposable != null) {
            mDefaultDisposable.dispose();
        }
        // A new set-default request cancels any one still pending, then reloads the list on
        // completion.
        mDefaultDisposable = mAddressPresenter.setDefaultAddress(id).subscribe(() -> {
            getAddresses(true);
        }, e -> {
            Tools.showToast(ExceptionResolver.msgFor(e));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mCityLocationController is created in initViews, so this relies on initViews having run
        // before the activity is destroyed.
        mCityLocationController.unregisterEventBus();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mDeleteDisposable != null) {
            mDeleteDisposable.dispose();
        }
        if (mDefaultDisposable != null) {
            mDefaultDisposable.dispose();
        }
    }
}
