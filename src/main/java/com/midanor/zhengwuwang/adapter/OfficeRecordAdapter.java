/*
 * Fills list rows that show office work records: each row gets an update time, a source, a title,
 * a two- or three-step progress track and up to two action buttons. getView inflates the shared
 * system message layout, caches SystemMessageCommonUseAdapter's holder in the view tag, and on
 * each inflation saves the default text colours of the three step labels. Each bind resets times
 * and colours before highlighting the steps reached so far, because rows are recycled. Clicks open
 * web pages through OpenH5Util: the action buttons use the item's own URLs and the whole row opens
 * a query page built from the office id.
 */
package com.midanor.zhengwuwang.adapter;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.zw.framework.tools.OpenH5Util;
import com.midanor.zhengwuwang.bean.OfficeInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class OfficeRecordAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to open pages from the click handlers.
     */
    private Context mContext;

    private List<OfficeInfo.DataBean> mData;

    /**
     * Default text colours of the submit, handling and finish labels, read from a freshly inflated
     * row and written back on each bind so a recycled row loses the black highlight of an earlier
     * item.
     */
    private ColorStateList mSubmitColors;

    private ColorStateList mHandingColors;

    private ColorStateList mFinishColors;

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for the list view
     * to redraw, and the list must not be null since getCount reads its size.
     */
    public void setmDataList(List<OfficeInfo.DataBean> mData) {
        this.mData = mData;
    }

    public OfficeRecordAdapter(Context context, List<OfficeInfo.DataBean> mDataList) {
        this.mContext = context;
        this.mData = mDataList;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout is shared with SystemMessageCommonUseAdapter, so its holder is used here
        SystemMessageCommonUseAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_system_message_commen_use, null);
            viewHolder = new SystemMessageCommonUseAdapter.ViewHolder(convertView);
            // The tag keeps the holder with the view so a recycled row skips the id lookups above.
            convertView.setTag(viewHolder);
            mSubmitColors = viewHolder.tvSubmit.getTextColors();
            mHandingColors = viewHolder.tvHanding.getTextColors();
            mFinishColors = viewHolder.tvFinish.getTextColors();
        } else {
            viewHolder = (SystemMessageCommonUseAdapter.ViewHolder) convertView.getTag();
        }

        // Final so the click listeners set below capture this row's item; getContent() is read
        // without a null check, so every item needs a content object.
        final OfficeInfo.DataBean dataItem = mData.get(position);
        // Empty values clear the time and source text.
        if (!TextUtils.isEmpty(dataItem.getUpdateTime())) {
            viewHolder.tvMessageTime.setText(dataItem.getUpdateTime());
        } else {
            viewHolder.tvMessageTime.setText("");
        }

        if (!TextUtils.isEmpty(dataItem.getSource())) {
            viewHolder.tvMessageFrom.setText(dataItem.getSource());
        } else {
            viewHolder.tvMessageFrom.setText("");
        }

        if (!TextUtils.isEmpty(dataItem.getContent().getTitle())) {
            viewHolder.tvMessageTitle.setText(dataItem.getContent().getTitle());
        }

        // For two or three steps, all times are cleared and the saved default colours restored
        // first, so only the steps set below end up black.
        if (dataItem.getContent().getProcessList() != null) {
            if (2 == dataItem.getContent().getProcessList().size() || 3 == dataItem.getContent().getProcessList().size()) {
                viewHolder.tvSubmitTime.setText("");
                viewHolder.tvHandingTime.setText("");
                viewHolder.tvFinishTime.setText("");
                viewHolder.tvSubmit.setTextColor(mSubmitColors);
                viewHolder.tvHanding.setTextColor(mHandingColors);
                viewHolder.tvFinish.setTextColor(mFinishColors);
            }
            // Two steps fill the submit and finish labels and blank the middle one. currentProcess
            // picks the highlight: 0 shows one point with the first time under submit; 1 shows
            // three points with the second time under finish, and both labels go black. For
            // example processList ["A", "B"], timePointList [t0, t1] and currentProcess 1 gives A
            // and B in black with t1 under B.
            if (2 == dataItem.getContent().getProcessList().size()) {
                // Entries are cast to CharSequence, so each element of the process and time lists
                // must be a CharSequence such as a String, or the cast throws.
                viewHolder.tvSubmit.setText((CharSequence) dataItem.getContent().getProcessList().get(0));
                viewHolder.tvHanding.setText("");
                viewHolder.tvHandingTime.setText("");
                viewHolder.tvFinish.setText((CharSequence) dataItem.getContent().getProcessList().get(1));
                if (0 == dataItem.getContent().getCurrentProcess()) {
                    viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);

                    // timePointList must have at least currentProcess + 1 entries; a shorter list
                    // makes get throw IndexOutOfBoundsException.
                    viewHolder.tvSubmitTime.setText((CharSequence) dataItem.getContent().getTimePointList().get(0));
                    viewHolder.tvSubmit.setTextColor(Color.BLACK);
                } else if (1 == dataItem.getContent().getCurrentProcess()) {
                    viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);

                    viewHolder.tvFinishTime.setText((CharSequence) dataItem.getContent().getTimePointList().get(1));
                    viewHolder.tvFinish.setTextColor(Color.BLACK);
                    viewHolder.tvSubmit.setTextColor(Color.BLACK);
                }

            } else if (3 == dataItem.getContent().getProcessList().size()) {
                // Three steps map in order to submit, handling and finish; currentProcess 0, 1 or
                // 2 picks one, two or three points and highlights that many labels from the start
                // with their matching times, so at 2 all of t0, t1 and t2 show and every label is
                // black.
                viewHolder.tvSubmit.setText((CharSequence) dataItem.getContent().getProcessList().get(0));
                viewHolder.tvHanding.setText((CharSequence) dataItem.getContent().getProcessList().get(1));
                viewHolder.tvFinish.setText((CharSequence) dataItem.getContent().getProcessList().get(2));
                if (0 == dataItem.getContent().getCurrentProcess()) {
                    viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);

                    viewHolder.tvSubmitTime.setText((CharSequence) dataItem.getContent().getTimePointList().get(0));
                    viewHolder.tvSubmit.setTextColor(Color.BLACK);
                } else if (1 == dataItem.getContent().getCurrentProcess()) {
                    viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_two_point);

                    viewHolder.tvSubmitTime.setText((CharSequence) dataItem.getContent().getTimePointList().get(0));
                    viewHolder.tvHandingTime.setText((CharSequence) dataItem.getContent().getTimePointList().get(1));
                    viewHolder.tvHanding.setTextColor(Color.BLACK);
                    viewHolder.tvSubmit.setTextColor(Color.BLACK);
                } else if (2 == dataItem.getContent().getCurrentProcess()) {
                    viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);

                    viewHolder.tvSubmitTime.setText((CharSequence) dataItem.getContent().getTimePointList().get(0));
                    viewHolder.tvHandingTime.setText((CharSequence) dataItem.getContent().getTimePointList().get(1));
                    viewHolder.tvFinishTime.setText((CharSequence) dataItem.getContent().getTimePointList().get(2));
                    viewHolder.tvFinish.setTextColor(Color.BLACK);
                    viewHolder.tvHanding.setTextColor(Color.BLACK);
                    viewHolder.tvSubmit.setTextColor(Color.BLACK);
                }

            }
        }

        // Buttons depend on which action names are set: none when the first is empty, only tvSolve
        // when just the second is empty, both otherwise. A second name without a first still hides
        // both.
        if (TextUtils.isEmpty(dataItem.getContent().getActionName1())) {
            viewHolder.lineAboveMenu.setVisibility(View.GONE);
            viewHolder.tvSolve.setVisibility(View.GONE);
            viewHolder.tvDetail.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dataItem.getContent().getActionName1()) && TextUtils.isEmpty(dataItem.getContent().getActionName2())) {
            viewHolder.lineAboveMenu.setVisibility(View.VISIBLE);
            viewHolder.tvSolve.setVisibility(View.VISIBLE);
            viewHolder.tvDetail.setVisibility(View.GONE);
            viewHolder.tvSolve.setText(dataItem.getContent().getActionName1());
        } else {
            viewHolder.lineAboveMenu.setVisibility(View.VISIBLE);
            viewHolder.tvSolve.setVisibility(View.VISIBLE);
            viewHolder.tvDetail.setVisibility(View.VISIBLE);
            viewHolder.tvSolve.setText(dataItem.getContent().getActionName1());
            viewHolder.tvDetail.setText(dataItem.getContent().getActionName2());
        }

        // Listeners are set again on every bind because a recycled view would otherwise keep the
        // handler, and so the item, of the row it showed before. A null first URL makes the tap do
        // nothing.
        viewHolder.tvSolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataItem.getContent().getActionUrl1() != null) {
                    OpenH5Util.openH5(mContext, dataItem.getContent().getActionUrl1(), dataItem.getContent().getTitle());
                }
            }
        });

        // Opens the second URL, passing the item's top-level title rather than the content title
        // that tvSolve passes.
        viewHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataItem.getContent().getActionUrl2() != null) {
                    OpenH5Util.openH5(mContext, dataItem.getContent().getActionUrl2(), dataItem.getTitle());
                }
            }
        });

        viewHolder.rlMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the query address from the build's portal host and the content's office
                // id, e.g. an office id of 123 gives PORTAL_HOST +
                // "zjzw/see/notice/numSearch.do?donum=123&source=3"; the extra "banshi" argument
                // is passed to openH5 as given.
                String donumm = BuildConfig.PORTAL_HOST + "zjzw/see/notice/numSearch.do?donum=" + dataItem.getContent().getOfficeId() + "&source=3";
                OpenH5Util.openH5(mContext, donumm, dataItem.getTitle(), "banshi");
            }
        });

        return convertView;
    }

    /**
     * Holder with ButterKnife annotations; the binding class assigns each annotated field from the
     * row and clears them on unbind. getView above caches SystemMessageCommonUseAdapter's holder
     * rather than this one.
     */
    static class ViewHolder {
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.rl_message_top_layout)
        RelativeLayout rlMessageTopLayout;
        @BindView(R.id.iv_schedule_point)
        ImageView ivSchedulePoint;
        @BindView(R.id.tv_handing)
        TextView tvHanding;
        @BindView(R.id.tv_handing_time)
        TextView tvHandingTime;
        @BindView(R.id.rl_handing)
        RelativeLayout rlHanding;
        /**
         * This id is taken from the com.midanor.zjzwfw.jsapi R class, not the app's own.
         */
        @BindView(com.midanor.zjzwfw.jsapi.R.id.tv_submit)
        TextView tvSubmit;
        @BindView(R.id.tv_submit_time)
        TextView tvSubmitTime;
        @BindView(R.id.rl_submit)
        RelativeLayout rlSubmit;
        @BindView(R.id.tv_finish)
        TextView tvFinish;
        @BindView(R.id.tv_finish_time)
        TextView tvFinishTime;
        @BindView(R.id.rl_finish)
        RelativeLayout rlFinish;
        @BindView(R.id.rl_message_process_content)
        RelativeLayout rlMessageProcessContent;
        @BindView(R.id.line_above_menu)
        View lineAboveMenu;
        @BindView(R.id.tv_solve)
        TextView tvSolve;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.ll_bottom_menu)
        LinearLayout llBottomMenu;
        @BindView(R.id.rl_message_layout)
        RelativeLayout rlMessageLayout;
        @BindView(R.id.tv_message_from)
        TextView tvMessageFrom;

        ViewHolder(View view) {
            // Fills every annotated field from the row at once; a missing id makes the binding
            // throw here.
            ButterKnife.bind(this, view);
        }
    }
}
