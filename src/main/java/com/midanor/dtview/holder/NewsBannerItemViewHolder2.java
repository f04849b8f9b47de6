/*
 * Fills a two-line banner page from a list of news items: the first item feeds the newest line and
 * the second feeds the hot line. createView must run before updateView, because it inflates the
 * layout and caches both text views. Clicking a filled line opens that item's URL through
 * OpenUrlUtil. The stored access token is appended as a token query parameter only when
 * WhiteListData accepts the URL. A missing, null or blank-titled item leaves its line empty with a
 * do-nothing listener.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.midanor.dtbase.utils.OpenUrlUtil;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.R;
import com.midanor.zhengwuwang.base.WhiteListData;

import java.util.List;

public class NewsBannerItemViewHolder2 implements BannerHolder<List<NewsBannerInfo.DataBean>> {

    private TextView mTvHot;
    private TextView mTvNewest;
    /**
     * Kept from createView so the click handlers, which run later, have a context to open URLs
     * with.
     */
    private Context mContext;

    @Override
    public View createView(Context context) {
        mContext = context;
        // A null parent means the root element's layout_* attributes are not resolved against any
        // container here.
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_news_banner_item2, null);
        mTvHot = (TextView) view.findViewById(R.id.tv_hot);
        mTvNewest = (TextView) view.findViewById(R.id.tv_newest);
        return view;
    }

    @Override
    public void updateView(Context context, int position, final List<NewsBannerInfo.DataBean> data) {
        // The size check runs first, so get(0) is never reached on an empty list, and a blank
        // title counts the same as a missing item.
        if (data.size() > 0 && data.get(0) != null && !Tools.isEmpty(data.get(0).getTitle())) {
            mTvNewest.setText(data.get(0).getTitle());
            mTvNewest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String token = WhiteListData.checkUrlMayGetToken(data.get(0).getUrl()) ? SharedPreferencesUtil.getString("access_token", "") : "";
                    if (!token.isEmpty()) {
                        token = (data.get(0).getUrl().contains("?") ? "&" : "?") + "token=" + token;
                    }

                    // These are static fields, so whichever click runs last decides them; they are
                    // set just before openUrl.
                    OpenUrlUtil.mName = "新闻详情";
                    OpenUrlUtil.mTitle = "新闻详情";
                    OpenUrlUtil.openUrl(mContext, data.get(0).getUrl() + token);
                }
            });
        } else {
            mTvNewest.setText("");
            // Replacing the listener means a rebind with fewer items stops the line from opening
            // the previously bound item's URL.
            mTvNewest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        // Index 1 feeds the hot line, so a one-element list leaves this line blank.
        if (data.size() > 1 && data.get(1) != null && !Tools.isEmpty(data.get(1).getTitle())) {
            mTvHot.setText(data.get(1).getTitle());
            mTvHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenUrlUtil.mName = "新闻详情";
                    OpenUrlUtil.mTitle = "新闻详情";
                    String token = WhiteListData.checkUrlMayGetToken(data.get(1).getUrl()) ? SharedPreferencesUtil.getString("access_token", "") : "";
                    if (!token.isEmpty()) {
                        token = (data.get(1).getUrl().contains("?") ? "&" : "?") + "token=" + token;
                    }
                    OpenUrlUtil.openUrl(mContext, data.get(1).getUrl() + token);
                }
            });
        } else {
            mTvHot.setText("");
            mTvHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
