/*
 * Shows a list of news items in two row layouts: the text-only layout when an item has no first
 * picture, and the image layout otherwise. getItemViewType decides the type for each position, and
 * onCreateViewHolder maps that type to the matching holder class. Both holders bind title, source
 * and publish time the same way. On click, each holder passes the item to a registered
 * NewsExhibitionClickObserver if there is one; otherwise it builds the target URL, adds the login
 * token for allowed URLs, and opens it through GotoUtil with the "cms" tag.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.binder.adapter.BaseListAdapter;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.NewsExhibitionClickObserver;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zhengwuwang.base.WhiteListData;

import java.text.MessageFormat;

import org.jetbrains.annotations.NotNull;

/**
 * 新闻资讯数据适配器
 */
public class NewsExhibitionAdapter extends BaseListAdapter<NewsBannerInfo.DataBean> {

    /**
     * View type for items without a picture; any other value from getItemViewType selects the
     * image layout.
     */
    private static final int TEXT_NEWS = 2;

    public NewsExhibitionAdapter(Context context) {
        // Item comparison for list updates is delegated to NewsExhibitionDiffCallBack.
        super(context, new NewsExhibitionDiffCallBack());
    }

    @NonNull
    @Override
    public BaseViewHolderWrapper<NewsBannerInfo.DataBean> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the exact TEXT_NEWS value gets the text layout; every other view type falls through
        // to the image layout.
        return viewType == TEXT_NEWS ?
                new NewsExhibitionTextItemViewHolder
                        (getItemView(R.layout.dtview_news_exhibition_item_text, parent)) :
                new NewsExhibitionItemViewHolder
                        (getItemView(R.layout.dtview_news_exhibition_item, parent));
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose pic1 is empty gets TEXT_NEWS, so it never reaches the Glide load in the
        // image holder.
        return Tools.isEmpty(getItem(position).getPic1()) ? TEXT_NEWS : super.getItemViewType(position);
    }

    /**
     * Row without an image, showing the title, the source line and the publish time.
     */
    private static class NewsExhibitionTextItemViewHolder extends BaseViewHolderWrapper<NewsBannerInfo.DataBean> {

        private TextView mTvTitle;
        private TextView mTvTime;
        private TextView mTvSource;

        private NewsExhibitionTextItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvSource = itemView.findViewById(R.id.tv_source);
        }

        @Override
        public void setData(NewsBannerInfo.DataBean dataBean) {
            super.setData(dataBean);
            mTvTitle.setText(dataBean.getTitle());
            // The source line is the excerpter after a fixed label, e.g. excerpter X gives '来源：
            // X'.
            mTvSource.setText(MessageFormat.format("来源： {0}", dataBean.getExcerpter()));
            mTvTime.setText(dataBean.getPublishTime());
        }

        @Override
        public void onClick(@NotNull View v) {
            NewsExhibitionClickObserver observer = getObserver(NewsExhibitionClickObserver.class);
            if (observer != null) {
                // A registered observer takes over navigation completely; no URL or token handling
                // happens here.
                observer.onNewsExhibitionClick(getMT(), "cms");
            } else {
                String url = getMT().getUrl();
                // The token is added only when a user is logged in and the white list accepts the
                // URL.
                if (AccountHelper.isLoggedIn() && WhiteListData.checkUrlMayGetToken(url)) {
                    // The separator depends on whether a query already exists: '/news/1' becomes
                    // '/news/1?token=T', and '/news/1?id=2' becomes '/news/1?id=2&token=T'.
                    url = url + (url.contains("?") ? "&" : "?") + "token=" + AccountHelper.accessToken;
                }
                GotoUtil.applicationTurnTo(getMContext(), url, getMT().getTitle(), getMT().getExcerpter(), "cms");
            }
        }
    }


    /**
     * Row with an image: the same text fields as the text holder, plus the news picture loaded
     * from pic1.
     */
    private static class NewsExhibitionItemViewHolder extends BaseViewHolderWrapper<NewsBannerInfo.DataBean> {

        private TextView mTvTitle;
        private TextView mTvTime;
        private ImageView mIvNews;
        private TextView mTvSource;

        private NewsExhibitionItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIvNews = itemView.findViewById(R.id.iv_news);
            mTvSource = itemView.findViewById(R.id.tv_source);
        }

        @Override
        public void setData(NewsBannerInfo.DataBean dataBean) {
            super.setData(dataBean);
            mTvTitle.setText(dataBean.getTitle());
            mTvSource.setText(MessageFormat.format("来源： {0}", dataBean.getExcerpter()));
            mTvTime.setText(dataBean.getPublishTime());
            // pic1 is non-empty here, because getItemViewType routed empty ones to the text
            // layout.
            Glide.with(getMContext()).load(dataBean.getPic1()).into(mIvNews);
        }

        @Override
        public void onClick(@NotNull View v) {
            // Runs the base click handling before choosing between the observer and direct
            // navigation.
            super.onClick(v);
            NewsExhibitionClickObserver observer = getObserver(NewsExhibitionClickObserver.class);
            if (observer != null) {
                observer.onNewsExhibitionClick(getMT(), "cms");
            } else {
                String url = getMT().getUrl();
                if (AccountHelper.isLoggedIn() && WhiteListData.checkUrlMayGetToken(url)) {
                    url = url + (url.contains("?") ? "&" : "?") + "token=" + AccountHelper.accessToken;
                }
                GotoUtil.applicationTurnTo(getMContext(), url, getMT().getTitle(), getMT().getExcerpter(), "cms");
            }
        }
    }

}
