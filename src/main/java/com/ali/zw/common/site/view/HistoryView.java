/*
 * Row of recently visited sites built from stored site paths. updateView turns each path, a list
 * of SiteInfoItem, into a chip labelled with the name of its last item. It also keeps a
 * name-to-path map, which the chip click handlers read at click time to hand the full path back
 * through OnHistoryViewEventLister. The clear button hides the whole view before notifying the
 * listener, and the view also hides itself whenever there is nothing to show.
 */
package com.ali.zw.common.site.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.common.site.data.HistorySiteInfo;
import com.ali.zw.common.site.data.SiteInfo;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.router.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryView extends LinearLayout {
    private LinearLayout mSiteContainer;
    private TextView mClearTv;
    private OnHistoryViewEventLister mListener;
    // 站子名称与站子信息列表的映射
    private Map<String, List<SiteInfo.SiteInfoItem>> mSiteMap;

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
        mSiteContainer = findViewById(R.id.scroll_view_history_site_container);
        mClearTv = findViewById(R.id.tv_clear);
        mSiteMap = new ArrayMap<>();

        setListener();
    }

    private void setListener() {
        mClearTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden first so the view disappears even when no listener is set.
                setVisibility(GONE);
                if (mListener != null) {
                    mListener.clearHistoryData();
                }
            }
        });
    }

    /**
     * 更新当前的View
     */
    public void updateView(List<List<SiteInfo.SiteInfoItem>> siteInfoList) {
        // Example: paths [[A, B], [A, B], [C]] give two chips, B then C, with B mapped to the
        // first [A, B].
        List<HistorySiteInfo> historySiteInfoList = new ArrayList<>();
        // Cleared so that only labels from this call map to paths.
        mSiteMap.clear();
        if (siteInfoList != null && !siteInfoList.isEmpty()) {
            for (List<SiteInfo.SiteInfoItem> infoItems : siteInfoList) {
                // Null or empty paths yield no chip.
                if (infoItems == null || infoItems.isEmpty()) {
                    continue;
                }

                HistorySiteInfo historySiteInfo = new HistorySiteInfo();
                // Only the last item names the chip, so a path of province, city and county shows
                // just the county name.
                SiteInfo.SiteInfoItem item = infoItems.get(infoItems.size() - 1);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.name)) {
                        if (TextUtils.isEmpty(historySiteInfo.name)) {
                            historySiteInfo.name = item.name;
                        } else {
                            historySiteInfo.name = historySiteInfo.name + " " + item.name;
                        }
                    }

                    // 这里检测重复的
                    if (mSiteMap.containsKey(historySiteInfo.name)) {
                        // A label already in the map from this call is skipped, so the first
                        // path seen with that name keeps it.
                        continue;
                    }
                }
                historySiteInfoList.add(historySiteInfo);
                mSiteMap.put(historySiteInfo.name, infoItems);
            }
        }
        // Called even when nothing was collected, so the old chips are removed and the view is
        // hidden.
        updateViewInternal(historySiteInfoList);
    }

    public void updateViewInternal(List<HistorySiteInfo> historySiteInfoList) {
        boolean needUpdate = historySiteInfoList != null && !historySiteInfoList.isEmpty();
        // Children are cleared before rebuilding so repeated updates never stack chips.
        mSiteContainer.removeAllViews();

        if (needUpdate) {
            TextView textView;
            for (int i = 0; i < historySiteInfoList.size(); i++) {
                textView = generateItemView(historySiteInfoList.get(i));
                mSiteContainer.addView(textView);
                // The container is a LinearLayout, so addView gives the child LinearLayout params,
                // whose margins are set in place: 8dp on the right of every chip, plus 16dp before
                // the first chip only.
                LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
                layoutParams.rightMargin = Tools.dp2px(8);
                if (i == 0) {
                    layoutParams.leftMargin = Tools.dp2px(16);
                } else {
                    layoutParams.leftMargin = Tools.dp2px(0);
                }
            }
        }
        setVisibility(needUpdate ? VISIBLE : GONE);
    }

    private TextView generateItemView(HistorySiteInfo historySiteInfo) {
        final TextView targetView = new TextView(getContext());
        // A null entry yields an empty, unstyled TextView with no click handler.
        if (historySiteInfo != null) {
            targetView.setText(historySiteInfo.name);
            targetView.setGravity(Gravity.CENTER);
            targetView.setTextColor(0xFF404956);
            targetView.setTextSize(14);
            targetView.setHeight(Tools.dp2px(32));
            targetView.setPadding(Tools.dp2px(8), 0, Tools.dp2px(8), 0);
            targetView.setBackgroundResource(com.eldero.android.zhejiang.activity.R.drawable.bg_site_history_item);
            targetView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mSiteMap != null) {
                        // Looks the path up by label when tapped, so it reflects the map from the
                        // latest updateView; a label missing from the map passes null.
                        mListener.onItemClicked(mSiteMap.get(historySiteInfo.name));
                    }
                }
            });
        }
        return targetView;
    }

    public void setListener(OnHistoryViewEventLister listener) {
        mListener = listener;
    }

    public interface OnHistoryViewEventLister {
        /**
         * 点击某个站子信息对应的事件
         */
        void onItemClicked(List<SiteInfo.SiteInfoItem> siteInfoItems);

        /**
         * 清空site缓存相关信息
         */
        void clearHistoryData();
    }
}
