/*
 * Fills a list of system message cards, one row per DataBean, for an AdapterView. getView reuses
 * rows through a ViewHolder kept in the view tag. It sets time, source and title, picks plain text
 * or a two- or three-step progress display from messageType, and shows zero, one or two action
 * buttons. It then attaches click handlers that open H5 pages through OpenH5Util and log an
 * analytics event via logClick. Because rows are recycled, the progress branch first resets state
 * an earlier row may have left, using the default text colors the holder saved when it was built.
 */
package com.alibaba.zjzwfw.me.express;

import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.OpenH5Util;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class SystemMessageCommonUseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing list; getCount and getItem dereference it, so it must be non-null whenever the
     * adapter is attached.
     */
    private List<SystemMessageInfo.DataBeanX.DataBean> mData;

    /**
     * Only swaps the list reference; callers need to call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setmDataList(List<SystemMessageInfo.DataBeanX.DataBean> mData) {
        this.mData = mData;
    }

    public SystemMessageCommonUseAdapter(Context context,
                                         List<SystemMessageInfo.DataBeanX.DataBean> data) {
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
        // The position is used as the id, so ids follow position rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row is inflated and a holder built, whose constructor binds the views;
        // recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_system_message_commen_use, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below can capture it.
        final SystemMessageInfo.DataBeanX.DataBean dataItem = this.mData.get(position);

        // 显示时间
        holder.tvMessageTime.setText(dataItem.getCreateTime());
        // 显示消息来源
        holder.tvMessageFrom.setText(dataItem.getOrigin());
        holder.tvMessageTitle.setText(dataItem.getTitle());
        // 根据messageType的类型，显示不通的内容
        if (!TextUtils.isEmpty(dataItem.getMessageType()) && dataItem.getMessageType().equals("text")) {
            // 纯文本类型的消息
            holder.tvMessageTitle.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.red_f97671));
            holder.lineAboveMenu.setBackgroundResource(R.mipmap.ic_xuxian_red);
        } else {
            holder.tvMessageTitle.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.blue_1492ff));
            holder.lineAboveMenu.setBackgroundResource(R.mipmap.line_xuxian);
        }

        // The content area is chosen separately: "text" shows the plain text body, and "process"
        // shows the progress block.
        if ("text".equals(dataItem.getMessageType())) {
            // 纯文本消息
            holder.tvMessageTextContent.setVisibility(View.VISIBLE);
            holder.rlMessageProcessContent.setVisibility(View.GONE);
            holder.tvMessageTextContent.setText(dataItem.getText());
        } else if ("process".equals(dataItem.getMessageType())) {
            String timePoint = dataItem.getTimePoint();
            holder.tvMessageTextContent.setVisibility(View.GONE);
            holder.rlMessageProcessContent.setVisibility(View.VISIBLE);
            // All times are cleared and the saved default colors restored before the current step
            // is marked, so a recycled row never keeps a previous row's black text or time.
            holder.tvSubmitTime.setText("");
            holder.tvHandingTime.setText("");
            holder.tvFinishTime.setText("");
            holder.tvSubmit.setTextColor(holder.submitColors);
            holder.tvHanding.setTextColor(holder.handingColors);
            holder.tvFinish.setTextColor(holder.finishColors);
            // 进度条的设置，两步还是三步
            if (2 == dataItem.getProcessList().size()) {
                holder.tvSubmit.setText(dataItem.getProcessList().get(0));
                holder.tvHanding.setText("");
                holder.tvHandingTime.setText("");
                holder.tvFinish.setText(dataItem.getProcessList().get(1));
                // 设置当前进度状态
                if (dataItem.getCurrentProcess() == 0) {
                    // 当前进度：提交
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                    holder.tvSubmitTime.setText(timePoint);
                    // 提交字体为黑色
                    holder.tvSubmit.setTextColor(Color.BLACK);
                } else if (1 == dataItem.getCurrentProcess()) {
                    // 当前进度：办结
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                    holder.tvFinishTime.setText(timePoint);
                    // 办结字体为黑色
                    holder.tvFinish.setTextColor(Color.BLACK);
                    // 提交字体为黑色
                    holder.tvSubmit.setTextColor(Color.BLACK);
                }
            } else if (3 == dataItem.getProcessList().size()) {
                holder.tvSubmit.setText(dataItem.getProcessList().get(0));
                holder.tvHanding.setText(dataItem.getProcessList().get(1));
                holder.tvFinish.setText(dataItem.getProcessList().get(2));

                // 设置当前进度状态
                if (dataItem.getCurrentProcess() == 0) {
                    // 当前进度：提交
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                    holder.tvSubmitTime.setText(timePoint);
                    // 提交字体为黑色
                    holder.tvSubmit.setTextColor(Color.BLACK);
                } else if (1 == dataItem.getCurrentProcess()) {
                    // 当前进度：办理中
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_two_point);
                    holder.tvHandingTime.setText(timePoint);
                    // 办理中字体为黑色
                    holder.tvHanding.setTextColor(Color.BLACK);
                    // 提交字体为黑色
                    holder.tvSubmit.setTextColor(Color.BLACK);

                } else if (2 == dataItem.getCurrentProcess()) {
                    // 当前进度：办结
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                    holder.tvFinishTime.setText(timePoint);
                    // 办结字体为黑色
                    holder.tvFinish.setTextColor(Color.BLACK);
                    // 办理中字体为黑色
                    holder.tvHanding.setTextColor(Color.BLACK);
                    // 提交字体为黑色
                    holder.tvSubmit.setTextColor(Color.BLACK);
                }
            }
        }

        // Buttons: no actionName1 hides the divider and both buttons; actionName1 alone shows only
        // tvSolve; both names show both buttons.
        if (dataItem.getActionName1() == null || dataItem.getActionName1().equals("")) {
            holder.lineAboveMenu.setVisibility(View.GONE);
            holder.tvSolve.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.GONE);
        } else {
            holder.lineAboveMenu.setVisibility(View.VISIBLE);
            // Inside this branch actionName1 is non-empty, so the choice rests on whether
            // actionName2 is null or empty.
            if (dataItem.getActionName1() != null && (dataItem.getActionName2() == null || dataItem.getActionName2().equals(""))) {
                holder.tvSolve.setVisibility(View.VISIBLE);
                holder.tvDetail.setVisibility(View.GONE);
                holder.tvSolve.setText(dataItem.getActionName1());
            } else {
                holder.tvSolve.setVisibility(View.VISIBLE);
                holder.tvDetail.setVisibility(View.VISIBLE);
                holder.tvSolve.setText(dataItem.getActionName1());
                holder.tvDetail.setText(dataItem.getActionName2());
            }
        }

        // 一键办理
        holder.tvSolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null actionUrl1 makes the tap do nothing, even when the button is visible.
                if (dataItem.getActionUrl1() != null) {
                    logClick(dataItem.getTitle(), dataItem.getText(), dataItem.getCreateTime(), "", "1", dataItem.getActionName1());
                    // 打开url
                    OpenH5Util.openH5(mContext, dataItem.getActionUrl1(), "跳转中...");
                }
            }
        });
        // 办件详情
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataItem.getActionUrl2() != null) {
                    // Works like the solve button, but uses actionUrl2 and index "2".
                    logClick(dataItem.getTitle(), dataItem.getText(), dataItem.getCreateTime(), "", "2", dataItem.getActionName2());
                    //  打开url
                    OpenH5Util.openH5(mContext, dataItem.getActionUrl2(), "跳转中...");
                }
            }
        });

        // 跳转到详情
        holder.rlMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentUrl = dataItem.getContentUrl();
                if (!TextUtils.isEmpty(contentUrl) && !contentUrl.equals("zwfw://")) {
                    logClick(dataItem.getTitle(), dataItem.getText(),dataItem.getCreateTime(), "", "1",null);
                    OpenH5Util.openH5(mContext, contentUrl, "跳转中...", "personalMsg");
                }
            }
        });

        return convertView;
    }

    /**
     * Sends a "_messageCardClick" event whose bundle carries title, content and ruleId under the
     * item keys; every caller here passes an empty ruleId.
     */
    private void logClick(@NonNull String title, @NonNull String content, @NonNull String createTime, @NonNull String ruleId, @NonNull String index, @Nullable String actionName) {
        DataAnalysisManager.logCustomEvent("_messageCardClick", bundle -> {
            bundle.putString("_itemName", title);
            bundle.putString("_itemContent", content);
            bundle.putString("_itemType", ruleId);
            return null;
        });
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
         * Default label colors from the layout, read once so getView can restore them after a row
         * has turned labels black.
         */
        ColorStateList submitColors;
        ColorStateList handingColors;
        ColorStateList finishColors;


        ViewHolder(View view) {
            // Binding must run before the color reads, since those reads use the bound TextViews.
            ButterKnife.bind(this, view);
            submitColors = tvSubmit.getTextColors();
            handingColors = tvHanding.getTextColors();
            finishColors = tvFinish.getTextColors();
        }
    }
}
