/*
 * Shows a popup that slides in vertically and lets the user pick an area in up to three levels,
 * one tab per level, from a JSON asset bundled with the app. The constructor loads the asset and
 * keeps as the first level's children either the whole top-level list or only the entry whose
 * value equals cityParentId, then builds the views and wires the list adapter. Picking a list item
 * fills the next level's bean, rebuilds the tabs and selects the next tab, whose listener calls
 * getArea to show that level's children. When a level has no children, or a third-level item is
 * picked, the joined names and codes go to OnAreaSelectListener and the popup closes.
 */
package com.ali.zw.biz.affair.view.areaSelect;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.zhejiang.activity.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择区域
 */
public class TesseractSelectAreaView extends BasePopupWindow {

    private static final String TAG = "TesseractSelectAreaView";
    private Context                  mContext;
    private RecyclerView             rvSelectArea;
    private TabLayout                tabLayout;
    private SelectLocalAreaAdapter   mAdapter;
    private OnAreaSelectListener     mOnAreaSelectListener;
    /**
     * One bean per level, each shown as a tab, holding the name picked at that level, the value of
     * its parent pick, its children and the index picked in its list.
     */
    private LocalAreaBean cityAreaBean;
    /**
     * District and town beans exist from the start with empty label and value, so the switches
     * below can read them before the user reaches those levels.
     */
    private LocalAreaBean disAreaBean        = new LocalAreaBean("", "");
    private LocalAreaBean townAreaBean       = new LocalAreaBean("", "");
    /**
     * Index of the active level, where 0 is the first tab, 1 the second and anything higher the
     * third; both getArea and the adapter listener switch on it.
     */
    private int              currentPosition = 0;

    public TesseractSelectAreaView(Context context, String cityParentId) {
        super(context);
        this.mContext = context;
        // The first tab starts with the "请选择" placeholder, which is replaced by the picked name.
        cityAreaBean = new LocalAreaBean(cityParentId, "请选择");
        cityAreaBean.setChildren(getProvinceBeans(cityParentId));
        // init must run before setListener, because init creates mAdapter.
        init();
        setListener();
    }

