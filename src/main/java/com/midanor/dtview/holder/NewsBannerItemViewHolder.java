/*
 * Supplies one page of a news banner: createView inflates the page and caches its views in fields,
 * and updateView fills those views for a news item and installs a click handler that opens the
 * article. createView must run before updateView, because the cached fields are set only there,
 * and each createView call overwrites them.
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

public class NewsBannerItemViewHolder implements BannerHolder<NewsBannerInfo.DataBean> {
    private LinearLayout mItem;
    private TextView mTextViewTitle;
    private TextView mTextViewFrom;
    private TextView mTextViewCommentNum;
    private TextView mTextViewLikeNum;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_news_banner_item, null);
        mItem = (LinearLayout) view.findViewById(R.id.item);
        mTextViewTitle = (TextView) view.findViewById(R.id.top_line_title);
        mTextViewFrom = (TextView) view.findViewById(R.id.top_line_from);
        mTextViewCommentNum = (TextView) view.findViewById(R.id.top_line_comment);
        mTextViewLikeNum = (TextView) view.findViewById(R.id.top_line_like);
        return view;
    }

    @Override
    public void updateView(final Context context, int position, final NewsBannerInfo.DataBean data) {
        mTextViewTitle.setText(data.getTitle());
        mTextViewFrom.setText(data.getExcerpter());
        int commentNum = data.getCommentNum();
        int likeNum = data.getLikeNum();
        // Comment counts show a placeholder at 0, are capped above 99 (150 gives 99+评论), and
        // otherwise show the number, so 5 gives 5评论.
        if (commentNum == 0) {
            mTextViewCommentNum.setText("暂无评论");
        } else if (commentNum > 99) {
            mTextViewCommentNum.setText("99+评论");
        } else {
            mTextViewCommentNum.setText(data.getCommentNum() + "评论");
        }
        // Likes have no zero case, so a count of 0 shows as 0赞.
        if (likeNum > 99) {
            mTextViewLikeNum.setText("99+赞");
        } else {
            mTextViewLikeNum.setText(data.getLikeNum() + "赞");
        }
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenUrlUtil.mName = data.getTitle();
                OpenUrlUtil.mTitle = data.getTitle();
                // The stored access token is read only when the white-list check accepts the URL;
                // otherwise the token stays empty and nothing is appended.
                String token = WhiteListData.checkUrlMayGetToken(data.getUrl()) ? SharedPreferencesUtil.getString("access_token", "") : "";
                String param;
                if (token.isEmpty()) {
                    param = "";
                } else {
                    // The separator depends on whether the URL already has a query: a URL
                    // containing ? gets &token=..., and one without gets ?token=....
                    param = (data.getUrl().contains("?") ? "&" : "?") + "token=" + token;
                }
                OpenUrlUtil.openUrl(context, data.getUrl() + param);
            }
        });
    }
}
