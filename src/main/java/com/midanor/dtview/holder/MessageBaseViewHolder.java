/*
 * Binds one message record into a list row layout shared by every message type: a header with app
 * icon, name and time, a clickable content area, and an optional bottom row of up to two action
 * buttons. Subclasses find their own extra views in their constructors and override initData,
 * usually calling this version first and then filling their own fields. setShowHeader and
 * setOnMessageHeaderClickListener only store values that the next initData reads, so callers set
 * them before binding.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.OpenUrlUtil;
import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtview.R;

public class MessageBaseViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout rlTitle;
    private ImageView ivType;
    private TextView tvType;
    private TextView tvTime;
    private ImageView ivMore;
    /**
     * Header is shown by default; the flag is read only inside initData, so a change appears only
     * after the row is bound again.
     */
    private boolean mIsShowHeader = true;
    /**
     * Optional; header clicks do nothing while this is null.
     */
    private onMessageHeaderClickListener mOnMessageHeaderClickListener;
    private LinearLayout llContent;
    private View line;
    private TextView tvAction1;
    private TextView tvAction2;
    private LinearLayout messageBottom;

    public MessageBaseViewHolder(View itemView) {
        super(itemView);
        rlTitle = (RelativeLayout)itemView.findViewById(R.id.rl_item_title);
        ivType = (ImageView)itemView.findViewById(R.id.iv_message_type);
        tvType = (TextView)itemView.findViewById(R.id.tv_item_message_title);
        tvTime = (TextView)itemView.findViewById(R.id.tv_item_message_time);
        ivMore = (ImageView)itemView.findViewById(R.id.iv_item_message_more);
        llContent = (LinearLayout)itemView.findViewById(R.id.ll_content);
        line = itemView.findViewById(R.id.item_fenge_line);
        tvAction1 = (TextView)itemView.findViewById(R.id.tv_action1);
        tvAction2 = (TextView)itemView.findViewById(R.id.tv_action2);
        messageBottom = (LinearLayout)itemView.findViewById(R.id.ll_message_bottom);
    }

    /**
     * Fills the row from dataBean. The context is used both for Glide image loading and, later, by
     * the click handlers that open URLs.
     */
    public void initData(final MessageInfo.DataBeanX.DataBean dataBean, final Context context){
        rlTitle.setVisibility(mIsShowHeader ? View.VISIBLE : View.GONE);
        Glide.with(context).load(dataBean.getAppIcon()).into(ivType);
        tvType.setText(dataBean.getAppName());
        tvTime.setText(dataBean.getCreateTime());
        // Tags the header with the adapter position at bind time; getAdapterPosition() can return
        // RecyclerView.NO_POSITION (-1) when the position is not yet known.
        rlTitle.setTag(getAdapterPosition());
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMessageHeaderClickListener != null){
                    mOnMessageHeaderClickListener.onMessageHeaderClick(v);
                }
            }
        });

        // The null check lets layouts without a content area bind without this click handler.
        if(llContent !=null){
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The static title is assigned at click time from the captured record, just
                    // before openUrl, so it belongs to the row that was tapped rather than the
                    // last row bound.
                    OpenUrlUtil.mTitle = dataBean.getTitle();
                    OpenUrlUtil.openUrl(context, dataBean.getContentUrl());
                }
            });
        }

        //底部操作按钮
        if(TextUtils.isEmpty(dataBean.getActionName1()) && TextUtils.isEmpty(dataBean.getActionName2())){
            // With neither action name set, the whole bottom row is hidden and the action
            // listeners are left as they were.
            messageBottom.setVisibility(View.GONE);
        }else{
            messageBottom.setVisibility(View.VISIBLE);
            // Everything is first reset to visible because a recycled row may still carry GONE
            // from an earlier bind; the checks below then hide whatever is empty.
            tvAction1.setVisibility(View.VISIBLE);
            tvAction2.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(dataBean.getActionName1())){
                tvAction1.setVisibility(View.GONE);
                // The separator line stays visible only when both actions are present; a missing
                // action on either side hides it.
                line.setVisibility(View.GONE);
            }else{
                tvAction1.setText(dataBean.getActionName1());
                tvAction1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenUrlUtil.mTitle = dataBean.getTitle();
                        OpenUrlUtil.openUrl(context, dataBean.getActionUrl1());
                    }
                });
            }

            if(TextUtils.isEmpty(dataBean.getActionName2())){
                tvAction2.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }else{
                tvAction2.setText(dataBean.getActionName2());
                tvAction2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenUrlUtil.mTitle = dataBean.getTitle();
                        OpenUrlUtil.openUrl(context, dataBean.getActionUrl2());
                    }
                });
            }

        }
    }

    public void setShowHeader(boolean showHeader){
        mIsShowHeader = showHeader;
    }

    public void setOnMessageHeaderClickListener(onMessageHeaderClickListener onMessageHeaderClickListener){
        mOnMessageHeaderClickListener = onMessageHeaderClickListener;
    }

    public interface onMessageHeaderClickListener{
        void onMessageHeaderClick(View view);
    }
}
