/*
 * Shows the user's saved items in three tabs (办事指南, 政策解读 and 新闻), each a ListView page inside a
 * pager that cannot be swiped, so the page changes only through the three title buttons. findViews
 * inflates the three list pages, initViews gives each list its own data list and adapter and
 * requests the first category, and the title handlers, onResume and deleteRightCollectionSuccess
 * request the category that matches the current page index. The three get...CollectionList methods
 * take a fetched response, refill the matching data list in place and refresh its adapter. One
 * delete controller is shared by all three adapters, and both controllers end their event bus
 * registration in onDestroy.
 */
package com.alibaba.zjzwfw.me.collection;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.alibaba.zjzwfw.me.collection.adapter.CollectionListViewAdapter;
import com.alibaba.zjzwfw.me.collection.adapter.CollectionPagerAdapter;
import com.alibaba.zjzwfw.me.collection.controller.DeleteCollectionNewsController;
import com.alibaba.zjzwfw.me.collection.controller.GetCollectionNewsListController;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectionRecordActivity extends BaseActivity {
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.eldero.android.zhejiang.activity.R.id.title_left)
    TextView tvTitleLeft;
    @BindView(com.eldero.android.zhejiang.activity.R.id.title_middle)
    TextView tvTitleMiddle;
    @BindView(com.eldero.android.zhejiang.activity.R.id.title_right)
    TextView tvTitleRight;
    @BindView(com.eldero.android.zhejiang.activity.R.id.ll_net_error)
    LinearLayout layoutNetError;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(com.eldero.android.zhejiang.activity.R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(com.eldero.android.zhejiang.activity.R.id.vp_collection)
    NoScrollViewPager vpCollection;
    private LayoutInflater mInflater;
    /**
     * Three page roots inflated from the same layout; the order in which they are added to
     * mViewList fixes them as page index 0, 1 and 2.
     */
    private View viewLeft, viewMiddle, viewRight;
    /**
     * Each list is looked up inside its own page root, because all three pages carry the same
     * lv_user_collection id.
     */
    ListView lvLeft, lvMiddle, lvRight;
    private CollectionPagerAdapter mCollectionPagerAdapter;
    private List<View> mViewList = new ArrayList<>();
    private CollectionListViewAdapter mCollectionItemAdapterLeft, mCollectionItemAdapterMiddle,
            mCollectionItemAdapterRight;
    /**
     * Each list is handed to its adapter in initViews and is later cleared and refilled in place
     * by the matching get...CollectionList method, never reassigned.
     */
    private List<GetCollectionNewsInfo.DataBean> mDataLeft = new ArrayList<>(), mDataMiddle = new ArrayList<>(), mDataRight
            = new ArrayList<>();
    private GetCollectionNewsListController mGetCollectionNewsListController;
    private DeleteCollectionNewsController mDeleteCollectionNewsController;
    private int mCollectionId;


    @Override
    public void findViews() {
        mInflater = LayoutInflater.from(this);
        // Inflated with a null parent, so each root starts detached from any view tree.
        viewLeft = mInflater.inflate(com.eldero.android.zhejiang.activity.R.layout.list_user_collection, null);
        viewMiddle = mInflater.inflate(com.eldero.android.zhejiang.activity.R.layout.list_user_collection, null);
        viewRight = mInflater.inflate(com.eldero.android.zhejiang.activity.R.layout.list_user_collection, null);

        lvLeft = (ListView) viewLeft.findViewById(com.eldero.android.zhejiang.activity.R.id.lv_user_collection);
        lvMiddle = (ListView) viewMiddle.findViewById(com.eldero.android.zhejiang.activity.R.id.lv_user_collection);
        lvRight = (ListView) viewRight.findViewById(com.eldero.android.zhejiang.activity.R.id.lv_user_collection);

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_collection;
    }

    @Override
    public void initViews() {
        // Both controllers receive the activity and are created here, so any later fetch, click
        // handler or onDestroy assumes initViews has already run; the lists it uses come from
        // findViews, which must run before it.
        mGetCollectionNewsListController = new GetCollectionNewsListController(this);
        mDeleteCollectionNewsController = new DeleteCollectionNewsController(this);
        tvTitle.setText("收藏");
        // Starting state marks the left title as selected (white text on blue), matching page 0;
        // the middle and right titles keep their layout styling until chooseTitle first runs.
        tvTitleLeft.setTextColor(Color.WHITE);
        tvTitleLeft.setBackgroundColor(tvTitleLeft.getResources().getColor(com.mpaas.R.color.blue_1492ff));
        // With swiping off, the page changes only through setCurrentItem in the title handlers,
        // which keeps the highlighted title and the visible page in step.
        vpCollection.setNoScroll(true);// 禁止vp滑动切换

        mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "办事指南");
        // The int passed to each adapter is one more than its page index (1 for page 0, 2 for page
        // 1, 3 for page 2).
        mCollectionItemAdapterLeft = new CollectionListViewAdapter(this, mDataLeft, 1, mDeleteCollectionNewsController);
        lvLeft.setAdapter(mCollectionItemAdapterLeft);
        mCollectionItemAdapterMiddle = new CollectionListViewAdapter(this, mDataMiddle, 2, mDeleteCollectionNewsController);
        lvMiddle.setAdapter(mCollectionItemAdapterMiddle);
        mCollectionItemAdapterRight = new CollectionListViewAdapter(this, mDataRight, 3, mDeleteCollectionNewsController);
        lvRight.setAdapter(mCollectionItemAdapterRight);
        // Add order defines the page indices that the title handlers, onResume and
        // deleteRightCollectionSuccess map to categories.
        mViewList.add(viewLeft);
        mViewList.add(viewMiddle);
        mViewList.add(viewRight);
        mCollectionPagerAdapter = new CollectionPagerAdapter(this, mViewList);
        vpCollection.setAdapter(mCollectionPagerAdapter);
        LogUtil.d("collection_record_new");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every return to the screen the visible page is requested again: index 0 gives 办事指南, 1
        // gives 政策解读, 2 gives 新闻, and any other index requests nothing.
        if (vpCollection.getCurrentItem() == 0) {
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "办事指南");
        } else if (1 == vpCollection.getCurrentItem()) {
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "政策解读");
        } else if (2 == vpCollection.getCurrentItem()) {
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "新闻");
        }
    }

    @Override
    public void addListeners() {
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler requests its category, then recolors the titles and switches page
                // without animation; the middle and right handlers repeat these steps for index 1
                // and 2.
                mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken,
                        "办事指南");
                chooseTitle(0);
                vpCollection.setCurrentItem(0, false);
            }
        });

        tvTitleMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken,
                        "政策解读");
                chooseTitle(1);
                vpCollection.setCurrentItem(1, false);
            }
        });

        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "新闻");
                chooseTitle(2);
                vpCollection.setCurrentItem(2, false);
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 切换办事指南 政策解读 新闻标题
     */
    private void chooseTitle(int status) {
        // The empty-state panel is shared by all pages, so it is hidden first in case it is still
        // showing from the previous tab.
        layoutNetError.setVisibility(View.GONE);
        // The chosen index gets white text on a blue background and the other two get blue text on
        // white; for status 1 only the middle title is white on blue, and a status outside 0 to 2
        // leaves all three unselected.
        tvTitleLeft.setTextColor(0 == status ? Color.WHITE : tvTitleLeft.getResources().getColor(com.mpaas.R.color.blue_1492ff));
        tvTitleMiddle.setTextColor(1 == status ? Color.WHITE : tvTitleLeft.getResources().getColor(com.mpaas.R.color.blue_1492ff));
        tvTitleRight.setTextColor(2 == status ? Color.WHITE : tvTitleLeft.getResources().getColor(com.mpaas.R.color.blue_1492ff));

        tvTitleLeft.setBackgroundColor(0 == status ? tvTitleLeft.getResources().getColor(com.mpaas.R.color.blue_1492ff) :
                Color.WHITE);
        tvTitleMiddle.setBackgroundColor(1 == status ? tvTitleLeft.getResources().getColor(com.mpaas.R.color.blue_1492ff) :
                Color.WHITE);
        tvTitleRight.setBackgroundColor(2 == status ? tvTitleLeft.getResources().getColor(com.mpaas.R.color.blue_1492ff) :
                Color.WHITE);


    }

    /**
     * 左边收藏列表
     */
    public void getLeftCollectionList(GetCollectionNewsInfo getCollectionNewsList) {
        // Clearing first makes a new response replace the old items rather than append to them; a
        // null or empty data list leaves the page empty and shows the shared no-content panel.
        mDataLeft.clear();
        if (getCollectionNewsList.getData() == null || getCollectionNewsList.getData().size() == 0) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            // Items are added one at a time to the existing list object, the same one the left
            // adapter was built with.
            for (int i = 0; i < getCollectionNewsList.getData().size(); i++) {
                mDataLeft.add(getCollectionNewsList.getData().get(i));
            }
        }
        // Runs in both branches so the adapter also redraws after a clear that added nothing.
        mCollectionItemAdapterLeft.notifyDataSetChanged();
    }

    /**
     * 中间收藏列表
     */
    public void getMiddleCollectionList(GetCollectionNewsInfo getCollectionNewsList) {
        // Same steps as the left list, applied to mDataMiddle and the middle adapter.
        mDataMiddle.clear();
        if (getCollectionNewsList.getData() == null || getCollectionNewsList.getData().size() == 0) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            for (int i = 0; i < getCollectionNewsList.getData().size(); i++) {
                mDataMiddle.add(getCollectionNewsList.getData().get(i));
            }
        }
        mCollectionItemAdapterMiddle.notifyDataSetChanged();
    }


    /**
     * 右边列表
     */
    public void getRightCollectionList(GetCollectionNewsInfo getCollectionNewsList) {
        // Same steps as the left list, applied to mDataRight and the right adapter.
        mDataRight.clear();
        if (getCollectionNewsList.getData() == null || getCollectionNewsList.getData().size() == 0) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            for (int i = 0; i < getCollectionNewsList.getData().size(); i++) {
                mDataRight.add(getCollectionNewsList.getData().get(i));
            }
        }
        mCollectionItemAdapterRight.notifyDataSetChanged();
    }

    public void deleteRightCollectionSuccess() {
        // Requests whichever page is visible, using the same index-to-category mapping as
        // onResume, so it is not limited to the right page.
        if (vpCollection.getCurrentItem() == 0) {
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "办事指南");
        } else if (1 == vpCollection.getCurrentItem()) {
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "政策解读");
        } else if (2 == vpCollection.getCurrentItem()) {
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "新闻");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both controllers were created in initViews; their event bus registration ends here as
        // the activity is destroyed.
        mGetCollectionNewsListController.unregisterEventBus();
        mDeleteCollectionNewsController.unregisterEventBus();
    }


}