    private void init() {
        tabLayout = findViewById(R.id.tab_layout_select_area);
        rvSelectArea = findViewById(R.id.rv_select_area);
        mAdapter = new SelectLocalAreaAdapter();

        // Outside touches do not close the popup; the close icon below does.
        setAllowDismissWhenTouchOutside(false);
        findViewById(R.id.iv_select_area_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rvSelectArea.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvSelectArea.setAdapter(mAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // The tag is the bean that setTabLayout attached, so tapping an earlier tab
                    // goes back to that level's list.
                    LocalAreaBean areaBean = (LocalAreaBean) tab.getTag();
                    // Set before getArea, which picks the level's bean by currentPosition.
                    currentPosition = tab.getPosition();
                    getArea(areaBean.getValue());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Called after the tab listener is registered, so the selection of the first added tab
        // reaches onTabSelected and shows the first level's list.
        setTabLayout(cityAreaBean);
    }

    private void getArea(String id) {
        // Hidden while the list is swapped; shown again at the end only if there are items.
        rvSelectArea.setVisibility(View.GONE);
        int select;
        List<LocalAreaBean> areaBeans;
        switch (currentPosition) {
            case 0:
                select = cityAreaBean.getPosition();
                areaBeans = cityAreaBean.getChildren();
                break;
            case 1:
                select = disAreaBean.getPosition();
                areaBeans = disAreaBean.getChildren();
                break;
            default:
                select = townAreaBean.getPosition();
                areaBeans = townAreaBean.getChildren();
                break;
        }

        // Marks the previously picked row so the adapter can highlight it; -1 means nothing was
        // picked yet at this level, and an out-of-range index is skipped.
        for (LocalAreaBean areaBean : areaBeans) {
            if (!TextUtils.isEmpty(areaBean.getLabel().getZh_CN()) && !areaBean.getLabel().getZh_CN().contains("本级")) {
                if (areaBeans.size() > select && select != -1) {
                    areaBeans.get(select).setSelect(true);

                }
            }
        }

        mAdapter.setData(areaBeans);

        // No children means the chosen area has no subdivisions, so selection ends here. Example:
        // a district with no children picked on tab 1 puts an empty list in townAreaBean and
        // selects tab 2, which lands here with the names of levels one and two and three codes.
        if (areaBeans.size() == 0) {
            String areaName = cityAreaBean.getLabel().getZh_CN() + "," + disAreaBean.getLabel().getZh_CN();
            String areaCode = cityAreaBean.getValue() + "," + disAreaBean.getValue() + "," + townAreaBean.getValue();
            if (mOnAreaSelectListener != null) {
                mOnAreaSelectListener.onSelect(areaName, areaCode);
            }

            dismiss();
        } else {
            // Returning to a level scrolls to its earlier pick; a fresh level starts at the top.
            if (select != -1) {
                rvSelectArea.smoothScrollToPosition(select);
            } else {
                rvSelectArea.smoothScrollToPosition(0);
            }

            rvSelectArea.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        mAdapter.setListener(new SelectLocalAreaAdapter.OnSelectAreaListener() {
            @Override
            public void onSelect(LocalAreaBean bean, int position) {
                switch (currentPosition) {
                    case 0:
                        // The first tab's label becomes the picked name, and the index is kept for
                        // highlighting when the tab is revisited.
                        cityAreaBean.getLabel().setZh_CN(bean.getLabel().getZh_CN());
                        cityAreaBean.setPosition(position);

                        // Resets the second level: no pick, placeholder label, and as value the
                        // code of the item just picked, which is its parent.
                        disAreaBean.setPosition(-1);
                        disAreaBean.getLabel().setZh_CN("请选择");
                        disAreaBean.setValue(bean.getValue());
                        disAreaBean.setChildren(bean.getChildren());

                        // Rebuilding with two beans drops any third tab left from an earlier pick.
                        setTabLayout(cityAreaBean, disAreaBean);

                        // Selecting the tab fires onTabSelected, which calls getArea to show the
                        // new level's children.
                        currentPosition = 1;
                        if (tabLayout.getTabAt(currentPosition) != null) {
                            tabLayout.getTabAt(currentPosition).select();
                        }
                        break;
                    case 1:
                        disAreaBean.getLabel().setZh_CN(bean.getLabel().getZh_CN());
                        disAreaBean.setPosition(position);

                        townAreaBean.getLabel().setZh_CN("请选择");
                        // As on the second level, the value stored is the parent's code, here the
                        // picked district.
                        townAreaBean.setValue(bean.getValue());
                        townAreaBean.setChildren(bean.getChildren());

                        setTabLayout(cityAreaBean, disAreaBean, townAreaBean);

                        currentPosition = 2;
                        if (tabLayout.getTabAt(currentPosition) != null) {
                            tabLayout.getTabAt(currentPosition).select();
                        }
                        break;
                    case 2:
                        // Final pick: names of all three levels; the codes come from the second
                        // and third beans, which hold the codes picked on the first two levels,
                        // followed by this item's code.
                        String areaName = cityAreaBean.getLabel().getZh_CN() + "," + disAreaBean.getLabel().getZh_CN() + "," + bean.getLabel().getZh_CN();
                        String areaCode = disAreaBean.getValue() + "," + townAreaBean.getValue() + "," + bean.getValue();
                        if (mOnAreaSelectListener != null) {
                            mOnAreaSelectListener.onSelect(areaName, areaCode);
                        }
                        dismiss();
                        break;
                }
            }
        });

    }

    /**
     * Removes every tab and adds one per non-null bean in order, labelled with its current name
     * and tagged with the bean for onTabSelected.
     */
    private void setTabLayout(LocalAreaBean... areaBeans) {
        tabLayout.removeAllTabs();
        if (areaBeans != null) {
            for (LocalAreaBean areaBean : areaBeans) {
                if (areaBean != null) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(areaBean.getLabel().getZh_CN());
                    tab.setTag(areaBean);
                    tabLayout.addTab(tab);
                }
            }
        }
    }

    @Override public View onCreateContentView() {
        return createPopupById(R.layout.popup_window_select_area);
    }

    @Override protected Animation onCreateShowAnimation() {
        // Show and dismiss both animate vertically over 400 ms, in opposite directions.
        return getTranslateVerticalAnimation(1f, 0, 400);
    }

    @Override protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 400);
    }

    @Override public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Receiver of the final result; while it is null the result is dropped but the popup still
     * closes.
     */
    public void setListener(OnAreaSelectListener mOnAreaSelectListener) {
        this.mOnAreaSelectListener = mOnAreaSelectListener;
    }

    /**
     * An empty id keeps the whole asset list; otherwise only the first entry whose value matches
     * is kept, and no match gives an empty list.
     */
    private List<LocalAreaBean> getProvinceBeans(String cityParentId) {
        List<LocalAreaBean> areaBeans = loadLocalArea();
        if (!TextUtils.isEmpty(cityParentId)) {
            LocalAreaBean provinceBean = null;
            for (LocalAreaBean areaBean : areaBeans) {
                if (TextUtils.equals(cityParentId, areaBean.getValue())) {
                    provinceBean = areaBean;
                    break;
                }
            }
            if (provinceBean == null) {
                return new ArrayList<>();
            }
            areaBeans = new ArrayList<>();
            areaBeans.add(provinceBean);
        }
        return areaBeans;
    }

    /**
     * Reads localParsedData.json from the assets and parses it as a list of LocalAreaBean. On any
     * failure it logs the error and returns an empty list. The reader is closed before returning.
     */
    private List<LocalAreaBean> loadLocalArea() {
        List<LocalAreaBean> areaBeans = new ArrayList<>();
        BufferedReader bf = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            bf = new BufferedReader(
                    new InputStreamReader(mContext.getApplicationContext().getAssets().open("localParsedData.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, which the JSON parser accepts.
                stringBuilder.append(line);
            }
            String jsonData = stringBuilder.toString();
            if (!TextUtils.isEmpty(jsonData)) {
                areaBeans = JSONObject.parseArray(jsonData, LocalAreaBean.class);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException ignored) {
                }
            }
        }
        return areaBeans;
    }

    /**
     * areaName and areaCode are comma-separated lists, in level order.
     */
    public interface OnAreaSelectListener {

        void onSelect(String areaName, String areaCode);
    }

}
