/*
 * Shows one news item per banner page: its title, "来源" followed by the excerpter, and its publish
 * time, with the whole row clickable. createView inflates the layout and caches the views, and
 * updateView fills them and rebinds the click for each item. A click sets OpenUrlUtil's static
 * name and title to the item's title and opens its URL. The access token is appended as a token
 * parameter only for whitelisted URLs.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtbase.utils.OpenUrlUtil;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.R;
import com.midanor.zhengwuwang.base.WhiteListData;

public class NewsBannerItemViewHolder3 implements BannerHolder<NewsBannerInfo.DataBean> {

    private LinearLayout mItem;
    private TextView mTextViewTitle;
    private TextView mTextViewFrom;
    private TextView mTvTime;
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_news_banner_item3, null);
        mItem = (LinearLayout) view.findViewById(R.id.item);
        mTvTime = (TextView) view.findViewById(R.id.top_line_time);
        mTextViewTitle = (TextView) view.findViewById(R.id.top_line_title);
        mTextViewFrom = (TextView) view.findViewById(R.id.top_line_from);
        return view;
    }

    @Override
    public void updateView(final Context context, int position, final NewsBannerInfo.DataBean data) {
        mTextViewTitle.setText(data.getTitle());
        // No separator is inserted between the label and the excerpter text.
        mTextViewFrom.setText("来源" + data.getExcerpter());
        mTvTime.setText(data.getPublishTime());
        // The listener is replaced on every call, so it always captures the item currently shown.
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenUrlUtil.mName = data.getTitle();
                OpenUrlUtil.mTitle = data.getTitle();
                String token = WhiteListData.checkUrlMayGetToken(data.getUrl()) ? SharedPreferencesUtil.getString("access_token", "") : "";
                if (!token.isEmpty()) {
                    token = (data.getUrl().contains("?") ? "&" : "?") + "token=" + token;
                }
                // Opens with the context passed to updateView, not one saved in createView.
                OpenUrlUtil.openUrl(context, data.getUrl() + token);
            }
        });
    }
}
