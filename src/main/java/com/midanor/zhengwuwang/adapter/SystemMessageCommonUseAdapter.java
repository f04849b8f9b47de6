/*
 * Renders system message cards in a ListView, one per entry in the data list. Each card shows
 * time, origin and title, then either plain text or a two- or three-step progress track. It ends
 * with up to two action buttons, each opening its URL through OpenH5Util. getView reuses recycled
 * views via a ViewHolder bound with ButterKnife, which also saves the step labels' original
 * colors. Before drawing the active step, getView restores those colors so a recycled card doesn't
 * keep black highlighting from a previous row. Every click that opens a page first logs a
 * card-click event through logClick.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.OpenH5Util;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class SystemMessageCommonUseAdapter extends BaseAdapter {
    private Context mContext;
    private List<SystemMessageInfo.DataBeanX.DataBean> mData;

    /**
     * Swaps only the list reference and does not refresh; the new items appear when the list next
     * calls getCount and getView.
     */
    public void setmDataList(List<SystemMessageInfo.DataBeanX.DataBean> dataList) {
        this.mData = dataList;
    }

    public SystemMessageCommonUseAdapter(Context context, List<SystemMessageInfo.DataBeanX.DataBean> data) {
        this.mContext = context;
        this.mData = data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates a new row only when there is no view to recycle; the holder is kept in the
            // tag so later calls skip the view lookups.
            convertView = View.inflate(mContext, R.layout.item_system_message_commen_use, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SystemMessageInfo.DataBeanX.DataBean dataItem = mData.get(position);
        holder.tvMessageTime.setText(dataItem.getCreateTime());
        holder.tvMessageFrom.setText(dataItem.getOrigin());
        holder.tvMessageTitle.setText(dataItem.getTitle());
        // Text messages get a red title and a red dashed divider; every other type, including
        // empty, gets blue.
        if(!TextUtils.isEmpty(dataItem.getMessageType()) && dataItem.getMessageType().equals("text")){
            holder.tvMessageTitle.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.red_f97671));
            holder.lineAboveMenu.setBackgroundResource(R.mipmap.ic_xuxian_red);
        }else{
            holder.tvMessageTitle.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.blue_1492ff));
            holder.lineAboveMenu.setBackgroundResource(R.mipmap.line_xuxian);
        }
        // Only "text" and "process" switch the content area; other types leave both content views
        // as the recycled view had them.
        if ("text".equals(dataItem.getMessageType())) {
            holder.tvMessageTextContent.setVisibility(View.VISIBLE);
            holder.rlMessageProcessContent.setVisibility(View.GONE);
            holder.tvMessageTextContent.setText(dataItem.getText());
        } else if ("process".equals(dataItem.getMessageType())) {
            String time = dataItem.getTimePoint();
            holder.tvMessageTextContent.setVisibility(View.GONE);
            holder.rlMessageProcessContent.setVisibility(View.VISIBLE);
            // Clears the three time labels and restores the saved default colors, so only the
            // current step gets highlighted below.
            holder.tvSubmitTime.setText("");
            holder.tvHandingTime.setText("");
            holder.tvFinishTime.setText("");
            holder.tvSubmit.setTextColor(holder.submitColors);
            holder.tvHanding.setTextColor(holder.handingColors);
            holder.tvFinish.setTextColor(holder.finishColors);
            // Two steps use the first and last slots and leave the middle label empty; step 0
            // highlights submit, step 1 highlights both and shows the time under finish.
            if (2 == dataItem.getProcessList().size()) {
                holder.tvSubmit.setText(dataItem.getProcessList().get(0));
                holder.tvHanding.setText("");
                holder.tvHandingTime.setText("");
                holder.tvFinish.setText(dataItem.getProcessList().get(1));
                if (0 == dataItem.getCurrentProcess()) {
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                    holder.tvSubmitTime.setText(time);
                    holder.tvSubmit.setTextColor(Color.BLACK);
                } else if (1 == dataItem.getCurrentProcess()) {
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                    holder.tvFinishTime.setText(time);
                    holder.tvFinish.setTextColor(Color.BLACK);
                    holder.tvSubmit.setTextColor(Color.BLACK);
                }
            } else if (3 == dataItem.getProcessList().size()) {
                holder.tvSubmit.setText(dataItem.getProcessList().get(0));
                holder.tvHanding.setText(dataItem.getProcessList().get(1));
                holder.tvFinish.setText(dataItem.getProcessList().get(2));
                if (0 == dataItem.getCurrentProcess()) {
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                    holder.tvSubmitTime.setText(time);
                    holder.tvSubmit.setTextColor(Color.BLACK);
                } else if (1 == dataItem.getCurrentProcess()) {
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_two_point);
                    holder.tvHandingTime.setText(time);
                    holder.tvHanding.setTextColor(Color.BLACK);
                    holder.tvSubmit.setTextColor(Color.BLACK);
                } else if (2 == dataItem.getCurrentProcess()) {
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                    holder.tvFinishTime.setText(time);
                    holder.tvFinish.setTextColor(Color.BLACK);
                    holder.tvHanding.setTextColor(Color.BLACK);
                    holder.tvSubmit.setTextColor(Color.BLACK);
                }
            }
        }
        // No first action name hides the divider and both buttons; a first name without a second
        // shows one button; otherwise both are shown.
        if (null == dataItem.getActionName1() || dataItem.getActionName1().equals("")) {
            holder.lineAboveMenu.setVisibility(View.GONE);
            holder.tvSolve.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.GONE);
        } else if (null != dataItem.getActionName1() && (null == dataItem.getActionName2() || dataItem.getActionName2().equals(""))) {
            holder.lineAboveMenu.setVisibility(View.VISIBLE);
            holder.tvSolve.setVisibility(View.VISIBLE);
            holder.tvDetail.setVisibility(View.GONE);
            holder.tvSolve.setText(dataItem.getActionName1());
        } else {
            holder.lineAboveMenu.setVisibility(View.VISIBLE);
            holder.tvSolve.setVisibility(View.VISIBLE);
            holder.tvDetail.setVisibility(View.VISIBLE);
            holder.tvSolve.setText(dataItem.getActionName1());
            holder.tvDetail.setText(dataItem.getActionName2());
        }
        // Listeners are set anew on each getView so they capture this row's item; a null action
        // URL makes the tap do nothing.
        holder.tvSolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataItem.getActionUrl1() != null) {
                    logClick(dataItem.getTitle(),dataItem.getText(),dataItem.getCreateTime(),"","1",dataItem.getActionName1());
                    OpenH5Util.openH5(mContext, dataItem.getActionUrl1(), "跳转中...");
                }
            }
        });
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataItem.getActionUrl2() != null) {
                    logClick(dataItem.getTitle(),dataItem.getText(),dataItem.getCreateTime(),"","2",dataItem.getActionName2());
                    OpenH5Util.openH5(mContext, dataItem.getActionUrl2(), "跳转中...");
                }
            }
        });
        holder.rlMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = dataItem.getContentUrl();
                if (!TextUtils.isEmpty(url) && !url.equals("zwfw://")) {
                    logClick(dataItem.getTitle(),dataItem.getText(),dataItem.getCreateTime(),"","1",null);
                    OpenH5Util.openH5(mContext, url, "跳转中...", "personalMsg");
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.rl_message_top_layout)
        RelativeLayout rlMessageTopLayout;
        @BindView(R.id.tv_message_text_content)
        TextView tvMessageTextContent;
        @BindView(R.id.iv_schedule_point)
        ImageView ivSchedulePoint;
        @BindView(R.id.tv_handing)
        TextView tvHanding;
        @BindView(R.id.tv_handing_time)
        TextView tvHandingTime;
        @BindView(R.id.rl_handing)
        RelativeLayout rlHanding;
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

        /**
         * Default text colors of the three step labels, restored on every bind before the current
         * step is set to black.
         */
        ColorStateList submitColors;
        ColorStateList handingColors;
        ColorStateList finishColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before any getView call has changed the colors, so they
            // hold the layout's own defaults.
            submitColors = tvSubmit.getTextColors();
            handingColors = tvHanding.getTextColors();
            finishColors = tvFinish.getTextColors();
        }
    }

    /**
     * 点击跳转埋点
     * @param itemName 消息标题
     * @param itemContent 消息内容
     * @param itemTime 消息时间
     * @param itemMsgType 消息类型
     * @param itemType 文字点击事件位置
     * @param itemUrl 按钮名称，可为空
     */
    private void logClick(@NonNull String itemName,@NonNull String itemContent,@NonNull String itemTime,
                          @NonNull String itemMsgType,@NonNull String itemType,@Nullable String itemUrl){
        // Records a "_messageCardClick" event carrying the message title, content and which button
        // position was tapped.
        DataAnalysisManager.logCustomEvent("_messageCardClick", bundle -> {
            bundle.putString("_itemName",itemName);
            bundle.putString("_itemContent",itemContent);
            bundle.putString("_itemType",itemType);
            return null;
        });
    }
}
