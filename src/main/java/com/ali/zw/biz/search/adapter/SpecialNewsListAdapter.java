/*
 * Renders the rows of a special-topic news list in a RecyclerView, inflating one layout for every
 * row and choosing which parts show for each item. onBindViewHolder first hides every optional
 * part of the possibly recycled holder. It then shows one part chosen by the item's type: the
 * banner, ivBigPic or ivBigPicZhuanti. For other types the part is chosen by modality: background
 * picture with title, intro text, right picture, three pictures, or topic picture with title. Row
 * taps open SpecialDetailsActivity or an H5 page through OpenH5Util, and banner taps open the link
 * for that slide or the portal server address. The holder caches tvContent's gravity so every bind
 * can restore it after a branch changes it.
 */
package com.ali.zw.biz.search.adapter;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.zw.biz.common.Settings;
import com.ali.zw.biz.search.activity.SpecialDetailsActivity;
import com.ali.zw.common.uikit.banner.holder.BannerHolderCreator;
import com.ali.zw.common.uikit.banner.listener.OnBannerItemClickListener;
import com.ali.zw.common.uikit.banner.view.TransformerType;
import com.ali.zw.common.uikit.banner.view.UniversalBanner;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.zhengwuwang.adapter.NewsBannerViewHolder;
import com.midanor.zhengwuwang.bean.SelectPageExInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialNewsListAdapter extends RecyclerView.Adapter<SpecialNewsListAdapter.NewsListViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<SelectPageExInfo.DataBeanX.DataBean> mData;

    /**
     * Scratch slots for the three-picture layout, reset and filled on each modality-4 bind. As
     * adapter fields they are shared by all rows and are only meaningful during that bind.
     */
    private String pic0;
    private String pic1;
    private String pic2;
    /**
     * The caller passes this separately from mData. Only the value 1 is checked, and it hides the
     * divider lines.
     */
    private int mDataSize;

    public SpecialNewsListAdapter(Context context, List<SelectPageExInfo.DataBeanX.DataBean> data, int dataSize) {
        this.mContext = context;
        this.mData = data;
        //数据的项数
        this.mDataSize = dataSize;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getItemCount() {
        // The row count comes from mData itself, not from mDataSize.
        return mData.size();
    }

    @Override
    public NewsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. Passing parent with attachToRoot false gives the row the
        // RecyclerView's layout params without attaching it here.
        final View v = mInflater.inflate(R.layout.item_news_in_special, parent, false);
        return new NewsListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NewsListViewHolder holder, int position) {

        // A single-item list drops the top and bottom divider lines.
        if (1 == mDataSize) {
            holder.viewTopLine.setVisibility(View.GONE);
            holder.viewBottomLine.setVisibility(View.GONE);
        }

        final SelectPageExInfo.DataBeanX.DataBean dataItem = mData.get(position);
        // The time text is set here, but the reset further down hides tvNewsTime again, so it
        // becomes visible only through the type-5 branch.
        if (dataItem.getCreate_at() != null) {
            holder.tvNewsTime.setText(dataItem.getCreate_at());
        } else {
            holder.tvNewsTime.setVisibility(View.GONE);
        }

        // The listener captures this bind's dataItem, and a new listener replaces it on every
        // bind, so a recycled row opens the item it currently shows.
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击新闻跳转页面
                if (!TextUtils.isEmpty(dataItem.getLink_type()) && dataItem.getLink_type().equals("3")) {
                    // Link type "3" opens the in-app detail screen, passing the title and the
                    // item's id as a string under activityName and pageId. Any other link type
                    // opens link_content as an H5 page, and nothing happens when link_content is
                    // empty.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityName", dataItem.getTitle());
                    bundle.putString("pageId", String.valueOf(dataItem.getId()));
                    intent.putExtras(bundle);
                    intent.setClass(mContext, SpecialDetailsActivity.class);
                    mContext.startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(dataItem.getLink_content())) {
                        OpenH5Util.openH5(mContext, dataItem.getLink_content(), dataItem.getTitle(), "specialContent");
                    }
                }
            }
        });

        //根据屏幕宽度确定背景大图的高度
        holder.rlWithBgkPic.getLayoutParams().height = Settings.DISPLAY_WIDTH / 2;

        //对所有view进行初步赋值
        holder.bannerNews.setVisibility(View.GONE);
        // Every optional part is hidden before the branches below, so a recycled holder shows only
        // what the current item's type or modality turns on.
        holder.llWithRightPic.setVisibility(View.GONE);
        holder.ivBigPic.setVisibility(View.GONE);
        holder.ivBigPicZhuanti.setVisibility(View.GONE);
        holder.llWithThreePic.setVisibility(View.GONE);
        holder.rlWithBgkPic.setVisibility(View.GONE);
        holder.tvNewsTime.setVisibility(View.GONE);
        holder.tvContent.setVisibility(View.GONE);
        // Restores the gravity cached when the holder was built, undoing the horizontal centring
        // that the type-6, modality-2 branch applies.
        holder.tvContent.setGravity(holder.contentGravity);
        holder.tvBkgNewsTime.setText("");

        //根据type的不同
        if (1 == dataItem.getType()) {            //轮播图


            // This list is final because the banner click listener reads it after the bind
            // returns. Slide i uses entry i of the comma-separated link_content.
            final List<String> bannerUrlList = new ArrayList<>();
            List<String> bannerPicList = new ArrayList<>();
            if (null != dataItem.getPics()) {
                // Pictures are split on commas and kept in order, and each one becomes one banner
                // page.
                String[] picsList = TextUtils.split(dataItem.getPics(), ",");
                for (int i = 0; i < picsList.length; i++) {
                    bannerPicList.add(picsList[i]);
                }

                //设置轮播第一张图
                if (picsList.length > 0) {
                    // The first picture is also loaded directly into the banner view, with the
                    // large placeholder.
                    BitmapUtil.loadFitCenterImage(mContext, picsList[0], holder.bannerNews, R.mipmap.default_home_big_pic);
                }
            }

            //点击轮播图链接到
            if (!TextUtils.isEmpty(dataItem.getLink_content())) {
                String[] bannerUrlString = TextUtils.split(dataItem.getLink_content(), ",");
                for (int i = 0; i < bannerUrlString.length; i++) {
                    bannerUrlList.add(bannerUrlString[i]);
                }
            } else {
                // An empty link_content yields a one-element list holding the empty string, which
                // the click handler below treats as having no links at all.
                bannerUrlList.add("");
            }


            holder.bannerNews.setPages(new BannerHolderCreator() {
                @Override
                public NewsBannerViewHolder createHolder() {
                    return new NewsBannerViewHolder();
                }
            }, bannerPicList, TransformerType.DEFAULT).setOnItemClickListener(new OnBannerItemClickListener() {
                @Override
                public void onBannerItemClickListener(int position) {
                    //如果点击轮播的url为空，就打开默认链接

                    if (1 == bannerUrlList.size() && bannerUrlList.get(0).equals("")) {

                        OpenH5Util.openH5(mContext, BuildConfig.PORTAL_SERVER, dataItem.getTitle(), "specialContent");

                    } else {
                        // Any slide without its own link falls back to the portal server. With
                        // link_content "a,,b", slide 0 opens "a". Slide 1 finds "" and slide 3 is
                        // past the end of the list, so both open the portal.
                        if (position >= bannerUrlList.size() || null == bannerUrlList.get(position) || bannerUrlList.get(position).equals("")) {
                            OpenH5Util.openH5(mContext, BuildConfig.PORTAL_SERVER, dataItem.getTitle(), "specialContent");
                        } else {
                            OpenH5Util.openH5(mContext, bannerUrlList.get(position), dataItem.getTitle(), "specialContent");
                        }
                    }
                }
            });

            holder.bannerNews.setPageIndicator();

            // Turning starts only when the banner is not already turning, so rebinding the same
            // holder does not call startTurning again.
            if (!holder.bannerNews.isTurning()) {
                holder.bannerNews.startTurning(3000);
            }

            holder.bannerNews.setVisibility(View.VISIBLE);

        } else if (2 == dataItem.getType()) {   //整屏图

            // Types 2 and 3 are handled the same way: ivBigPic gets the picture, with the large
            // placeholder.
            BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.ivBigPic, R.mipmap.default_home_big_pic);

            holder.ivBigPic.setVisibility(View.VISIBLE);
        } else if (3 == dataItem.getType()) {

            BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.ivBigPic, R.mipmap.default_home_big_pic);

            holder.ivBigPic.setVisibility(View.VISIBLE);

        } else if (4 == dataItem.getType()) {

            // Type 4 uses ivBigPicZhuanti instead of ivBigPic.
            BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.ivBigPicZhuanti, R.mipmap.default_home_big_pic);

            holder.ivBigPicZhuanti.setVisibility(View.VISIBLE);
        } else {

            // Type 5 is the only type that re-shows tvNewsTime, and the modality branches below
            // may hide it again.
            if (5 == dataItem.getType()) {
                holder.tvNewsTime.setVisibility(View.VISIBLE);
            }

            //根据modality的不同
            if (1 == dataItem.getModality()) {

                // For a type-5 item with a background picture, the time moves into tvBkgNewsTime
                // over the picture and the separate time line is hidden.
                if (5 == dataItem.getType()) {
                    holder.tvBkgNewsTime.setText(dataItem.getCreate_at());
                    holder.tvNewsTime.setVisibility(View.GONE);
                }

                // The title is drawn over the background container. That container's height was
                // set earlier to half the display width, so a width of 1080 gives a height of 540.
                holder.rlWithBgkPic.setVisibility(View.VISIBLE);
                holder.tvTitleWithBkgPic.setText(dataItem.getTitle());
                if (dataItem.getPics() != null) {
                    // The picture is loaded into the rlWithBgkPic container. ivBkgPic gets the
                    // placeholder only when pics is null, and is cleared here.
                    holder.ivBkgPic.setImageDrawable(null);
                    BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.rlWithBgkPic, R.mipmap.default_home_big_pic);
                } else {
                    holder.ivBkgPic.setImageResource(R.mipmap.default_home_big_pic);
                }
            } else if (2 == dataItem.getModality()) {

                // Modality 2 shows the intro text in tvContent. Type 5 also shows the title row,
                // and type 6 centres the text horizontally.
                if (5 == dataItem.getType()) {
                    holder.llWithRightPic.setVisibility(View.VISIBLE);
                    holder.tvTitleRightPic.setText(dataItem.getTitle());
                } else if (6 == dataItem.getType()) {
                    holder.tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                }

                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(dataItem.getIntro());
            } else if (3 == dataItem.getModality()) {

                holder.llWithRightPic.setVisibility(View.VISIBLE);
                holder.ivRightPic.setVisibility(View.VISIBLE);
                holder.tvTitleRightPic.setText(dataItem.getTitle());
                if (dataItem.getPics() != null) {
                    // The right picture is loaded through loadAllImage with the small placeholder.
                    // When there are no pictures, the placeholder is set directly.
                    BitmapUtil.loadAllImage(mContext, dataItem.getPics(), holder.ivRightPic, R.mipmap.default_home_small_pic);
                } else {
                    holder.ivRightPic.setImageResource(R.mipmap.default_home_small_pic);
                }
            } else if (4 == dataItem.getModality()) {

                // A null pics string gives an empty array, so all three slots stay null.
                String[] picsList = null != dataItem.getPics() ? dataItem.getPics().split(",") : new String[0];
                pic0 = null;
                pic1 = null;
                pic2 = null;
                // Slots are filled in order, but only for lengths 1 to 3. "u1,u2" gives pic0 u1,
                // pic1 u2 and pic2 null. Four or more pictures match no branch and leave all three
                // slots null.
                if (3 == picsList.length) {
                    pic0 = picsList[0];
                    pic1 = picsList[1];
                    pic2 = picsList[2];
                } else if (2 == picsList.length) {
                    pic0 = picsList[0];
                    pic1 = picsList[1];
                } else if (1 == picsList.length) {
                    pic0 = picsList[0];
                }

                holder.llWithThreePic.setVisibility(View.VISIBLE);
                holder.llWithRightPic.setVisibility(View.VISIBLE);
                holder.tvTitleRightPic.setText(dataItem.getTitle());

                // loadAllImage leaves a slot without a picture as it was, so a recycled row's
                // pictures are cleared first.
                Glide.with(mContext).clear(holder.ivPicFirst);
                Glide.with(mContext).clear(holder.ivPicSecond);
                Glide.with(mContext).clear(holder.ivPicThird);
                BitmapUtil.loadAllImage(mContext, pic0, holder.ivPicFirst, R.mipmap.default_home_small_pic);
                BitmapUtil.loadAllImage(mContext, pic1, holder.ivPicSecond, R.mipmap.default_home_small_pic);
                BitmapUtil.loadAllImage(mContext, pic2, holder.ivPicThird, R.mipmap.default_home_small_pic);
            } else if (5 == dataItem.getModality()) {

                if (null != dataItem.getPics()) {
                    BitmapUtil.loadFitCenterImage(mContext, dataItem.getPics(), holder.ivBigPicZhuanti, R.mipmap.default_home_big_pic);
                } else {
                    // Without pictures, the placeholder is set as the container's background
                    // instead of being loaded through BitmapUtil.
                    holder.ivBigPicZhuanti.setBackgroundResource(R.mipmap.default_home_big_pic);
                }

                // The params are cast to LinearLayout.LayoutParams, so the container's parent must
                // be a LinearLayout or a ClassCastException follows. The top margin is given in
                // pixels.
                LinearLayout.LayoutParams upParams = (LinearLayout.LayoutParams) holder.ivBigPicZhuanti.getLayoutParams();
                upParams.setMargins(0, 20, 0, 0);
                holder.ivBigPicZhuanti.setLayoutParams(upParams);

                holder.tvTitleRightPic.setText(dataItem.getTitle());
                holder.ivBigPicZhuanti.setVisibility(View.VISIBLE);
                holder.llWithRightPic.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @description 根据比例取得设置图片的高度
     */
    private int getScaledHeight(@NonNull final String ratio) {
        // ratio must be "width:height" with two integers. A missing part or non-numeric text
        // throws here, and a zero width throws on the division below.
        String[] cutValue = ratio.split(":");
        int width = Integer.valueOf(cutValue[0]);
        int height = Integer.valueOf(cutValue[1]);

        // Multiplying before dividing keeps precision. With a display width of 1080 and "16:9",
        // 1080 * 9 / 16 = 607 after integer division.
        return Settings.DISPLAY_WIDTH * height / width;
    }

    /**
     * @description 根据裁剪比例设置对应图片
     */
    private void loadScaledImage(final String imgUrl,
                                 @DrawableRes final int placeholderRes,
                                 final ImageView targetView,
                                 @Nullable final String cut) {
        // A cut such as "16:9" resizes the request to the screen width by the scaled height. A
        // null cut, or one without ':', leaves the size to Glide. The placeholder is applied in
        // either case.
        RequestBuilder<Drawable> builder = Glide.with(mContext).load(imgUrl);
        RequestOptions options = new RequestOptions();

        if (null != cut && cut.contains(":")) {
            options.override(Settings.DISPLAY_WIDTH, getScaledHeight(cut));
        }

        options.placeholder(placeholderRes);
        builder.apply(options).into(targetView);
    }

    /**
     * ButterKnife fills the fields in the constructor. They are package-private so
     * onBindViewHolder and the view binding class can read and write them.
     */
    public static class NewsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_right_pic)
        TextView tvTitleRightPic;
        @BindView(R.id.iv_right_pic)
        ImageView ivRightPic;
        @BindView(R.id.ll_with_right_pic)
        LinearLayout llWithRightPic;
        @BindView(R.id.iv_big_pic_zhuanti)
        RelativeLayout ivBigPicZhuanti;
        @BindView(R.id.iv_big_pic)
        RelativeLayout ivBigPic;
        @BindView(R.id.iv_pic_first)
        ImageView ivPicFirst;
        @BindView(R.id.iv_pic_second)
        ImageView ivPicSecond;
        @BindView(R.id.iv_pic_third)
        ImageView ivPicThird;
        @BindView(R.id.ll_with_three_pic)
        LinearLayout llWithThreePic;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.iv_bkg_pic)
        ImageView ivBkgPic;
        @BindView(R.id.tv_title_with_bkg_pic)
        TextView tvTitleWithBkgPic;
        @BindView(R.id.rl_with_bgk_pic)
        RelativeLayout rlWithBgkPic;
        @BindView(R.id.tv_news_time)
        TextView tvNewsTime;
        @BindView(R.id.banner_news)
        UniversalBanner bannerNews;
        @BindView(com.alibaba.gov.android.usercenter.R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_bkg_news_time)
        TextView tvBkgNewsTime;
        @BindView(R.id.view_top_line)
        View viewTopLine;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;
        /**
         * tvContent's gravity as inflated from the layout, captured once so each bind can restore
         * it.
         */
        final int contentGravity;

        public NewsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must come after ButterKnife.bind, because tvContent stays null until the
            // binding fills it.
            contentGravity = tvContent.getGravity();
        }
    }
}
