/*
 * Shows a local home page for the selected city: a news list cut to two items, a weather panel,
 * and entries that open city change, a service list, a news list and a map web page. prepareParams
 * reads webid and city names from shared preferences, findViewById wires and sizes the views, and
 * initData creates the handler and the LocInfoBlf that posts results back to it. Each handler
 * message updates entities or weather and redraws the matching views. onResume re-reads the city
 * and area code, re-requests data only when the city name changed, and shows or hides the service
 * entry.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import com.eldero.android.zhejiang.activity.BuildConfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldero.android.platform.thirdgit.pullToRefresh.PullRefreshLayout;
import com.eldero.android.platform.thirdgit.pullToRefresh.SmartisanDrawable;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.activity.CityChangeActivity;
import com.eldero.android.zhejiang.application.control.activity.CordovaWebViewNoTitleActivity;
import com.eldero.android.zhejiang.application.control.activity.InfoArticleActivity;
import com.eldero.android.zhejiang.application.control.activity.InfoListActivity;
import com.eldero.android.zhejiang.application.control.activity.StreetListActivity;
import com.eldero.android.zhejiang.application.control.adapter.InfoListAdapter;
import com.eldero.android.zhejiang.application.model.blf.CityChangeBlf;
import com.eldero.android.zhejiang.application.model.blf.LocInfoBlf;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.CityGroupEntity;
import com.eldero.android.zhejiang.application.model.entity.CityListEntity;
import com.eldero.android.zhejiang.application.model.entity.InfoListEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.model.entity.WeatherEntity;
import com.eldero.android.zhejiang.application.view.MyListView;
import com.eldero.android.zhejiang.base.BaseFragment;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.util.DensityUtils;
import com.eldero.android.zhejiang.util.ImageUtil;
import com.eldero.android.zhejiang.util.LogUtil;
import com.welmevex.NavigationActivity;

import java.util.ArrayList;

/**
 * showFristView needs list and blf, and setCity needs prefsUtil, tv_loc, service_rl and blf, so
 * prepareParams, findViewById and initData must all have run before either of them is called.
 */
public class HomeLocFragment extends BaseFragment implements View.OnClickListener {
    private View root;
    private PullRefreshLayout pull_layout;
    private RelativeLayout top_back_rl, rl_weather;
    private TextView tv_loc, mintemp, maxtemp, more,tv_weather;
    private SimpleDraweeView img_weather ,img_weather2;
    private ImageView img_weather_bg, img_map;
    private MyListView list;
    private LinearLayout img_map_rl;
    private RelativeLayout service_rl;
    private View serviceView;
    private InfoListAdapter adapter;
    private Unbinder unbinder;
    private LocInfoBlf blf;
    private UserEntity user;
    public SharedPrefsUtil prefsUtil;
    /**
     * All four start empty; the first three are filled from preferences in prepareParams and
     * setCity, and areacode is read in onResume.
     */
    private String city_user = "", province_loc = "", city_loc = "", areacode = "";
    private double lon = 0, lat = 0;
    /**
     * str_city, str_group, lon and lat are rebuilt by mapService on each map click; webids is the
     * five-digit padded webid used inside statistics event codes; userid stays empty until a
     * stored user is found.
     */
    private String str_city = "", str_group = "", webid = "", webids ="",  userid = "";
    /**
     * Decides whether the service entry is visible; it changes only for a six-character areacode,
     * otherwise the last value, starting false, is kept.
     */
    private boolean isShow = false;
    /**
     * Replaced by the screen width in prepareParams; findViewById measures the width again into a
     * local of the same name.
     */
    private int windowWidth = 200;
    private Handler handler;
    /**
     * Replaced by the object carried by each message 6; showWeather runs only from that message,
     * so the initial empty entity is never shown.
     */
    private WeatherEntity weather = new WeatherEntity();
    private CityListEntity city = new CityListEntity();
    /**
     * Passed to each adapter built in showFristView and to notifyData; the handler refills it in
     * place and showList cuts it to two items.
     */
    private ArrayList<InfoListEntity> entities = new ArrayList<InfoListEntity>();
    /**
     * Loaded in prepareParams and searched by mapService to turn webid into city and county names.
     */
    private ArrayList<CityListEntity> cityInfoList;
    private ArrayList<CityGroupEntity> groupEntities;

