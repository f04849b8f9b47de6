package com.alibaba.zjzwfw.messageCenter.systemMessage;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.zjzwfw.me.UserPersonalActivity;
import com.alibaba.zjzwfw.me.express.ExpressRecordActivity;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

/**
 * Adapter for the system message list. It holds the caller's list itself, not a copy, so the
 * owner's later changes to that list appear after notifyDataSetChanged.
 */
public class MessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<SystemMessageInfo.DataBeanX.DataBean> mData;

    /**
     * Swaps the backing list. The caller must call notifyDataSetChanged afterwards, or the list
     * view keeps drawing from the old count.
     */
    public void setmDataList(List<SystemMessageInfo.DataBeanX.DataBean> mData) {
        this.mData = mData;
    }

    public MessageAdapter(Context context, List<SystemMessageInfo.DataBeanX.DataBean> data){
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // The list must not be null, because it is dereferenced here and in getItem and getView.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A holder is created and stored as the tag only when no view is handed back. A recycled
        // row reuses its stored holder and skips the view lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_person_message,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        SystemMessageInfo.DataBeanX.DataBean dataItem = mData.get(i);

        holder.tvMessageType.setText(dataItem.getAppName());
        holder.tvMessageTitle.setText(dataItem.getTitle());

        // Accent colours are applied only when the app name is non-empty. "text" items get red,
        // and every other type, including null, gets blue.
        if (!TextUtils.isEmpty(dataItem.getAppName())){
            if ("text".equals(dataItem.getMessageType())){
                holder.viewColor.setBackgroundResource(com.mpaas.R.color.red_f97671);
                holder.tvMessageTitle.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.red_f97671));
                holder.vDash.setBackgroundResource(R.mipmap.ic_xuxian_red);
            }else {
                holder.viewColor.setBackgroundResource(com.mpaas.R.color.blue_1492ff);
                holder.tvMessageTitle.setTextColor(mContext.getResources().getColor(com.mpaas.R.color.blue_1492ff));
                holder.vDash.setBackgroundResource(R.mipmap.line_xuxian);
            }
        }

        // A null type shows neither section. "text" shows the plain body and "process" shows the
        // step tracker. Any other type changes neither section's visibility.
        if(dataItem.getMessageType() == null) {
            holder.tvMessageTextContent.setVisibility(View.GONE);
            holder.rlMessageProcessContent.setVisibility(View.GONE);
        } else if (dataItem.getMessageType().equals("text")){
            holder.tvMessageTextContent.setVisibility(View.VISIBLE);
            holder.rlMessageProcessContent.setVisibility(View.GONE);
            holder.tvMessageTextContent.setText(dataItem.getText());
        }else if (dataItem.getMessageType().equals("process")){
            String mTime = dataItem.getTimePoint();
            holder.tvMessageTextContent.setVisibility(View.GONE);
            holder.rlMessageProcessContent.setVisibility(View.VISIBLE);
            // A recycled row's blackened step labels and step times are reset first.
            holder.tvSubmit.setTextColor(holder.submitColors);
            holder.tvHanding.setTextColor(holder.handingColors);
            holder.tvFinish.setTextColor(holder.finishColors);
            holder.tvSubmitTime.setText("");
            holder.tvHandingTime.setText("");
            holder.tvFinishTime.setText("");
            // With two steps the middle (handling) slot is blanked and step 1 maps to the finish
            // slot. Example: ["Submitted", "Done"] with currentProcess 1 gives the third-point
            // icon and the time under "Done".
            if (2 == dataItem.getProcessList().size()){
                // List elements must be CharSequence, otherwise this cast throws
                // ClassCastException.
                holder.tvSubmit.setText((CharSequence) dataItem.getProcessList().get(0));
                holder.tvHanding.setText("");
                holder.tvHandingTime.setText("");
                holder.tvFinish.setText((CharSequence) dataItem.getProcessList().get(1));
                // currentProcess chooses which step gets the time and black text. Any value
                // outside the handled ones leaves the icon and texts unchanged.
                if (dataItem.getCurrentProcess() == 0){
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                    holder.tvSubmitTime.setText(mTime);
                    holder.tvSubmit.setTextColor(Color.BLACK);
                }else if (1 == dataItem.getCurrentProcess()){
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                    holder.tvFinishTime.setText(mTime);
                    holder.tvFinish.setTextColor(Color.BLACK);
                }
            }else if (3 == dataItem.getProcessList().size()){
                holder.tvSubmit.setText((CharSequence) dataItem.getProcessList().get(0));
                holder.tvHanding.setText((CharSequence) dataItem.getProcessList().get(1));
                holder.tvFinish.setText((CharSequence) dataItem.getProcessList().get(2));
                if (dataItem.getCurrentProcess() == 0){
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                    holder.tvSubmitTime.setText(mTime);
                    holder.tvSubmit.setTextColor(Color.BLACK);
                }else if (1 == dataItem.getCurrentProcess()){
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_two_point);
                    holder.tvHandingTime.setText(mTime);
                    holder.tvHanding.setTextColor(Color.BLACK);
                }else if (2 == dataItem.getCurrentProcess()){
                    holder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                    holder.tvFinishTime.setText(mTime);
                    holder.tvFinish.setTextColor(Color.BLACK);
                }
            }
        }

        holder.tvUpdateTime.setText(dataItem.getCreateTime());
        holder.tvUpdateAddress.setText(dataItem.getOrigin());
        holder.ivUnread.setVisibility(dataItem.getIsRead() == 0 ?View.VISIBLE:View.GONE);

        // Opening the detail marks the item read in memory and redraws, then starts
        // ExpressRecordActivity with the app id and app name as extras.
        holder.ivMessageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataItem.setIsRead(1);
                notifyDataSetChanged();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("appid",dataItem.getAppId());
                bundle.putString("activityName",dataItem.getAppName());
                intent.putExtras(bundle);
                intent.setClass(mContext,ExpressRecordActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.rlMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String contentUrl = dataItem.getContentUrl();
                if(!TextUtils.isEmpty(contentUrl) && !contentUrl.equals("zwfw://")) {
                    if(dataItem.getContentUrl().startsWith("zwfw://userCenter?")){
                        Intent intent = new Intent(mContext, UserPersonalActivity.class);
                        mContext.startActivity(intent);
                    }else {
                        if("text".equals(dataItem.getMessageType())){
                            // The analytics event is logged only for text cards. The lambda fills
                            // the bundle and returns null.
                            DataAnalysisManager.logCustomEvent("_messageCardClick", bundle -> {
                                bundle.putString("_itemName",dataItem.getTitle());
                                bundle.putString("_itemContent",dataItem.getText());
                                bundle.putString("_itemType","");
                                return null;
                            });

                        }
                        OpenH5Util.openH5(mContext,dataItem.getContentUrl(),dataItem.getAppName(),"personalMsg");
                    }
                }
            }
        });


        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind from the row view. Every id below must exist in
     * item_person_message, or binding fails.
     */
    static class ViewHolder{

        @BindView(R.id.tv_message_type)
        TextView tvMessageType;

        @BindView(R.id.iv_message_detail)
        ImageView ivMessageDetail;

        @BindView(R.id.rl_message_top_layout)
        RelativeLayout rlMessageTopLayout;

        @BindView(R.id.view_title_line)
        View viewTitleLine;

        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;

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

        /**
         * This id comes from the jsapi module's R class, not this module's R. The row layout must
         * contain a view with that id.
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

        @BindView(R.id.tv_update_time)
        TextView tvUpdateTime;

        @BindView(R.id.tv_update_address)
        TextView tvUpdateAddress;

        @BindView(R.id.rl_message_layout)
        RelativeLayout rlMessageLayout;

        @BindView(R.id.view_color)
        View viewColor;

        @BindView(R.id.iv_unread)
        ImageView ivUnread;

        @BindView(R.id.v_dash)
        View vDash;

        ColorStateList submitColors;
        ColorStateList handingColors;
        ColorStateList finishColors;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
            submitColors = tvSubmit.getTextColors();
            handingColors = tvHanding.getTextColors();
            finishColors = tvFinish.getTextColors();
        }
    }

}
