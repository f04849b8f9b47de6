/*
 * A horizontal strip of site tabs that also works as a breadcrumb. Each tab item is tagged with
 * its site code, and every method uses that tag to find, highlight, trim or read tabs. initView
 * rebuilds the strip from a list. updateView either reselects an existing tab or drops everything
 * to the right of the selection and appends a new one. A tab click reports its code to the
 * listener before moving the highlight. mCurrentSelectedId, kept by updateTabItemStatus, decides
 * which tab shows its indicator, where trimming starts and where getSelectedSitePath stops.
 */
package com.alibaba.gov.android.sitemid.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;

import java.util.ArrayList;
import java.util.List;

public class SiteTabView extends FrameLayout {
    private LinearLayout mTabContainer;
    /**
     * Site models keyed by code, used by getSelectedSitePath to turn tab tags back into models.
     */
    private ArrayMap<String, SiteModel> mSiteInfoData;
    /**
     * Codes of the tabs in the strip, checked by updateView to choose between reselecting and
     * appending.
     */
    private List<String> mIds;
    // 当前选中的Tab
    private String mCurrentSelectedId;
    private OnTabChangeLister mListener;
    public SiteTabView(@NonNull Context context) {
        this(context, null);
    }

    public SiteTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiteTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.ep_site_view_tab, this);
        mTabContainer = (LinearLayout) findViewById(R.id.ll_tab_container);
        mSiteInfoData = new ArrayMap<>();
        mIds = new ArrayList<>();
    }

    /**
     * Does nothing for a null or empty list, so the current tabs stay in place. Each added tab
     * selects itself, so the last item of the list ends up selected.
     */
    public void initView(List<SiteModel> parentData) {
        if (parentData == null || parentData.isEmpty()) {
            return;
        }
        mTabContainer.removeAllViews();
        mIds.clear();
        mSiteInfoData.clear();
        int count = parentData.size();
        for (int i = 0; i < count; i++) {
            SiteModel siteModel = parentData.get(i);
            mIds.add(siteModel.code);
            mSiteInfoData.put(siteModel.code, siteModel);
            addTabItemView(siteModel);
        }
    }

    /**
     * 每次选择时，都往tab容器中加入一个child，如果这个child中已经有了，则就，就更新。
     */
    public void updateView(SiteModel data) {
        if(data == null) {
            return;
        }
        // A known code only moves the highlight. A new code, e.g. tabs A, B, C with B selected and
        // D arriving, removes C and appends D, giving A, B, D with D selected.
        if (mIds.contains(data.code)) {
            updateTabItemStatus(data.code);
        } else {
            removeRightViews();
            mIds.add(data.code);
            mSiteInfoData.put(data.code, data);
            addTabItemView(data);
        }

    }

    /**
     * 清除选中Tab右边的item
     */
    private void removeRightViews() {
        int currentSelectedTabPos = getSelectedTabPos();

        // Walks backwards so that removeViewAt does not shift the indexes still to visit. When no
        // tab is selected the position is -1 and every tagged tab is removed.
        for (int i = mTabContainer.getChildCount() - 1; i > currentSelectedTabPos; i --) {
            View view = mTabContainer.getChildAt(i);
            Object tag = view.getTag();
            if(tag instanceof String) {
                mTabContainer.removeViewAt(i);
                mIds.remove(tag);
            }
        }
    }

    /**
     * 得到当前选中的Tab的位置
     */
    private int getSelectedTabPos(){
        int tabNum = mTabContainer.getChildCount();
        for (int i = 0; i < tabNum; i++) {
            View view = mTabContainer.getChildAt(i);
            if(view.getTag() instanceof String && view.getTag().equals(mCurrentSelectedId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 添加一个Tab
     */
    private void addTabItemView(final SiteModel data) {
        // Inflating against mTabContainer without attaching gives the view LinearLayout params,
        // which the cast below relies on.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ep_site_view_tab_item, mTabContainer, false);
        View indicatorLine = view.findViewById(R.id.view_indicator_line);
        TextView tabName = (TextView) view.findViewById(R.id.tv_tab_name);
        indicatorLine.setVisibility(VISIBLE);
        tabName.setText(data.name);
        // The listener receives the code before the highlight moves.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onTabSelected(data.code);
                }
                updateTabItemStatus(data.code);
            }
        });

        // This code tag is what all the other methods match on.
        view.setTag(data.code);
        mTabContainer.addView(view);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = Tools.dp2px(16);

        // Selects the new tab and hides the indicator on all the others.
        updateTabItemStatus(data.code);
    }

    /**
     * 更新Tab的状态
     */
    private void updateTabItemStatus(String id) {
        int tabNum = mTabContainer.getChildCount();
        for (int i = 0; i < tabNum; i++) {
            View view = mTabContainer.getChildAt(i);
            View indicatorLine = view.findViewById(R.id.view_indicator_line);
            if(view.getTag() instanceof String) {
                // A tab with an empty tag never counts as checked.
                boolean  tabChecked = !TextUtils.isEmpty((String) view.getTag()) && view.getTag().equals(id);
                indicatorLine.setVisibility(tabChecked ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // Stored even if no tab carries this id, in which case no indicator stays visible.
        mCurrentSelectedId = id;
    }

    /**
     * 得到所在选中的所有Tab项，所以中从起点到当前Tab的路径
     */
    public List<SiteModel> getSelectedSitePath(){
        // Collects models from the first tab up to and including the selected one; with tabs A, B,
        // C and B selected it returns A, B. If no tab matches mCurrentSelectedId, every tab's
        // model is returned.
        List<SiteModel> siteModelList = new ArrayList<>();

        int tabNum = mTabContainer.getChildCount();
        for (int i = 0; i < tabNum; i++) {
            View view = mTabContainer.getChildAt(i);
            if(view.getTag() instanceof String) {
                siteModelList.add(mSiteInfoData.get(view.getTag()));
                if(view.getTag().equals(mCurrentSelectedId)) {
                    return siteModelList;
                }
            }
        }
        return siteModelList;
    }

    public void setOnTabChangeLister (OnTabChangeLister lister) {
        mListener = lister;
    }

    /**
     * Callback that receives the code of a tab the user clicked.
     */
    public interface OnTabChangeLister {
        void onTabSelected(String siteCode);
    }
}
