/*
 * Fills a ListView with system messages, one row per message, reusing each row's views through a
 * ViewHolder stored as the view's tag. A row shows the app name and a title coloured by message
 * type. Then comes either plain text or a two- or three-step progress track with the time point
 * beside the current step, and last the creation time, origin and an unread mark. Tapping the
 * detail icon marks the message read and opens SystemExpressScheduleActivity. Tapping the card
 * opens the user centre or an H5 page for the message's URL, logging an analytics event for text
 * messages.
 */
package com.midanor.zhengwuwang.adapter;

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

import com.midanor.zhengwuwang.activityuser.UserPersonalActivity;
import com.midanor.zhengwuwang.bean.SystemMessageInfo;
import com.midanor.zjzwfw.OpenH5Util;
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager;
import com.midanor.zjzwfw.feature.record.SystemExpressScheduleActivity;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    /**
     * Must be non-null whenever the list asks for rows, because getCount and getItem use it
     * directly.
     */
    private List<SystemMessageInfo.DataBeanX.DataBean> mData;
    private Context mContext;

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for the ListView
     * to show the new list.
     */
    public void setmDataList(List<SystemMessageInfo.DataBeanX.DataBean> dataBeanList) {
        mData = dataBeanList;
    }

    public MessageAdapter(Context context, List<SystemMessageInfo.DataBeanX.DataBean> data) {
        mContext = context;
        mData = data;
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
        // The id is the position, so an id does not stay with a message when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the ListView's layout parameters are not applied to
            // the row root. The holder binds its views once here and is reused whenever this view
            // is recycled.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_person_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SystemMessageInfo.DataBeanX.DataBean dataItem = mData.get(position);

        viewHolder.tvMessageType.setText(dataItem.getAppName());
        viewHolder.tvMessageTitle.setText(dataItem.getTitle());

        //判断类型
        if (!TextUtils.isEmpty(dataItem.getAppName())) {
            if ("text".equals(dataItem.getMessageType())) {
                viewHolder.viewColor.setBackgroundResource(R.color.red_f97671);
                viewHolder.tvMessageTitle.setTextColor(mContext.getResources().getColor(R.color.red_f97671));
                viewHolder.vDash.setBackgroundResource(R.mipmap.ic_xuxian_red);
            } else {
                viewHolder.viewColor.setBackgroundResource(com.midanor.dtbase.R.color.blue_1492ff);
                viewHolder.tvMessageTitle.setTextColor(mContext.getResources()
                        .getColor(com.midanor.dtbase.R.color.blue_1492ff));
                viewHolder.vDash.setBackgroundResource(R.mipmap.line_xuxian);
            }
        }

        // A row with a null message type shows neither the text nor the process content.
        if (null != dataItem.getMessageType()) {
            if (dataItem.getMessageType().equals("text")) {
                viewHolder.tvMessageTextContent.setVisibility(View.VISIBLE);
                viewHolder.rlMessageProcessContent.setVisibility(View.GONE);
                viewHolder.tvMessageTextContent.setText(dataItem.getText());
            } else if (dataItem.getMessageType().equals("process")) {
                // The single time point is written next to whichever step currentProcess points
                // at. The other steps' time texts are cleared.
                String data = dataItem.getTimePoint();
                viewHolder.tvMessageTextContent.setVisibility(View.GONE);
                viewHolder.rlMessageProcessContent.setVisibility(View.VISIBLE);
                // A recycled row may carry a step painted black for an earlier message. So each
                // step's colour is reset to the one captured when the holder was built, and all
                // three time texts are cleared before the current step is marked.
                viewHolder.tvSubmit.setTextColor(viewHolder.submitColors);
                viewHolder.tvHanding.setTextColor(viewHolder.handingColors);
                viewHolder.tvFinish.setTextColor(viewHolder.finishColors);
                viewHolder.tvSubmitTime.setText("");
                viewHolder.tvHandingTime.setText("");
                viewHolder.tvFinishTime.setText("");
                // With two steps the middle slot is blank. For steps A and B with currentProcess
                // 1, B goes into tvFinish, the icon becomes ic_three_point, the time point sits in
                // tvFinishTime and tvFinish turns black. Each step is cast to CharSequence, so an
                // element that is not text throws ClassCastException.
                if (2 == dataItem.getProcessList().size()) {
                    viewHolder.tvSubmit.setText((CharSequence) dataItem.getProcessList().get(0));
                    viewHolder.tvHanding.setText("");
                    viewHolder.tvHandingTime.setText("");
                    viewHolder.tvFinish.setText((CharSequence) dataItem.getProcessList().get(1));
                    if (dataItem.getCurrentProcess() == 0) {
                        viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                        viewHolder.tvSubmitTime.setText(data);
                        viewHolder.tvSubmit.setTextColor(Color.BLACK);
                    } else if (1 == dataItem.getCurrentProcess()) {
                        viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                        viewHolder.tvFinishTime.setText(data);
                        viewHolder.tvFinish.setTextColor(Color.BLACK);
                    }
                } else if (3 == dataItem.getProcessList().size()) {
                    viewHolder.tvSubmit.setText((CharSequence) dataItem.getProcessList().get(0));
                    viewHolder.tvHanding.setText((CharSequence) dataItem.getProcessList().get(1));
                    viewHolder.tvFinish.setText((CharSequence) dataItem.getProcessList().get(2));
                    if (dataItem.getCurrentProcess() == 0) {
                        viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_one_point);
                        viewHolder.tvSubmitTime.setText(data);
                        viewHolder.tvSubmit.setTextColor(Color.BLACK);
                    } else if (1 == dataItem.getCurrentProcess()) {
                        viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_two_point);
                        viewHolder.tvHandingTime.setText(data);
                        viewHolder.tvHanding.setTextColor(Color.BLACK);
                    } else if (2 == dataItem.getCurrentProcess()) {
                        viewHolder.ivSchedulePoint.setImageResource(R.mipmap.ic_three_point);
                        viewHolder.tvFinishTime.setText(data);
                        viewHolder.tvFinish.setTextColor(Color.BLACK);
                    }
                }
            }
        } else {
            viewHolder.tvMessageTextContent.setVisibility(View.GONE);
            viewHolder.rlMessageProcessContent.setVisibility(View.GONE);
        }
            // These three settings apply to every row, whatever its message type.
            viewHolder.tvUpdateTime.setText(dataItem.getCreateTime());
            viewHolder.tvUpdateAddress.setText(dataItem.getOrigin());
            // isRead 0 shows the unread mark; any other value hides it.
            viewHolder.ivUnread.setVisibility(dataItem.getIsRead() == 0 ? View.VISIBLE : View.GONE);
            /**
             * 跳转进度详情
             */

            viewHolder.ivMessageDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is marked read locally (isRead 1) and the list is redrawn without
                    // its unread mark before the detail screen opens.
                    dataItem.setIsRead(1);
                    notifyDataSetChanged();
                    /**
                     * 点击跳转
                     */
                    Intent intent = new Intent();
                    // The detail screen receives the app id under "appid" and the app name under
                    // "activityName".
                    Bundle bundle = new Bundle();
                    bundle.putString("appid", dataItem.getAppId());
                    bundle.putString("activityName", dataItem.getAppName());
                    intent.putExtras(bundle);
                    intent.setClass(mContext, SystemExpressScheduleActivity.class);
                    mContext.startActivity(intent);
                }
            });

            /**
             * 文本跳转url
             */

            viewHolder.rlMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String url = dataItem.getContentUrl();
                    if (TextUtils.isEmpty(url) || url.equals("zwfw://")) {
                        return;
                    }
                    // A URL starting with the user-centre prefix opens UserPersonalActivity and
                    // ignores the rest of the URL. Any other URL goes to OpenH5Util with the app
                    // name and the source tag "personalMsg".
                    if (dataItem.getContentUrl().startsWith("zwfw://userCenter?")) {
                        Intent intent = new Intent(mContext, UserPersonalActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // 事件分析
                        if ("text".equals(dataItem.getMessageType())) {
                            // The lambda only fills the event bundle and returns null as its
                            // result; _itemType is always empty and area always "0".
                            DataAnalysisManager.logCustomEvent("_messageCardClick", (bundle) -> {
                                bundle.putString("_itemName", dataItem.getTitle());
                                bundle.putString("_itemContent", dataItem.getText());
                                bundle.putString("time", dataItem.getCreateTime());
                                bundle.putString("_itemType", "");
                                bundle.putString("area", "0");
                                return null;
                            });
                        }
                        OpenH5Util.openH5(mContext, dataItem.getContentUrl(), dataItem.getAppName(), "personalMsg");
                    }
                }
            });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_message_type)
        TextView tvMessageType;
        @BindView(R.id.iv_message_detail)
        ImageView ivMessageDetail;
        @BindView(R.id.rl_message_top_layout)
        RelativeLayout rlMessageTopLayout;
        @BindView(R.id.view_title_line)
        View viewTitleLine;
        @BindView(com.midanor.dtnews.R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_text_content)
        TextView tvMessageTextContent;
        @BindView(com.midanor.dtnews.R.id.iv_schedule_point)
        ImageView ivSchedulePoint;
        @BindView(com.midanor.dtnews.R.id.tv_handing)
        TextView tvHanding;
        @BindView(com.midanor.dtnews.R.id.tv_handing_time)
        TextView tvHandingTime;
        @BindView(com.midanor.dtnews.R.id.rl_handing)
        RelativeLayout rlHanding;
        @BindView(com.midanor.dtnews.R.id.tv_submit)
        TextView tvSubmit;
        @BindView(com.midanor.dtnews.R.id.tv_submit_time)
        TextView tvSubmitTime;
        @BindView(com.midanor.dtnews.R.id.rl_submit)
        RelativeLayout rlSubmit;
        @BindView(com.midanor.dtnews.R.id.tv_finish)
        TextView tvFinish;
        @BindView(com.midanor.dtnews.R.id.tv_finish_time)
        TextView tvFinishTime;
        @BindView(com.midanor.dtnews.R.id.rl_finish)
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
        /**
         * Default colours of the three step labels, captured in the constructor.
         */
        ColorStateList submitColors;
        ColorStateList handingColors;
        ColorStateList finishColors;

        ViewHolder(View view) {
            // Fills the @BindView fields through the generated
            // MessageAdapter$ViewHolder_ViewBinding; it must run before the step text colours
            // below are read.
            ButterKnife.bind(this, view);
            // The layout's own step colours are saved once, so getView can undo the black
            // highlight when this view is reused.
            submitColors = tvSubmit.getTextColors();
            handingColors = tvHanding.getTextColors();
            finishColors = tvFinish.getTextColors();
        }
    }
}
