/*
 * Fills one page of a header banner carousel, choosing on each bind between a business card and a
 * plain image banner. createView inflates the layout once and caches its child views. It also
 * records the divider's visibility, two top margins and three text colour sets as inflated, so
 * that updateView can write them back and a reused view does not carry state from the previous
 * bind. The card shows either a text message or a two- or three-step progress track, plus up to
 * two action buttons. Each click goes to the observer when one is set and otherwise navigates
 * through GotoUtil.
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

public class HeaderGalleryBannerItemViewHolder3 implements BannerHolder<BannerAndMsgInfo> {

    /**
     * When set, each click handler in this holder reports here instead of opening the target
     * itself.
     */
    private HeaderBannerItemClickObserver mObserver;
    private ImageView ivNewsBkg;
    private RelativeLayout rlBusinessNews;
    private ImageView ivNewsIcon;
    private TextView tvNewsTitle;
    private TextView tvNewsContent;
    private RelativeLayout rlSchedule;
    private TextView tvSubmit;
    private TextView tvHanding;
    private TextView tvFinish;
    private TextView tvSubmitTime;
    private TextView tvHandingTime;
    private TextView tvFinishTime;
    private TextView tvSolve;
    private TextView tvDetail;
    private ImageView ivSchedulePoint;
    private CardView cardView;
    private View lineAboveMenu;
    /**
     * Captured once in createView and read only by updateView, which puts them back when the item
     * has a first action.
     */
    private int mLineAboveMenuVisibility;
    private int mContentTopMargin;
    private int mScheduleTopMargin;
    /**
     * Step label colours as inflated; the schedule branch resets all three to these before marking
     * reached steps black.
     */
    private ColorStateList mSubmitColors;
    private ColorStateList mHandingColors;
    private ColorStateList mFinishColors;
    private Context mContext;

    public void setObserver(HeaderBannerItemClickObserver observer) {
        mObserver = observer;
    }

    @Override
    public View createView(Context context) {

        // Kept for the BitmapUtil loads in updateView, while navigation uses the context passed to
        // updateView instead.
        mContext=context;
        // Inflated without a parent, so the returned view is attached by the banner container that
        // calls createView.
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_header_gallery_banner_item_zj, null);
        cardView = (CardView) view.findViewById(R.id.cardView);

        ivNewsBkg = (ImageView)view.findViewById(R.id.iv_news_bkg);
        rlBusinessNews = (RelativeLayout)view.findViewById(R.id.rl_business_news);
        ivNewsIcon = (ImageView)view.findViewById(R.id.iv_news_icon);
        tvNewsTitle = (TextView)view.findViewById(R.id.tv_news_title);
        tvNewsContent = (TextView)view.findViewById(R.id.tv_news_content);
        rlSchedule = (RelativeLayout)view.findViewById(R.id.rl_schedule);
        ivSchedulePoint = (ImageView)view.findViewById(R.id.iv_schedule_point);
        tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        tvSubmitTime = (TextView)view.findViewById(R.id.tv_submit_time);
        tvHanding = (TextView)view.findViewById(R.id.tv_handing);
        tvHandingTime = (TextView)view.findViewById(R.id.tv_handing_time);
        tvFinish = (TextView)view.findViewById(R.id.tv_finish);
        tvFinishTime = (TextView)view.findViewById(R.id.tv_finish_time);
        tvSolve = (TextView)view.findViewById(R.id.tv_solve);
        tvDetail = (TextView)view.findViewById(R.id.tv_detail);
        lineAboveMenu = view.findViewById(R.id.line_above_menu);
        // These reads must happen before any updateView call changes the views, or the saved
        // values would be ones left by an earlier bind.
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

        // Only a first page that has an app id becomes the business card; any other page,
        // including a later one with an app id, shows the image banner.
        if ((data.getAppId() != null) && position == 0) {

            rlBusinessNews.setVisibility(View.VISIBLE);
            ivNewsBkg.setVisibility(View.GONE);

            // The primary icon wins when non-empty, otherwise the fallback icon URL is loaded;
            // either load shows the default process icon as its placeholder.
            if (!TextUtils.isEmpty(data.getAppIcon())) {
                BitmapUtil.loadAllImage(mContext, data.getAppIcon(), ivNewsIcon, R.drawable.dtview_ic_business_process);
            } else {
                BitmapUtil.loadAllImage(mContext, data.getAppIconBack(), ivNewsIcon, R.drawable.dtview_ic_business_process);
            }

            // The title falls back to the app name; if both are empty, the title view keeps
            // whatever text it already had.
            if (!TextUtils.isEmpty(data.getTitle())) {
                tvNewsTitle.setText(data.getTitle());
            } else if (!TextUtils.isEmpty(data.getAppName())) {
                tvNewsTitle.setText(data.getAppName());
            }

            // Without a first action the divider is hidden and both content and schedule are
            // pushed down by 40 pixels. A later item with an action gets the inflated margins back.
            if (data.getActionName1() == null) {
                lineAboveMenu.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) tvNewsContent.getLayoutParams()).topMargin = 40;
                ((ViewGroup.MarginLayoutParams) rlSchedule.getLayoutParams()).topMargin = 40;
            } else {
                lineAboveMenu.setVisibility(mLineAboveMenuVisibility);
                ((ViewGroup.MarginLayoutParams) tvNewsContent.getLayoutParams()).topMargin = mContentTopMargin;
                ((ViewGroup.MarginLayoutParams) rlSchedule.getLayoutParams()).topMargin = mScheduleTopMargin;
            }

            // The match is case-sensitive, so only exactly "text" shows the message body; a null
            // or any other type shows the progress track.
            if (data.getMessageType() != null && data.getMessageType().equals("text")) {
                tvNewsContent.setVisibility(View.VISIBLE);
                tvNewsContent.setText(data.getText());
                rlSchedule.setVisibility(View.GONE);

                // The listener is replaced on every bind and captures this item's data; it acts
                // only when the content URL is non-empty and the title is non-null.
                rlBusinessNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                // The inflated colours are restored first, since an earlier bind may have turned
                // any of the three labels black.
                tvSubmit.setTextColor(mSubmitColors);
                tvHanding.setTextColor(mHandingColors);
                tvFinish.setTextColor(mFinishColors);
                // Two steps fill the first and last labels and blank the middle one, while three
                // steps fill all three. A null list or any other size leaves the labels as the
                // previous bind set them.
                if (data.getProcessList() != null && 2 == data.getProcessList().size()) {

                    tvSubmit.setText(data.getProcessList().get(0));
                    tvHanding.setText("");
                    tvHandingTime.setText("");
                    tvFinish.setText(data.getProcessList().get(1));
                    // Colours are set to black here and reset to the inflated ones on each bind.
                    // A current step outside the list's range changes neither the point image nor
                    // the colours.
                    if (data.getCurrentProcess() == 0) {
                        ivSchedulePoint.setImageResource(R.drawable.dtview_ic_one_point);
                        tvSubmitTime.setText(timePoint);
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
                    // For example, current step 1 of three shows the two-point image, puts the
                    // time under the middle label and blackens the first two labels, while the
                    // last keeps its inflated colour.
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

                // Same click rule as the text card, attached to the progress track instead.
                rlSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

            // A null or empty first action name hides both buttons, a first name alone shows only
            // the left button, and both names show both buttons.
            if (data.getActionName1() == null || data.getActionName1().equals("")) {
                tvSolve.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
            } else {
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
            }

            // These listeners are set even when the buttons are hidden. Each acts only when its
            // URL is non-null, reporting "action1" or "action2" to the observer or else opening
            // that URL under the app name.
            tvSolve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getActionUrl1() != null) {
                        if (mObserver != null) {
                            mObserver.onHeaderBannerActionClick(data, "action1");
                        } else {
                            GotoUtil.applicationTurnTo(context, data.getActionUrl1(), data.getAppName());
                        }
                    }
                }
            });

            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getActionUrl2() != null) {
                        if (mObserver != null) {
                            mObserver.onHeaderBannerActionClick(data, "action2");
                        } else {
                            GotoUtil.applicationTurnTo(context, data.getActionUrl2(), data.getAppName());
                        }
                    }
                }
            });
        } else {

            // Image banner path: the card is hidden and the image URL is loaded with the default
            // banner picture as its placeholder.
            ivNewsBkg.setVisibility(View.VISIBLE);
            rlBusinessNews.setVisibility(View.GONE);
            BitmapUtil.loadAllImage(mContext, data.getImgUrl(), ivNewsBkg, R.drawable.dtview_banner_default_pic);

            ivNewsBkg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click needs a non-empty URL and a non-empty content title, which is also
                    // the page title handed to GotoUtil.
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
