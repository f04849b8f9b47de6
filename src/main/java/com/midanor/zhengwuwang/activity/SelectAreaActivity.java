/*
 * Lets the user pick an area by drilling down through four levels of lists and returns the chosen
 * name, code, org code, and either a web id or the level reached, as an activity result. One list
 * is shown at a time, and a radio group switches between them. Each level index from 0 to 3 keys a
 * ListView, its backing list, its adapter and the last tapped row in four parallel SparseArrays. A
 * tap on a row after row 0 records it, clears deeper levels, extends the path text, moves to the
 * next level and asks SelectAreaController to load data for that row's unique code.
 * initCityLocation then fills whatever level is current with the PartitionInfo it is given.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.adapter.SelectAreaAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.PartitionInfo;
import com.midanor.zhengwuwang.controller.SelectAreaController;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域
 */

public class SelectAreaActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    /**
     * The four backing lists are shared by reference with their adapters and with
     * mListSparseArray, so they are emptied and refilled in place rather than replaced.
     */
    private List<PartitionInfo.DataBean> mCityList = new ArrayList<>();
    private List<PartitionInfo.DataBean> mCountyList = new ArrayList<>();
    private List<PartitionInfo.DataBean> mTownList = new ArrayList<>();
    private List<PartitionInfo.DataBean> mVillageList = new ArrayList<>();

    /**
     * Parallel maps keyed by level 0 to 3; initSparseArray fills all four, and any other key reads
     * back null.
     */
    private SparseArray<ListView> mListViewSparseArray = new SparseArray<>();
    private SparseArray<List<PartitionInfo.DataBean>> mListSparseArray = new SparseArray<>();
    private SparseArray<SelectAreaAdapter> mAdapterSparseArray = new SparseArray<>();
    /**
     * Row last tapped at each level, with -1 meaning none; onItemClick compares against it to
     * decide whether deeper levels must be cleared.
     */
    private SparseArray<Integer> mPositionArray = new SparseArray<>();


    private SelectAreaAdapter mCityAdapter;
    private SelectAreaAdapter mCountyAdapter;
    private SelectAreaAdapter mTownAdapter;
    private SelectAreaAdapter mVillageAdapter;

    /**
     * Current level, from 0 to 3, set by the radio group and advanced by onItemClick; it becomes 4
     * only just before a result is returned from the last level.
     */
    private int position;
    private String areaCode;
    private String areaName;
    private String orgCode;
    private String webId;
    private String action;
    //  锁定层级
    private int locked;

    /**
     * Path shown in mTvCity, with one name per level joined by "/"; setText trims it when a level
     * is chosen again.
     */
    private StringBuilder mBuilder = new StringBuilder();
    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(com.alibaba.jupiter.extension.R.id.tv_close)
    TextView mTvClose;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_city)
    TextView mTvCity;
    @BindView(com.alibaba.gov.android.search.R.id.lv_city)
    ListView mLvCity;
    @BindView(com.alibaba.gov.android.search.R.id.lv_county)
    ListView mLvCounty;
    @BindView(com.alibaba.gov.android.search.R.id.lv_town)
    ListView mLvTown;
    @BindView(com.alibaba.gov.android.search.R.id.lv_village)
    ListView mLvVillage;
    @BindView(com.alibaba.gov.android.search.R.id.rg_area)
    RadioGroup mRgArea;
    @BindView(com.alibaba.gov.android.search.R.id.rb_city)
    RadioButton mRbCity;
    @BindView(com.alibaba.gov.android.search.R.id.rb_distric)
    RadioButton mRbDistric;
    @BindView(com.alibaba.gov.android.search.R.id.rb_town)
    RadioButton mRbTown;
    @BindView(com.alibaba.gov.android.search.R.id.rb_village)
    RadioButton mRbVillage;

    private SelectAreaController mSelectAreaController;
    /**
     * Level handled by the previous setText call, or -1 after initPosition; setText uses it to
     * tell a fresh pick at level 1 from a repeat one.
     */
    private int oldRadioPosition = -1;

    @Override
    public int initLayout() {
        return com.alibaba.gov.android.search.R.layout.activity_select_area;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        mTvTitle.setText("地区选择");
        // Each adapter wraps the same list instance held in the fields above, and the adapters
        // must exist before initSparseArray copies their references.
        mCityAdapter = new SelectAreaAdapter(this, mCityList);
        mCountyAdapter = new SelectAreaAdapter(this, mCountyList);
        mTownAdapter = new SelectAreaAdapter(this, mTownList);
        mVillageAdapter = new SelectAreaAdapter(this, mVillageList);
        mLvCity.setAdapter(mCityAdapter);
        mLvCounty.setAdapter(mCountyAdapter);
        mLvTown.setAdapter(mTownAdapter);
        mLvVillage.setAdapter(mVillageAdapter);
        mSelectAreaController = new SelectAreaController(this);
        // Seeds areaCode from the saved "city_location" value (default 330000, with 339900 mapped
        // to 330000). turnBack returns this as the code if no tapped row carries a non-empty
        // unique code.
        areaCode = SharedPreferencesUtil.getString("city_location", "330000");
        if ("339900".equals(areaCode)) {
            areaCode = "330000";
        }
        mRbCity.setChecked(true);

        initSparseArray();
    }

    /**
     * 锁定层级
     */
    private void lockArea(int mLocked) {
        // Marks row 0 as not selectable in the adapters of levels 0 to locked minus 2, so locked 2
        // affects level 0 only and locked 5 affects all four; locked 0, 1 or any other value
        // changes nothing.
        switch (mLocked) {
            case 2:
                if (null != getCurrentAdapter(0)) {
                    getCurrentAdapter(0).setUnSelectPosition(0);
                    getCurrentAdapter(0).notifyDataSetInvalidated();
                }
                break;
            case 3:
                if (null != getCurrentAdapter(0)) {
                    getCurrentAdapter(0).setUnSelectPosition(0);
                    getCurrentAdapter(0).notifyDataSetInvalidated();
                }
                if (null != getCurrentAdapter(1)) {
                    getCurrentAdapter(1).setUnSelectPosition(0);
                    getCurrentAdapter(1).notifyDataSetInvalidated();
                }
                break;
            case 4:
                if (null != getCurrentAdapter(0)) {
                    getCurrentAdapter(0).setUnSelectPosition(0);
                    getCurrentAdapter(0).notifyDataSetInvalidated();
                }
                if (null != getCurrentAdapter(1)) {
                    getCurrentAdapter(1).setUnSelectPosition(0);
                    getCurrentAdapter(1).notifyDataSetInvalidated();
                }
                if (null != getCurrentAdapter(2)) {
                    getCurrentAdapter(2).setUnSelectPosition(0);
                    getCurrentAdapter(2).notifyDataSetInvalidated();
                }
                break;
            case 5:
                if (null != getCurrentAdapter(0)) {
                    getCurrentAdapter(0).setUnSelectPosition(0);
                    getCurrentAdapter(0).notifyDataSetInvalidated();
                }
                if (null != getCurrentAdapter(1)) {
                    getCurrentAdapter(1).setUnSelectPosition(0);
                    getCurrentAdapter(1).notifyDataSetInvalidated();
                }
                if (null != getCurrentAdapter(2)) {
                    getCurrentAdapter(2).setUnSelectPosition(0);
                    getCurrentAdapter(2).notifyDataSetInvalidated();
                }
                if (null != getCurrentAdapter(3)) {
                    getCurrentAdapter(3).setUnSelectPosition(0);
                    getCurrentAdapter(3).notifyDataSetInvalidated();
                }
                break;
        }
    }

    /**
     * 是否锁定
     */
    private boolean isLocked(int mLocked) {
        // Says whether row 0 of the current level is blocked, matching lockArea. For example, with
        // locked 3 it is true at levels 0 and 1 and false at level 2; with locked 4 it is true
        // everywhere except level 3.
        switch (mLocked) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return position == 0;
            case 3:
                return position == 0 || position == 1;
            case 4:
                return position != 3;
            case 5:
                return true;
            default:
                return false;

        }
    }

    private void initSparseArray() {
        // The keys 0 to 3 are the level indexes used by every getter below, and showListView's
        // loop assumes they are contiguous.
        mListViewSparseArray.put(0, mLvCity);
        mListViewSparseArray.put(1, mLvCounty);
        mListViewSparseArray.put(2, mLvTown);
        mListViewSparseArray.put(3, mLvVillage);

        mListSparseArray.put(0, mCityList);
        mListSparseArray.put(1, mCountyList);
        mListSparseArray.put(2, mTownList);
        mListSparseArray.put(3, mVillageList);

        mAdapterSparseArray.put(0, mCityAdapter);
        mAdapterSparseArray.put(1, mCountyAdapter);
        mAdapterSparseArray.put(2, mTownAdapter);
        mAdapterSparseArray.put(3, mVillageAdapter);
        initPosition();
    }

    private void initPosition() {
        // Forgets every recorded row and the last path level, so the next tap at any level counts
        // as a new choice.
        oldRadioPosition = -1;
        mPositionArray.clear();
        mPositionArray.put(0, -1);
        mPositionArray.put(1, -1);
        mPositionArray.put(2, -1);
        mPositionArray.put(3, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is loaded from the root code 330000 until the city level has rows.
        if (mCityList.isEmpty()) {
            getData("330000");
        }
    }

    private void getData(String uniqueCode) {
        // initCacheData reports whether cached data exists for the code, and that flag is passed
        // to getLocation along with the same code.
        boolean isHaveData = mSelectAreaController.initCacheData(uniqueCode);
        mSelectAreaController.getLocation(uniqueCode, isHaveData);
    }

    private void initRadioGroup(int position) {
        // Checking a button that is not already checked fires onCheckedChanged, which shows that
        // level's list; other values leave the group as it is.
        switch (position) {
            case 0:
                mRbCity.setChecked(true);
                break;
            case 1:
                mRbDistric.setChecked(true);
                break;
            case 2:
                mRbTown.setChecked(true);
                break;
            case 3:
                mRbVillage.setChecked(true);
                break;
        }
    }

    @Override
    public void addListeners() {
        mRgArea.setOnCheckedChangeListener(this);
        mLvCity.setOnItemClickListener(this);
        mLvCounty.setOnItemClickListener(this);
        mLvTown.setOnItemClickListener(this);
        mLvVillage.setOnItemClickListener(this);
    }

    public static Intent intentFor(final Context context, int locked) {
        // An intent built here has no action, so turnBack puts position rather than webId unless
        // the caller also sets the action to "BridgeActivity".
        Intent intent = new Intent(context, SelectAreaActivity.class).putExtra("locked", locked);
        return intent;
    }

    @Override
    public void getIntentData() {
        if (null != getIntent()) {
            // A missing extra gives locked 0, which locks nothing.
            locked = getIntent().getIntExtra("locked", 0);
            action = getIntent().getAction();
        }
    }

    @OnClick(com.ali.zw.router.R.id.rl_back)
    public void onClick() {
        this.finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        // Radio ids map to levels 0 to 3; an unknown id keeps the current level but still reshows
        // its list. Switching tabs by hand also changes which level onItemClick reads rows from.
        switch (id) {
            case com.alibaba.gov.android.search.R.id.rb_city:
                position = 0;
                break;
            case com.alibaba.gov.android.search.R.id.rb_distric:
                position = 1;
                break;
            case com.alibaba.gov.android.search.R.id.rb_town:
                position = 2;
                break;
            case com.alibaba.gov.android.search.R.id.rb_village:
                position = 3;
                break;
        }
        showListView(position);
    }

    private void showListView(int position) {
        // The loop index doubles as the key, and only the list of the given level stays visible.
        for (int i = 0; i < mListViewSparseArray.size(); i++) {
            if (i == position) {
                getCurrentListView(i).setVisibility(View.VISIBLE);
            } else {
                getCurrentListView(i).setVisibility(View.GONE);
            }

        }
    }

    public void initCityLocation(PartitionInfo location) {
        // A null result, or one without data, is ignored and leaves the current list unchanged.
        if (null == location) {
            return;
        }
        if (location.getData() == null) {
            return;
        }
        // Reapplies the row 0 locks and checks the current level's button, which makes that
        // level's list visible; onItemClick already advanced the level before the load started.
        lockArea(locked);
        initRadioGroup(position);
        // Replaces the rows in place, so the adapter, which holds this same list, sees them on
        // notify.
        getCurrentList(position).clear();
        getCurrentList(position).addAll(location.getData());
        getCurrentAdapter(position).notifyDataSetChanged();

    }

    /**
     * The position parameter is the tapped row, while this.position is the current level.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //判断首项是否锁定
        if (isLocked(locked) && position == 0) {
            return;
        }
        mTvCity.setVisibility(View.VISIBLE);
        // Copies the tapped row's fields; an empty value leaves the one from an earlier tap, or
        // the saved default code, in place.
        if (null != getCurrentList(this.position) && getCurrentList(this.position).size() > 0) {
            if (!TextUtils.isEmpty(getCurrentList(this.position).get(position).getName())) {
                areaName = getCurrentList(this.position).get(position).getName();
            }
            if (!TextUtils.isEmpty(getCurrentList(this.position).get(position).getUniqueCode())) {
                areaCode = getCurrentList(this.position).get(position).getUniqueCode();
            }
            if (!TextUtils.isEmpty(getCurrentList(this.position).get(position).getIsvWebId())) {
                webId = getCurrentList(this.position).get(position).getIsvWebId();
            }
            if (!TextUtils.isEmpty(getCurrentList(this.position).get(position).getOrgCode())) {
                orgCode = getCurrentList(this.position).get(position).getOrgCode();
            }
        }
        if (null != getCurrentAdapter(this.position)) {
            getCurrentAdapter(this.position).setSelectPosition(position);
            getCurrentAdapter(this.position).notifyDataSetInvalidated();
        }
        // Rows after row 0, above the last level, drill down. Row 0 at any level, or any row at
        // level 3, returns the result instead. For example, row 2 at level 3 sets the level to 4
        // before turnBack, while row 0 at level 1 returns level 1.
        if (position != 0 && this.position != 3) {
            // A row different from the one last recorded here (initially -1) empties every deeper
            // level, so lists from an earlier choice do not remain.
            if (null != getCurrentList(this.position) && getCurrentPosition(this.position) != position) {
                clearStatus(this.position);
            }
            setText(this.position);

            mPositionArray.put(this.position, position);

            if (this.position < 3) {
                // The level is advanced before the load so that initCityLocation fills the next
                // level; if the row has no unique code, nothing is loaded.
                this.position += 1;
                if (getCurrentList(this.position - 1).size() > 0 && null != getCurrentList(this.position - 1).get(position) && getCurrentList(this.position - 1).get(position).getUniqueCode() != null) {
                    getData(getCurrentList(this.position - 1).get(position).getUniqueCode());
                }

            }

        } else {
            if (this.position == 3 && position != 0) {
                this.position = 4;
            }
            turnBack();
        }
    }

    /**
     * Rebuilds the path for a pick at the given level. With "A/B/C" shown and oldRadioPosition 2,
     * a new pick "D" at level 1 cuts from the first "/" to give "A/D". A pick "E" at level 2 on
     * "A/B/C" cuts from the last "/" to give "A/B/E", while on "A/B" it simply appends.
     */
    private void setText(int position) {
        if (position == 0) {
            mBuilder.replace(0, mBuilder.length(), "");
            mBuilder.append(areaName);
        } else if (position == 1) {
            if (mBuilder.indexOf("/") != -1 && position <= oldRadioPosition) {
                mBuilder.replace(mBuilder.indexOf("/"), mBuilder.length(), "");
            }
            mBuilder.append("/" + areaName);
        } else if (position == 2) {
            if (mBuilder.lastIndexOf("/") != mBuilder.indexOf("/")) {
                mBuilder.replace(mBuilder.lastIndexOf("/"), mBuilder.length(), "");
            }
            mBuilder.append("/" + areaName);
        } else if (position == 3) {
            mBuilder.append("/" + areaName);
        }
        // Remembered for the level 1 check on the next call.
        oldRadioPosition = position;
        mTvCity.setText(mBuilder);
    }

    private void turnBack() {
        Intent intent = new Intent();
        // The BridgeActivity action receives the web id; every other caller receives the level
        // index, from 0 to 4, instead.
        if (null != this.action && "BridgeActivity".equals(this.action)) {
            intent.putExtra("webId", webId);
        } else {
            intent.putExtra("position", position);
        }
        intent.putExtra("orgCode", orgCode);
        intent.putExtra("code", areaCode);
        intent.putExtra("name", areaName);
        // Name and org code may still be null here if no tapped row supplied them.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void clearStatus(int position) {
        // At level 0, every recorded row is forgotten as well. Then each deeper level's list is
        // emptied and its selection reset to -1. For example, level 1 clears levels 2 and 3, and
        // level 3 clears nothing because the loop stops below size minus 1.
        if (position == 0) {
            initPosition();
        }

        for (int i = position; i < mAdapterSparseArray.size() - 1; i++) {
            getCurrentList(i + 1).clear();
            getCurrentAdapter(i + 1).setSelectPosition(-1);
            getCurrentAdapter(i + 1).notifyDataSetInvalidated();
            getCurrentAdapter(i + 1).notifyDataSetChanged();
        }
    }

    private ListView getCurrentListView(int position) {
        return mListViewSparseArray.get(position);
    }

    /**
     * Public accessor for a level's backing list; a key outside 0 to 3 returns null.
     */
    public List<PartitionInfo.DataBean> getCurrentList(int position) {
        return mListSparseArray.get(position);
    }

    private SelectAreaAdapter getCurrentAdapter(int position) {
        return mAdapterSparseArray.get(position);
    }

    /**
     * Boxed value. Keys 0 to 3 hold -1 or a row once initPosition has run, so unboxing in
     * onItemClick never sees null for them.
     */
    private Integer getCurrentPosition(int position) {
        return mPositionArray.get(position);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the controller from its event bus before the activity is torn down.
        mSelectAreaController.unregisterEventBus();
        super.onDestroy();
    }
}