    @Override
    protected View getInflatView(LayoutInflater inflater, ViewGroup container) {
        root = inflater.inflate(R.layout.zj_home_loc, container, false);
        // The Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses statistics reporting while the page is not visible; onDestroy later calls destory
        // on the same task.
        ClickStatisticsTask.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClickStatisticsTask.destory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Takes the login name of the stored user as userid for statistics; when no user is stored,
     * userid keeps its previous value, which starts empty.
     */
    private void getUserMsg() {
        UserBlf userBlf = new UserBlf(getActivity(), null);
        user = userBlf.getUser();
        if (user != null) {
            userid = user.getLoginName();
        }
    }

    /**
     * Reads the selected site and city from preferences with fallbacks "1" and "浙江省", loads the
     * city and group tables used by mapService, and builds webids; setCity re-reads webid and
     * webids on every resume.
     */
    @Override
    protected void prepareParams() {
        prefsUtil = new SharedPrefsUtil();
        webid = (String) prefsUtil.get(BaseConfig.APP_MSG, getActivity(), "webid", "1");
        city_loc = (String) prefsUtil.get(BaseConfig.APP_MSG, getActivity(), "city_loc", "浙江省");
        province_loc = (String) prefsUtil.get(BaseConfig.APP_MSG, getActivity(), "province_loc", "浙江省");
        city_user = (String) prefsUtil.get(BaseConfig.APP_MSG, getActivity(), "city_user", "浙江省");
        cityInfoList = new CityChangeBlf(getActivity(), null).getCitylist();
        groupEntities = new CityChangeBlf(getActivity(), null).getCitygroup();
        windowWidth = DensityUtils.getScreenW(getActivity());
        // Pads webid to five digits for the statistics event codes: "1" becomes "00001" and "12"
        // becomes "00012". For five or more characters webids keeps its previous value, which
        // starts as "".
        if(webid.length() == 1){
            webids = "0000" + webid;
        }else if(webid.length() == 2){
            webids = "000" + webid;
        }else if(webid.length() == 3){
            webids = "00" + webid;
        }else if(webid.length() == 4){
            webids = "0" + webid;
        }
    }

    @Override
    protected void findViewById() {
        pull_layout = (PullRefreshLayout) root.findViewById(R.id.pull_layout);
        pull_layout.setColorSchemeColors(getResources().getColor(R.color.zj_main_color), getResources().getColor(R.color.zj_main_color), getResources().getColor(R.color.zj_main_color),
                getResources().getColor(R.color.zj_main_color));
        pull_layout.setRefreshDrawable(new SmartisanDrawable(getActivity(), pull_layout));
        pull_layout.setRefreshStyle(3);

        top_back_rl = (RelativeLayout) root.findViewById(com.eldero.platform.R.id.top_back_rl);
        rl_weather = (RelativeLayout) root.findViewById(R.id.rl_weather);
        tv_loc = (TextView) root.findViewById(R.id.tv_loc);
        more = (TextView) root.findViewById(R.id.more);
        list = (MyListView) root.findViewById(R.id.list);

        mintemp = (TextView) root.findViewById(R.id.mintemp);
        maxtemp = (TextView) root.findViewById(R.id.maxtemp);
        tv_weather = (TextView) root.findViewById(R.id.tv_weather);
        img_weather = (SimpleDraweeView) root.findViewById(R.id.img_weather);
        img_weather2 = (SimpleDraweeView) root.findViewById(R.id.img_weather2);
        img_weather_bg = (ImageView) root.findViewById(R.id.img_weather_bg);
        img_map_rl = (LinearLayout) root.findViewById(R.id.img_map_rl);
        img_map = (ImageView) root.findViewById(R.id.img_map);
        service_rl = (RelativeLayout) root.findViewById(R.id.service_rl);
        serviceView = root.findViewById(R.id.service_view);
        // The local shadows the field. For a 1080 pixel wide screen the map block becomes 1080 by
        // 877 (1080 * 13 / 16 = 877.5, truncated by integer division) and the weather block 1080
        // by 540.
        int windowWidth = DensityUtils.getScreenW(getActivity());
        int bigheight;
        bigheight = windowWidth * 13 / 16;
        LinearLayout.LayoutParams bigParams = new LinearLayout.LayoutParams(windowWidth, bigheight);
        img_map_rl.setLayoutParams(bigParams);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions index entities directly. Only infoType "4" opens an article and is
                // reported as an event with the item's id, url and title; other types do nothing.
                if (entities.size() > 0) {
                    InfoListEntity entity = entities.get(position);
                    Intent intent = new Intent();
                    if ("4".equals(entity.getInfoType())) {
                        intent.setClass(getActivity(), InfoArticleActivity.class);
                        intent.putExtra("infoid", entity.getInfoId());
                        startActivity(intent);
                        ClickStatisticsTask.onMoreEvent("信息", userid,
                                entity.getInfoId(), "", -1, 0, entity.getUrl(),
                                entity.getInfoTitle(), getActivity());
                    }
                }
            }
        });
        top_back_rl.setOnClickListener(this);
        img_map.setOnClickListener(this);
        more.setOnClickListener(this);
        service_rl.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(windowWidth, windowWidth / 2);
        rl_weather.setLayoutParams(params);

        // Pulling reloads everything through showFristView; the spinner is stopped at once, not
        // when data arrives, because the answers come back later through the handler.
        pull_layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showFristView();
                pull_layout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Message 1 carries cached items and message 2 carries network items. Cached items are
        // appended and network items replace the list, and showList trims the result. Message 6
        // carries a WeatherEntity.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        entities.addAll((ArrayList<InfoListEntity>) msg.obj);
                        showList();
                        break;
                    case 2:
                        entities.clear();
                        entities.addAll((ArrayList<InfoListEntity>) msg.obj);
                        showList();
                        break;
                    case 6:
                        weather = (WeatherEntity) msg.obj;
                        showWeather();
                        break;
                }
            }
        };
        // blf posts its results to this handler, so the handler has to exist before blf is built
        // and before showFristView issues the requests.
        blf = new LocInfoBlf(getActivity(), handler);
        showFristView();
    }

    /**
     * Keeps only the first two entries. Cached items from message 1 are appended after what
     * entities already holds, so network items that arrived first stay in front: 3 network items
     * are first cut to 2, then 4 cached ones make 6, and the 2 network items remain.
     */
    private void showList() {
        if (entities.size() > 2) {
            ArrayList<InfoListEntity> list = new ArrayList<InfoListEntity>();
            for (int i = 0; i < 2; i++) {
                list.add(entities.get(i));
            }
            entities.clear();
            entities.addAll(list);
        }
        adapter.notifyData(entities);
    }

    /**
     * Copies weather text into the views and loads both animated icons through Fresco controllers;
     * each icon is hidden when its URL is empty, and the background image is replaced only when a
     * URL is given, otherwise the old one stays.
     */
    private void showWeather() {
        mintemp.setText(weather.getMintemp());
        maxtemp.setText(weather.getMaxtemp());
        tv_weather.setText(weather.getWeather());
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(weather.getIconurl())).setAutoPlayAnimations(true).build();
        img_weather.setController(controller);
        if(!TextUtils.isEmpty(weather.getIconurl())){
            img_weather.setImageURI(Uri.parse(weather.getIconurl()));
            img_weather.setVisibility(View.VISIBLE);
        }else {
            img_weather.setVisibility(View.GONE);
        }
        DraweeController controller1 = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(weather.getIconurlto())).setAutoPlayAnimations(true).build();
        img_weather2.setController(controller1);
        if(!TextUtils.isEmpty(weather.getIconurlto())){
            img_weather2.setImageURI(Uri.parse(weather.getIconurlto()));
            img_weather2.setVisibility(View.VISIBLE);
        }else{
            img_weather2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(weather.getBackimageurl())) {
            ImageUtil.loadImage(img_weather_bg, weather.getBackimageurl());
        }
    }

    /**
     * Builds a fresh adapter over entities, then asks blf for stored items, network items and
     * weather for the current webid and city; the results arrive through the handler as messages
     * 1, 2 and 6.
     */
    private void showFristView() {
        adapter = new InfoListAdapter(entities, getActivity(), "loc");
        list.setAdapter(adapter);
        blf.getDbInfoList();
        blf.requestforurl(webid);
        blf.requestWeather(webid, city_user);
    }

    /**
     * Runs on every resume. Requests are repeated only when the city name differs from the
     * previous one, so the first resume after prepareParams re-requests nothing unless the stored
     * city changed in between.
     */
    public void setCity() {
        String old = city_user;
        city_user = (String) prefsUtil.get(BaseConfig.APP_MSG, getActivity(), "city_user", "浙江省");
        webid = (String) prefsUtil.get(BaseConfig.APP_MSG, getActivity(), "webid", "1");
        // Pads with the missing zeros: for "123", "00000".substring(3) is "00", giving "00123"; a
        // webid of five or more characters leaves webids as it was.
        webids = webid.length() < 5 ? "00000".substring(webid.length()) + webid : webids;
        tv_loc.setText(city_user);
        // A changed webid under the same city name does not trigger new requests.
        if (!old.equals(city_user)) {
            blf.requestforurl(webid);
            blf.requestWeather(webid, city_user);
        }
        // The entry is shown for a six-character code whose last two characters are not "00":
        // "330106" shows it and "330100" hides it; an empty code or one of another length leaves
        // isShow unchanged.
        if (!TextUtils.isEmpty(areacode)) {
            if (areacode.length() == 6) {
                if ("00".equals(areacode.substring(4, 6))) {
                    isShow = false;
                } else {
                    isShow = true;
                }
            }
        }
        if (isShow) {
            service_rl.setVisibility(View.VISIBLE);
            serviceView.setVisibility(View.VISIBLE);
        }else{
            service_rl.setVisibility(View.GONE);
            serviceView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens NavigationActivity with the coordinates as doubles X and Y and the mode as int Type; a
     * non-numeric string makes Double.valueOf or Integer.parseInt throw NumberFormatException
     * before anything starts.
     */
    public void mode_choose(String lon, String lat, String mode) {
        Intent i = new Intent();
        i.putExtra("X", Double.valueOf(lon));
        i.putExtra("Y", Double.valueOf(lat));
        i.putExtra("Type", Integer.parseInt(mode));
        i.setClass(getActivity(), NavigationActivity.class);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserMsg();
        // The area code falls back to BaseConfig.areacode and must be read before setCity, which
        // uses it to decide the service entry.
        areacode = (String) prefsUtil.get(BaseConfig.APP_MSG, getActivity(), "areacode",
                BaseConfig.areacode);
        setCity();
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused for whichever view was clicked; ids outside the four cases start
        // nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case com.eldero.platform.R.id.top_back_rl:
                intent.setClass(getActivity(), CityChangeActivity.class);
                startActivity(intent);
                break;
            case R.id.service_rl://服务事项
                // The statistics code below is the fixed prefix, the five-digit webids and "00";
                // for webid "12" it is "9000122004" + "00012" + "00".
                intent.setClass(getActivity(), StreetListActivity.class);
                intent.putExtra("title", "服务事项");
                intent.putExtra("webid", webid);
                startActivity(intent);
                // 乡镇服务事项
                ClickStatisticsTask.onEvent(userid, "本地-乡镇服务事项",
                        "9000122004" + webids + "00", getActivity());
                break;
            case R.id.more:
                intent.setClass(getActivity(), InfoListActivity.class);
                intent.putExtra("title", "本地动态");
                intent.putExtra("column", "1161093");
                startActivity(intent);
                break;
            case R.id.img_map:
                // Has to run first, because the URL below uses the str_city, str_group, lon and
                // lat it sets.
                mapService();
                // Blanks the country when it repeats the city name, so the page does not get the
                // same name twice.
                if(str_city.equals(str_group)){
                    str_group = "";
                }
                // Coordinates stay 0.0 unless the resolved city is the located one, giving for
                // example "&lon=0.0&lat=0.0".
                String url = BuildConfig.PORTAL_SERVER + "/zjzw_mmap/index.html?city="+ str_city +"&country="+ str_group +"&lon="+ lon+"&lat="+ lat;
                LogUtil.i(url);

                intent.setClass(getActivity(), CordovaWebViewNoTitleActivity.class);
                intent.putExtra("webviewurl", url);
                startActivity(intent);
                // 场馆与机构
                ClickStatisticsTask.onEvent(userid, "本地-场馆与机构",
                        "9000121004" + webids + "00", getActivity());
                break;
        }
    }

    /**
     * Turns the selected webid into names for the map page. For "浙江省" only the city is set;
     * otherwise the entry with the matching webid gives the county name and its parent group gives
     * the city name, with the last match winning in each loop. If no entry matches, city keeps the
     * entry from an earlier click or the initial empty entity.
     */
    private void mapService() {
        str_city = "";
        str_group = "";
        lon = 0;
        lat = 0;
        if (city_user.equals("浙江省")) {
            str_city = city_user;
        } else {
            for (CityListEntity cityListEntity : cityInfoList) {
                if (cityListEntity.getWebid().equals(webid)) {
                    city = cityListEntity;
                    str_group = cityListEntity.getCitySon();
                }
            }
            for (CityGroupEntity cityGroupEntity : groupEntities) {
                if (cityGroupEntity.getGroupId().equals(city.getCityParent())) {
                    str_city = cityGroupEntity.getGroupName();
                }
            }
            // 判断是否是定位城市
            if (city_loc.equals(str_city)) {
                // Stored coordinates are used only when the resolved city equals the located city;
                // otherwise lon and lat stay 0, and a stored value that is not a number makes
                // parseDouble throw.
                lon = Double
                        .parseDouble((String) prefsUtil.get(BaseConfig.APP_MSG, getActivity(), "lon", "0.0"));
                lat = Double
                        .parseDouble((String) prefsUtil.get(BaseConfig.APP_MSG, getActivity(), "lat", "0.0"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
