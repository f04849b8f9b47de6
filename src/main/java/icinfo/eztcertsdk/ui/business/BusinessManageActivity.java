/*
 * Shows a paged, searchable list of business orders and lets the user continue one of them. Each
 * request goes through the presenter's getBusiness with a keyword, a page number and a flag.
 * Results come back through getBusinessSuccess or getBusinessFail, which fill or fail the adapter.
 * pageNum is the next page to ask for: the first load, refresh, search and restart set it to 1,
 * and each accepted non-empty page raises it by one, so load-more keeps paging forward. mKeyword
 * is the filter of the list on screen; search sets it and pull-to-refresh clears it. Tapping an
 * order's continue button picks the next screen from that order's state and closes this one.
 */
package icinfo.eztcertsdk.ui.business;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.base.adapter.BaseViewHolder2;
import icinfo.eztcertsdk.base.adapter.listener.OnItemChildClickListener;
import icinfo.eztcertsdk.base.adapter.listener.OnLoadMoreListener2;
import icinfo.eztcertsdk.presenter.BusinessManagePresenter;
import icinfo.eztcertsdk.modul.businessmanage.BusinessManageAdapter;
import icinfo.eztcertsdk.modul.businessmanage.BusinessManageBean;
import icinfo.eztcertsdk.modul.businessmanage.NetOrderDetailsListBean;
import icinfo.eztcertsdk.ui.certmanage.CertManageActivity;
import icinfo.eztcertsdk.ui.downloadcert.DownloadCertActivity;
import icinfo.eztcertsdk.ui.renew.RenewOperatorActivity;
import icinfo.eztcertsdk.utils.BusinessOperationTints;
import icinfo.eztcertsdk.widgets.EditTextHints;

/**
 * 查看业务单号
 */

public class BusinessManageActivity extends BaseActivity<BusinessManagePresenter> implements View.OnClickListener, BusinessManageView {
    private Toolbar mToolbar;
    private LinearLayout back;
    private TextView title;
    private TextView openMyCert;
    private boolean isFailed = true;//默认请求失败
    /**
     * The next page to request, starting at 1. Only getBusinessSuccess raises it, after a page has
     * been shown.
     */
    private int pageNum = 1;
    /**
     * The filter of the list now shown; an empty string means the list is unfiltered.
     */
    private String mKeyword = "";
    private BusinessManageAdapter mAdapter;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private EditText mEditText;

    @Override
    protected int getLayout() {
        return R.layout.activity_business_manage;
    }

