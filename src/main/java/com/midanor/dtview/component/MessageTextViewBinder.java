/*
 * Binds plain text message items: it inflates the text item layout, keeps that view's context, and
 * lets the holder's initData fill the row. Header visibility, on by default, and the header click
 * listener are binder-wide settings copied into each holder at bind time, so one binder instance
 * configures every row it binds.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.holder.MessageBaseViewHolder;
import com.midanor.dtview.holder.MessageTextViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class MessageTextViewBinder extends ItemViewBinder<MessageInfo.DataBeanX.DataBean, MessageTextViewHolder> {

    private Context mContext;

    private boolean mIsShowHeader = true;

    private MessageBaseViewHolder.onMessageHeaderClickListener mOnMessageHeaderClickListener;

    @Override
    @NonNull
    protected MessageTextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dtview_message_item_text, parent, false);
        mContext = view.getContext();
        return new MessageTextViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MessageTextViewHolder holder, @NonNull MessageInfo.DataBeanX.DataBean item) {
        // Applied on each bind, not once at creation, so a changed flag reaches recycled holders.
        holder.setShowHeader(mIsShowHeader);
        holder.initData(item, mContext);
        if (mOnMessageHeaderClickListener != null) {
            holder.setOnMessageHeaderClickListener(mOnMessageHeaderClickListener);
        }
    }

    public void setShowHeader(boolean showHeader) {
        mIsShowHeader = showHeader;
    }

    /**
     * Applies to rows bound after this call; holders bound earlier keep their previous listener.
     */
    public void setOnMessageHeaderClickListener(MessageBaseViewHolder.onMessageHeaderClickListener onMessageHeaderClickListener) {
        mOnMessageHeaderClickListener = onMessageHeaderClickListener;
    }
}
