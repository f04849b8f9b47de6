/*
 * Shows the "热点关注" notices as a ticker that flips vertically, with a header whose "更多" click opens
 * the notification center and logs the tap. The header is hidden at construction and is shown only
 * once setData runs. Each setData call empties the ViewFlipper and inflates one row per notice via
 * createItemView. It attaches a click handler that logs the tap and opens the notice URL as an H5
 * page when the URL is non-empty, then restarts flipping.
 */
package com.ali.zw.biz.homepage.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ali.zw.biz.homepage.widget.BigFontHeader;
import com.ali.zw.common.uikit.exhibition.base.BaseExhibitionViewHolder;
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.zjzwfw.messageCenter.NotificationCenterActivity;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知公告垂直滚动
 */
public class VerticalScrollMessageHolder extends BaseExhibitionViewHolder<List<NoticeInfo.DataBean>> {

    /**
     * Reused as the header title on each bind.
     */
    public static final String CARD_TITLE = "热点关注";
    private ViewFlipper mVfMessage;
    /**
     * Cached from the base holder in the constructor and used both for inflating rows and for the
     * click handlers.
     */
    private Context mContext;

    public VerticalScrollMessageHolder(View itemView) {
        super(itemView, false);
        // Hidden so nothing shows before data arrives; setData turns it back on.
        setShowHeader(false);
        setShowDivider(false);
        mContext = getMContext();
        exhibitionHeader = new BigFontHeader(getMContext());
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) v -> {
            // 点击更多跳转到通知中心
            mContext.startActivity(NotificationCenterActivity.intentFor(mContext, 1));
            ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_hot_focus_more", null);
        });
        addHeaderView(exhibitionHeader);
        mVfMessage = itemView.findViewById(R.id.vf_message);

    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.holder_vertical_scroll_message);
    }

    @Override
    public void setData(@NonNull List<NoticeInfo.DataBean> messageList) {
        super.setData(messageList);
        exhibitionHeader.setData(CARD_TITLE, null, true, "更多");
        setShowHeader(true);
        // 动态创建noticeCard
        mVfMessage.removeAllViews();
        // With a null or empty list the flipper stays empty, but the interval is still set and
        // flipping still starts.
        if (messageList != null && messageList.size() > 0) {
            for (NoticeInfo.DataBean dataBean : messageList) {
                View innerView = createItemView(dataBean);
                innerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Notices without a URL still get a listener, but tapping them does
                        // nothing, not even logging.
                        if (!TextUtils.isEmpty(dataBean.getUrl())) {
                            Map<String, String> param = new HashMap<>();
                            param.put("cardId", "home_hot_focus");
                            param.put("cardName", "热点关注");
                            param.put("itemId", dataBean.getUrl());
                            param.put("itemTitle", dataBean.getTitle());
                            param.put("itemType", dataBean.getType());
                            ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_hot_focus_news", param);
                            // 跳转对应业务详情页
                            OpenH5Util.openH5(mContext, dataBean.getUrl(), dataBean.getTitle(), "search_news");
                        }
                    }
                });
                mVfMessage.addView(innerView);
            }
        }
        // Each notice stays on screen for 3000 ms, so 4 notices cycle in about 12 seconds.
        mVfMessage.setFlipInterval(3000);
        mVfMessage.startFlipping();
    }

    private View createItemView(NoticeInfo.DataBean dataBean) {
        // The row is inflated without a parent and receives default layout params when addView
        // adds it to the flipper.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_message_scroll, null);
        ImageView ivType = view.findViewById(R.id.iv_type);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(dataBean.getTitle());
        // Types other than these three leave the icon as the row layout defines it.
        switch (dataBean.getType()) {
            case "message":
                ivType.setImageResource(R.drawable.ic_message);
                break;
            case "news":
                ivType.setImageResource(R.drawable.ic_news);
                break;
            case "announce":
                ivType.setImageResource(R.drawable.ic_announce);
                break;

            default:
                break;
        }
        return view;
    }
}
