/*
 * Shows the user's saved items under three tabs: 办事指南, 政策解读 and 新闻. Each tab owns one page of
 * vpCollection, with its own ListView, adapter and backing list, and page index 0, 1 or 2 matches
 * the tab's position. Tapping a tab requests that category with the stored "access_token",
 * restyles the tabs through chooseTitle and switches the page. getLeftCollectionList,
 * getMiddleCollectionList and getRightCollectionList each refill one backing list and notify its
 * adapter. onResume and deleteRightCollectionSuccess reload the category of whatever page is
 * current. All three pages share one empty-state view, layoutNetError.
 */
package com.midanor.zhengwuwang.activityuser;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.CollectionItemRightAdapter;
import com.midanor.zhengwuwang.adapter.CollectionPagerAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.controller_user.DeleteCollectionNewsController;
import com.midanor.zhengwuwang.controller_user.GetCollectionNewsListController;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//我的——收藏
public class RecordCollectionActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvTitleLeft;
    private TextView tvTitleMiddle;
    private TextView tvTitleRight;
    /**
     * Page 0 is the left list, 1 the middle and 2 the right; onResume, chooseTitle and
     * deleteRightCollectionSuccess all depend on this order.
     */
    private NoScrollViewPager vpCollection;
    private CollectionPagerAdapter mCollectionPagerAdapter;
    private LinearLayout layoutNetError;//空页面
    private TextView tvNoContent;//显示的空内容
    private ImageView ivNoContent;//显示的空内容图片

    private View viewLeft;
    private View viewMiddle;
    private View viewRight;

    private ListView lvLeft;
    private ListView lvMiddle;
    private ListView lvRight;

    /**
     * The order of the add calls in initViews fixes the page indexes: viewLeft is 0, viewMiddle 1,
     * viewRight 2.
     */
    private List<View> mViewList = new ArrayList<>();
    private GetCollectionNewsListController mGetCollectionNewsListController;//获取收藏
    private DeleteCollectionNewsController mDeleteCollectionNewsController;//删除收藏

    /**
     * All three use the same adapter class and differ only in their backing list and in the int
     * argument 1, 2 or 3 given at construction.
     */
    private CollectionItemRightAdapter mCollectionItemAdapterLeft;
    private CollectionItemRightAdapter mCollectionItemAdapterMiddle;
    private CollectionItemRightAdapter mCollectionItemAdapterRight;

    private LayoutInflater mInflater;

    /**
     * These lists are filled in place by the get*CollectionList methods and never replaced,
     * because each adapter keeps the instance it was built with.
     */
    private List<GetCollectionNewsInfo.DataBean> mDataLeft = new ArrayList<>();
    private List<GetCollectionNewsInfo.DataBean> mDataMiddle = new ArrayList<>();
    private List<GetCollectionNewsInfo.DataBean> mDataRight = new ArrayList<>();

    private int mCollectionId;

    @Override
    public int initLayout() {
        return R.layout.activity_user_collection;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        vpCollection = (NoScrollViewPager) findViewById(R.id.vp_collection);

        tvTitleLeft = (TextView) findViewById(R.id.title_left);
        tvTitleMiddle = (TextView) findViewById(R.id.title_middle);
        tvTitleRight = (TextView) findViewById(R.id.title_right);
        layoutNetError = (LinearLayout) findViewById(R.id.ll_net_error);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
        ivNoContent = (ImageView) findViewById(R.id.iv_no_content);

        mInflater = LayoutInflater.from(this);

        // The same layout is inflated three times with no parent, so each page gets its own view
        // tree and its own lv_user_collection ListView.
        viewLeft = mInflater.inflate(R.layout.list_user_collection, null);
        viewMiddle = mInflater.inflate(R.layout.list_user_collection, null);
        viewRight = mInflater.inflate(R.layout.list_user_collection, null);

        lvLeft = (ListView) viewLeft.findViewById(R.id.lv_user_collection);
        lvMiddle = (ListView) viewMiddle.findViewById(R.id.lv_user_collection);
        lvRight = (ListView) viewRight.findViewById(R.id.lv_user_collection);
    }

    @Override
    public void initViews() {
        mGetCollectionNewsListController = new GetCollectionNewsListController(this);
        mDeleteCollectionNewsController = new DeleteCollectionNewsController(this);

        tvTitle.setText("收藏");

        //初始化tv
        tvTitleLeft.setTextColor(Color.WHITE);
        // Gives the left tab the selected look (white text on blue), the same styling
        // chooseTitle(0) applies.
        tvTitleLeft.setBackgroundColor(tvTitleLeft.getResources().getColor(R.color.blue_1492ff));

        vpCollection.setNoScroll(true);

        //请求网络获取收藏列表(办事指南)
        mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "办事指南");

        // Each adapter also receives the delete controller, so removal is started from the rows.
        mCollectionItemAdapterLeft = new CollectionItemRightAdapter(this, mDataLeft, 1, mDeleteCollectionNewsController);
        lvLeft.setAdapter(mCollectionItemAdapterLeft);

        mCollectionItemAdapterMiddle = new CollectionItemRightAdapter(this, mDataMiddle, 2, mDeleteCollectionNewsController);
        lvMiddle.setAdapter(mCollectionItemAdapterMiddle);

        mCollectionItemAdapterRight = new CollectionItemRightAdapter(this, mDataRight, 3, mDeleteCollectionNewsController);
        lvRight.setAdapter(mCollectionItemAdapterRight);

        mViewList.add(viewLeft);
        mViewList.add(viewMiddle);
        mViewList.add(viewRight);

        mCollectionPagerAdapter = new CollectionPagerAdapter(this, mViewList);
        vpCollection.setAdapter(mCollectionPagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());

        // Reloads only the category on screen. On the first show the current item is 0, so 办事指南 is
        // requested here as well as in initViews.
        if (vpCollection.getCurrentItem() == 0) {
            //请求网络获取收藏列表(办事指南)
            mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "办事指南");
        } else if (1 == vpCollection.getCurrentItem()) {
            //请求网络获取收藏列表(政策解读)
            mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "政策解读");
        } else if (2 == vpCollection.getCurrentItem()) {
            //请求网络获取收藏列表(新闻)
            mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "新闻");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void addListeners() {
        //办事指南
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求网络获取收藏列表(办事指南)
                mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "办事指南");

                // chooseTitle also hides the shared empty page, so an empty state left from
                // another tab does not stay while the new list loads.
                chooseTitle(0);
                vpCollection.setCurrentItem(0, false);
            }
        });
        //政策解读
        tvTitleMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求网络获取收藏列表(政策解读)
                mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "政策解读");

                chooseTitle(1);
                vpCollection.setCurrentItem(1, false);
            }
        });
        //新闻
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求网络获取收藏列表(新闻)
                mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "新闻");

                chooseTitle(2);
                vpCollection.setCurrentItem(2, false);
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

    //改变title颜色
    private void chooseTitle(int position) {
        // layoutNetError covers all three pages, so it is hidden on every tab change and shown
        // again only by a reply with no data.
        layoutNetError.setVisibility(View.GONE);

        // The selected tab gets white text on a blue background; the other two get blue text on
        // white. For position 1 only the middle tab is inverted.
        tvTitleLeft.setTextColor(0 == position ? Color.WHITE : tvTitleLeft.getResources().getColor(R.color.blue_1492ff));
        tvTitleMiddle.setTextColor(1 == position ? Color.WHITE : tvTitleLeft.getResources().getColor(R.color.blue_1492ff));
        tvTitleRight.setTextColor(2 == position ? Color.WHITE : tvTitleLeft.getResources().getColor(R.color.blue_1492ff));

        tvTitleLeft.setBackgroundColor(0 == position ? tvTitleLeft.getResources().getColor(R.color.blue_1492ff) : Color.WHITE);
        tvTitleMiddle.setBackgroundColor(1 == position ? tvTitleLeft.getResources().getColor(R.color.blue_1492ff) : Color.WHITE);
        tvTitleRight.setBackgroundColor(2 == position ? tvTitleLeft.getResources().getColor(R.color.blue_1492ff) : Color.WHITE);
    }

    //初始化左侧收藏
    public void getLeftCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
        // Clearing before the empty check means an empty or null reply also empties the list on
        // screen.
        mDataLeft.clear();

        // A null data list and an empty one are treated alike: the shared empty page is shown with
        // the "暂无内容" text and image.
        if (null == getCollectionNewsInfo.getData() || 0 == getCollectionNewsInfo.getData().size()) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                mDataLeft.add(getCollectionNewsInfo.getData().get(i));
            }
        }
        // Runs in both branches, so the list view redraws whether items were added or the list was
        // only cleared.
        mCollectionItemAdapterLeft.notifyDataSetChanged();
    }

    //初始化中间收藏
    public void getMiddleCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
        // Same steps as getLeftCollectionList, applied to the middle list and its adapter.
        mDataMiddle.clear();

        if (null == getCollectionNewsInfo.getData() || 0 == getCollectionNewsInfo.getData().size()) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                mDataMiddle.add(getCollectionNewsInfo.getData().get(i));
            }
        }
        mCollectionItemAdapterMiddle.notifyDataSetChanged();
    }

    //初始化右侧收藏
    public void getRightCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
        // Same steps as getLeftCollectionList, applied to the right list and its adapter.
        mDataRight.clear();

        if (null == getCollectionNewsInfo.getData() || 0 == getCollectionNewsInfo.getData().size()) {
            layoutNetError.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(R.mipmap.ic_no_content);
        } else {
            layoutNetError.setVisibility(View.GONE);
            for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                mDataRight.add(getCollectionNewsInfo.getData().get(i));
            }
        }
        mCollectionItemAdapterRight.notifyDataSetChanged();
    }

    //删除收藏成功
    public void deleteRightCollectionSuccess() {
        // Despite the name, this reloads whichever page is current (0, 1 or 2), using the same
        // mapping as onResume.
        if (vpCollection.getCurrentItem() == 0) {
            //请求网络获取收藏列表(办事指南)
            mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "办事指南");
        } else if (1 == vpCollection.getCurrentItem()) {
            //请求网络获取收藏列表(政策解读)
            mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "政策解读");
        } else if (2 == vpCollection.getCurrentItem()) {
            //请求网络获取收藏列表(新闻)
            mGetCollectionNewsListController.getCollectionNewsList(SharedPreferencesUtil.getString("access_token", ""), "新闻");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both controllers created in initViews.
        mGetCollectionNewsListController.unregisterEventBus();
        mDeleteCollectionNewsController.unregisterEventBus();
    }
}
