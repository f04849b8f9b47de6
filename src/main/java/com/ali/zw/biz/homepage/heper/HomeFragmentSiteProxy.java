/*
 * Supplies province, city and district site lists to a site picker through ILoadSiteInfoProxy, and
 * applies the picker's choice as the app's global site. start reads cached region data for the
 * province code, then always asks HomeCityAreaController for fresh data. Each load arrives through
 * initCityLocation, which rebuilds mDataSource, a map from region code to SiteInfo, and answers
 * any loadData call made before data existed. onSiteSelected lets a registered
 * OnSiteSelectedListener take over; otherwise selectCity saves the chosen city and district to
 * SharedPreferences, sets the global SiteModel and fetches the template. destroy unregisters the
 * controller from the event bus.
 */
package com.ali.zw.biz.homepage.heper;

import android.text.TextUtils;

import com.ali.zw.biz.main.TemplateController;
import com.ali.zw.common.site.data.SiteInfo;
import com.ali.zw.common.site.data.SiteInfo.SiteInfoItem;
import com.ali.zw.common.site.data.SiteParams;
import com.ali.zw.common.site.siteproxy.ILoadSiteInfoProxy;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.CityLocationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentSiteProxy implements ILoadSiteInfoProxy {
    public static final String SITE_PROXY_ID = HomeFragmentSiteProxy.class.getName();

    /**
     * Keyed by region code: the province code maps to its list of cities, and each city code whose
     * district list is non-null maps to that list. Rebuilt from scratch on every load.
     */
    private Map<String, SiteInfo> mDataSource;
    /**
     * Set only when loadData runs before any data exists; it then receives the entry for
     * mPendingCode on each later load, cached or network.
     */
    private ILoadSiteInfoProxy.OnDataLoadListener mDataLoadListener;
    private String mPendingCode;
    private HomeCityAreaController mZWHomeCityAreaController;
    /**
     * Province whose children are loaded; setProvinceCode must be called before start to take
     * effect on that load.
     */
    private String mProvinceCode = "330000";
    private BaseFragment mFragment;
    private String mInitCityCode;//默认城市id
    private OnSiteSelectedListener mSiteSelectedListener;
    private TemplateController mTemplateController = new TemplateController();

    public interface OnSiteSelectedListener {
        /**
         * 是否拦截，由外部处理（如跳转二级页面）
         */
        boolean onSiteIdIntercept(List<SiteInfoItem> sites);
    }

    public void registerSiteSelectedListener(OnSiteSelectedListener listener) {
        this.mSiteSelectedListener = listener;
    }

    public HomeFragmentSiteProxy(BaseFragment fragment) {
        mZWHomeCityAreaController = new HomeCityAreaController(fragment);
        mDataSource = new HashMap<>();
        mFragment = fragment;
        setListener();
    }

    private void setListener() {
        mZWHomeCityAreaController.setDataLoadListener(new HomeCityAreaController.DataLoadListener() {
            @Override
            public void onDataLoaded(CityLocationInfo data) {
                initCityLocation(data);
            }
        });
    }

    /**
     * 开始加载数据
     */
    public void start() {
        // A cache hit fills mDataSource and answers a pending listener at once; the network
        // request still runs, and isLoaded makes it skip the dialog when cached data was shown.
        boolean isLoaded = mZWHomeCityAreaController.initCacheData(mProvinceCode);
        mZWHomeCityAreaController.getArea(mProvinceCode, isLoaded);
    }

    @Override
    public void loadData(SiteParams extra, ILoadSiteInfoProxy.OnDataLoadListener dataLoadListener) {
        // Before the first load the request is parked, and only the most recent listener and code
        // are kept. After it, the answer comes at once and is null for a code with no entry, such
        // as a district code.
        if (mDataSource.isEmpty()) {
            this.mDataLoadListener = dataLoadListener;
            this.mPendingCode = extra.code;
        } else {
            dataLoadListener.onDataLoaded(mDataSource.get(extra.code));
        }
    }

    @Override
    public void onSiteSelected(List<SiteInfoItem> items) {
        // A listener returning true takes over the selection, so nothing is saved or applied here.
        if (mSiteSelectedListener != null && mSiteSelectedListener.onSiteIdIntercept(items)) {
            return;
        }

        selectCity(items);
    }

    @Override
    public String initialCityCode() {
        return mInitCityCode;
    }

    @Override
    public String provinceCode() {
        return mProvinceCode;
    }

    public void setInitCityCode(String cityCode) {
        this.mInitCityCode = cityCode;
    }

    public void setProvinceCode(String code) {
        this.mProvinceCode = code;
    }

    /**
     * 构造数据缓存
     */
    private void initCityLocation(CityLocationInfo data) {
        convertData(data);
        if (mDataLoadListener != null) {
            mDataLoadListener.onDataLoaded(mDataSource.get(mPendingCode));
        }
    }

    private void convertData(CityLocationInfo dataBean) {
        // Cleared first, so data that is missing or has no children leaves the map empty and a
        // pending listener receives null.
        mDataSource.clear();
        CityLocationInfo.DataBean data = dataBean.getData();

        if (data == null || data.getChildren() == null) {
            return;
        }
        List<SiteInfoItem> cityInfoLists = new ArrayList<>();

        //城市数量
        int s = data.getChildren().size();
        //存储省级数据
        SiteInfo provinceInfo = new SiteInfo();
        provinceInfo.code = data.getCode();
        provinceInfo.name = data.getText();
        provinceInfo.id = data.getId();
        provinceInfo.isvWebId = data.getIsvWebId();
        provinceInfo.orgCode = data.getOrgCode();
        //判断是否有城市数据
        provinceInfo.hasChildren = data.getChildren() != null && !data.getChildren().isEmpty();

        // Example: a province with cities A, having three districts, and B, whose district list is
        // null, yields two entries: the province with items A and B, and A with its three
        // districts; B appears only as an item. With zero cities the province itself is never
        // stored.
        for (int i = 0; i < s; i++) {
            String name = SharedPreferencesUtil.getString("city_name","");
            LogUtil.d(name);
            List<CityLocationInfo.DataBean.ChildrenBeanXX> lists = data.getChildren();
            boolean defaultCity = lists.get(i).getText().equals(SharedPreferencesUtil.getString("city_name", ""));
            //构造城市信息
            SiteInfoItem areaInfo = generateCityInfo(lists.get(i));
            cityInfoLists.add(areaInfo);
            // The same list object is assigned on each pass, so after the loop it holds every
            // city.
            provinceInfo.list = cityInfoLists;

            //区县数据为空跳过，不为空进入
            if (lists.get(i).getChildren() != null) {
                //区县数据数量
                int  t = lists.get(i).getChildren().size();
                //存储城市及其区县数据
                SiteInfo cityInfo  = new SiteInfo();
                //城市代码
                cityInfo.code = lists.get(i).getCode();
                //城市orgCode
                cityInfo.orgCode = lists.get(i).getOrgCode();
                //城市WEBID
                cityInfo.isvWebId = lists.get(i).getIsvWebId();
                //城市ID
                cityInfo.id = lists.get(i).getId();
                //城市名称
                cityInfo.name = lists.get(i).getText();
                //判断城市是否含有区县数据
                cityInfo.hasChildren = lists.get(i).getChildren() != null && !lists.get(i).getChildren().isEmpty();

                List<SiteInfoItem> siteLists = new ArrayList<>();

                for (int j = 0; j < t; j++){
                    List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX> areaLists = lists.get(i).getChildren();
                    String area = areaLists.get(j).getText();
                    boolean loadAreaInfo = area.equals(SharedPreferencesUtil.getString("city_location_name", ""));
                    SiteInfoItem siteInfo = generateAreaInfo(areaLists.get(j));
                    siteLists.add(siteInfo);
                }
                cityInfo.list = siteLists;
                mDataSource.put(cityInfo.code, cityInfo);
            }
            // Stored on every pass under the same key; the value is the same object each time.
            mDataSource.put(provinceInfo.code, provinceInfo);
        }
    }

    /**
     * 构建地点数据
     */
    private SiteInfoItem generateAreaInfo(CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX bean) {
        // Copies a district's fields into a picker item; districts are never keys in mDataSource,
        // so this item is where their data ends up.
        SiteInfoItem areaBean = new SiteInfoItem();
        areaBean.code = bean.getCode();
        areaBean.id = bean.getId();
        areaBean.isvWebId = bean.getIsvWebId();
        areaBean.orgCode = bean.getOrgCode();
        areaBean.name = bean.getText();
        areaBean.hasChildren = bean.getChildren() != null && !bean.getChildren().isEmpty();

        return areaBean;
    }

    /**
     * 构建城市信息
     */
    private SiteInfoItem generateCityInfo(CityLocationInfo.DataBean.ChildrenBeanXX bean) {
        SiteInfoItem cityBean = new SiteInfoItem();
        cityBean.code = bean.getCode();
        cityBean.id = bean.getId();
        cityBean.isvWebId = bean.getIsvWebId();
        cityBean.orgCode = bean.getOrgCode();
        cityBean.name = bean.getText();
        cityBean.hasChildren = bean.getChildren() != null && !bean.getChildren().isEmpty();

        return cityBean;
    }

    /**
     * 城市切换
     */
    private void selectCity(List<SiteInfoItem> items) {
        SiteInfoItem city = null;
        SiteInfoItem area = null;
        SiteInfoItem site = null;
        // Position alone decides the level; null entries and anything past index 2 are ignored, so
        // a two-item list leaves site null.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                switch (i) {
                    case 0:///省级
                        city = items.get(i);
                        break;
                    case 1://市级
                        area = items.get(i);
                        break;
                    case 2://区县级
                        site = items.get(i);
                        break;
                }
            }
        }
        // The city name is saved whenever a city item is present, even when the isvWebId check
        // below returns early.
        if(null != area){
            SharedPreferencesUtil.putString("city_name",area.name);
        }
        /**
         * siteModel传入参数
         * name:区县名
         * code:区县code
         * adCode:区县code
         */
        SiteModel siteModel = new SiteModel();
        /**
         * 如果二级选中区级，三级选中地点,保存isvWebId,org_code，city_location和二级区级地点名称city_location_name
         */
        if (null != site){

            SharedPreferencesUtil.putString("isvwebis", site.isvWebId);
            SharedPreferencesUtil.putString("org_code", site.orgCode);
            SharedPreferencesUtil.putString("city_location",site.code);
            SharedPreferencesUtil.putString("city_location_name",site.name);
            siteModel.name = site.name;
            siteModel.code = site.code;
            siteModel.adCode = site.code;

        } else if(null != area){
            // A city chosen without a district must carry an isvWebId; without one the choice is
            // rejected before anything besides city_name is saved.
            if(TextUtils.isEmpty(area.isvWebId)){
                Tools.showToast("很抱歉,此地区暂不支持请重新选择");
                return;
            }
            SharedPreferencesUtil.putString("isvwebis",area.isvWebId);
            SharedPreferencesUtil.putString("org_code", area.orgCode);
            SharedPreferencesUtil.putString("city_location",area.code);
            SharedPreferencesUtil.putString("city_location_name",area.name);
            siteModel.name = area.name;
            siteModel.code = area.code;
            siteModel.adCode = area.code;
        }
        // With neither a city nor a district item, the SiteModel reaches setGlobalSite with its
        // fields unset; in every case the template is then fetched again for the fragment's
        // activity.
        ISiteMidService siteService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        siteService.setGlobalSite(siteModel);
        mTemplateController.fetchTemplate(mFragment.activity, true);
    }

    /**
     * Only the controller's bus registration is released here; mDataSource and the listeners are
     * kept.
     */
    public void destroy() {
        mZWHomeCityAreaController.unregisterEventBus();
    }
}