    @Override
    protected BusinessManagePresenter createPresenter() {
        return new BusinessManagePresenter();
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.business_swipe_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.business_recycler_view);
        mToolbar = (Toolbar) findViewById(R.id.busimess_manage_toolbar);
        title = (TextView) mToolbar.findViewById(R.id.scanner_toolbar_title);
        title.setText(R.string.home_busmanage);
        back = (LinearLayout) findViewById(R.id.scanner_toolbar_back);
        back.setOnClickListener(this);
        openMyCert = (TextView) mToolbar.findViewById(R.id.scan_local);
        openMyCert.setText("我的证书");
        openMyCert.setVisibility(View.VISIBLE);
        openMyCert.setOnClickListener(this);

    }

    @Override
    protected void initEventAndData() {
        // The view is inflated against the RecyclerView's parent without being attached, so it
        // gets that parent's layout params while the adapter decides when to show it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter = new BusinessManageAdapter(mContext, null, true);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadingView(R.layout.load_loading_layout);//加载中布局
        mAdapter.setLoadFailedView(R.layout.load_failed_layout);//加载失败布局
        mAdapter.setLoadEndView(R.layout.load_end_layout);//加载数据结束布局
        View view = LayoutInflater.from(this).inflate(R.layout.search_box_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mEditText = (EditText) view.findViewById(R.id.et_search);
        EditTextHints.setHint(mEditText,"输入单位的全称或统一社会信用代码",12);
        final ImageView iv = (ImageView) view.findViewById(R.id.iv_search);
        iv.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore(boolean isReload) {//上拉加载更多
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first load asks for page 1 with no keyword and the flag false, the same flag that
        // load-more and restart pass. Refresh and search pass true.
        mPresenter.getBusiness("", pageNum, false);
        mAdapter.setOnItemChildClickListener(R.id.continue_business, new OnItemChildClickListener<NetOrderDetailsListBean>() {
            @Override
            public void onItemChildClick(BaseViewHolder2 baseViewHolder2, NetOrderDetailsListBean netOrderDetailsListBean, int i) {//继续办理业务按钮
                Bundle bundle = new Bundle();
                bundle.putSerializable("businessOrder", netOrderDetailsListBean);//通过key value传递对象数据
                // The text derived from the handle state, flag and re-apply permission decides
                // where to go. The branches below match on that exact text, so any other text
                // makes the tap do nothing.
                String tints = BusinessOperationTints.operationTints(netOrderDetailsListBean.getHandleState(),
                        netOrderDetailsListBean.getFlag(), netOrderDetailsListBean.isCanReApply());
                if ("继续办理业务".equals(tints) || "更新资料".equals(tints)) {//更新资料、继续办理业务
                    setIntentClass(RenewOperatorActivity.class, bundle, "businessManage");
                    finish();
                } else if ("下载证书".equals(tints) || "重新下载证书".equals(tints)) {//下载证书 重新下载证书
                    setIntentClass(DownloadCertActivity.class, bundle, "businessManage");
                    finish();
                }

            }
        });
        initRefresh();
    }

    private void loadMore() {
        // Load-more sends the keyword of the current list, so after a search, the next pages stay
        // filtered.
        mPresenter.getBusiness(mKeyword, pageNum, false);
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops any search: it clears the adapter state, goes back to page 1 and
                // empties the keyword before it asks for the unfiltered list.
                mAdapter.reset();
                pageNum = 1;
                mKeyword = "";
                mPresenter.getBusiness("", pageNum, true);
            }
        });
    }

    @Override
    public void getBusinessSuccess(BusinessManageBean businessManage) {
        // A page counts only when its list is non-null and non-empty. An empty answer becomes the
        // reload view on page 1 and a load failure on later pages.
        if (businessManage.getNetOrderDetailsList() != null && (businessManage.getNetOrderDetailsList().size() > 0)) {
            // Example: with pageNum 1 and a reported page number of 1, the list replaces the data
            // and pageNum becomes 2. With pageNum 2 and a reported 2, it is appended and pageNum
            // becomes 3. With pageNum 3 and a reported 2, loading ends and nothing is appended.
            if (pageNum > businessManage.getPagination().getPageNum()) {//当前页码大于后台提供的页码 加载更多结束
                mAdapter.loadEnd();//上拉加载数据结束
            } else {//pageNum <= businessManage.getPagination().getPageNum()
                if (pageNum == 1) {//pageNum == 1   刷新数据
                    mAdapter.setNewData(businessManage.getNetOrderDetailsList());
                } else {//pageNum > 1 上拉加载更多
                    mAdapter.setLoadMoreData(businessManage.getNetOrderDetailsList());
                }
                // pageNum advances only after data is shown, so after a failure the next load-more
                // asks for the same page number again.
                pageNum++;
            }
        } else {
            if (pageNum == 1) {//返回刷新数据是空数据
                // Page 1 came back empty, so the reload layout is set as the adapter's reload view
                // in place of any rows.
                View emptyView = LayoutInflater.from(this).inflate(R.layout.reload_layout, (ViewGroup) mRecyclerView.getParent(), false);
                mAdapter.setReloadView(emptyView);
            } else {
                mAdapter.loadFailed();
            }
        }
        // This runs after every branch above, so the pull-to-refresh spinner stops on each
        // success.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getBusinessFail() {
        // A failure leaves pageNum unchanged, so the next request asks for the same page again.
        // The adapter gets both the failure layout as its reload view and the load-failed state.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.business_manage_loadfail_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setReloadView(emptyView);
        mAdapter.loadFailed();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting the adapter in onStop clears its load state; onRestart then requests page 1
        // again with the current keyword.
        mAdapter.reset();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.scan_local == viewId) {
            // Opens the certificate manager and closes this screen.
            setIntentClass(CertManageActivity.class);
            finish();
        } else if (R.id.scanner_toolbar_back == viewId) {
            finish();
        } else if (R.id.iv_search == viewId) {//搜索
            // Search restarts paging: it clears the adapter state, goes back to page 1 and makes
            // the trimmed text the keyword for later load-more and restart calls. An empty box
            // gives the unfiltered list.
            mAdapter.reset();
            pageNum = 1;
            String et = mEditText.getText().toString().trim();
            mKeyword = et;
            mPresenter.getBusiness(et, pageNum, true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart reloads page 1 with the current keyword, so a search filter is kept after
        // returning to this screen.
        pageNum = 1;
        mPresenter.getBusiness(mKeyword, pageNum, false);
    }
}
