/*
 * Shows the user's saved items in three tabs, each a pager page with its own list view, adapter
 * and data list. Each tab's items are fetched by passing the access token and a category string to
 * the list controller. Title clicks, onResume and a successful delete all request the category of
 * the page on screen. Results arrive through the three get…CollectionList methods, which refill
 * the matching list and notify its adapter. All tabs share one empty-state panel, which is shown
 * by a result only when that result's tab is the page on screen. Both controllers are unregistered
 * in onDestroy.
 */
package com.midanor.zjzwfw.feature.record;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.adapter.CollectionItemRightAdapter;
import com.midanor.zhengwuwang.adapter.CollectionPagerAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.controller_user.DeleteCollectionNewsController;
import com.midanor.zhengwuwang.controller_user.GetCollectionNewsListController;
import com.ali.zw.framework.widget.NoScrollViewPager;
import com.ali.zw.biz.account.helper.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class RecordCollectionActivity extends BaseActivity {
    private TextView tvTitleLeft;
    private TextView tvTitleMiddle;
    private TextView tvTitleRight;
    private ListView lvLeft;
    private ListView lvMiddle;
    private ListView lvRight;
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private LayoutInflater mInflater;
    /**
     * Page views in pager order: index 0, 1 and 2 are the left, middle and right lists, the same
     * positions that chooseTitle and every getCurrentItem check use.
     */
    private List<View> mViewList = new ArrayList<>();
    private NoScrollViewPager vpCollection;
    private View viewLeft;
    private View viewMiddle;
    private View viewRight;
    private CollectionItemRightAdapter mCollectionItemAdapterLeft;
    private CollectionItemRightAdapter mCollectionItemAdapterMiddle;
    private CollectionItemRightAdapter mCollectionItemAdapterRight;
    /**
     * These fields are never reassigned; the result handlers clear and refill them and then notify
     * the matching adapter.
     */
    private List<GetCollectionNewsInfo.DataBean> mDataLeft = new ArrayList<>();
    private List<GetCollectionNewsInfo.DataBean> mDataMiddle = new ArrayList<>();
    private List<GetCollectionNewsInfo.DataBean> mDataRight = new ArrayList<>();
    private GetCollectionNewsListController mGetCollectionNewsListController;
    private DeleteCollectionNewsController mDeleteCollectionNewsController;
    private LinearLayout layoutNetError;
    private TextView tvNoContent;
    private ImageView ivNoContent;
    private int mCollectionId;
    private CollectionPagerAdapter mCollectionPagerAdapter;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_collection;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.midanor.dtbase.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.midanor.dtbase.R.id.rl_back);
        vpCollection = (NoScrollViewPager) findViewById(com.eldero.android.zhejiang.activity.R.id.vp_collection);
        tvTitleLeft = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.title_left);
        tvTitleMiddle = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.title_middle);
        tvTitleRight = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.title_right);
        layoutNetError = (LinearLayout) findViewById(com.eldero.android.zhejiang.activity.R.id.ll_net_error);
        tvNoContent = (TextView) findViewById(com.eldero.android.zhejiang.activity.R.id.tv_no_content);
        ivNoContent = (ImageView) findViewById(com.eldero.android.zhejiang.activity.R.id.iv_no_content);
        mInflater = LayoutInflater.from(RecordCollectionActivity.this);
        // one page view per tab, each with its own list
        viewLeft = mInflater.inflate(com.eldero.android.zhejiang.activity.R.layout.list_user_collection, null);
        viewMiddle = mInflater.inflate(com.eldero.android.zhejiang.activity.R.layout.list_user_collection, null);
        viewRight = mInflater.inflate(com.eldero.android.zhejiang.activity.R.layout.list_user_collection, null);
        // All three pages inflate the same layout without a parent, so each list is looked up
        // inside its own inflated view; the activity's findViewById would not reach these detached
        // views.
        lvLeft = (ListView) viewLeft.findViewById(com.eldero.android.zhejiang.activity.R.id.lv_user_collection);
        lvMiddle = (ListView) viewMiddle.findViewById(com.eldero.android.zhejiang.activity.R.id.lv_user_collection);
        lvRight = (ListView) viewRight.findViewById(com.eldero.android.zhejiang.activity.R.id.lv_user_collection);
    }

    @Override
    public void initViews() {
        // Both controllers must exist before the first request below and before the adapters,
        // which are handed the delete controller.
        mGetCollectionNewsListController = new GetCollectionNewsListController(RecordCollectionActivity.this);
        mDeleteCollectionNewsController = new DeleteCollectionNewsController(RecordCollectionActivity.this);
        tvTitle.setText("收藏");
        // Starts with the first title styled as selected, white text on the blue background, the
        // same look chooseTitle(0) gives, matching the pager's initial page 0.
        tvTitleLeft.setTextColor(0xffffffff);
        tvTitleLeft.setBackgroundColor(tvTitleLeft.getResources().getColor(com.midanor.dtbase.R.color.blue_1492ff));
        vpCollection.setNoScroll(true);
        // getLeftCollectionList notifies mCollectionItemAdapterLeft, which is only assigned below,
        // so this response has to be handled after initViews returns.
        mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "办事指南");

        // Each tab's adapter gets its own data list, a distinct int (1, 2 or 3) and the one shared
        // delete controller.
        mCollectionItemAdapterLeft = new CollectionItemRightAdapter(RecordCollectionActivity.this, mDataLeft, 1, mDeleteCollectionNewsController);
        lvLeft.setAdapter(mCollectionItemAdapterLeft);
        mCollectionItemAdapterMiddle = new CollectionItemRightAdapter(RecordCollectionActivity.this, mDataMiddle, 2, mDeleteCollectionNewsController);
        lvMiddle.setAdapter(mCollectionItemAdapterMiddle);
        mCollectionItemAdapterRight = new CollectionItemRightAdapter(RecordCollectionActivity.this, mDataRight, 3, mDeleteCollectionNewsController);
        lvRight.setAdapter(mCollectionItemAdapterRight);

        mViewList.add(viewLeft);
        mViewList.add(viewMiddle);
        mViewList.add(viewRight);

        mCollectionPagerAdapter = new CollectionPagerAdapter(RecordCollectionActivity.this, mViewList);
        vpCollection.setAdapter(mCollectionPagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads only the category of the page on screen; a page index outside 0 to 2
        // sends no request.
        if(vpCollection.getCurrentItem()==0){
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "办事指南");
        }else if(1 == vpCollection.getCurrentItem()){
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "政策解读");
        }else if(2 == vpCollection.getCurrentItem()){
            mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "新闻");
        }
    }

    @Override
    public void addListeners() {
        tvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent before the titles are restyled and the page is switched. The
                // result handlers read getCurrentItem when they run, so the empty panel follows
                // this tab only if the switch has already happened by then.
                mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "办事指南");
                chooseTitle(0);
                vpCollection.setCurrentItem(0,false);
            }
        });

        tvTitleMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "政策解读");
                chooseTitle(1);
                vpCollection.setCurrentItem(1,false);
            }
        });

        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGetCollectionNewsListController.getCollectionNewsList(AccountHelper.accessToken, "新闻");
                chooseTitle(2);
                vpCollection.setCurrentItem(2,false);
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

    /**
     * Only the title at position gets white text on the blue background; the other two get blue
     * text on white. For example, chooseTitle(2) makes the right title white-on-blue and leaves
     * left and middle blue-on-white. It also hides the shared panel, so a previous tab's empty
     * state is cleared until the new tab's result decides it.
     */
    private void chooseTitle(int position) {
        layoutNetError.setVisibility(View.GONE);
        tvTitleLeft.setTextColor(0 == position ? 0xffffffff : tvTitleLeft.getResources().getColor(com.midanor.dtbase.R.color.blue_1492ff));
        tvTitleMiddle.setTextColor(1 == position ? 0xffffffff : tvTitleLeft.getResources().getColor(com.midanor.dtbase.R.color.blue_1492ff));
        tvTitleRight.setTextColor(2 == position ? 0xffffffff : tvTitleLeft.getResources().getColor(com.midanor.dtbase.R.color.blue_1492ff));
        tvTitleLeft.setBackgroundColor(0 == position ? tvTitleLeft.getResources().getColor(com.midanor.dtbase.R.color.blue_1492ff) : 0xffffffff);
        tvTitleMiddle.setBackgroundColor(1 == position ? tvTitleLeft.getResources().getColor(com.midanor.dtbase.R.color.blue_1492ff) : 0xffffffff);
        tvTitleRight.setBackgroundColor(2 == position ? tvTitleLeft.getResources().getColor(com.midanor.dtbase.R.color.blue_1492ff) : 0xffffffff);
    }

    /**
     * Replaces the first tab's items with the result's entries. A null or empty data list leaves
     * the tab empty. The panel's text and image are set either way, but it is made visible only
     * when page 0 is on screen.
     */
    public void getLeftCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
        mDataLeft.clear();
        if(getCollectionNewsInfo.getData() == null || getCollectionNewsInfo.getData().size() ==0) {
            // The empty-state panel is shown here only for the tab on screen, and hidden again
            // when that tab gets data or in chooseTitle.
            if (vpCollection.getCurrentItem() == 0) {
                layoutNetError.setVisibility(View.VISIBLE);
            }
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
        } else {
            if (vpCollection.getCurrentItem() == 0) {
                layoutNetError.setVisibility(View.GONE);
            }
            // Entries are copied one by one into the existing list object rather than swapping in
            // the result's list.
            for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                mDataLeft.add(getCollectionNewsInfo.getData().get(i));
            }
        }
        // This runs on both paths, so an empty result also removes rows shown before.
        mCollectionItemAdapterLeft.notifyDataSetChanged();
    }

    /**
     * Same handling as getLeftCollectionList for the second tab, with page index 1 deciding the
     * panel's visibility.
     */
    public void getMiddleCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
        mDataMiddle.clear();
        if(getCollectionNewsInfo.getData() == null || getCollectionNewsInfo.getData().size() ==0) {
            if (1 == vpCollection.getCurrentItem()) {
                layoutNetError.setVisibility(View.VISIBLE);
            }
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
        } else {
            if (1 == vpCollection.getCurrentItem()) {
                layoutNetError.setVisibility(View.GONE);
            }
            for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                mDataMiddle.add(getCollectionNewsInfo.getData().get(i));
            }
        }
        mCollectionItemAdapterMiddle.notifyDataSetChanged();
    }

    /**
     * Same handling for the third tab, keyed on page index 2.
     */
    public void getRightCollectionList(GetCollectionNewsInfo getCollectionNewsInfo) {
        mDataRight.clear();
        if(getCollectionNewsInfo.getData() == null || getCollectionNewsInfo.getData().size() ==0) {
            if (2 == vpCollection.getCurrentItem()) {
                layoutNetError.setVisibility(View.VISIBLE);
            }
            tvNoContent.setText("暂无内容");
            ivNoContent.setBackgroundResource(com.midanor.dtbase.R.mipmap.ic_no_content);
        } else {
            if (2 == vpCollection.getCurrentItem()) {
                layoutNetError.setVisibility(View.GONE);
            }
            for (int i = 0; i < getCollectionNewsInfo.getData().size(); i++) {
                mDataRight.add(getCollectionNewsInfo.getData().get(i));
            }
        }
        mCollectionItemAdapterRight.notifyDataSetChanged();
    }

    /**
     * Reloads only the page on screen, whichever adapter the delete came from; the other tabs keep
     * their lists until they are selected again or the activity resumes.
     */
    public void deleteRightCollectionSuccess() {
        // reload the list of the tab currently shown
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
        // These controllers are created in initViews, so this cleanup expects initViews to have
        // run.
        mGetCollectionNewsListController.unregisterEventBus();
        mDeleteCollectionNewsController.unregisterEventBus();
    }
}
