/*
 * Lets a user view and edit their subscribed services: a four-column grid of subscriptions, a
 * header strip of up to six icons, and a category list of all services. The same
 * mSubscribeInfoList object is given to the grid adapter and to the category binder, and after
 * each change the activity notifies both adapters. The edit button enters edit mode. Confirm sends
 * the list to the controller, and cancel refills it from the controller. updateView flips every
 * affected view between the two modes.
 */
package com.midanor.dtsubscribe.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.midanor.annotation.Router;
import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ServiceAppInfo;
import com.midanor.dtsubscribe.R;
import com.midanor.dtsubscribe.adapter.SubscribeAdapter;
import com.midanor.dtsubscribe.controller.SubscribeController;
import com.midanor.dtsubscribe.fragment.SubscribeTouchHelper;
import com.midanor.dtview.bean.FooterInfo;
import com.midanor.dtview.bean.SubscribeInfo;
import com.midanor.dtview.component.AllAppH2PlusViewBinder;
import com.midanor.dtview.component.FooterViewBinder;
import com.midanor.dtview.holder.AllAppH2PlusViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Router("SubscribeServiceActivity")
public class SubscribeServiceActivity extends BaseActivity implements View.OnClickListener,
        SubscribeAdapter.OnDragListener, SubscribeAdapter.OnCancelSubscribeListener,
        AllAppH2PlusViewHolder.OnSubscribeClickListener {

    private TextView mTvLeft;
    private ImageView mIvLeft;
    private TextView mTvRight;
    private TextView mTvTitle;
    private TextView mTvEdit;
    private RecyclerView mRvSubscribe;
    private RecyclerView mRvCategory;
    private SubscribeAdapter mSubscribeAdapter;
    private MultiTypeAdapter mMultiTypeAdapter;
    private AllAppH2PlusViewBinder mAllAppH2PlusViewBinder;
    private SubscribeController mSubscribeController;
    /**
     * Working list of subscriptions. Edits change this object in place rather than replacing it.
     */
    private List<SubscribeInfo> mSubscribeInfoList = new ArrayList<>();
    private ItemTouchHelper mTouchHelper;
    private RequestManager mRequestManager;
    /**
     * Header slots iv_0 to iv_5, filled in order by initImageView.
     */
    private ImageView[] mImageViews = new ImageView[6];
    private CardView mCvSubscribeHeader;
    private CardView mCvSubscribe;
    private LinearLayout mLlSubscribe;

    @Override
    protected int initLayout() {
        return R.layout.dtsubscribe_activity_subscribe_service;
    }

    @Override
    protected void findView() {
        mTvLeft = findViewById(R.id.tv_left);
        mIvLeft = findViewById(R.id.iv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvTitle = findViewById(R.id.tv_title);
        mTvEdit = findViewById(R.id.tv_edit);
        mImageViews[0] = findViewById(R.id.iv_0);
        mImageViews[1] = findViewById(R.id.iv_1);
        mImageViews[2] = findViewById(R.id.iv_2);
        mImageViews[3] = findViewById(R.id.iv_3);
        mImageViews[4] = findViewById(R.id.iv_4);
        mImageViews[5] = findViewById(R.id.iv_5);
        mCvSubscribeHeader = findViewById(R.id.cv_subscribeHeader);
        mCvSubscribe = findViewById(R.id.cv_subscribe);
        mRvCategory = findViewById(R.id.rv_category);
        mRvSubscribe = findViewById(R.id.rv_subscribe);
        mLlSubscribe = findViewById(R.id.ll_subscribe);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("服务");
        mTvLeft.setText("取消");
        mTvRight.setText("确定");
        // The Glide request manager must exist before subscription data arrives, because
        // initImageView loads images through it.
        mRequestManager = Glide.with(this);
        mSubscribeAdapter = new SubscribeAdapter(this);
        mRvSubscribe.setLayoutManager(new GridLayoutManager(this, 4));
        mRvSubscribe.setAdapter(mSubscribeAdapter);
        mSubscribeAdapter.setData(mSubscribeInfoList);
        // Drags in the grid run through this helper, and onDragPosition starts them.
        mTouchHelper = new ItemTouchHelper(new SubscribeTouchHelper(mSubscribeAdapter));
        mTouchHelper.attachToRecyclerView(mRvSubscribe);
        mSubscribeController = new SubscribeController(this);
        mSubscribeController.fetchSubscribeService();
        // Without a login, the edit button is INVISIBLE, which keeps its space, and the icon
        // header is GONE.
        mTvEdit.setVisibility(Tools.isLogin() ? View.VISIBLE : View.INVISIBLE);
        mCvSubscribeHeader.setVisibility(Tools.isLogin() ? View.VISIBLE : View.GONE);
        // initListener registers on the binder created inside this call, so it needs initView to
        // have run first.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mMultiTypeAdapter = new MultiTypeAdapter();
        mAllAppH2PlusViewBinder = new AllAppH2PlusViewBinder();
        mAllAppH2PlusViewBinder.setShowMore(false);
        mAllAppH2PlusViewBinder.setShowDecoration(true);
        mAllAppH2PlusViewBinder.setSubscribeInfoList(mSubscribeInfoList);
        // Service groups use the binder configured above, and FooterInfo rows use a footer binder
        // for the note that setServiceData appends.
        mMultiTypeAdapter.register(ServiceAppInfo.ServiceAppInfoBean.class, mAllAppH2PlusViewBinder);
        mMultiTypeAdapter.register(FooterInfo.class, new FooterViewBinder());
        mRvCategory.setLayoutManager(new LinearLayoutManager(this));
        mRvCategory.setAdapter(mMultiTypeAdapter);
    }

    @Override
    protected void initListener() {
        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mSubscribeAdapter.setOnDragListener(this);
        mSubscribeAdapter.setOnCancelSubscribeListener(this);
        mAllAppH2PlusViewBinder.setOnSubscribeClickListener(this);
    }

    @Override
    public void onSubscribeClick(View v) {
        // Each subscribe view carries its SubscribeInfo as its tag. The item is appended to the
        // end with no duplicate check here, both lists are refreshed, and the grid scrolls to the
        // new last item.
        SubscribeInfo subscribeInfo = (SubscribeInfo) v.getTag();
        mSubscribeInfoList.add(subscribeInfo);
        mSubscribeAdapter.notifyDataSetChanged();
        mMultiTypeAdapter.notifyDataSetChanged();
        mRvSubscribe.scrollToPosition(mSubscribeAdapter.getItemCount() - 1);
    }

    @Override
    public void onCancelSubscribeClick(View view) {
        SubscribeInfo subscribeInfo = (SubscribeInfo) view.getTag();
        // remove(Object) drops the first element equal to the tag and does nothing if no element
        // matches.
        mSubscribeInfoList.remove(subscribeInfo);
        mSubscribeAdapter.notifyDataSetChanged();
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Confirm returns to view mode, then hands the edited list, in its current order, to the
        // controller.
        if (viewId == R.id.tv_right) {
            updateView(true);
            mSubscribeController.advanceSortSubscribeService(mSubscribeInfoList);
        } else if (viewId == R.id.tv_left) {
            // Cancel returns to view mode and discards edits by refilling the working list from
            // getSubscribeInfo before rebinding the grid.
            updateView(true);
            mSubscribeInfoList.clear();
            mSubscribeInfoList.addAll(mSubscribeController.getSubscribeInfo());
            mSubscribeAdapter.setData(mSubscribeInfoList);
        } else if (viewId == R.id.tv_edit) {
            // Edit only switches to edit mode; nothing is sent until confirm is pressed.
            updateView(false);
        } else if (viewId == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void onDragPosition(RecyclerView.ViewHolder viewHolder) {
        // The adapter reports the holder to drag, and the ItemTouchHelper takes over the drag from
        // there.
        mTouchHelper.startDrag(viewHolder);
    }

    /**
     * 更新view
     * @param isShowHearde 是否显示头部
     */
    private void updateView(boolean isShowHearde) {
        // true means view mode: the header icons and back arrow are shown, the edit grid is
        // hidden, subscribe buttons are off in the category list, confirm is invisible and cancel
        // is gone. false reverses each of these.
        mCvSubscribe.setVisibility(isShowHearde ? View.GONE : View.VISIBLE);
        mAllAppH2PlusViewBinder.setShowSubscribe(!isShowHearde);
        mMultiTypeAdapter.notifyDataSetChanged();
        mSubscribeAdapter.notifyDataSetChanged();
        mCvSubscribeHeader.setVisibility(isShowHearde ? View.VISIBLE : View.GONE);
        mTvRight.setVisibility(isShowHearde ? View.INVISIBLE : View.VISIBLE);
        mTvLeft.setVisibility(isShowHearde ? View.GONE : View.VISIBLE);
        mIvLeft.setVisibility(isShowHearde ? View.VISIBLE : View.GONE);
    }

    public void setSubscribeData(List<SubscribeInfo> data) {
        // Copies the loaded items into the existing working list instead of keeping the caller's
        // list object. It then refreshes the header icons and the grid.
        mSubscribeInfoList.clear();
        mSubscribeInfoList.addAll(data);
        initImageView(data);
        mSubscribeAdapter.setData(mSubscribeInfoList);
        mSubscribeAdapter.notifyDataSetChanged();
    }

    public void initImageView(List<SubscribeInfo> data) {
        // Each of the six slots shows the image of the item at its index, or is set INVISIBLE when
        // there is no such item. With four items, slots 0 to 3 load images and slots 4 and 5 are
        // hidden. Items past the sixth never appear in the header.
        for (int i = 0; i < mImageViews.length; i++) {
            if (data.size() > i) {
                mRequestManager.load(data.get(i).getImgUrl()).into(mImageViews[i]);
                mImageViews[i].setVisibility(View.VISIBLE);
            } else {
                mImageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setServiceData(Items items) {
        // The footer note is appended as the last row, after the service groups. This modifies the
        // caller's items.
        FooterInfo footerInfo = new FooterInfo();
        footerInfo.setTvFooterContent("敬请期待更多城市服务");
        items.add(footerInfo);
        mMultiTypeAdapter.setItems(items);
        mMultiTypeAdapter.notifyDataSetChanged();
    }
}
