/*
 * Shows the user's subscribed services in a header row of up to six icons and an editable
 * four-column grid, above a list of service categories that ends with a footer.
 * SubscribeController is created in initView, fetches data, and calls back into setSubscribeData
 * and setServiceData. The same subscription list object is handed to SubscribeAdapter and
 * AllAppH2PlusViewBinder. Clicks in either view add to or remove from that list, then both
 * adapters are notified. updateView(boolean) switches between the normal header view and edit
 * mode. Confirm sends the list to the controller for sorting, and cancel reloads it from the
 * controller.
 */
package com.midanor.dtsubscribe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtdataengine.bean.ServiceAppInfo;
import com.midanor.dtsubscribe.R;
import com.midanor.dtsubscribe.adapter.SubscribeAdapter;
import com.midanor.dtsubscribe.controller.SubscribeController;
import com.midanor.dtview.bean.FooterInfo;
import com.midanor.dtview.bean.SubscribeInfo;
import com.midanor.dtview.component.AllAppH2PlusViewBinder;
import com.midanor.dtview.component.FooterViewBinder;
import com.midanor.dtview.holder.AllAppH2PlusViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SubscribeServiceFragment extends BaseFragment implements View.OnClickListener,
        SubscribeAdapter.OnDragListener,SubscribeAdapter.OnCancelSubscribeListener,
        AllAppH2PlusViewHolder.OnSubscribeClickListener{

    private TextView mTvLeft;
    private ImageView mIvLeft;
    private TextView mTvRight;
    private TextView mTvTitle;
    private TextView mTvEdit;
    private CardView mCvSubscribeHeader;
    private CardView mCvSubscribe;
    private LinearLayout mLlSubscribe;
    private RecyclerView mRvCategory;
    private RecyclerView mRvSubscribe;
    private SmartRefreshLayout mPtrServiceView;
    private SubscribeAdapter mSubscribeAdapter;
    private MultiTypeAdapter mMultiTypeAdapter;
    private AllAppH2PlusViewBinder mAllAppH2PlusViewBinder;
    private List<SubscribeInfo> mSubscribeInfoList;
    private SubscribeController mSubscribeController;
    private RequestManager mRequestManager;
    public static final int MAX_SUBSCRIBE_NUMBER = 11;

    /**
     * One thumbnail per header slot (iv_0 to iv_5), filled by initImageView from the first six
     * subscriptions.
     */
    private ImageView[] mImageViews = new ImageView[6];
    private ItemTouchHelper mTouchHelper;
    private int mNewPosition = -1;
    private int mCurrentPosition = -1;

    @Override
    public int initLayout() {
        return R.layout.dtsubscribe_fragment_subscribe_service;
    }

    @Override
    public void findView(View view) {
        mTvLeft = (TextView) view.findViewById(R.id.tv_left);
        mIvLeft = (ImageView) view.findViewById(R.id.iv_left);
        mTvRight = (TextView) view.findViewById(R.id.tv_right);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvEdit = (TextView) view.findViewById(R.id.tv_edit);
        mImageViews[0] = (ImageView) view.findViewById(R.id.iv_0);
        mImageViews[1] = (ImageView) view.findViewById(R.id.iv_1);
        mImageViews[2] = (ImageView) view.findViewById(R.id.iv_2);
        mImageViews[3] = (ImageView) view.findViewById(R.id.iv_3);
        mImageViews[4] = (ImageView) view.findViewById(R.id.iv_4);
        mImageViews[5] = (ImageView) view.findViewById(R.id.iv_5);
        mCvSubscribeHeader = (CardView) view.findViewById(R.id.cv_subscribeHeader);
        mCvSubscribe = (CardView) view.findViewById(R.id.cv_subscribe);
        mRvCategory = (RecyclerView) view.findViewById(R.id.rv_service_view);
        mRvSubscribe = (RecyclerView) view.findViewById(R.id.rv_subscribe);
        mLlSubscribe = (LinearLayout) view.findViewById(R.id.ll_subscribe);
        mPtrServiceView = (SmartRefreshLayout) view.findViewById(R.id.ptr_service_view);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("服务");
        mTvLeft.setText("取消");
        mTvLeft.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_14a6e0));
        mIvLeft.setVisibility(View.GONE);
        mTvRight.setText("确定");
        mTvRight.setTextColor(ContextCompat.getColor(mActivity,R.color.blue_14a6e0));

        // Glide request manager bound to this fragment, used to load the header thumbnails.
        mRequestManager = Glide.with(this);
        mSubscribeAdapter = new SubscribeAdapter(mActivity);
        // Four columns, so a subscription at list index i sits in row i / 4, column i % 4.
        mRvSubscribe.setLayoutManager(new GridLayoutManager(mActivity,4));
        mRvSubscribe.setAdapter(mSubscribeAdapter);
        // The controller gets this fragment so it can call setSubscribeData and setServiceData
        // when its fetches return.
        mSubscribeController = new SubscribeController(this);
        initPtr();
        initRecyclerView();
    }

    @Override
    public void initListener() {
        mTvRight.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mSubscribeAdapter.setOnDragListener(this);
        mSubscribeAdapter.setOnCancelSubscribeListener(this);
        // mAllAppH2PlusViewBinder is created in initRecyclerView, called from initView, so
        // initView must run before this method.
        mAllAppH2PlusViewBinder.setOnSubscribeClickListener(this);
    }

    @Override
    public void updateView() {
        // Skips fetching when the fragment has no activity or initView has not yet created the
        // controller.
        if (mActivity != null && mSubscribeController != null) {
            mSubscribeController.fetchUserInfo();
            mSubscribeController.fetchSubscribeService();
        }
    }
    private void initPtr() {
        mPtrServiceView.setEnableOverScrollBounce(true);
        mPtrServiceView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mSubscribeController.fetchUserInfo();
                mSubscribeController.fetchSubscribeService();
                // Ends the refresh animation after a fixed 2000 ms delay, whether or not the two
                // fetches have returned.
                mPtrServiceView.finishRefresh(2000);
            }
        });
    }

    private void initRecyclerView() {
        mMultiTypeAdapter = new MultiTypeAdapter();
        mAllAppH2PlusViewBinder = new AllAppH2PlusViewBinder();
        mAllAppH2PlusViewBinder.setShowMore(false);
        mAllAppH2PlusViewBinder.setShowDecoration(true);
        // Category rows are ServiceAppInfoBean items drawn by the binder; the FooterInfo appended
        // in setServiceData is drawn by FooterViewBinder.
        mMultiTypeAdapter.register(ServiceAppInfo.ServiceAppInfoBean.class, mAllAppH2PlusViewBinder);
        mMultiTypeAdapter.register(FooterInfo.class, new FooterViewBinder());
        mRvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCategory.setAdapter(mMultiTypeAdapter);
        // Dragging applies only to the subscribed grid; SubscribeTouchHelper is given the grid's
        // adapter.
        mTouchHelper = new ItemTouchHelper(new SubscribeTouchHelper(mSubscribeAdapter));
        mTouchHelper.attachToRecyclerView(mRvSubscribe);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_right) {
            // Confirm leaves edit mode, then passes the current list, including any adds, removals
            // or drags, to the controller to sort.
            updateView(true);
            mSubscribeController.advanceSortSubscribeService(mSubscribeInfoList);
        } else if (i == R.id.tv_left) {
            updateView(true);
            // Cancel discards edits by taking the list again from the controller and handing the
            // new object to both the binder and the adapter.
            mSubscribeInfoList = mSubscribeController.getSubscribeInfo();
            mAllAppH2PlusViewBinder.setSubscribeInfoList(mSubscribeInfoList);
            mSubscribeAdapter.setData(mSubscribeInfoList);
        } else if (i == R.id.tv_edit) {
            updateView(false);
        }
    }

    @Override
    public void onSubscribeClick(View v) {
        // The clicked view's tag carries the SubscribeInfo; it is appended, then the grid scrolls
        // to its last cell so the new item is visible.
        SubscribeInfo subscribeInfo = (SubscribeInfo) v.getTag();
        mSubscribeInfoList.add(subscribeInfo);
        mSubscribeAdapter.notifyDataSetChanged();
        mMultiTypeAdapter.notifyDataSetChanged();
        mRvSubscribe.scrollToPosition(mSubscribeAdapter.getItemCount() - 1);
    }

    @Override
    public void onCancelSubscribeClick(View v) {
        SubscribeInfo subscribeInfo = (SubscribeInfo) v.getTag();
        // Removes by object from the shared list, so the grid and the category list both redraw
        // without it.
        mSubscribeInfoList.remove(subscribeInfo);
        mSubscribeAdapter.notifyDataSetChanged();
        mMultiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDragPosition(RecyclerView.ViewHolder viewHolder) {
        // The adapter reports a drag-handle press, and the touch helper attached to the grid
        // starts dragging that holder.
        mTouchHelper.startDrag(viewHolder);
    }
    /**
     * true gives the normal view: header card shown, grid card hidden, cancel and confirm made
     * INVISIBLE (keeping their space). false gives edit mode, where the binder also shows its
     * subscribe controls.
     */
    private void updateView(boolean headerChange){
        mCvSubscribe.setVisibility(headerChange ? View.GONE : View.VISIBLE);
        mAllAppH2PlusViewBinder.setShowSubscribe(!headerChange);
        mMultiTypeAdapter.notifyDataSetChanged();
        mSubscribeAdapter.notifyDataSetChanged();
        mCvSubscribeHeader.setVisibility(headerChange ? View.VISIBLE : View.GONE);
        mTvRight.setVisibility(headerChange ? View.INVISIBLE : View.VISIBLE);
        mTvLeft.setVisibility(headerChange ? View.INVISIBLE : View.VISIBLE);
    }

    public void setSubscribeData(List<SubscribeInfo> subscribeInfoList){
        mSubscribeInfoList = subscribeInfoList;
        mSubscribeAdapter.setData(mSubscribeInfoList);
        mSubscribeAdapter.notifyDataSetChanged();
        mAllAppH2PlusViewBinder.setSubscribeInfoList(mSubscribeInfoList);
        // The header thumbnails are refreshed only here, so adds and removals in edit mode do not
        // change them until new data arrives.
        initImageView(subscribeInfoList);
    }

    public void initImageView(List<SubscribeInfo> subscribeInfoList){
        for (int i = 0; i < mImageViews.length; i ++){
            // Example: with three subscriptions, iv_0 to iv_2 load those image URLs and become
            // visible, while iv_3 to iv_5 are made invisible.
            if (subscribeInfoList.size() > i){
                mRequestManager.load(subscribeInfoList.get(i).getImgUrl()).into(mImageViews[i]);
                mImageViews[i].setVisibility(View.VISIBLE);
            }else {
                mImageViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setServiceData(Items items){
        FooterInfo footerInfo = new FooterInfo();
        footerInfo.setTvFooterContent("敬请期待更多城市服务");
        // The footer is appended to the caller's Items object itself, so it is always the last row
        // of the category list.
        items.add(footerInfo);
        mMultiTypeAdapter.setItems(items);
        mMultiTypeAdapter.notifyDataSetChanged();
    }
}
