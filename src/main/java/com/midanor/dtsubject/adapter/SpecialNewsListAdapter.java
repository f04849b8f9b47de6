/*
 * Binds special-topic news items into a RecyclerView, where every row inflates one shared layout
 * holding all display variants. onBindViewHolder first hides each variant container, then shows
 * the one chosen by the item's type and, for types outside 1 to 4, by its modality. Heights come
 * from the screen width read in the constructor, either half of it or scaled by a height:width
 * content_rate string through setPicHeight. Type 1 builds an auto-turning banner from
 * comma-separated picture and link strings. A clicked row either opens SpecialDetailsActivity or
 * passes the item's link to OpenUrlUtil.
 */
package com.midanor.dtsubject.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ali.zw.framework.tools.BitmapUtil;
import com.midanor.dtbase.utils.OpenUrlUtil;
import com.midanor.dtdataengine.bean.SelectPageExInfo;
import com.midanor.dtsubject.R;
import com.midanor.dtsubject.activity.SpecialDetailsActivity;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.listener.OnBannerItemClickListener;
import com.ali.zw.common.uikit.banner.view.TransformerType;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a single view type; which part of the row is visible is decided per bind, not by
 * getItemViewType.
 */
public class SpecialNewsListAdapter extends RecyclerView.Adapter<SpecialNewsListAdapter.NewsListViewHolder> {

    /**
     * Used for inflating, image loading and starting activities from click handlers.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept as the caller's list reference; getItemCount and onBindViewHolder both read it
     * directly.
     */
    private List<SelectPageExInfo.DataBeanX.DataBean> mData;
    /**
     * Screen width in pixels, read once at construction; every height computed in this adapter
     * derives from it.
     */
    private int windowWidth;
    /**
     * pic0 to pic2 are scratch slots shared by all binds, used only by the modality-4
     * three-picture branch.
     */
    private String pic0;
    private String pic1;
    private String pic2;
    /**
     * Passed in separately from mData and only compared with 1, to hide the divider lines.
     */
    private int mDataSize;


    /**
     * Stores the arguments and caches the inflater and screen width, so nothing is re-read per
     * bind.
     */
    public SpecialNewsListAdapter(Context context, List<SelectPageExInfo.DataBeanX.DataBean> data, int dataSize) {
        this.mContext = context;
        this.mData = data;
        this.mDataSize = dataSize;
        mInflater = LayoutInflater.from(mContext);
        windowWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount() {
        // Counts mData itself, not mDataSize, so the list must be non-null before the RecyclerView
        // asks for a count.
        return mData.size();
    }

    @Override
    public NewsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, containing the banner, big-picture, three-picture,
        // background-picture and text variants together.
        View view = mInflater.inflate(R.layout.dtsubject_item_news_in_special, parent, false);
        // NewsListViewHolder looks up nothing itself, so all its view fields are filled here, once
        // per created holder.
        NewsListViewHolder holder = new NewsListViewHolder(view);
        holder.tvTitleRightPic = (TextView) view.findViewById(R.id.tv_title_right_pic);
        holder.ivRightPic = (ImageView) view.findViewById(R.id.iv_right_pic);
        holder.llWithRightPic = (LinearLayout) view.findViewById(R.id.ll_with_right_pic);
        holder.ivBigPic = (RelativeLayout) view.findViewById(R.id.iv_big_pic);
        holder.ivBigPicZhuanti = (RelativeLayout) view.findViewById(R.id.iv_big_pic_zhuanti);
        holder.ivPicFirst = (ImageView) view.findViewById(R.id.iv_pic_first);
        holder.ivPicSecond = (ImageView) view.findViewById(R.id.iv_pic_second);
        holder.ivPicThird = (ImageView) view.findViewById(R.id.iv_pic_third);
        holder.llWithThreePic = (LinearLayout) view.findViewById(R.id.ll_with_three_pic);
        holder.llLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
        holder.ivBkgPic = (ImageView) view.findViewById(R.id.iv_bkg_pic);
        holder.tvTitleWithBkgPic = (TextView) view.findViewById(R.id.tv_title_with_bkg_pic);
        holder.rlWithBgkPic = (RelativeLayout) view.findViewById(R.id.rl_with_bgk_pic);
        holder.tvNewsTime = (TextView) view.findViewById(R.id.tv_news_time);
        holder.bannerNews = (UniversalBanner) view.findViewById(R.id.banner_news);
        holder.tvContent = (TextView) view.findViewById(R.id.tv_content);
        holder.tvBkgNewsTime = (TextView) view.findViewById(R.id.tv_bkg_news_time);
        holder.viewTopLine = view.findViewById(R.id.view_top_line);
        holder.viewBottomLine = view.findViewById(R.id.view_bottom_line);
        return holder;
    }


