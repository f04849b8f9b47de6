/*
 * Lets the user pick a region path from a tab strip, a history list, a location row and a
 * replaceable RecyclerView, then hands the chosen path to the proxy registered under mProxyId and
 * closes. initViews reads intent extras, fills gaps in the proxy id and initial city code, and
 * asks the presenter for data. The presenter answers through updateView, which marks the default
 * entry, swaps the RecyclerView into its container, rebuilds the tabs and scrolls. A non-leaf item
 * click requests its children. A leaf click, a history pick or a location change saves the path
 * before it is passed to the proxy.
 */
package com.alibaba.gov.android.sitemid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.sitemid.adapter.SiteAdapter;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.DistrictInfoController;
import com.alibaba.gov.android.sitemid.helper.SiteInfoHelper;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.helper.SiteRecyclerViewHelper;
import com.alibaba.gov.android.sitemid.manager.ISiteInfoManager;
import com.alibaba.gov.android.sitemid.manager.SiteInfoSharedPreferences;
import com.alibaba.gov.android.sitemid.mvp.ISiteInfoPresenter;
import com.alibaba.gov.android.sitemid.mvp.IView;
import com.alibaba.gov.android.sitemid.mvp.SiteInfoPresenterImpl;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;
import com.alibaba.gov.android.sitemid.view.HistoryView;
import com.alibaba.gov.android.sitemid.view.LocationView;
import com.alibaba.gov.android.sitemid.view.SiteTabView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SiteInfoActivity extends BaseActivity implements IView {

    private static final String PAGE_NAME = "sitelist";
    private ImageView mBackImg;
    private LinearLayout mTopArea;
    private HistoryView mHistoryView;
    private LocationView mLocationView;
    private SiteTabView mSiteTabView;
    /**
     * Key for SiteProxyCenter.getProxy. The proxy is looked up again on every use, never cached.
     */
    String mProxyId;
    /**
     * Code for the first request, also used to mark which list entry is the default.
     */
    private String mInitialCityCode;
    private ISiteInfoPresenter mPresenter;
    private SiteRecyclerViewHelper mSiteHelper;
    /**
     * Index of the entry whose code matched mInitialCityCode in the last list processed, or 0 when
     * none matched.
     */
    private int mDefaultItemPos;
    DistrictInfoController mDistrictInfoController;
    private Disposable mPermissionsDisposable;
    private ISiteInfoManager mSiteInfoManager;
    private FrameLayout mSiteRecyclerViewContainer;
    /**
     * Bitmask from the "flag" extra, 0 when absent, read by initTopArea.
     */
    private int mFlag;
    private RelativeLayout mHeaderLayout;

    /**
     * checkInitialData runs even without an intent, so the fallbacks still fill mProxyId and
     * mInitialCityCode.
     */
    public void getIntentData() {
        if (getIntent() != null) {
            mProxyId = getIntent().getStringExtra("proxy_id");
            mInitialCityCode = getIntent().getStringExtra("initial_city_code");
            mFlag = getIntent().getIntExtra("flag",0);
        }
        checkInitialData();
    }

    /**
     * An empty proxy id falls back to the current site proxy. The city code comes from that proxy
     * only when the intent supplied none and a proxy is registered; otherwise it may stay null.
     */
    private void checkInitialData() {
        if(TextUtils.isEmpty(mProxyId)) {
            mProxyId = SiteInfoHelper.getCurrentSiteProxyId();
        }
        ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(mProxyId);
        if(proxy != null && TextUtils.isEmpty(mInitialCityCode)) {
            mInitialCityCode = proxy.initialCityCode();
        }
    }

    @Override
    public void initViews() {
        // Must come first: setInitialCityCode and requestOnCreate below read the fields it sets.
        // The view fields used here must already be set by findViews.
        getIntentData();
        mSiteHelper = new SiteRecyclerViewHelper(this);
        mPresenter = new SiteInfoPresenterImpl(this);
        mSiteInfoManager = SiteInfoSharedPreferences.getInstance();
        mDistrictInfoController = new DistrictInfoController();
        mHistoryView.updateView(mSiteInfoManager.getSiteInfo());
        mLocationView.setInitialCityCode(mInitialCityCode);
        initTopArea();
        addListeners();
        // Issued last, after the listeners are attached, so responses land on a fully wired
        // screen.
        requestOnCreate();
    }

    private void initTopArea() {
        // flag bits: 2 hides history, 1 hides location, 4 shows the half-page floating layout
        if((mFlag&2) == 2) {
            mHistoryView.setVisibility(View.GONE);
        }
        // Example: flag 5 (binary 101) hides the location row and the header and shows the
        // floating background, while history stays visible.
        if((mFlag&1) == 1) {
            mLocationView.setVisibility(View.GONE);
            findViewById(R.id.line_location_bottom).setVisibility(View.GONE);
        }
        if((mFlag&4) == 4) {
            mHeaderLayout.setVisibility(View.GONE);
            findViewById(R.id.line_header_bottom).setVisibility(View.GONE);
            findViewById(R.id.sp_site_half_floating_bg).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ep_site_activity_info;
    }

    @Override
    public void findViews() {
        mTopArea = findViewById(R.id.top_area);
        mBackImg = findViewById(R.id.img_back);
        mHistoryView = findViewById(R.id.view_history);
        mLocationView = findViewById(R.id.view_location);
        mSiteTabView = findViewById(R.id.view_tab);
        mSiteRecyclerViewContainer = findViewById(R.id.recycler_view_site_container);
        mHeaderLayout = (RelativeLayout) findViewById(R.id.rl_header);
    }

    /**
     * Sends one request for the initial city code, and a second for the last saved city code when
     * a last area code exists. Each successful response replaces the list, so whichever arrives
     * last is shown.
     */
    protected void requestOnCreate() {
        SiteParams params = new SiteParams();
        params.code = mInitialCityCode;
        getSiteInfo(params);

        if (!TextUtils.isEmpty(SiteInfoHelper.getLastSaveAreaCode())) {
            SiteParams networkSiteParams = new SiteParams();
            networkSiteParams.code = SiteInfoHelper.getLastSaveCityCode();
            this.getSiteInfo(networkSiteParams);
        }
    }

    /**
     * Resets the default position, then flags each non-null model by comparing its code with
     * mInitialCityCode; a null code counts as not default. Example: codes [A, B, C] with initial
     * code B give isDefault false, true, false and position 1.
     */
    private void processSiteInfo(List<SiteModel> datas) {
        mDefaultItemPos = 0;
        for (SiteModel data : datas) {
            if (data != null) {
                data.isDefault = (data.code == null) ? Boolean.FALSE :  data.code.equals(mInitialCityCode);
                if (data.isDefault) {
                    // indexOf returns the first position of an equal element. If several entries
                    // match, the last match found sets the value.
                    mDefaultItemPos = datas.indexOf(data);
                }
            }
        }
    }

    public void addListeners() {
        // A history pick is logged, saved and passed to the proxy. The screen closes only when a
        // proxy is registered.
        mHistoryView.setListener(new HistoryView.OnHistoryViewEventLister() {
            @Override
            public void onItemClicked(List<SiteModel> siteModelList) {
                final IZWMonitor monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
                monitor.getUserOperationApi().click(PAGE_NAME, "sitelist_history_clk", null);
                saveSiteInfo(siteModelList);
                ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(mProxyId);
                if (proxy != null) {
                    proxy.onSiteSelected(siteModelList);
                    finish();
                }
            }

            @Override
            public void clearHistoryData() {
                if (mSiteInfoManager != null) {
                    mSiteInfoManager.clearSiteInfo();
                }
            }
        });
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tab changes bypass the presenter and load straight through the proxy, feeding the result
        // into updateView. Nothing happens when no proxy is registered.
        mSiteTabView.setOnTabChangeLister(new SiteTabView.OnTabChangeLister() {
            @Override
            public void onTabSelected(String param) {
                ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(mProxyId);
                if (proxy != null) {
                    SiteParams params = new SiteParams();
                    params.code = param;
                    proxy.loadData(params, new ILoadSiteInfoProxy.OnDataLoadListener() {
                        @Override
                        public void onDataLoaded(List<SiteModel> siteModelList, SiteInfo siteInfo) {
                            updateView(siteModelList, siteInfo);
                        }
                    });
                }
            }
        });
        mLocationView.setOnChangedBtnClickListener(new LocationView.OnChangedBtnClickListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onClicked(String streetCode, String districtCode, String cityCode, String provinceCode) {
                final IZWMonitor monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
                monitor.getUserOperationApi().click(PAGE_NAME, "sitelist_history_clk", null);
                mDistrictInfoController.queryDistrictPathById(streetCode).subscribe(json -> {
                    if (null != json && json instanceof JSONArray) {
                        List<SiteModel> siteModelList = JSON.parseArray(json.toJSONString(), SiteModel.class);
                        saveSiteInfo(siteModelList);
                        ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(mProxyId);
                        if (proxy != null) {
                            proxy.onSiteSelected(siteModelList);
                            finish();
                        }
                    }
                }, e -> {
                    GLog.e(e.getLocalizedMessage());
                });
            }
        });
    }

    @Override
    public void getSiteInfo(SiteParams params) {
        if (mPresenter != null) {
            mPresenter.getData(mProxyId,params);
        }
    }

    @Override
    public void updateView(List<SiteModel> models,SiteInfo siteInfo) {
        updateViewInternal(models,siteInfo);
    }

    /**
     * Runs only when the response carries a non-empty list; otherwise a toast is shown and the
     * current list stays. processSiteInfo runs before setData so the isDefault flags are set when
     * the adapter binds. The scroll comes last, once the adapter is attached and the position is
     * computed.
     */
    public void updateViewInternal(List<SiteModel> models,SiteInfo siteInfo) {
        if (siteInfo != null && siteInfo.list != null && !siteInfo.list.isEmpty()) {
            processSiteInfo(siteInfo.list);
            // The RecyclerView and adapter are obtained from mSiteHelper by the response's code.
            RecyclerView recyclerView = mSiteHelper.getRecyclerView(siteInfo.code);
            SiteAdapter siteAdapter = mSiteHelper.getAdapter(siteInfo.code);
            siteAdapter.setData(siteInfo.list);
            recyclerView.setAdapter(siteAdapter);
            setOnItemLister(siteAdapter);
            updateSiteRecyclerView(recyclerView);
            updateSiteTabView(models,siteInfo);
            scrollToDefaultItem(recyclerView);
        } else {
            Tools.showToast("数据加载失败，请稍后重试");
        }
    }

    private void scrollToDefaultItem(RecyclerView recyclerView) {
        // Position 0 needs no scroll. Positions are bounded by the adapter's item count.
        if(mDefaultItemPos > 0 && recyclerView.getAdapter() != null
                && mDefaultItemPos < recyclerView.getAdapter().getItemCount()) {
            recyclerView.scrollToPosition(mDefaultItemPos);
        }
    }


    private void updateSiteRecyclerView(RecyclerView recyclerView) {
        // Clearing first keeps a single list in the container and detaches a RecyclerView being
        // reused, since adding a view that still has a parent throws.
        mSiteRecyclerViewContainer.removeAllViews();
        mSiteRecyclerViewContainer.addView(recyclerView);
    }

    private void setOnItemLister(SiteAdapter siteAdapter) {
        // A leaf appends itself to the tab strip's selected path (a new list if that is null) and
        // finishes, whether or not a proxy exists. A non-leaf requests its children instead.
        siteAdapter.setOnItemListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(SiteModel data) {
                if (data.isLeaf) {
                    traceClickEvent(data);
                    List<SiteModel> mSiteList = mSiteTabView.getSelectedSitePath();
                    if(mSiteList == null ){
                        mSiteList = new ArrayList<>();
                    }
                    mSiteList.add(data);
                    ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(mProxyId);
                    if (proxy != null) {
                        proxy.onSiteSelected(mSiteList);
                    }
                    saveSiteInfo(mSiteList);
                    finish();
                } else {
                    SiteParams siteParams =  new SiteParams();
                    // Example: adCode "" and code X request X. A non-empty adCode takes
                    // precedence.
                    siteParams.code = !TextUtils.isEmpty(data.adCode) ? data.adCode : data.code;
                    getSiteInfo(siteParams);
                }
            }


        });
    }

    /**
     * Logs a leaf pick under "sitelist_all_clk" with the site name as the only argument.
     */
    private void traceClickEvent(SiteModel data) {
        final HashMap<String, String> args = new HashMap<>();
        args.put("siteName",data.name);
        final IZWMonitor monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        monitor.getUserOperationApi().click(PAGE_NAME, "sitelist_all_clk", args);
    }

    /**
     * Stores the path in the manager both as history and as the last site, then saves the derived
     * city and area codes.
     */
    final void saveSiteInfo(List<SiteModel> siteModelList) {
        mSiteInfoManager.saveSiteInfo(siteModelList);
        mSiteInfoManager.saveLastSiteInfo(siteModelList);
        saveLastSiteInfo(siteModelList);
    }

    //保存最后的定位信息
    private void saveLastSiteInfo(List<SiteModel> siteModelList) {
        if (null == siteModelList || siteModelList.isEmpty()) {
            return;
        }
        int size = siteModelList.size();
        String cityCode = "";
        String areaCode = "";
        if (size == 2) {
            cityCode = "";
            areaCode = "";
            for (int i = 0; i < siteModelList.size(); i++) {
                if (siteModelList.get(i) != null) {
                    if (i == 1) {
                        cityCode = siteModelList.get(i).code;
                    }
                }
                areaCode = null;
            }
        }
        if (siteModelList.size() == 3) {
            cityCode = "";
            areaCode = "";
            for (int i = 0; i < siteModelList.size(); i++) {
                if (siteModelList.get(i) != null) {
                    if (i == 1) {
                        cityCode = siteModelList.get(i).code;
                    }
                    if (i == 2) {
                        areaCode = siteModelList.get(i).code;
                    }
                }
            }
        }
        SiteInfoHelper.saveLocationInfo(cityCode, areaCode);
    }

    private void updateSiteTabView(List<SiteModel> models, SiteInfo siteInfo) {
        // Tabs are rebuilt from the models list delivered with the response.
        mSiteTabView.initView(models);
    }

    private void checkLocationPermission() {
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        // Asks for fine and coarse location. A grant enables the location view; a rationale or a
        // rejection puts it in its disabled state.
        permissionService.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new IPermissionCallback() {
            @Override
            public void onPermissionGranted() {
               mLocationView.updateView(true);
            }

            @Override
            public void shouldShowRational(String permission) {
                mLocationView.updateView(false);
            }

            @Override
            public void onPermissionReject(String permission) {
                mLocationView.updateView(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPermissionsDisposable != null && mPermissionsDisposable.isDisposed()) {
            mPermissionsDisposable.dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, but only when flag bit 1 has not hidden the location row.
        if(mLocationView.getVisibility() == View.VISIBLE) {
            checkLocationPermission();
        }
    }
}
