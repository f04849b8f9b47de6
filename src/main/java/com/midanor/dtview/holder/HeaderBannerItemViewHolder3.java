/*
 * Renders one page of a header banner as either a business-progress card or a plain image.
 * createView inflates the layout, keeps its child views and records their inflated visibility,
 * margins and text colors; updateView, which must follow it, shows the card only on the first page
 * and only for an item with an app id, and otherwise the image. The card shows either a text
 * message or a two- or three-step progress track, plus up to two action buttons. Each click
 * handler, when its guard passes, calls the observer from setObserver if one is set and otherwise
 * opens a URL through GotoUtil.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.framework.tools.BitmapUtil;
import com.midanor.dtbase.utils.GotoUtil;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.BannerAndMsgInfo;
import com.midanor.dtview.observer.HeaderBannerItemClickObserver;

public class HeaderBannerItemViewHolder3 implements BannerHolder<BannerAndMsgInfo> {

    private RelativeLayout rlBusinessNews;
    private TextView tvNewsTitle;
    private ImageView ivNewsBkg;
    private ImageView ivNewsIcon;
    private TextView tvNewsContent;
    private TextView tvSubmit;
    private TextView tvSubmitTime;
    private TextView tvHanding;
    private TextView tvHandingTime;
    private TextView tvFinish;
    private TextView tvFinishTime;
    private RelativeLayout rlSchedule;
    private ImageView ivSchedulePoint;
    /**
     * Set in createView and used for image loading, while navigation uses the context passed to
     * updateView.
     */
    private Context mContext;
    private TextView tvSolve;
    private TextView tvDetail;

    private View lineAboveMenu;
    /**
     * These saved values record the inflated state; updateView changes margins, visibility and
     * text colors, so without them a reused page would keep another item's layout.
     */
    private int mLineAboveMenuVisibility;
    private int mContentTopMargin;
    private int mScheduleTopMargin;
    private ColorStateList mSubmitColors;
    private ColorStateList mHandingColors;
    private ColorStateList mFinishColors;

    /**
     * Optional; when null every click falls back to opening the URL through GotoUtil.
     */
    private HeaderBannerItemClickObserver mObserver;

    /**
     * Click handlers read this field when clicked, so setting it after binding still affects pages
     * already bound.
     */
    public void setObserver(HeaderBannerItemClickObserver observer) {
        this.mObserver = observer;
    }

    private CardView cardView;

    @Override
    public View createView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_header_banner_item_zj, null);
        cardView = view.findViewById(R.id.cardView);
        ivNewsBkg = (ImageView) view.findViewById(R.id.iv_news_bkg);
        rlBusinessNews = (RelativeLayout) view.findViewById(R.id.rl_business_news);
        ivNewsIcon = (ImageView) view.findViewById(R.id.iv_news_icon);
        tvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
        tvNewsContent = (TextView) view.findViewById(R.id.tv_news_content);
        rlSchedule = (RelativeLayout) view.findViewById(R.id.rl_schedule);
        ivSchedulePoint = (ImageView) view.findViewById(R.id.iv_schedule_point);
        tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvSubmitTime = (TextView) view.findViewById(R.id.tv_submit_time);
        tvHanding = (TextView) view.findViewById(R.id.tv_handing);
        tvHandingTime = (TextView) view.findViewById(R.id.tv_handing_time);
        tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        tvFinishTime = (TextView) view.findViewById(R.id.tv_finish_time);
        tvSolve = view.findViewById(R.id.tv_solve);
        tvDetail = view.findViewById(R.id.tv_detail);
        lineAboveMenu = view.findViewById(R.id.line_above_menu);
        // Read before any bind changes them, which is why this must stay in createView.
        mLineAboveMenuVisibility = lineAboveMenu.getVisibility();
        mContentTopMargin = ((ViewGroup.MarginLayoutParams) tvNewsContent.getLayoutParams()).topMargin;
        mScheduleTopMargin = ((ViewGroup.MarginLayoutParams) rlSchedule.getLayoutParams()).topMargin;
        mSubmitColors = tvSubmit.getTextColors();
        mHandingColors = tvHanding.getTextColors();
        mFinishColors = tvFinish.getTextColors();
        return view;
    }

    @Override
    public void updateView(final Context context, int position, final BannerAndMsgInfo data) {
        // The card form needs both a non-null app id and position 0; an app id on any other page
        // still shows the plain image.
        if (data.getAppId() != null && position == 0) {
            rlBusinessNews.setVisibility(View.VISIBLE);
            ivNewsBkg.setVisibility(View.GONE);
            // The app icon wins when non-empty; otherwise the backup icon is loaded, with the same
            // drawable resource passed in both cases.
            if (!TextUtils.isEmpty(data.getAppIcon())) {
                BitmapUtil.loadAllImage(mContext, data.getAppIcon(), ivNewsIcon, R.drawable.dtview_ic_business_process);
            } else {
                BitmapUtil.loadAllImage(mContext, data.getAppIconBack(), ivNewsIcon, R.drawable.dtview_ic_business_process);
            }
            if (!TextUtils.isEmpty(data.getTitle())){
                tvNewsTitle.setText(data.getTitle());
            }else {
                // When title and app name are both empty the title view keeps its text from an
                // earlier bind.
                if (!TextUtils.isEmpty(data.getAppName())){
                    tvNewsTitle.setText(data.getAppName());
                }
            }
            // Without a first action the menu line is hidden and the content and schedule move up
            // by 40 pixels, not dp. A later bind with actions restores the inflated margins.
            if (data.getActionName1() == null){
                lineAboveMenu.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) tvNewsContent.getLayoutParams()).topMargin = 40;
                ((ViewGroup.MarginLayoutParams) rlSchedule.getLayoutParams()).topMargin = 40;
            } else {
                lineAboveMenu.setVisibility(mLineAboveMenuVisibility);
                ((ViewGroup.MarginLayoutParams) tvNewsContent.getLayoutParams()).topMargin = mContentTopMargin;
                ((ViewGroup.MarginLayoutParams) rlSchedule.getLayoutParams()).topMargin = mScheduleTopMargin;
            }

            // Only a messageType of exactly "text" shows the text body; null or any other value
            // shows the progress track.
            if (data.getMessageType() != null && data.getMessageType().equals("text")) {
                tvNewsContent.setVisibility(View.VISIBLE);
                tvNewsContent.setText(data.getText());
                rlSchedule.setVisibility(View.GONE);
                rlBusinessNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation needs a non-empty content URL and a non-null title; the
                        // observer receives the whole item with the source "banner".
                        if (!TextUtils.isEmpty(data.getContentUrl()) && data.getTitle() != null) {
                            if (mObserver != null) {
                                mObserver.onHeaderBannerItemClick(data, "banner");
                            } else {
                                GotoUtil.applicationTurnTo(context, data.getContentUrl(), data.getAppName(), "banner");
                            }
                        }
                    }
                });
            } else {
                rlSchedule.setVisibility(View.VISIBLE);
                tvNewsContent.setVisibility(View.GONE);
                String timePoint = data.getTimePoint();
                tvSubmit.setTextColor(mSubmitColors);
                tvHanding.setTextColor(mHandingColors);
                tvFinish.setTextColor(mFinishColors);
                // Two steps map to the submit and finish labels and the middle label is cleared.
                // With steps ["A","B"] and current process 1, the three-point image shows, the
                // finish time becomes timePoint and both labels turn black; a current process
                // other than 0 or 1 leaves the point image and times from an earlier bind.
                if (data.getProcessList() != null && 2 == data.getProcessList().size()) {
                    tvSubmit.setText(data.getProcessList().get(0));

                    tvHanding.setText("");
                    tvHandingTime.setText("");
                    tvFinish.setText(data.getProcessList().get(1));
                    if (data.getCurrentProcess() == 0) {
                        ivSchedulePoint.setImageResource(R.drawable.dtview_ic_one_point);
                        tvSubmitTime.setText(timePoint);
                        // Reached steps turn black; colors are reset to the inflated ones on
                        // each bind.
                        tvSubmit.setTextColor(Color.BLACK);
                    } else if (1 == data.getCurrentProcess()) {
                        ivSchedulePoint.setImageResource(R.drawable.dtview_ic_three_point);
                        tvFinishTime.setText(timePoint);
                        tvFinish.setTextColor(Color.BLACK);
                        tvSubmit.setTextColor(Color.BLACK);
                    }
                } else if (data.getProcessList() != null && 3 == data.getProcessList().size()) {
                    tvSubmit.setText(data.getProcessList().get(0));
                    tvHanding.setText(data.getProcessList().get(1));
                    tvFinish.setText(data.getProcessList().get(2));
                    if (data.getCurrentProcess() == 0) {
                        ivSchedulePoint.setImageResource(R.drawable.dtview_ic_one_point);
                        tvSubmitTime.setText(timePoint);
                        tvSubmit.setTextColor(Color.BLACK);
                    } else if (1 == data.getCurrentProcess()) {
                        ivSchedulePoint.setImageResource(R.drawable.dtview_ic_two_point);
                        tvHandingTime.setText(timePoint);
                        tvHanding.setTextColor(Color.BLACK);
                        tvSubmit.setTextColor(Color.BLACK);
                    } else if (2 == data.getCurrentProcess()) {
                        ivSchedulePoint.setImageResource(R.drawable.dtview_ic_three_point);
                        tvFinishTime.setText(timePoint);
                        tvFinish.setTextColor(Color.BLACK);
                        tvHanding.setTextColor(Color.BLACK);
                        tvSubmit.setTextColor(Color.BLACK);
                    }
                }
                // Same guard and targets as the text-message click, but attached to the track
                // instead of the whole card.
                rlSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(data.getContentUrl()) && data.getTitle() != null) {
                            if (mObserver != null) {
                                mObserver.onHeaderBannerItemClick(data, "banner");
                            } else {
                                GotoUtil.applicationTurnTo(context, data.getContentUrl(), data.getAppName(), "banner");
                            }
                        }
                    }
                });
            }
            // Buttons need a non-empty first action name; the second button appears only with a
            // non-empty second name. An empty first name hides both buttons while the menu line
            // above, which checks only for null, stays visible.
            if (data.getActionName1() != null && !data.getActionName1().equals("")) {
                if (data.getActionName1() != null && (data.getActionName2() == null || data.getActionName2().equals(""))) {
                    tvSolve.setVisibility(View.VISIBLE);
                    tvDetail.setVisibility(View.GONE);
                    tvSolve.setText(data.getActionName1());
                } else {
                    tvSolve.setVisibility(View.VISIBLE);
                    tvDetail.setVisibility(View.VISIBLE);
                    tvSolve.setText(data.getActionName1());
                    tvDetail.setText(data.getActionName2());
                }
            } else {
                tvSolve.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
            }

            // Fires only with a non-null action URL; the observer gets "action1" and the fallback
            // navigates without the "banner" source used by item clicks.
            tvSolve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getActionUrl1() != null){
                        if (mObserver != null) {
                            mObserver.onHeaderBannerActionClick(data, "action1");
                        } else {
                            GotoUtil.applicationTurnTo(context, data.getActionUrl1(), data.getAppName());
                        }
                    }
                }
            });

            // Mirrors the first button using the second action URL and the tag "action2".
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getActionUrl2() != null){
                        if (mObserver != null) {
                            mObserver.onHeaderBannerActionClick(data, "action2");
                        } else {
                            GotoUtil.applicationTurnTo(context, data.getActionUrl2(), data.getAppName());
                        }
                    }
                }
            });

        } else {
            // The image form loads imgUrl with the default banner drawable, and its click needs a
            // non-empty url and contentTitle, not the content URL and title the card form checks.
            ivNewsBkg.setVisibility(View.VISIBLE);
            rlBusinessNews.setVisibility(View.GONE);
            BitmapUtil.loadAllImage(mContext, data.getImgUrl(), ivNewsBkg, R.drawable.dtview_banner_default_pic);
            ivNewsBkg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getUrl() != null && !TextUtils.isEmpty(data.getUrl()) && !TextUtils.isEmpty(data.getContentTitle())) {
                        if (mObserver != null) {
                            mObserver.onHeaderBannerItemClick(data, "banner");
                        } else {
                            GotoUtil.applicationTurnTo(context, data.getUrl(), data.getContentTitle(), "banner");
                        }
                    }
                }
            });
        }
    }

}