    @Override
    public void onBindViewHolder(final NewsListViewHolder holder, int position) {
        // With a single item the top and bottom divider lines are hidden; other sizes leave them
        // as they are.
        if (1 == mDataSize) {
            holder.viewTopLine.setVisibility(View.GONE);
            holder.viewBottomLine.setVisibility(View.GONE);
        }
        final SelectPageExInfo.DataBeanX.DataBean dataItem = mData.get(position);
        // The time text is filled here, but visibility is settled later: it is hidden again below
        // and shown only for type 5.
        if (dataItem.getCreate_at() != null) {
            holder.tvNewsTime.setText(dataItem.getCreate_at());
        } else {
            holder.tvNewsTime.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so it always holds the item now bound rather than
        // one from a recycled row.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // link_type "3" means an internal topic page: its title and id go as
                // "activityName" and "pageId" extras. Otherwise a non-empty link_content is opened
                // as a URL, and with neither the click does nothing.
                if (TextUtils.isEmpty(dataItem.getLink_type()) == false && dataItem.getLink_type().equals("3")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityName", dataItem.getTitle());
                    bundle.putString("pageId", String.valueOf(dataItem.getId()));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, SpecialDetailsActivity.class);
                    mContext.startActivity(intent);
                } else if (TextUtils.isEmpty(dataItem.getLink_content()) == false) {
                    OpenUrlUtil.openUrl(mContext, dataItem.getLink_content());
                }
            }
        });
        // All three large containers start at half the screen width, e.g. 1080 px gives 540;
        // setPicHeight may then override this for the shown one.
        holder.ivBigPic.getLayoutParams().height = windowWidth / 2;
        holder.ivBigPicZhuanti.getLayoutParams().height = windowWidth / 2;
        holder.rlWithBgkPic.getLayoutParams().height = windowWidth / 2;

        // Holders are recycled, so every variant and the time, content and gravity state are reset
        // before one is chosen; without this a row could keep an earlier item's banner or text.
        holder.bannerNews.setVisibility(View.GONE);
        holder.llWithRightPic.setVisibility(View.GONE);
        holder.ivBigPic.setVisibility(View.GONE);
        holder.ivBigPicZhuanti.setVisibility(View.GONE);
        holder.llWithThreePic.setVisibility(View.GONE);
        holder.rlWithBgkPic.setVisibility(View.GONE);
        holder.tvNewsTime.setVisibility(View.GONE);
        holder.tvContent.setVisibility(View.GONE);
        holder.tvContent.setGravity(Gravity.TOP | Gravity.START);
        holder.tvBkgNewsTime.setText("");
        // Type 1 is a banner, types 2 and 3 a big picture, type 4 the topic picture container; any
        // other type falls through to the modality switch.
        if (1 == dataItem.getType()) {
            List<String> bannerPicList = new ArrayList<>();
            final List<String> bannerUrlList = new ArrayList<>();
            if (dataItem.getPics() != null) {
            // pics is comma-separated, one banner page per entry, e.g. "a.jpg,b.jpg" gives two
            // pages.
            String[] mBannerPiclist = dataItem.getPics().split(",");
                for (int i = 0; i < mBannerPiclist.length; i++) {
                    bannerPicList.add(mBannerPiclist[i]);
                }
                // The first picture is also loaded as a bitmap, but only when that entry is
                // non-empty, so its real size can set the banner height.
                if (!TextUtils.isEmpty(mBannerPiclist[0])) {
                    String firstImgUrl = mBannerPiclist[0];
                    final int boundPosition = position;
                    Glide.with(mContext).asBitmap().load(mBannerPiclist[0]).apply(RequestOptions.placeholderOf(R.drawable.default_home_big_pic)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                            // The load finishes asynchronously; if the holder has since been
                            // rebound to another position, the bitmap must not resize that other
                            // item's banner.
                            if (holder.getLayoutPosition() != boundPosition) {
                                return;
                            }
                            float h = resource.getHeight();
                            float w = resource.getWidth();
                            ViewGroup.LayoutParams lp = holder.bannerNews.getLayoutParams();
                            // Height scales the image to full width, e.g. a 750x500 bitmap on a
                            // 1080 px screen gives 1080 / 750 * 500 = 720.
                            lp.height = (int) (windowWidth / w * h);
                            holder.bannerNews.setLayoutParams(lp);
                        }
                    });
                }
            }
            // Links are split the same way as pictures, so page i pairs with link i; with no links
            // one "" entry keeps the list non-empty.
            if (!TextUtils.isEmpty(dataItem.getLink_content())) {
                String[] mBannerUrllist = dataItem.getLink_content().split(",");
                for (int i = 0; i < mBannerUrllist.length; i++) {
                    bannerUrlList.add(mBannerUrllist[i]);
                }
            } else {
                bannerUrlList.add("");
            }
            if (!TextUtils.isEmpty(dataItem.getContent_rate()) && dataItem.getContent_rate().contains(":")) {
                // content_rate is read as "height:width", e.g. "9:16" on a 1080 px screen gives
                // 1080*9/16 = 607. As in setPicHeight, a value without ':' keeps the half-width
                // height.
                String[] mRate = dataItem.getContent_rate().split(":");
                int mHeight = Integer.valueOf(mRate[0]);
                int mWeight = Integer.valueOf(mRate[1]);
                holder.bannerNews.getLayoutParams().height = windowWidth * mHeight / mWeight;
            } else {
                holder.bannerNews.getLayoutParams().height = windowWidth / 2;
            }
            // Pages come from bannerPicList with an accordion transition, each page made by a new
            // NewsBannerViewHolder.
            holder.bannerNews.setPages(new BannerHolderCreator() {
                @Override
                public NewsBannerViewHolder createHolder() {
                    return new NewsBannerViewHolder();
                }
            }, bannerPicList, TransformerType.ACCORDION).setOnItemClickListener(new OnBannerItemClickListener() {
                @Override
                public void onBannerItemClickListener(int position) {
                    if (1 == bannerUrlList.size() && bannerUrlList.get(0).equals("")
                            || bannerUrlList.get(position) == null || bannerUrlList.get(position).equals("")) {
                    }
                }
            });
            holder.bannerNews.setPageIndicator();
            // Turning starts only if the banner is not already turning, so rebinding a running
            // banner does not call startTurning again; 3000 is the interval argument.
            if (!holder.bannerNews.isTurning()) {
                holder.bannerNews.startTurning(3000);
            }
            holder.bannerNews.setVisibility(View.VISIBLE);
        } else if (2 == dataItem.getType()) {
            if (dataItem.getPics() != null) {
                // Types 2 and 3 share the same handling: picture into ivBigPic, or the default
                // picture as its background when pics is null.
                BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.ivBigPic, R.drawable.default_home_big_pic);
            } else {
                holder.ivBigPic.setBackgroundResource(R.drawable.default_home_big_pic);
            }
            setPicHeight(dataItem, holder.ivBigPic);
            holder.ivBigPic.setVisibility(View.VISIBLE);
        } else if (3 == dataItem.getType()) {
            if (dataItem.getPics() != null) {
                BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.ivBigPic, R.drawable.default_home_big_pic);
            } else {
                holder.ivBigPic.setBackgroundResource(R.drawable.default_home_big_pic);
            }
            setPicHeight(dataItem, holder.ivBigPic);
            holder.ivBigPic.setVisibility(View.VISIBLE);
        } else if (4 == dataItem.getType()) {
            if (dataItem.getPics() != null) {
                // Type 4 uses the separate ivBigPicZhuanti container but the same load, fallback
                // and height rule as types 2 and 3.
                BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.ivBigPicZhuanti, R.drawable.default_home_big_pic);
            } else {
                holder.ivBigPicZhuanti.setBackgroundResource(R.drawable.default_home_big_pic);
            }
            setPicHeight(dataItem, holder.ivBigPicZhuanti);
            holder.ivBigPicZhuanti.setVisibility(View.VISIBLE);
        } else {
            // For type 5 the time row is shown first; modality 1 and 2 then change how the time
            // and title appear.
            if (5 == dataItem.getType()) {
                holder.tvNewsTime.setVisibility(View.VISIBLE);
            }
            // Modality 1 overlays the title on a background picture; for type 5 the time moves
            // into that picture and the separate time row is hidden.
            if (1 == dataItem.getModality()) {
                if (5 == dataItem.getType()) {
                    holder.tvBkgNewsTime.setText(dataItem.getCreate_at());
                    holder.tvNewsTime.setVisibility(View.GONE);
                }
                holder.rlWithBgkPic.setVisibility(View.VISIBLE);
                holder.tvTitleWithBkgPic.setText(dataItem.getTitle());
                if (dataItem.getPics() != null) {
                    // The picture is the RelativeLayout container's background; ivBkgPic, which
                    // the null case sets, is cleared so it keeps no earlier item's image.
                    holder.ivBkgPic.setImageDrawable(null);
                    BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.rlWithBgkPic, R.drawable.default_home_big_pic);
                } else {
                    holder.ivBkgPic.setImageResource(R.drawable.default_home_big_pic);
                }
            } else if (2 == dataItem.getModality()) {
                // Modality 2 shows the intro text; type 6 centres it, which is why gravity is
                // reset to top-start above on every bind.
                if (5 == dataItem.getType()) {
                    holder.llWithRightPic.setVisibility(View.VISIBLE);
                    holder.tvTitleRightPic.setText(dataItem.getTitle());
                } else if (6 == dataItem.getType()) {
                    holder.tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(dataItem.getIntro());
            } else if (3 == dataItem.getModality()) {
                // Modality 3 is title plus one small picture on the right.
                holder.llWithRightPic.setVisibility(View.VISIBLE);
                holder.ivRightPic.setVisibility(View.VISIBLE);
                holder.tvTitleRightPic.setText(dataItem.getTitle());
                if (dataItem.getPics() != null) {
                    BitmapUtil.loadAllImage(mContext, dataItem.getPics(), holder.ivRightPic, R.drawable.default_home_small_pic);
                } else {
                    holder.ivRightPic.setImageResource(R.drawable.default_home_small_pic);
                }
            } else if (4 == dataItem.getModality()) {
                // pic0 to pic2 are adapter fields, not locals, so they are reset for each item and
                // a recycled row's pictures are cleared before loading.
                String[] mPiclist = dataItem.getPics() != null ? dataItem.getPics().split(",") : new String[0];
                pic0 = null;
                pic1 = null;
                pic2 = null;
                // Only lists of one to three entries fill slots, in order; any other count leaves
                // all three null.
                if (3 == mPiclist.length) {
                    pic0 = mPiclist[0];
                    pic1 = mPiclist[1];
                    pic2 = mPiclist[2];
                } else if (2 == mPiclist.length) {
                    pic0 = mPiclist[0];
                    pic1 = mPiclist[1];
                } else if (1 == mPiclist.length) {
                    pic0 = mPiclist[0];
                }
                holder.llWithThreePic.setVisibility(View.VISIBLE);
                holder.llWithRightPic.setVisibility(View.VISIBLE);
                holder.tvTitleRightPic.setText(dataItem.getTitle());
                // Pending Glide loads on the three views are cancelled first, so a recycled row's
                // earlier request cannot land after the new images.
                Glide.with(mContext).clear(holder.ivPicFirst);
                Glide.with(mContext).clear(holder.ivPicSecond);
                Glide.with(mContext).clear(holder.ivPicThird);
                BitmapUtil.loadAllImage(mContext, pic0, holder.ivPicFirst, R.drawable.default_home_small_pic);
                BitmapUtil.loadAllImage(mContext, pic1, holder.ivPicSecond, R.drawable.default_home_small_pic);
                BitmapUtil.loadAllImage(mContext, pic2, holder.ivPicThird, R.drawable.default_home_small_pic);
            } else if (5 == dataItem.getModality()) {
                if (dataItem.getPics() != null) {
                    BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.ivBigPicZhuanti, R.drawable.default_home_big_pic);
                } else {
                    holder.ivBigPicZhuanti.setBackgroundResource(R.drawable.default_home_big_pic);
                }
                // The cast needs ivBigPicZhuanti's parent to be a LinearLayout; setMargins takes
                // pixels, so the top margin is 20 px.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ivBigPicZhuanti.getLayoutParams();
                layoutParams.setMargins(0, 20, 0, 0);
                holder.ivBigPicZhuanti.setLayoutParams(layoutParams);
                holder.tvTitleRightPic.setText(dataItem.getTitle());
                holder.ivBigPicZhuanti.setVisibility(View.VISIBLE);
                holder.llWithRightPic.setVisibility(View.VISIBLE);
            }
        }
    }

    // 元素高度按 content_rate（高:宽）根据屏幕宽度计算
    private void setPicHeight(SelectPageExInfo.DataBeanX.DataBean dataItem, RelativeLayout imageView) {
        // content_rate is split at ':' into height then width parts, and the height is windowWidth
        // * height / width in integer arithmetic, e.g. "3:4" on 1080 px gives 3240 / 4 = 810.
        // Multiplying first keeps precision, since 3 / 4 alone would be 0. A null rate or one
        // without ':' leaves the current height, and a non-numeric part throws
        // NumberFormatException.
        if (dataItem.getContent_rate() != null && dataItem.getContent_rate().contains(":")) {
            String[] mRate = dataItem.getContent_rate().split(":");
            int mHeight = Integer.valueOf(mRate[0]);
            int mWeight = Integer.valueOf(mRate[1]);
            imageView.getLayoutParams().height = windowWidth * mHeight / mWeight;
        }
    }

    /**
     * Plain field holder; its views are looked up in onCreateViewHolder.
     */
    public static class NewsListViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitleRightPic;
        ImageView ivRightPic;
        LinearLayout llWithRightPic;
        RelativeLayout ivBigPic;
        RelativeLayout ivBigPicZhuanti;
        ImageView ivPicFirst;
        ImageView ivPicSecond;
        ImageView ivPicThird;
        LinearLayout llWithThreePic;
        LinearLayout llLayout;
        ImageView ivBkgPic;
        TextView tvTitleWithBkgPic;
        RelativeLayout rlWithBgkPic;
        TextView tvNewsTime;
        UniversalBanner bannerNews;
        TextView tvContent;
        TextView tvBkgNewsTime;
        View viewTopLine;
        View viewBottomLine;

        public NewsListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
