/*
 * Supplies the pages of an endlessly looping card banner. Each page inflates a card layout and
 * fills it with either a business message card or an image banner item, and wires its clicks to
 * statistic events and in-app navigation. Page positions are mapped onto the data with modulo
 * arithmetic, so with two or more items the pager reports 10000 pages and position p shows item p
 * % size. When message data is set, the first position of every cycle of mBannerSize positions
 * shows it instead of an item. Inflated CardViews are remembered per data index, so getCardViewAt
 * and getBaseElevation can serve callers of NewsCardInterface.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalong.zwlviewpager.BannerPagerAdapter;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.bean.BannerInfo;
import com.midanor.zhengwuwang.interfaces.NewsCardInterface;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsCardPagerAdapter extends BannerPagerAdapter implements NewsCardInterface {
    /**
     * Banner items, indexed by pager position modulo their count; it is the same list the
     * constructor used to size mViews.
     */
    private List<BannerInfo.DataBean.BannerContentListBean> mData;
    /**
     * Message content shown in the first slot of each banner cycle; when it is null, every page
     * shows a banner item.
     */
    private BannerInfo.DataBean.MessageContentBean mMessageData;
    /**
     * One slot per data index, holding the most recently inflated CardView for that index; a slot
     * stays null until a page for its index has been instantiated.
     */
    private List<CardView> mViews;
    private Context mContext;
    /**
     * Elevation captured from the first inflated card; it is zero until then, and every card gets
     * a maximum elevation of eight times this value.
     */
    private float mBaseElevation;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Length of one banner cycle; positions divisible by it carry the message card.
     */
    private int mBannerSize;
    /**
     * Page count reported for two or more items, so the pager repeats the items as a loop instead
     * of stopping at the last one.
     */
    public static final int FAKE_BANNER_SIZE = 10000;


    /**
     * Pre-fills mViews with one null per item so that set(index, ...) in instantiateItem works for
     * every index without growing the list; size becomes the banner cycle length.
     */
    public NewsCardPagerAdapter(Context context, List<BannerInfo.DataBean.BannerContentListBean> list,
                                BannerInfo.DataBean.MessageContentBean messageData, int size) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mViews.add(null);
        }
        mMessageData = messageData;
        mData = list;
        mBannerSize = size;
    }

    /**
     * Only replaces the reference, so pages already built keep the old message until they are
     * instantiated again.
     */
    public void setMessageData(BannerInfo.DataBean.MessageContentBean messageData) {
        mMessageData = messageData;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position % mData.size());
    }

    @Override
    public int getCount() {
        return mData.size() == 0 || mData.size() == 1 ? 1 : FAKE_BANNER_SIZE;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; the root is attached to the container only at the end of this
        // method.
        View itemView = mLayoutInflater.inflate(R.layout.m_item_news_contain, null);
        CardView cardView = itemView.findViewById(R.id.cardView);
        ImageView ivNewsBkg = itemView.findViewById(R.id.iv_news_bkg);
        RelativeLayout rlBusinessNews = itemView.findViewById(R.id.rl_business_news);
        ImageView ivNewsIcon = itemView.findViewById(R.id.iv_news_icon);
        TextView tvNewsTitle = itemView.findViewById(R.id.tv_news_title);
        TextView tvNewsContent = itemView.findViewById(R.id.tv_news_content);
        RelativeLayout rlSchedule = itemView.findViewById(R.id.rl_schedule);
        ImageView ivSchedulePoint = itemView.findViewById(R.id.iv_schedule_point);
        TextView tvSubmit = itemView.findViewById(R.id.tv_submit);
        TextView tvSubmitTime = itemView.findViewById(R.id.tv_submit_time);
        TextView tvHanding = itemView.findViewById(R.id.tv_handing);
        TextView tvHandingTime = itemView.findViewById(R.id.tv_handing_time);
        TextView tvFinish = itemView.findViewById(R.id.tv_finish);
        TextView tvFinishTime = itemView.findViewById(R.id.tv_finish_time);
        TextView tvSolve = itemView.findViewById(R.id.tv_solve);
        TextView tvDetail = itemView.findViewById(R.id.tv_detail);
        View lineAboveMenu = itemView.findViewById(R.id.line_above_menu);
        // An empty list yields null so that the banner branch is skipped; otherwise position 10001
        // with 4 items picks item 1.
        final BannerInfo.DataBean.BannerContentListBean bannerData = mData.isEmpty() ? null : mData.get(position % mData.size());
        // Held in a final local so the click listeners read the message that was in effect when
        // this page was built, even after setMessageData replaces the field.
        final BannerInfo.DataBean.MessageContentBean bannerMessageData = mMessageData;
        // Takes the elevation from the first card inflated and reuses it for all later cards.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * 8);
        // Records this card under its data index, overwriting any card from an earlier cycle with
        // the same index.
        if (!mData.isEmpty()) {
            mViews.set(position % mData.size(), cardView);
        }
        // The message card takes the first slot of every banner cycle
        if (bannerMessageData != null && position % mBannerSize == 0) {
            // With mBannerSize 3, positions 0, 3, 6 and so on show the message, and the banner
            // item mapped to those positions is not shown on them.
            rlBusinessNews.setVisibility(View.VISIBLE);
            ivNewsBkg.setVisibility(View.GONE);
            // Prefers appIcon and falls back to appIconBack; both loads use the business-process
            // mipmap as the placeholder.
            if (!TextUtils.isEmpty(bannerMessageData.getAppIcon())) {
                BitmapUtil.loadAllImage(mContext, bannerMessageData.getAppIcon(), ivNewsIcon,
                        R.mipmap.ic_business_process);
            } else {
                BitmapUtil.loadAllImage(mContext, bannerMessageData.getAppIconBack(), ivNewsIcon,
                        R.mipmap.ic_business_process);
            }
            // The title takes priority over the app name; if both are empty, the title view keeps
            // its text from the layout.
            if (!TextUtils.isEmpty(bannerMessageData.getTitle())) {
                tvNewsTitle.setText(bannerMessageData.getTitle());
            } else if (!TextUtils.isEmpty(bannerMessageData.getAppName())) {
                tvNewsTitle.setText(bannerMessageData.getAppName());
            }
            // Without a first action there is no action row, so the divider above it is hidden and
            // the content and schedule get a fixed top margin of 40 pixels.
            if (bannerMessageData.getActionName1() == null) {
                lineAboveMenu.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) tvNewsContent.getLayoutParams()).topMargin = 40;
                ((ViewGroup.MarginLayoutParams) rlSchedule.getLayoutParams()).topMargin = 40;
            }
            // A "text" message shows plain content, and any other type shows the progress
            // schedule.
            if (bannerMessageData.getMessageType().equals("text")) {
                tvNewsContent.setVisibility(View.VISIBLE);
                tvNewsContent.setText(bannerMessageData.getText());
                rlSchedule.setVisibility(View.GONE);
                rlBusinessNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click does nothing unless a content URL and a title exist; when both
                        // do, it logs two statistic events and navigates with the source "banner".
                        if (!TextUtils.isEmpty(bannerMessageData.getContentUrl()) && bannerMessageData.getTitle() != null) {
                            DataStatisticAgent.event(mContext, "首页", "banner", "click");
                            DataStatisticAgent.event(mContext, "banner", bannerMessageData.getTitle(), "click");
                            ApplicationUtils.applicationTurnTo(mContext, bannerMessageData.
                                    getContentUrl(), bannerMessageData.getAppName(), "banner");
                        }
                    }
                });
            } else {
                rlSchedule.setVisibility(View.VISIBLE);
                tvNewsContent.setVisibility(View.GONE);
                // This single timestamp is shown only beside the step that matches currentProcess.
                String data = bannerMessageData.getTimePoint();
                // With two steps, they map to submit and finish and the middle labels are cleared;
                // currentProcess 0 marks the first step and 1 the last, and any other value leaves
                // the schedule as inflated.
                if (2 == bannerMessageData.getProcessList().size()) {
                    tvSubmit.setText((CharSequence) bannerMessageData.getProcessList().get(0));
                    tvHanding.setText("");
                    tvHandingTime.setText("");
                    tvFinish.setText((CharSequence) bannerMessageData.getProcessList().get(1));
                    if (bannerMessageData.getCurrentProcess() == 0) {
                        ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                        tvSubmitTime.setText(data);
                        tvSubmit.setTextColor(Color.BLACK);
                    } else if (1 == bannerMessageData.getCurrentProcess()) {
                        ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                        tvFinishTime.setText(data);
                        tvFinish.setTextColor(Color.BLACK);
                        tvSubmit.setTextColor(Color.BLACK);
                    }
                } else if (3 == bannerMessageData.getProcessList().size()) {
                    tvSubmit.setText((CharSequence) bannerMessageData.getProcessList().get(0));
                    tvHanding.setText((CharSequence) bannerMessageData.getProcessList().get(1));
                    tvFinish.setText((CharSequence) bannerMessageData.getProcessList().get(2));
                    if (bannerMessageData.getCurrentProcess() == 0) {
                        ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                        tvSubmitTime.setText(data);
                        tvSubmit.setTextColor(Color.BLACK);
                    } else if (1 == bannerMessageData.getCurrentProcess()) {
                        ivSchedulePoint.setImageResource(R.mipmap.ic_two_point);
                        tvHandingTime.setText(data);
                        tvHanding.setTextColor(Color.BLACK);
                        tvSubmit.setTextColor(Color.BLACK);
                    } else if (2 == bannerMessageData.getCurrentProcess()) {
                        ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                        tvFinishTime.setText(data);
                        tvFinish.setTextColor(Color.BLACK);
                        tvHanding.setTextColor(Color.BLACK);
                        tvSubmit.setTextColor(Color.BLACK);
                    }
                }
                // Uses the same guarded navigation as the text card, attached to the schedule area
                // instead of the whole block.
                rlSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bannerMessageData.getContentUrl()) && bannerMessageData.getTitle() != null) {
                            DataStatisticAgent.event(mContext, "首页", "banner", "click");
                            DataStatisticAgent.event(mContext, "banner", bannerMessageData.getTitle(), "click");
                            ApplicationUtils.applicationTurnTo(mContext, bannerMessageData.getContentUrl(),
                                    bannerMessageData.getAppName(), "banner");
                        }
                    }
                });
            }
            // Shows zero, one or two action buttons depending on which action names are non-empty.
            if (bannerMessageData.getActionName1() == null || bannerMessageData.getActionName1().equals("")) {
                tvSolve.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
            } else if (bannerMessageData.getActionName1() != null && (bannerMessageData.getActionName2() == null ||
                    bannerMessageData.getActionName2().equals(""))) {
                tvSolve.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.GONE);
                tvSolve.setText(bannerMessageData.getActionName1());
            } else {
                tvSolve.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                tvSolve.setText(bannerMessageData.getActionName1());
                tvDetail.setText(bannerMessageData.getActionName2());
            }
            tvSolve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerMessageData.getActionUrl1() != null) {
                        if (bannerMessageData.getActionUrl1().startsWith("zwfw://")) {
                            ApplicationUtils.applicationTurnTo(mContext,
                                    bannerMessageData.getActionUrl1(),
                                    bannerMessageData.getAppName(), "");
                        } else {
                            ApplicationUtils.TurnToBridgeActivity(mContext,
                                    bannerMessageData.getActionUrl1(),
                                    bannerMessageData.getAppName());
                        }
                    }
                }
            });
            // Routes the second action URL the same way as tvSolve routes the first.
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerMessageData.getActionUrl2() != null) {
                        if (bannerMessageData.getActionUrl2().startsWith("zwfw://")) {
                            ApplicationUtils.applicationTurnTo(mContext,
                                    bannerMessageData.getActionUrl2(),
                                    bannerMessageData.getAppName(), "");
                        } else {
                            ApplicationUtils.TurnToBridgeActivity(mContext,
                                    bannerMessageData.getActionUrl2(),
                                    bannerMessageData.getAppName());
                        }
                    }
                }
            });
        } else if (bannerData != null) {
            // For a banner item, the image replaces the message block, with banner_default_pic as
            // its placeholder.
            ivNewsBkg.setVisibility(View.VISIBLE);
            rlBusinessNews.setVisibility(View.GONE);
            BitmapUtil.loadAllImage(mContext, bannerData.getImgUrl(), ivNewsBkg, R.mipmap.banner_default_pic);
            ivNewsBkg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation needs a non-empty URL and a non-empty content title; the title
                    // also labels the statistic event and the navigation call.
                    if (bannerData.getUrl() != null && !TextUtils.isEmpty(bannerData.getUrl()) && !TextUtils.isEmpty(bannerData.getContentTitle())) {
                        DataStatisticAgent.event(mContext, "首页", "banner", "click");
                        DataStatisticAgent.event(mContext, "banner", bannerData.getContentTitle(), "click");
                        ApplicationUtils.applicationTurnTo(mContext, bannerData.getUrl(),
                                bannerData.getContentTitle(), "banner");
                    }
                }
            });
        }
        // The PagerAdapter contract requires the view to be added to the container before it is
        // returned; destroyItem later removes this same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View contentView = (View) object;
        container.removeView(contentView);
    }
}
