/*
 * Binds the fields shared by every news row: title, source line, like and comment counts, and a
 * click that opens the item's URL. Subclasses call initData through super and then fill their own
 * image views. The show-like and show-comment flags are read during initData, so they take effect
 * only for rows bound after they are set. When the user is logged in and the URL passes the
 * whitelist check, the access token is added to the URL as a query parameter before it is opened.
 */
package com.midanor.dtnews.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.NewsListInfo;
import com.midanor.dtnews.R;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zhengwuwang.base.WhiteListData;

public class BaseNewsViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout mRlNews;
    private TextView mTvNewsTitle;
    private TextView mTvNewsFrom;
    private TextView mTvNewsLike;
    private TextView mTvNewsComment;
    /**
     * Both counts stay hidden unless a setter turns them on before binding.
     */
    private boolean mIsShowLikeNum = false;
    private boolean mIsShowCommentNum = false;
    private onNewsClickListener mOnNewsClickListener;

    public interface onNewsClickListener {
        void onNewsClick(View view);
    }

    public BaseNewsViewHolder(View itemView) {
        super(itemView);
        mRlNews = (RelativeLayout) itemView.findViewById(R.id.rl_news_line);
        mTvNewsTitle = (TextView) itemView.findViewById(R.id.tv_news_title);
        mTvNewsFrom = (TextView) itemView.findViewById(R.id.tv_news_from);
        mTvNewsLike = (TextView) itemView.findViewById(R.id.tv_news_like);
        mTvNewsComment = (TextView) itemView.findViewById(R.id.tv_news_comment);
    }

    public void initData(NewsListInfo.DataBean dataBean, Context context) {
        // The tag is the adapter position at bind time. It is not refreshed if the row moves
        // without being bound again.
        mRlNews.setTag(getAdapterPosition());
        mRlNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = dataBean.getUrl();
                if (AccountHelper.isLoggedIn() && WhiteListData.checkUrlMayGetToken(url)) {
                    // Adds the token with ? or & depending on whether the URL already has a query:
                    // page becomes page?token=… and page?id=7 becomes page?id=7&token=….
                    url += (url.contains("?") ? "&" : "?") + "token=" + AccountHelper.accessToken;
                }
                    GotoUtil.applicationTurnTo(context, url, dataBean.getTitle(),
                            dataBean.getExcerpter(), "cms");
            }
        });
        mTvNewsTitle.setText(dataBean.getTitle());
        // The source line joins the publish time and excerpter with a bar.
        mTvNewsFrom.setText(dataBean.getPublishTime() + " | " + dataBean.getExcerpter());

        mTvNewsLike.setVisibility(mIsShowLikeNum?View.VISIBLE:View.GONE);
        mTvNewsComment.setVisibility(mIsShowCommentNum?View.VISIBLE:View.GONE);

        int likeNum = dataBean.getLikeNum();
        // Counts above 99 are capped: 120 shows as 99+赞 | and 5 shows as 5赞 | .
        mTvNewsLike.setText(likeNum > 99 ? "99+赞 | " : likeNum + "赞 | ");

        int commentNum = dataBean.getCommentNum();
        // Zero comments gets its own text, 1 to 99 shows the number, and 100 or more shows 99+.
        if (commentNum == 0) {
            mTvNewsComment.setText("暂无评论");
        } else if (commentNum > 99) {
            mTvNewsComment.setText("99+评论");
        } else {
            mTvNewsComment.setText(commentNum + "评论");
        }
    }

    public void setShowLikeNum(boolean showLikeNum) {
        mIsShowLikeNum = showLikeNum;
    }

    public void setShowCommentNum(boolean showCommentNum) {
        mIsShowCommentNum = showCommentNum;
    }

    public void setOnMessageHeaderClickListener(BaseNewsViewHolder.onNewsClickListener listener) {
        mOnNewsClickListener = listener;
    }
}
