/*
 * Lets the user pick a region (province, city, then district or county) from server-loaded lists,
 * from saved history or from the current location, and passes the chosen path to the proxy
 * registered under mProxyId. Intent extras set the starting codes, and the current proxy fills any
 * that are empty. The presenter loads one level's list by code, and updateView puts it in a
 * RecyclerView held per code, updates the tab path and scrolls to the default item. Picking a leaf
 * item, a history entry or the location result builds a path list, saves it to history and to the
 * last-location store, and hands it to the proxy's onSiteSelected.
 */
package com.ali.zw.common.site;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ali.zw.biz.homepage.heper.HomeFragmentSiteProxy;
import com.ali.zw.common.site.adapter.SiteAdapter;
import com.ali.zw.common.site.data.SiteInfo;
import com.ali.zw.common.site.data.SiteParams;
import com.ali.zw.common.site.helper.DistrictInfoController;
import com.ali.zw.common.site.helper.SiteInfoHelper;
import com.ali.zw.common.site.helper.SiteProxyCenter;
import com.ali.zw.common.site.helper.SiteRecyclerViewHelper;
import com.ali.zw.common.site.manager.ISiteInfoManager;
import com.ali.zw.common.site.manager.SiteInfoSharedPreferences;
import com.ali.zw.common.site.mvp.ISiteInfoPresenter;
import com.ali.zw.common.site.mvp.IView;
import com.ali.zw.common.site.mvp.SiteInfoPresenterImpl;
import com.ali.zw.common.site.siteproxy.ILoadSiteInfoProxy;
import com.ali.zw.common.site.view.HistoryView;
import com.ali.zw.common.site.view.LocationView;
import com.ali.zw.common.site.view.SiteTabView;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.GetWebIdInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 站点信息Activity
 */
@TracePage(name = "sitelist")
public class SiteInfoActivity extends BaseActivity implements IView {
    /**
     * Proxy的唯一标识
     */
    private String  mProxyId;
    /**
     * When true, the top history and location area stays visible even for proxies other than the
     * home-page one; it comes from the disableLBS extra and is false by default.
     */
    private boolean mDisableLBS;

    /**
     * 默认进入时地址
     */
    private String mProvinceCode;
    /**
     * City code whose list item is flagged as the default and scrolled to; it is also passed to
     * the location view.
     */
    private String mInitialCityCode;

    // UI View Area
    private ImageView mBackImg;
    private HistoryView mHistoryView;
    private LocationView mLocationView;
    private SiteTabView mSiteTabView;
    private FrameLayout mSiteRecyclerViewContainer;
    private LinearLayout mTopArea;

    //记录初始化默认位置
    private int mDefaultItemPos;

    // Helper
    private SiteRecyclerViewHelper mSiteHelper;

    // 区县信息控制器
    private DistrictInfoController mDistrictInfoController;

    // Presenter
    private ISiteInfoPresenter mPresenter;

    /**
     * History store obtained in initViews; it feeds the history view and receives every saved
     * selection path.
     */
    private ISiteInfoManager     mSiteInfoManager;

    @Override
    public void getIntentData() {
        // Missing extras leave these fields null (or false), and checkInitialData then fills them.
        if (getIntent() != null) {
            this.mProxyId = getIntent().getStringExtra("proxy_id");
            this.mProvinceCode = getIntent().getStringExtra("province_code");
            this.mInitialCityCode = getIntent().getStringExtra("initial_city_code");
            this.mDisableLBS = getIntent().getBooleanExtra("disableLBS", false);
        }
        // Runs even without an intent, so empty values can still take the current proxy's
        // defaults.
        checkInitialData();
    }

    /**
     * 初始化参数可能为空
     * 因此需要从其他入口获取
     */
    private void checkInitialData() {
        // An empty or null proxy id falls back to the id of the current site proxy.
        if (TextUtils.isEmpty(mProxyId)){
            mProxyId = SiteInfoHelper.getCurrentSiteProxyId();
        }
        // Values from the intent win, and only empty codes take the proxy's initial city and
        // province codes; with no registered proxy they stay as given.
        ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(mProxyId);
        if (proxy != null) {
            if (TextUtils.isEmpty(mInitialCityCode)) {
                mInitialCityCode = proxy.initialCityCode();
            }
            if (TextUtils.isEmpty(mProvinceCode)) {
                mProvinceCode = proxy.provinceCode();
            }
        }
    }

