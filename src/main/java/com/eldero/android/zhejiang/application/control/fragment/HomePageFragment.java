/*
 * Builds a home screen from cached page data, then refreshes it from the network and routes taps
 * to other screens, logging click-statistics events. prepareParams reads the saved city, webid and
 * user from shared preferences. findViewById wires the views and may show a location-change
 * dialog, and initData renders cached data before calling requestData. Page entries are split by
 * group code into a banner pager, a grid of at most four services and a rolling pager of at most
 * three items; hot entries fill a grid padded to whole rows of four. setCity re-reads the saved
 * city and webid on resume and after a city switch, and reloads and notifies the listener only
 * when the city changed.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import com.eldero.android.zhejiang.activity.BuildConfig;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.googleQRCode.QRCodeActivity;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.pullToRefresh.PullRefreshLayout;
import com.eldero.android.platform.thirdgit.pullToRefresh.SmartisanDrawable;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.platform.widget.AutoScrollViewPager;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.activity.CheckZhinanActivity;
import com.eldero.android.zhejiang.application.control.activity.CityChangeActivity;
import com.eldero.android.zhejiang.application.control.activity.EECContentActivity;
import com.eldero.android.zhejiang.application.control.activity.MyConsultationContent;
import com.eldero.android.zhejiang.application.control.activity.SearchActivity;
import com.eldero.android.zhejiang.application.control.activity.WebViewOneActivity;
import com.eldero.android.zhejiang.application.control.adapter.HotApplyAdapter;
import com.eldero.android.zhejiang.application.control.adapter.InfolistBannerAdapter;
import com.eldero.android.zhejiang.application.control.adapter.InfolistRollAdapter;
import com.eldero.android.zhejiang.application.control.adapter.OverSerAdapter;
import com.eldero.android.zhejiang.application.model.blf.CityChangeBlf;
import com.eldero.android.zhejiang.application.model.blf.PageInfoBlf;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.CityListEntity;
import com.eldero.android.zhejiang.application.model.entity.HotApplyEntity;
import com.eldero.android.zhejiang.application.model.entity.PageInfoEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyGridView;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseFragment;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.AnalysisUtils;
import com.eldero.android.zhejiang.util.DensityUtils;
import com.eldero.android.zhejiang.util.jssdk.intent.NoTitleWebview;
import com.eldero.android.zhejiang.util.jssdk.intent.TitleWebview;
import com.eldero.android.zhejiang.util.msc.MscInputActivity;
import com.ellaza.mapdal.NativeEnv;
import com.ellaza.mapdal.WorldManager;
import com.welmevex.NavigationActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends BaseFragment implements View.OnClickListener{

    private RelativeLayout top_btn_rl, rl_search, top_back_rl, bannerRl, rl_banner;
    private PullRefreshLayout pull_layout;
    private ScrollView scrollView;
    private View root;

    private LinearLayout dianLinear;
    private ImageView audio;
    private LinearLayout ll_net_bad, ll_overall;
    private Button btn_reload;

    private InfolistBannerAdapter bannerAdapter;
    private AutoScrollViewPager bannerViewpager;
    private MyGridView overall_grid;//全局服务
    private AutoScrollViewPager infolist_viewpager;//左右滑动
    private OverSerAdapter overSerAdapter;//全局服务

    private PageInfoBlf blf;
    private ArrayList<PageInfoEntity> list = new ArrayList<PageInfoEntity>();

    private ArrayList<PageInfoEntity> bannerlist = new ArrayList<PageInfoEntity>();
    private LinearLayout rl_global;
    private TextView tv_loc;

    /**
     * Created in initData and passed to PageInfoBlf; onPause clears its pending callbacks and
     * messages, so initData must run before the first onPause.
     */
    private Handler handler;
    /**
     * Absolute page index last selected in the banner pager, not reduced modulo the banner count;
     * pagerselectdian reduces it when picking the highlighted dot.
     */
    private int viewpagerPoi = 0;
    /**
     * Stay at 200 when showBanner runs without an attached activity; otherwise they are
     * overwritten with the screen size.
     */
    private int windowWidth = 200, windowHeight = 200;
    public SharedPrefsUtil prefsUtil;

    /**
     * Read from the firstloc preference, default true; findViewById writes it back as false before
     * showing the first-run dialog.
     */
    private boolean first;// 是否第一次进入程序
    private String city_loc,city_user, province_loc, district_loc;
    private UserEntity user;
    private AnalysisUtils UMutils;

    private ArrayList<PageInfoEntity> globallist = new ArrayList<PageInfoEntity>();

    /**
     * Count of global service entries before showGloabService trims the list to four.
     */
    private int global = 0;
    private ArrayList<PageInfoEntity> rollist = new ArrayList<PageInfoEntity>();
    private InfolistRollAdapter roll_viewpager;

    @Override
    protected View getInflatView(LayoutInflater inflater, ViewGroup container) {
        // Kept in root because findViewById looks up every view inside this layout.
        root = inflater.inflate(R.layout.zj_home_page, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the static click-statistics task with the fragment; onStop only stops it.
        ClickStatisticsTask.destory();
    }

    @Override
    protected void prepareParams() {

        // Every preference falls back to a default when unset: the province name 浙江省 for the
        // location and user city fields, and "1" for groupid and webid, which makes webids
        // "00001".
        prefsUtil = new SharedPrefsUtil();
        first = (Boolean) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "firstloc", true);
        city_loc = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "city_loc", "浙江省");
        province_loc = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "province_loc", "浙江省");
        city_user = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "city_user", "浙江省");
        groupid = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "groupid", "1");
        district_loc = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "district_loc", "浙江省");
        webid = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "webid", "1");

        CityChangeBlf changeblf = new CityChangeBlf(getActivity(), null);
        cityInfoList = changeblf.getCitylist();//本地保存的城市信息

        // Left-pads webid with zeros to five characters for the click-statistics event codes, e.g.
        // "7" becomes "00007" and "12" becomes "00012". A webid of five or more characters leaves
        // webids unchanged, so it keeps its previous value (initially "").
        if (webid.length() == 1) {
            webids = "0000" + webid;
        } else if (webid.length() == 2) {
            webids = "000" + webid;
        } else if (webid.length() == 3) {
            webids = "00" + webid;
        } else if (webid.length() == 4) {
            webids = "0" + webid;
        }

        UMutils = new AnalysisUtils(getActivity());
        // Runs last so userid is set before any click event or adapter uses it.
        getUserMsg();
    }

    private ArrayList<HotApplyEntity> hotApplys = new ArrayList<HotApplyEntity>();
    private ArrayList<HotApplyEntity> morehotApplys = new ArrayList<HotApplyEntity>();
    private HotApplyAdapter applyAdapter;
    private MyGridView apply_grid_view;
    /**
     * Stays empty when no user is stored; passed as the user key to every click event and to the
     * banner and roll adapters.
     */
    private String userid = "";
    private LinearLayout apply;

    private void getUserMsg() {
        UserBlf userBlf = new UserBlf(getActivity(), null);
        user = userBlf.getUser();
        if (user != null) {
            userid = user.getLoginName();
        }
    }

    @Override
    protected void findViewById() {
        pull_layout = (PullRefreshLayout) root.findViewById(R.id.pull_layout);
        pull_layout.setColorSchemeColors(getResources().getColor(R.color.zj_main_color), getResources().getColor(R.color.zj_main_color), getResources().getColor(R.color.zj_main_color), getResources().getColor(R.color.zj_main_color));
        pull_layout.setRefreshDrawable(new SmartisanDrawable(getActivity(), pull_layout));
        pull_layout.setRefreshStyle(3);

        top_back_rl = (RelativeLayout) root.findViewById(R.id.top_back_rl);
        scrollView = (ScrollView) root.findViewById(R.id.scrollView);
        top_btn_rl = (RelativeLayout) root.findViewById(R.id.top_btn_rl);
        rl_search = (RelativeLayout) root.findViewById(R.id.rl_search);
        rl_global = (LinearLayout) root.findViewById(R.id.rl_global);
        tv_loc = (TextView) root.findViewById(R.id.tv_loc);
        audio = (ImageView) root.findViewById(R.id.audio);

        ll_net_bad = (LinearLayout) root.findViewById(R.id.ll_net_bad);
        btn_reload = (Button) root.findViewById(R.id.btn_reload);

        bannerViewpager = (AutoScrollViewPager) root.findViewById(R.id.infolist_banner_viewpager);
        bannerRl = (RelativeLayout) root.findViewById(R.id.infolist_banner);

        rl_banner = (RelativeLayout) root.findViewById(R.id.rl_banner);

        dianLinear = (LinearLayout) root.findViewById(R.id.dian);
        overall_grid = (MyGridView) root.findViewById(R.id.overall);
        ll_overall = (LinearLayout) root.findViewById(R.id.ll_overall);

        infolist_viewpager = (AutoScrollViewPager) root.findViewById(R.id.infolist_viewpager);
        apply = (LinearLayout) root.findViewById(R.id.apply);
        apply_grid_view = (MyGridView) root.findViewById(R.id.apply_grid_view);

        // Relies on prepareParams having already set city_user.
        tv_loc.setText(city_user);
        top_back_rl.setOnClickListener(this);
        top_btn_rl.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        audio.setOnClickListener(this);//语音识别入口

        // Pulling down re-requests both page and hot data for the current webid.
        pull_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });

        apply_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        overall_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClickGlobal(position);
            }
        });

        // setCity runs before the dialogs so tv_loc, webid and webids reflect the saved city.
        setCity();
        //第一次进入程序弹窗定位
        if (first) {
            // The flag is stored as false before the dialog shows, so the first-run dialog appears
            // once even if it is dismissed or the app is closed.
            prefsUtil.put(BaseConfig.APP_MSG, getActivity(), "firstloc", false);
            setLocDialog();
        } else {
            setLocDialog1();
        }
    }

    @Override
    protected void initData() {
        // Must exist before PageInfoBlf is built, since the blf receives it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
        blf = new PageInfoBlf(getActivity(), handler);
        // Cached data is read and rendered first so the page shows content before the network
        // replies; showApplyView fills hotApplys, so the emptiness check below must come after it.
        getData();
        showApplyView();
        showView();

        // The loading dialog appears only when nothing is cached at all.
        if (list.size() == 0 && hotApplys.size() == 0) {
            md = MyMaterialDialog.showMaterialDialog(getActivity(), "正在载入中，请稍后...");
        }
        requestData();
    }

    public void showView() {
        // The three derived lists are cleared because showView rebuilds them from list each time;
        // entries whose group is none of b, g or r are dropped.
        globallist.clear();
        bannerlist.clear();
        rollist.clear();
        if (list.size() > 0) {
            for (PageInfoEntity entity : list) {
                if (entity.getGroup().equals("b")) {//轮播
                    bannerlist.add(entity);
                }else if (entity.getGroup().equals("g")) {//全局服务
                    globallist.add(entity);
                } else if (entity.getGroup().equals("r")) {//滚动
                    rollist.add(entity);
                }
            }

            if (bannerlist.size() != 0) {
                rl_banner.setVisibility(View.VISIBLE);
                showBanner();
            } else {
                rl_banner.setVisibility(View.GONE);
            }

            if (globallist.size() != 0) {
                ll_overall.setVisibility(View.VISIBLE);
                showGloabService();
            } else {
                ll_overall.setVisibility(View.GONE);
            }

            // Caps the rolling section at three entries: one or two are shown as they are, while
            // five entries are cut to the first three, copied through a temporary list because
            // rollist is cleared before refilling.
            if (rollist.size() > 0 && rollist.size() < 3) {
                rl_global.setVisibility(View.VISIBLE);
                showRoll();
            } else if (rollist.size() > 0) {
                ArrayList<PageInfoEntity> list = new ArrayList<PageInfoEntity>();
                for (int i = 0; i < 3; i++) {
                    list.add(rollist.get(i));
                }
                rollist.clear();
                rollist.addAll(list);

                rl_global.setVisibility(View.VISIBLE);
                showRoll();
            } else {
                rl_global.setVisibility(View.GONE);
            }
        } else {
            // With no entries at all, adapters that already exist get the just-cleared lists so
            // they show nothing, and all three sections are hidden.
            if(bannerAdapter != null){
                bannerAdapter.notifyChanged(bannerlist);
            }

            if(overSerAdapter != null){
                overSerAdapter.notifyData(globallist);
            }

            if(roll_viewpager != null){
                roll_viewpager.notifyChanged(rollist);
            }
            rl_banner.setVisibility(View.GONE);
            ll_overall.setVisibility(View.GONE);
            rl_global.setVisibility(View.GONE);
        }
    }

    private boolean isPageRequest = false;//是否成功请求
    private boolean isHotRequest = false;//是否成功请求

    //接口请求
    public void requestData() {
        // Sends both requests with the current webid; called on pull-to-refresh, from initData and
        // from setCity when the city changes.
        blf.requestPage(webid);
        blf.requestPageHot(webid);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Replaces list and morehotApplys with the cached data for the current webid, reading hot
        // entries of type p.
        list = blf.getGlobals(webid);//全局
        morehotApplys = blf.getHotApplys(webid,"p");//热门更多
    }

    @Override
    public void onClick(View v) {
        // One Intent is built per click and given a target by view id; other ids start nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.top_back_rl:
                intent.setClass(getActivity(), CityChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.audio:
                intent.setClass(getActivity(), MscInputActivity.class);
                intent.putExtra("from", "page");
                startActivity(intent);
                break;
            case R.id.rl_search:
                intent.setClass(getActivity(), SearchActivity.class);
                intent.putExtra("from", "page");
                startActivity(intent);
                // The event code is a fixed prefix, the five-character webids and a fixed suffix,
                // e.g. webid 7 gives "9000106001" + "00007" + "00".
                ClickStatisticsTask.onEvent(userid, "首页-搜索", "9000106001" + webids + "00", getActivity());
                break;
            case R.id.top_btn_rl:
                intent.setClass(getActivity(), QRCodeActivity.class);
                // Request code 100 is matched in onActivityResult to handle the scanned text.
                startActivityForResult(intent, 100);
                UMutils.sys();
                ClickStatisticsTask.onEvent(userid, "首页-扫一扫", "9000107001" + webids + "00", getActivity());
                break;
        }
    }

    //导航
    public void mode_choose(final String xValue, String yValue, String checkRoad) {
        Intent intent;
        intent = new Intent();

        // Values are parsed here, so a non-numeric coordinate or road value throws
        // NumberFormatException before the navigation screen starts.
        intent.putExtra("X", Double.valueOf(xValue));
        intent.putExtra("Y", Double.valueOf(yValue));
        intent.putExtra("checkRoad", Integer.parseInt(checkRoad));
        intent.setClass(getActivity(), NavigationActivity.class);
        startActivity(intent);
    }

    // 全局服务点击跳转
    private void onClickGlobal(int position) {
        Intent intent = new Intent();
        // The entry's opentype picks the target: 2 opens the guide screen, 0 a web view without a
        // title, 1 and any unlisted value a titled web view on the entry's URL, and 3 a titled web
        // view on a portal login path built from BuildConfig.PORTAL_SERVER and the current webid
        // instead of the entry's URL.
        if (globallist.get(position).getOpentype().equals("2")) {//办事指南
            intent.setClass(getActivity(), CheckZhinanActivity.class);
            startActivity(intent);
            UMutils.bszn();
            ClickStatisticsTask.onEvent(userid, "首页-办事指南", "9000109001" + webids + "00", getActivity());
        } else if (globallist.get(position).getOpentype().equals("0")) {//本地浏览器
            intent.setClass(getActivity(), NoTitleWebview.class);
            intent.putExtra("webviewurl", globallist.get(position).getUrl());
            startActivity(intent);
        } else if (globallist.get(position).getOpentype().equals("1")) {//带标题浏览器
            intent.setClass(getActivity(), TitleWebview.class);
            intent.putExtra("webviewurl", globallist.get(position).getUrl());
            intent.putExtra("cordovawebviewtitle", globallist.get(position).getTitle());
            startActivity(intent);

        }else if (globallist.get(position).getOpentype().equals("3")) {//市级咨询投诉（点击跳转带标题带web）
            ClickStatisticsTask.onEvent(userid, "首页-咨询投诉", "9000110001" + webids + "00", getActivity());
            intent.setClass(getActivity(), TitleWebview.class);
            intent.putExtra("webviewurl", BuildConfig.PORTAL_SERVER + "/portal/m/login.json?webid="+webid);
            intent.putExtra("cordovawebviewtitle", globallist.get(position).getTitle());
            startActivity(intent);
        } else {
            intent.setClass(getActivity(), TitleWebview.class);
            intent.putExtra("webviewurl", globallist.get(position).getUrl());
            intent.putExtra("cordovawebviewtitle", globallist.get(position).getTitle());
            startActivity(intent);
        }
        // Title checks run after the screen is started, whatever the opentype, and only add
        // analytics; other titles log nothing extra here.
        if (globallist.get(position).getTitle().equals("随手拍")) {//随手拍
            UMutils.ssp();
        }else if(globallist.get(position).getTitle().equals("公共支付")){//公共支付
            ClickStatisticsTask.onEvent(userid, "首页-公共支付", "9000111001" + webids + "00", getActivity());
            UMutils.ggzf();
        }else if(globallist.get(position).getTitle().equals("政策解读")){//政策解读
            // Unlike the other events, this code ends in 02 rather than 00.
            ClickStatisticsTask.onEvent(userid, "首页-政策解读", "9000112001" + webids + "02", getActivity());
            UMutils.zcjd();
        }
    }

    private MaterialDialog md;

    /**
     * 显示服务常用
     */
    private void showApplyView() {
        // hotApplys is rebuilt from morehotApplys each time, so the appended entry and padding
        // never pile up across calls.
        hotApplys.clear();
        if (morehotApplys.size() > 0) {
            hotApplys.addAll(morehotApplys);
            apply.setVisibility(View.VISIBLE);
            // A 更多 entry with only a title is appended after the hot entries.
            HotApplyEntity entity = new HotApplyEntity();
            entity.setTitle("更多");
            hotApplys.add(entity);
            // Pads to whole four-column rows with blank entities, e.g. 5 entries plus 更多 make 6, 6
            // % 4 is 2, so 2 blanks are added for 8; the same blank instance is added each time.
            int number = hotApplys.size() % 4;
            if (number != 0) {
                HotApplyEntity nullchild = new HotApplyEntity();
                for (int i = 0; i < 4 - number; i++) {
                    hotApplys.add(nullchild);
                }
            }

            // The adapter is created once and later refreshed through notifyData.
            if (applyAdapter == null) {
                applyAdapter = new HotApplyAdapter(hotApplys, getActivity());
                apply_grid_view.setAdapter(applyAdapter);
            } else {
                applyAdapter.notifyData(hotApplys);
            }
        } else {
            if (applyAdapter != null) {
                applyAdapter.notifyData(hotApplys);
            }
            apply.setVisibility(View.GONE);
        }
    }


    /**
     * 全局服务初始化
     */
    private void showGloabService() {
        // Keeps at most the first four entries, e.g. six services become the first four; global
        // records the count before trimming.
        global = globallist.size();
        if (global == 0) {
            overall_grid.setVisibility(View.GONE);
        } else {
            if (global > 4) {
                ArrayList<PageInfoEntity> list = new ArrayList<PageInfoEntity>();
                for (int i = 0; i < 4; i++) {
                    list.add(globallist.get(i));
                }
                globallist.clear();
                globallist.addAll(list);
            }
        }

        // The first call creates and attaches the adapter; later calls hand it the trimmed list.
        if (overSerAdapter != null) {
            overSerAdapter.notifyData(globallist);
        } else {
            overSerAdapter = new OverSerAdapter(globallist, getActivity());
            overall_grid.setAdapter(overSerAdapter);
        }


    }

    /**
     * 显示轮播图数据
     */
    private void showRoll() {


        // Interval and border mode are set only when the adapter is first created; later calls
        // only refresh its data.
        if(roll_viewpager != null){
            roll_viewpager.notifyChanged(rollist);
        }else {
            infolist_viewpager.setInterval(BaseConfig.BANNER_INTERVAL);
            infolist_viewpager.setSlideBorderMode(1);

            if (rollist != null && rollist.size() > 0) {

                roll_viewpager = new InfolistRollAdapter(getActivity(), rollist, webids, userid);
                infolist_viewpager.setAdapter(roll_viewpager);
                if (rollist.size() > 1) {
                    // With more than one item the pager starts at size times 500, e.g. 3 items
                    // start at page 1500, a multiple of the size far from page 0 in both
                    // directions.
                    infolist_viewpager.setCurrentItem(rollist.size() * 500);
                } else if (rollist.size() == 1) {
                    infolist_viewpager.setCurrentItem(0);
                }
            }
        }
    }

    /**
     * 显示轮播图数据
     */
    private void showBanner() {

        // Without an attached activity the previous or default 200 by 200 size is used.
        if (getActivity() != null) {
            windowWidth = DensityUtils.getScreenW(getActivity());
            windowHeight = DensityUtils.getScreenH(getActivity());
        }
        //如果是横屏就交换宽高
        if(windowHeight<windowWidth){
            // Swaps the values so windowWidth holds the shorter screen side, keeping portrait
            // sizing in landscape.
            int m = windowHeight;
            windowHeight = windowWidth;
            windowWidth = m;
        }

        int smallheight = 1;// 按照比例进行加载
        // Banner height is a third of the width, e.g. 1080 px wide gives 360 px.
        int bigheight = windowWidth * smallheight / 3;// 按照比例进行加载
        final RelativeLayout.LayoutParams bigParams = new RelativeLayout.LayoutParams(windowWidth, bigheight);
        bannerRl.setLayoutParams(bigParams);
        // The listener is attached before showBannerView so page changes from setCurrentItem
        // update the dots.
        bannerViewpager.setOnPageChangeListener(viewpagerChangeListener);
        bannerViewpager.setInterval(BaseConfig.BANNER_INTERVAL);// 轮播图间隔
        bannerViewpager.setSlideBorderMode(1);
        showBannerView();
    }


    /**
     * 选中position的指示点
     */
    public void pagerselectdian() {
        // Rebuilds every dot on each call; with no banners the loop adds nothing and the modulo is
        // never evaluated, and a single banner hides the row.
        dianLinear.removeAllViews();
        if (bannerlist.size() == 1) {
            dianLinear.setVisibility(View.GONE);
        } else {
            dianLinear.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < bannerlist.size(); i++) {
            View index = LayoutInflater.from(getActivity()).inflate(R.layout.banner_dian, null);
            // Each dot is 6 dp square with a 5 dp right margin, converted to pixels for the
            // current density.
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 6), DensityUtils.dip2px(getActivity(), 6));
            layout.setMargins(0, 0, DensityUtils.dip2px(getActivity(), 5), 0);
            index.setLayoutParams(layout);
            // The highlighted dot is the absolute position modulo the banner count, e.g. 3 banners
            // at page 1501 highlight dot 1.
            if (i == viewpagerPoi % bannerlist.size()) {
                index.setBackgroundResource(R.drawable.round_circle_banner);
            } else {
                index.setBackgroundResource(R.drawable.round_circle_banner_selector);
            }
            dianLinear.addView(index);
        }

    }

    protected void showBannerView() {
        if (bannerlist != null && bannerlist.size() > 0) {

            // Unlike the other sections, a fresh banner adapter is created on every call.
            bannerAdapter = new InfolistBannerAdapter(getActivity(), bannerlist, userid);
            bannerViewpager.setAdapter(bannerAdapter);
            // Reset before the jump; size times 500 is 0 modulo the size, so the first dot stays
            // highlighted either way.
            viewpagerPoi = 0;
            if (bannerlist.size() > 1) {
                bannerViewpager.setCurrentItem(bannerlist.size() * 500);
            } else if (bannerlist.size() == 1) {
                bannerViewpager.setCurrentItem(0);
            }
            pagerselectdian();
        }
    }

    public ViewPager.OnPageChangeListener viewpagerChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            // Stores the absolute position; pagerselectdian reduces it to a dot index.
            viewpagerPoi = position;
            pagerselectdian();
        }
    };

    /**
     * Site id read from preferences; requests and the type 3 portal URL use it directly, while
     * click events use its five-character padded form webids.
     */
    private String webid = "";
    private ArrayList<CityListEntity> cityInfoList;
    /**
     * Filled by setLocDialog1 from the city list for groupid; its first entry's city decides
     * whether to prompt.
     */
    private ArrayList<CityListEntity> cityInfoListUser;
    private String groupid;
    private String webids = "";

    /**
     * Prompts only when the located province is 浙江省, the located city differs from the user's
     * chosen city, and the located city is not the province default itself.
     */
    private void setLocDialog() {
        //定位到他地
        if (province_loc.equals("浙江省") && !city_user.equals(city_loc) && !city_loc.equals("浙江省")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final AlertDialog dialog = builder.create();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.zj_loc_city_hint, null);
            TextView loc_msg = (TextView) view.findViewById(R.id.loc_msg);
            String locMsg = city_loc + "        " + district_loc;
            loc_msg.setText(locMsg);
            // update_yes only closes the dialog; update_cancle saves the located city as the
            // user's city and reapplies it through setCity.
            view.findViewById(R.id.update_yes).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.update_cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {   // 点击该城市
                    dialog.dismiss();
                    prefsUtil.put(BaseConfig.APP_MSG, getActivity(), "city_user", city_loc);
                    city_user = city_loc;
                    setCity();
                }
            });
            // Back can close the dialog, but touches outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The custom layout is set on the window after show(), since AlertDialog installs its
            // own content when first shown and would replace a view set earlier.
            dialog.getWindow().setContentView(view);
            dialog.getWindow().setWindowAnimations(R.style.GeneralDialogAnimation);
        } else {
            return;
        }
    }

    private void setLocDialog1() {
        //定位到他地
        CityChangeBlf changeBlf1 = new CityChangeBlf(getActivity(), null);
        // Compares the location with the first saved city for groupid instead of city_user; with
        // no saved city, or one equal to the province default, no dialog is shown.
        cityInfoListUser = changeBlf1.getCitylist(groupid);//用户自己信息
        String citydefault = "浙江省";
        if (cityInfoListUser != null && cityInfoListUser.size() > 0) {
            citydefault = cityInfoListUser.get(0).getCitySon();
        }
        if ("浙江省".equals(citydefault)) {
            return;
        }
        if (province_loc.equals("浙江省") && !citydefault.equals(city_loc) && !city_loc.equals("浙江省")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final AlertDialog dialog = builder.create();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.zj_loc_city_hint, null);
            TextView loc_msg = (TextView) view.findViewById(R.id.loc_msg);
            String locMsg = city_loc + "        " + district_loc;
            loc_msg.setText(locMsg);
            TextView loc_tip = (TextView) view.findViewById(R.id.loc_tip);
            loc_tip.setText("检测到您的位置有变化，是否切换定位到");
            TextView update_yes = (TextView) view.findViewById(R.id.update_yes);
            TextView update_cancle = (TextView) view.findViewById(R.id.update_cancle);
            // Only the labels change: update_yes still dismisses and update_cancle still switches,
            // now labelled 取消 and 切换.
            update_yes.setText("取消");
            update_cancle.setText("切换");

            view.findViewById(R.id.update_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.update_cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {   // 点击该城市
                    dialog.dismiss();
                    prefsUtil.put(BaseConfig.APP_MSG, getActivity(), "city_user", city_loc);
                    // setCity runs while city_user still holds the old city, so it sees the stored
                    // value change, reloads data and notifies the listener.
                    setCity();
                    city_user = city_loc;
                }
            });
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.getWindow().setContentView(view);
            dialog.getWindow().setWindowAnimations(R.style.GeneralDialogAnimation);
        } else {
            return;
        }
    }

    private void setCity() {
        // old holds the city before the re-read, so a city saved while this fragment was paused is
        // noticed when onResume calls this.
        String  old = city_user;
        city_user = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "city_user", "浙江省");
        webid = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, getActivity(), "webid", "1");
        // Pads with "00000".substring(length): webid 12 takes 3 zeros for 00012; with five or more
        // characters webids keeps its previous value.
        webids = webid.length() < 5 ? "00000".substring(webid.length()) + webid : webids;
        tv_loc.setText(city_user);

        // Only a change of city triggers work: the request flags reset, the loading dialog shows
        // and both requests go out for the new webid.
        if(!old.equals(city_user)){
            isHotRequest = false;
            isPageRequest = false;
            md = MyMaterialDialog.showMaterialDialog(getActivity(), "正在载入中，请稍后...");
            requestData();

            // The listener is optional; without one the change is applied only here.
            if(webChangeListener != null){
                webChangeListener.changeWebId();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setCity();
        // Auto-scroll restarts on every resume and is stopped in both onPause and onStop.
        bannerViewpager.startAutoScroll();
        infolist_viewpager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any messages still queued on the handler while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
        bannerViewpager.stopAutoScroll();
        infolist_viewpager.stopAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        ClickStatisticsTask.stop();
        bannerViewpager.stopAutoScroll();
        infolist_viewpager.stopAutoScroll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the scan started with code 100 that carry data are handled.
        if (requestCode == 100 && data != null) {// 二维码
            String url = data.getStringExtra("result");
            // Web links open in a web view, except links containing licensenanwei, which open the
            // certificate detail screen.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (url.contains("licensenanwei")) {//电子证照二维码
                    // Takes the text after the last '=', e.g. a link ending in id=AB12 yields
                    // AB12; with no '=' the whole link is used.
                    String zzbh = url.substring(url.lastIndexOf("=") + 1, url.length());
                    Intent intent = new Intent();
                    intent.putExtra("zzbh", zzbh);
                    intent.putExtra("tradetypeboundname", "扫描结果");//我的电子证照详情页面标题
                    intent.setClass(getActivity(), EECContentActivity.class);
                    startActivity(intent);
                } else {
                    WebViewOneActivity.intentWebView(getActivity(), "", url);
                }
            } else {
                // Other text must be JSON with non-null questioncode and searchid to open the
                // consultation detail; missing keys or text that is not JSON show the same toast.
                try {
                    JSONObject object = new JSONObject(url);
                    if (!object.isNull("questioncode") && !object.isNull("searchid")) {
                        String questioncode = object.getString("questioncode");
                        String searchid = object.getString("searchid");
                        Intent intent = new Intent(getActivity(), MyConsultationContent.class);
                        intent.putExtra("from", "1");
                        intent.putExtra("questcode", questioncode);
                        intent.putExtra("searchid", searchid);
                        startActivity(intent);
                    } else {
                        MyToast.getInstance().showToast("该二维码不是办事进度类型的二维码", getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.getInstance().showToast("该二维码不是办事进度类型的二维码", getActivity());
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        // After the framework teardown, calls cleanup on WorldManager and NativeEnv each time the
        // view is destroyed, not only when the fragment is.
        super.onDestroyView();
        // 清除相关数据
        WorldManager.getInstance().cleanup();
        NativeEnv.cleanup();
    }


    /**
     * Optional callback; setCity invokes it only when the saved city changes.
     */
    private OnWebIdChangeListener webChangeListener;
    public void setOnWebIdChangeListener(OnWebIdChangeListener webChangeListener){
        this.webChangeListener = webChangeListener;
    }
    public interface OnWebIdChangeListener {
        void changeWebId();
    }
}
