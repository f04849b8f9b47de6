/*
 * Shows recently visited sites as a horizontal row of chips with a clear action. updateView labels
 * each stored site list with the name of its last SiteModel. It records which list each label came
 * from in mSiteMap, then updateViewInternal adds one TextView per label to the container. Tapping
 * a chip passes the recorded list to the listener. Tapping clear hides the row and asks the
 * listener to clear the history. Labels serve as keys, so lists ending in the same name produce a
 * single chip.
 */
package com.alibaba.gov.android.sitemid.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;
import com.alibaba.gov.android.sitemid.data.HistorySiteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryView extends LinearLayout {

    private TextView mClearTv;
    private LinearLayout mSiteContainer;
    private HistoryView.OnHistoryViewEventLister mListener;
    /**
     * @desc maps the name shown for a history item to the site info list it was built from.
     */
    private Map<String, List<SiteModel>> mSiteMap;

    public HistoryView(Context context) {
        this(context, null);
    }

    public HistoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_history_access_site_info, this);
        mSiteContainer = (LinearLayout) findViewById(R.id.scroll_view_history_site_container);
        mClearTv = (TextView) findViewById(R.id.tv_clear);
        // This map is not cleared by later updateView calls, so labels from earlier calls still
        // count as seen.
        mSiteMap = new ArrayMap<>();
        setListener();
    }

    private void setListener() {
        mClearTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view hides itself right away; removing the stored data is left to the
                // listener.
                HistoryView.this.setVisibility(GONE);
                if (mListener != null) {
                    mListener.clearHistoryData();
                }
            }
        });
    }

    /**
     * @param historyList  this args is siteInfo list, each item is a site info list.
     */
    public void updateView(List<List<SiteModel>> historyList) {
        List<HistorySiteInfo> historySiteInfoList = new ArrayList<>();
        if (historyList != null && !historyList.isEmpty()) {
            for (List<SiteModel> siteModelList : historyList) {
                if (siteModelList != null && !siteModelList.isEmpty()) {
                    HistorySiteInfo historySiteInfo = new HistorySiteInfo();
                    // The label comes from the deepest level of the list, so for [province, city,
                    // county] the chip shows the county name.
                    SiteModel siteModel = siteModelList.get(siteModelList.size() - 1);
                    if (siteModel != null) {
                        if (!TextUtils.isEmpty(siteModel.name)) {
                            if (TextUtils.isEmpty(historySiteInfo.name)) {
                                historySiteInfo.name = siteModel.name;
                            } else {
                                historySiteInfo.name = historySiteInfo.name + " " + siteModel.name;
                            }
                        }
                        // A label already in the map is skipped, which keeps only the first list
                        // per name; if the input is most-recent-first, that is the newest one.
                        if (mSiteMap.containsKey(historySiteInfo.name)) {
                            continue;
                        }
                    }
                    historySiteInfoList.add(historySiteInfo);
                    // When the last SiteModel is null, a chip is still added, with a null name as
                    // both its text and its map key.
                    mSiteMap.put(historySiteInfo.name, siteModelList);
                }
            }
        }
        updateViewInternal(historySiteInfoList);
    }

    public void updateViewInternal(List<HistorySiteInfo> historyList) {
        // A null or empty list hides the whole row instead of showing an empty strip.
        boolean hasData = historyList != null && !historyList.isEmpty();
        if (hasData) {
            for (int i = 0; i < historyList.size(); i++) {
                final HistorySiteInfo siteInfo = historyList.get(i);
                TextView itemView = generateItemView(siteInfo);
                // The view must be added before its layout params are read, because the TextView
                // has none until addView supplies LinearLayout defaults. Editing them before the
                // first layout pass is enough for the change to apply.
                mSiteContainer.addView(itemView);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) itemView.getLayoutParams();
                layoutParams.rightMargin = Tools.dp2px(8);
                // Every chip gets an 8dp right margin, and only the first also gets a 16dp left
                // inset, so the row is indented once and the chips are spaced evenly.
                layoutParams.leftMargin = i == 0 ?
                        Tools.dp2px(16) : Tools.dp2px(0);
            }
        }
        setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    private TextView generateItemView(final HistorySiteInfo historySiteInfo) {
        TextView tv = new TextView(getContext());
        // A null item yields a blank, unstyled TextView with no click handler.
        if (historySiteInfo != null) {
            tv.setText(historySiteInfo.name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xff404956);
            tv.setTextSize(14f);
            tv.setHeight(Tools.dp2px(32));
            tv.setPadding(Tools.dp2px(8), 0, Tools.dp2px(8), 0);
            tv.setBackgroundResource(R.drawable.ep_site_bg_history_item);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mSiteMap != null) {
                        // The list is looked up by label at click time, so it is whatever list the
                        // map holds for that name at that moment.
                        mListener.onItemClicked(mSiteMap.get(historySiteInfo.name));
                    }
                }
            });
        }
        return tv;
    }

    public void setListener(OnHistoryViewEventLister listener) {
        this.mListener = listener;
    }

    public interface OnHistoryViewEventLister {
        /**
         * 清空历史数据时回调
         */
        void clearHistoryData();

        /**
         * 点击了历史数据回调
         * @param historyItemList  Data when the corresponding item of the view was generated.
         */
        void onItemClicked(List<SiteModel> historyItemList);
    }

}