    @Override
    public void initViews() {
        // The presenter is created here, so getSiteInfo does nothing until this method has run.
        mSiteHelper = new SiteRecyclerViewHelper(this);
        mPresenter = new SiteInfoPresenterImpl(this);
        mSiteInfoManager = SiteInfoSharedPreferences.getInstance();
        mDistrictInfoController = new DistrictInfoController(this);
        // Relies on findViews having bound the views already; shows the stored history.
        mHistoryView.updateView(mSiteInfoManager.getSiteInfo());
        mLocationView.setInitialCityCode(mInitialCityCode);
        // The top area is shown only for the home-page proxy or when LBS is disabled; INVISIBLE
        // still keeps its space in the layout.
        if(TextUtils.equals(HomeFragmentSiteProxy.SITE_PROXY_ID,mProxyId) || mDisableLBS){
            mTopArea.setVisibility(View.VISIBLE);
        }else{
            //屏蔽顶部信息
            mTopArea.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void findViews() {
        mTopArea = (LinearLayout) findViewByIdWithAutoCast(com.ali.zw.router.R.id.top_area);
        mBackImg = (ImageView) findViewByIdWithAutoCast(com.ali.zw.router.R.id.img_back);
        mHistoryView = (HistoryView) findViewByIdWithAutoCast(com.ali.zw.router.R.id.view_history);
        mLocationView = (LocationView) findViewByIdWithAutoCast(com.ali.zw.router.R.id.view_location);
        mSiteTabView = (SiteTabView) findViewByIdWithAutoCast(com.ali.zw.router.R.id.view_tab);
        mSiteRecyclerViewContainer = (FrameLayout) findViewByIdWithAutoCast(com.ali.zw.router.R.id.recycler_view_site_container);
    }

    @Override
    protected void requestOnCreate() {
        // The first request loads the province-level list.
        SiteParams params = new SiteParams();
        params.code = this.mProvinceCode;
        getSiteInfo(params);

        // 此时有上次选择地址，需要对上次选择地址进行请求
        if (!TextUtils.isEmpty(SiteInfoHelper.getLastSaveAreaCode())) {
            // The check uses the saved area code, but the request uses the saved city code, so the
            // last city's level is loaded as well.
            SiteParams params2 = new SiteParams();
            params2.code = SiteInfoHelper.getLastSaveCityCode();
            getSiteInfo(params2);
        }
    }

    //充分遍历列表
    private void processSiteInfo(List<SiteInfo.SiteInfoItem> list){
        // Reset first so that a list without the initial city leaves the view at the top.
        mDefaultItemPos = 0;
        for(SiteInfo.SiteInfoItem item:list){
            // isLeaf is rewritten for every non-null item and is true only where code equals
            // mInitialCityCode, so flags from an earlier load are cleared; codes [A, B, C] with
            // initial B give false, true, false and mDefaultItemPos 1.
            if(item != null){
                //确定默认点击坐标
                item.isLeaf = item.code != null && item.code.equals(mInitialCityCode);
                if(item.isLeaf){
                    // When several items match, the last match sets the position.
                    mDefaultItemPos = list.indexOf(item);
                }
            }
        }
    }

    @Override
    public void addListeners() {
        mHistoryView.setListener(new HistoryView.OnHistoryViewEventLister() {
            @Override
            public void onItemClicked(List<SiteInfo.SiteInfoItem> list) {
                ZWMonitorUtils.traceClickEvent(SiteInfoActivity.this, "sitelist_history_clk", null);
                saveSiteInfo(list);
                // History is saved before the proxy lookup, and without a registered proxy the
                // activity stays open.
                ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(mProxyId);
                if (proxy != null) {
                    proxy.onSiteSelected(list);
                    finish();
                }
            }

            @Override
            public void clearHistoryData() {
                // Clears only the stored history.
                if (mSiteInfoManager != null){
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
        mSiteTabView.setOnTabChangeLister(new SiteTabView.OnTabChangeLister() {
            @Override
            public void onTabSelected(String code) {
                // Switching tabs shows the RecyclerView the helper holds for that code; no new
                // request is made.
                updateSiteRecyclerView(mSiteHelper.getRecyclerView(code));
            }
        });
        mLocationView.setOnChangedBtnClickListener(new LocationView.OnChangedBtnClickListener() {
            @Override
            public void onClicked(String location, final String province, final String city, String code) {
                ZWMonitorUtils.traceClickEvent(SiteInfoActivity.this, "sitelist_change_clk", null);
                // Starts the web-id lookup for the location; the listener registered next builds
                // the path when data arrives.
                mDistrictInfoController.getWebId(location);
                mDistrictInfoController.setDataLoadListener(new DistrictInfoController.DataLoadListener() {
                    @Override
                    public void onDataLoaded(GetWebIdInfo webIdInfo) {
                        // The path is built as province, city, then district, which matches what
                        // saveLastSiteInfo reads: index 1 is the city and index 2 is the area.
                        List<SiteInfo.SiteInfoItem> selectedSitePath = new ArrayList<>();

                        // 添加省级地区信息
                        SiteInfo.SiteInfoItem itemProvince = new SiteInfo.SiteInfoItem();
                        itemProvince.name = province;
                        // The province code comes from this activity, not from the location
                        // result.
                        itemProvince.code = mProvinceCode;
                        itemProvince.hasChildren = true;
                        selectedSitePath.add(itemProvince);

                        // 添加市级地区信息
                        SiteInfo.SiteInfoItem itemCity = new SiteInfo.SiteInfoItem();
                        itemCity.name = city;
                        // The city code stays unset unless a district is found, and then it takes
                        // the district's parent code.
                        selectedSitePath.add(itemCity);


                        // 添加区、县地区信息
                        SiteInfo.SiteInfoItem itemArea = new SiteInfo.SiteInfoItem();
                        // Only the first result is used; with no usable result the path has two
                        // entries, so saveLastSiteInfo stores a null city code and a null area
                        // code.
                        if (webIdInfo != null && webIdInfo.getData() != null) {
                            List<GetWebIdInfo.DataBean> list = webIdInfo.getData();
                            if (list != null && !list.isEmpty()) {
                                GetWebIdInfo.DataBean bean = list.get(0);
                                if (bean != null) {
                                    itemArea.isvWebId = bean.getIsvWebId();
                                    itemArea.id = bean.getId();
                                    itemArea.code = bean.getCode();
                                    itemArea.orgCode = bean.getOrgCode();
                                    itemArea.name = bean.getName();

                                    // 市级地区信息与区、县地区信息关联
                                    itemCity.hasChildren = true;
                                    itemCity.code = bean.getParentCode();

                                    // 区、县添加至地址栈顶
                                    selectedSitePath.add(itemArea);
                                }
                            }
                        }
                        // 缓存选择地址
                        saveSiteInfo(selectedSitePath);

                        // The path is saved before the proxy call, and the activity finishes only
                        // if a proxy is registered.
                        ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(mProxyId);
                        if (proxy != null) {
                            proxy.onSiteSelected(selectedSitePath);
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getSiteInfo(SiteParams params) {
        // Ignored while the presenter is not yet created; the proxy id goes with every request.
        if (mPresenter != null) {
            mPresenter.getData(mProxyId, params);
        }
    }

    @Override
    public void updateView(final SiteInfo list) {
        updateViewInternal(list);
    }

    /**
     * Order matters here: processSiteInfo sets the isLeaf flags and mDefaultItemPos before the
     * adapter gets the list, and the view is placed in the container before scrolling.
     */
    public void updateViewInternal(SiteInfo list) {
        // A null, missing or empty list only shows a failure toast and leaves the current view in
        // place.
        if (list != null && list.list != null && !list.list.isEmpty()) {
            processSiteInfo(list.list);
            // The view and adapter are looked up by list.code, the same key that tab changes use,
            // so each level keeps its own list.
            RecyclerView recyclerView = mSiteHelper.getRecyclerView(list.code);
            SiteAdapter adapter = mSiteHelper.getAdapter(list.code);
            adapter.setData(list.list);
            recyclerView.setAdapter(adapter);
            // The item listener is set again on every load.
            setOnItemLister(adapter);
            updateSiteRecyclerView(recyclerView);
            updateSiteTabView(list);
            scrollToDefaultItem(recyclerView);
        } else {
            Tools.showToast("数据加载失败，请稍后重试");
        }
    }

    /**
     * Position 0 needs no scroll. The position must also be below the adapter's item count.
     */
    private void scrollToDefaultItem(RecyclerView recyclerView){
        //如果没有进入过三级站点那么是从最根站点进入,也就不用记录三级站点默认为处理过
        if(mDefaultItemPos > 0 && recyclerView.getAdapter() != null
                && mDefaultItemPos < recyclerView.getAdapter().getItemCount()){
            recyclerView.scrollToPosition(mDefaultItemPos);
        }
    }

    private void updateSiteRecyclerView(RecyclerView view) {
        // Only one list is shown at a time; removing first also lets a RecyclerView that was shown
        // before be added again without it still having a parent.
        mSiteRecyclerViewContainer.removeAllViews();
        mSiteRecyclerViewContainer.addView(view);
    }

    private void setOnItemLister(SiteAdapter adapter) {
        adapter.setOnItemListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(SiteInfo.SiteInfoItem item) {
                // An item without children ends the selection.
                if (!item.hasChildren) {//末级子目录
                    traceClickEvent(item);
                    // The path is the tab view's selected path with the clicked item added; a null
                    // path starts a new list.
                    List<SiteInfo.SiteInfoItem> list = mSiteTabView.getSelectedSitePath();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(item);
                    // Here the proxy is called before saving, and the activity finishes even when
                    // no proxy is found.
                    ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getProxy(mProxyId);
                    if (proxy != null) {
                        proxy.onSiteSelected(list);
                    }
                    saveSiteInfo(list);
                    SiteInfoActivity.this.finish();
                } else {
                    // An item with children requests the next level by its own code.
                    SiteParams params = new SiteParams();
                    params.code = item.code;
                    getSiteInfo(params);
                }
            }
        });
    }

    private void traceClickEvent(SiteInfo.SiteInfoItem item) {
        // The item name is sent as siteName with the click event.
        Map<String, String> diMap = new HashMap<>();
        diMap.put("siteName", item.name);
        ZWMonitorUtils.traceClickEvent(this, "sitelist_all_clk", diMap);
    }


    /**
     * 保存历史地址
     * @param list 包含地址截止到区、县级别信息
     */
    private void saveSiteInfo(List<SiteInfo.SiteInfoItem> list) {
        // The same path goes to both store methods and then to the city and area code store.
        mSiteInfoManager.saveSiteInfo(list);
        mSiteInfoManager.saveLastSiteInfo(list);
        saveLastSiteInfo(list);

    }

    /**
     * 保存当前选择的市级地区编码和区、县级地区编码
     * 地址选择跳过省级地址
     * @param list 包含地址截止到区、县级别信息
     */
    private void saveLastSiteInfo(List<SiteInfo.SiteInfoItem> list) {
        // A null or empty list saves nothing, so the previous codes stay.
        if (list == null || list.isEmpty()) {
            return;
        }

        // Only sizes 2 and 3 are handled; any other size saves empty strings for both codes.
        String cityCode = "";
        String areaCode = "";

        // Size 2 means province and city: [P, C] saves (C.code, null).
        if (list.size() == 2){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    // 保存市级地区编码
                    if (i == 1) {
                       cityCode = list.get(i).code;
                    }
                }

                // 无区、县级地区编码
                areaCode = null;
            }
        }

        // Size 3 means province, city and district: [P, C, D] saves (C.code, D.code); a null entry
        // leaves that code empty.
        if (list.size() == 3){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    // 保存市级地区编码
                    if (i == 1) {
                        cityCode = list.get(i).code;
                    }

                    // 保存区、县级地区编码
                    if (i == 2) {
                        areaCode = list.get(i).code;
                    }
                }
            }
        }

        SiteInfoHelper.saveLocationInfo(cityCode, areaCode);
    }

    /**
     * 地址选择TabView相关更新
     * @param list SiteInfo
     */
    private void updateSiteTabView(SiteInfo list) {
        // Copies the loaded level's own fields into one item so the tab view can show that level;
        // the list entries themselves are not passed.
        SiteInfo.SiteInfoItem itemSiteInfo = new SiteInfo.SiteInfoItem();

        itemSiteInfo.name = list.name;
        itemSiteInfo.hasChildren = list.hasChildren;
        itemSiteInfo.orgCode = list.orgCode;
        itemSiteInfo.isvWebId = list.isvWebId;
        itemSiteInfo.id = list.id;
        itemSiteInfo.code = list.code;

        mSiteTabView.updateView(itemSiteInfo);
    }

    private void checkLocationPermission() {
        // Creates a new RxPermissions and subscription on each call; the location view gets the
        // granted flag, and errors are only logged.
        mRxPermissions = new RxPermissions(this);
        mPermissionsDisposable = mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> mLocationView.updateView(granted), throwable -> LogUtil.e("授权出错", throwable));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The permission state is checked again each time the activity comes back to the
        // foreground.
        checkLocationPermission();
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_site_info;
    }
}
