/*
 * Shows a navigation list of departments for one area, picked from a row of tabs that holds each
 * level of the area path. The path comes from a GPS lookup, the area popup or a fallback province
 * value; setLocationInfo splits it into the parallel lists codeList and nameList and rebuilds the
 * tabs. Selecting a tab runs refreshDepartmentData for that level's code. Clicking a department
 * passes that level's code and name up to the host activity. One Disposable is shared by all
 * network calls, so each new request cancels the one before it.
 */
package com.ali.zw.biz.workservice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.AreaBean;
import com.ali.zw.biz.rxdatasource.model.LocationBean;
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean;
import com.ali.zw.biz.workservice.activity.SearchWorkActivity;
import com.ali.zw.biz.workservice.adapter.WorkFilterDepartmentAdapter;
import com.ali.zw.biz.workservice.other.ChoreRepo;
import com.ali.zw.biz.workservice.other.WorkFilterPresenter;
import com.ali.zw.biz.workservice.view.SelectAreaPopupWindow;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.utils.Tools;
import com.midanor.zhengwuwang.activity.SelectAreaActivity;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkFilterFragment extends Fragment implements WorkFilterDepartmentAdapter.OnItemClickListener {
    public boolean isTrackPage() {
        return true;
    }
    /**
     * Keys for the arguments Bundle; ARG_FOR_PERSON and ARG_FILTER_TYPE are also reused as the
     * keys of the tracking map in getExtParam.
     */
    private static final String ARG_FOR_PERSON = "for person";
    private static final String ARG_FILTER_TYPE = "filter type";
    private static final String ARG_CITY_NAME = "city name";
    private static final String ARG_CITY_CODE = "city code";
    /**
     * The only filter type this class handles, and the one newInstance always writes, so
     * initView's department branch is the one that runs.
     */
    static final int FILTER_BY_DEPARTMENT = 0;

    /**
     * Built when the field is initialised, so the presenter already exists before any lifecycle
     * callback uses it.
     */
    private WorkFilterPresenter mPresenter = new WorkFilterPresenter(ChoreRepo.getInstance());
    private WorkFilterDepartmentAdapter mDepartmentAdapter;
    /**
     * Shared by getLocationInfo and refreshDepartmentData: each of them disposes the current value
     * before it subscribes, so only the latest request can update the views.
     */
    private Disposable mDisposable;

    private boolean mForPerson;
    private int mFilterType;

    private String mCityName;
    private String mAreaCode;

    private TextView mTvDistinct;
    private RecyclerView mRvContent;
    private TextView mTvEmpty;
    private ConstraintLayout mClLocation;
    private TabLayout mTabLayout;
    private ImageView mIvLocation;
    /**
     * Index of the selected tab, and so also an index into codeList and nameList. It stays in step
     * with them because setLocationInfo rebuilds all three together.
     */
    private int selectPosition;

    private List<String> codeList;//选中地区的对应编码

    private List<String> nameList;//选中地区的对应名称

    private static final int REQUEST_CODE_SELECT_AREA = 0x6e;

    private OnFilterListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFilterListener, or attaching the fragment fails
        // straight away.
        if (context instanceof OnFilterListener) {
            mListener = (OnFilterListener) context;
        } else {
            throw new RuntimeException("$context must implement OnFilterListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: not for a person, filter type 0, and
        // null name and code until setLocationInfo fills them in.
        if (getArguments() != null) {
            mForPerson = getArguments().getBoolean(ARG_FOR_PERSON);
            mFilterType = getArguments().getInt(ARG_FILTER_TYPE);

            // A missing or empty name falls back to the app's county with the suffix "本级" removed,
            // for example "X本级" becomes "X".
            if (TextUtils.isEmpty(getArguments().getString(ARG_CITY_NAME))) {
                mCityName = removeSuffix(RegionUtil.getAppRegionCounty(), "本级");
            } else {
                mCityName = getArguments().getString(ARG_CITY_NAME);
            }

            // A missing or empty code falls back to the app's region code. This check is separate
            // from the name check, so a name from the arguments can end up paired with the default
            // code.
            if (TextUtils.isEmpty(getArguments().getString(ARG_CITY_CODE))) {
                mAreaCode = RegionUtil.getAppRegionCode();
            } else {
                mAreaCode = getArguments().getString(ARG_CITY_CODE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.eldero.android.zhejiang.activity.R.layout.frgament_service_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTvDistinct = view.findViewById(com.eldero.android.zhejiang.activity.R.id.tv_distinct);
        // Opens the area picker for a result under REQUEST_CODE_SELECT_AREA. In department mode
        // initView hides this view.
        mTvDistinct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(
                        SelectAreaActivity.intentFor(getContext(), 0),
                        REQUEST_CODE_SELECT_AREA
                );
            }
        });
        mRvContent = view.findViewById(com.eldero.android.zhejiang.activity.R.id.rv_content);
        mTvEmpty = view.findViewById(com.eldero.android.zhejiang.activity.R.id.tv_empty);
        mTabLayout = view.findViewById(com.eldero.android.zhejiang.activity.R.id.tab_layout_location);
        mIvLocation = view.findViewById(com.eldero.android.zhejiang.activity.R.id.iv_location);
        mClLocation = view.findViewById(com.eldero.android.zhejiang.activity.R.id.cl_location);
        mIvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup starts from the same code that getLocationInfo uses as its fallback. A
                // choice rebuilds the tabs through setLocationInfo, which also reloads the list.
                SelectAreaPopupWindow popupWindow = new SelectAreaPopupWindow(getContext(), "339900");
                popupWindow.setPopupGravity(Gravity.BOTTOM);
                popupWindow.showPopupWindow();
                popupWindow.setListener(new SelectAreaPopupWindow.OnAreaSelectListener() {
                    @Override
                    public void onSelect(String name, String code) {
                        setLocationInfo(name, code);
                    }
                });
            }
        });

        view.findViewById(com.eldero.android.zhejiang.activity.R.id.include_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Passes the current area, which setLocationInfo sets to the last and deepest
                    // level of the path.
                    startActivity(SearchWorkActivity.newIntent(getActivity(), mAreaCode, mCityName));
                }
            }
        });

        view.findViewById(com.ali.zw.router.R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        TextView tvTitle = view.findViewById(com.ali.zw.router.R.id.tv_title);
        // Only the title depends on mForPerson here; the list query gets the same flag in
        // refreshDepartmentData.
        tvTitle.setText(mForPerson ? "个人办事" : "法人办事");
        TextView tvSubTitle = view.findViewById(com.eldero.android.zhejiang.activity.R.id.tv_sub_title);
        tvSubTitle.setText("部门导航");
        initView();
    }

    /**
     * Outside department mode the list gets no adapter or layout manager and no data is loaded.
     */
    private void initView(){
        if(mFilterType == FILTER_BY_DEPARTMENT){
            mTvDistinct.setVisibility(View.GONE);
            mClLocation.setVisibility(View.VISIBLE);
            mDepartmentAdapter = new WorkFilterDepartmentAdapter();
            mDepartmentAdapter.setListener(this);
            mRvContent.setAdapter(mDepartmentAdapter);
            mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            // Starts the first load: location, then tabs, then departments.
            getLocationInfo();
        }
    }

    /**
     * A null source is returned unchanged, and a single trailing occurrence of the suffix is cut
     * off. For example, source "AB" with suffix "B" gives "A".
     */
    private String removeSuffix(String source, String suffix) {
        if (source == null) {
            return source;
        }

        if (source.endsWith(suffix)) {
            return source.substring(0, source.length() - suffix.length());
        }

        return source;
    }

    @Override
    public void onDepartClick(DepartmentBean bean) {
        if (mListener != null) {
            mListener.onDepartmentSelect(codeList.get(selectPosition), nameList.get(selectPosition), bean);
        }
    }

    private void getLocationInfo() {
        // Zero coordinates count as no GPS fix, so the fallback province is used without any
        // network call.
        String longitude = String.valueOf(RegionUtil.getGpsLongitude());
        String latitude = String.valueOf(RegionUtil.getGpsLatitude());
        if ("0".equals(latitude) || "0".equals(longitude)) {
                setLocationInfo("浙江省", "339900");
            return;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.getLocation(latitude, longitude)
                .subscribe(new Consumer<LocationBean>() {
                    @Override
                    public void accept(LocationBean locationBean) throws Exception {
                        // The defaults are kept unless the province matches and the city, district
                        // and all three codes are non-null. Province P, city C and district D give
                        // the name "P,C,D" and a matching code list. A town and its code add a
                        // fourth entry only when both are present.
                        String name = "浙江省";
                        String code = "339900";
                        if (locationBean != null) {
                            if (locationBean.getProvince() != null && "浙江省".equals(locationBean.getProvince())) {
                                if (locationBean.getCity() != null && locationBean.getDist() != null
                                        && locationBean.getProvinceUniqueCode() != null
                                        && locationBean.getCityUniqueCode() != null
                                        && locationBean.getDistUniqueCode() != null) {
                                    name = locationBean.getProvince() + "," + locationBean.getCity() + "," + locationBean.getDist();
                                    code = locationBean.getProvinceUniqueCode() + "," + locationBean.getCityUniqueCode() + "," + locationBean.getDistUniqueCode();
                                    if(locationBean.getTown() != null && locationBean.getTownUniqueCode() != null){
                                        name = name + "," + locationBean.getTown();
                                        code = code + "," + locationBean.getTownUniqueCode();
                                    }
                                }
                            }
                            // Runs only for a non-null bean, so a null result leaves the tabs as
                            // they are.
                            setLocationInfo(name, code);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any lookup error falls back to the province default, so the tabs and the
                        // list still get filled.
                        setLocationInfo("浙江省", "339900");
                    }
                });
    }

    private void setLocationInfo(String name, String code) {
        LogUtil.d("name = " + name + " , code = " + code);
        // Name and code must split into the same number of comma-separated parts, because both
        // lists are indexed with the same tab position.
        List<String> list = Arrays.asList(name.split(","));
        codeList = Arrays.asList(code.split(","));
        nameList = Arrays.asList(name.split(","));
        mAreaCode = codeList.get(codeList.size() - 1);
        mCityName = nameList.get(nameList.size() - 1);
        // Listeners are removed before the tabs are rebuilt, because TabLayout selects the first
        // tab it adds, and that selection would otherwise start a load for the top level.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.removeAllTabs();
        for (String area:list
                ) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(area);
            mTabLayout.addTab(tab, list.indexOf(area));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectPosition = tab != null ? tab.getPosition() : 0;
                // Guards against a tab position beyond codeList before it is used as an index.
                if(selectPosition < codeList.size()){
                    refreshDepartmentData(codeList.get(selectPosition));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selects the deepest level. If select() fires the listener, the direct refresh below
        // disposes that request and starts the same one again, so only one load stays active.
        selectPosition = codeList.size() - 1;
        if (mTabLayout.getTabAt(selectPosition) != null) {
            mTabLayout.getTabAt(selectPosition).select();
        }
        refreshDepartmentData(codeList.get(codeList.size() - 1));
    }

    /**
     * Loads the list for one area code. Which of the two sources it uses depends on
     * selectPosition, so that field must be set before this is called.
     */
    private void refreshDepartmentData(String code) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }


        Single<List<DepartmentBean>> observable;

            // the fourth tab level lists sub-areas instead of departments
            if(selectPosition == 3){
                // Turns each sub-area into a DepartmentBean that carries only its name. A null or
                // empty result gives an empty list, which shows the empty view.
                observable = mPresenter.getAreaInfo(code).map(new Function<List<AreaBean>, List<DepartmentBean>>() {
                    @Override
                    public List<DepartmentBean> apply(List<AreaBean> areaBeans) throws Exception {
                        List<DepartmentBean> beanList = new ArrayList<>();
                        if (areaBeans != null && !areaBeans.isEmpty()) {
                            for (AreaBean areaBean : areaBeans) {
                                beanList.add(new DepartmentBean(areaBean.getName(), null));
                            }
                        }
                        return beanList;
                    }
                });
            }else{
                // A department query for tab positions other than 3, filtered by the for-person
                // flag.
                observable = mPresenter.getDepartmentList(code, mForPerson);
            }

        mDisposable = observable.subscribe(new Consumer<List<DepartmentBean>>() {
            @Override
            public void accept(List<DepartmentBean> departmentBeanList) throws Exception {
                mDepartmentAdapter.setDataList(departmentBeanList);
                // The empty text and the list are toggled as a pair, so exactly one of the two is
                // visible.
                mTvEmpty.setVisibility(departmentBeanList.isEmpty() ? View.VISIBLE : View.GONE);
                mRvContent.setVisibility(departmentBeanList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error only a toast is shown, and the list keeps its previous contents.
                Tools.showToast(ExceptionResolver.msgFor(throwable));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending request so its callback cannot touch views that have already been
        // released.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference that onAttach set, so onDepartClick does nothing after detach.
        mListener = null;
    }

    public String getPageSpmId() {
        return WorkFilterFragment.class.getSimpleName();
    }

    public Map<String, String> getExtParam() {
        Map<String, String> params = new HashMap<>();
        // Maps the filter type to a label. In this class it is always the department label, since
        // newInstance writes only FILTER_BY_DEPARTMENT.
        params.put(ARG_FILTER_TYPE, mFilterType == FILTER_BY_DEPARTMENT ? "部门" : "主题");
        params.put(ARG_FOR_PERSON, String.valueOf(mForPerson));
        return params;
    }

    /**
     * Null arguments are left out of the Bundle, and onCreate then falls back to the app's region
     * for both name and code.
     */
    public static WorkFilterFragment newInstance(boolean forPerson, String cityName, String areaCode) {
        WorkFilterFragment fragment = new WorkFilterFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FOR_PERSON, forPerson);
        args.putInt(ARG_FILTER_TYPE, FILTER_BY_DEPARTMENT);
        if (cityName != null) {
            args.putString(ARG_CITY_NAME, cityName);
        }
        if (areaCode != null) {
            args.putString(ARG_CITY_CODE, areaCode);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the host activity. It gets the selected level's code and name and the
     * department that was clicked.
     */
    public interface OnFilterListener {
        void onDepartmentSelect(String code, String name, DepartmentBean department);
    }
}
