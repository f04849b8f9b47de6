/*
 * Fills a message row with the item's title, app name and app icon, plus a badge that stays
 * visible until a message of that app with the same create time has been opened. The read mark is
 * a create time kept in shared preferences per user and app: a row click writes it, and every bind
 * compares against it. Glide uses the context captured at inflation, so a view must be created
 * before any bind.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtview.R;

import me.drakeet.multitype.ItemViewBinder;

public class MessageCommonViewBinder extends ItemViewBinder<MessageInfo.DataBeanX.DataBean, MessageCommonViewBinder.MessageCommonViewHolder> {

    /**
     * Middle part of the preference key; for user id 42 and app id 7 the key is 42date7.
     */
    private static final String DATE = "date";

    private Context mContext;

    private boolean mIsRead;

    private onMessageCommonClickListener mOnMessageCommonClickListener;

    private int mArrowImgRes;

    private int mNotificationImgRes;

    @Override
    @NonNull
    protected MessageCommonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dtview_message_item_common, parent, false);
        mContext = view.getContext();
        return new MessageCommonViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MessageCommonViewHolder holder, @NonNull MessageInfo.DataBeanX.DataBean item) {

        holder.mTvMessage.setText(item.getTitle());
        holder.mTvCategory.setText(item.getAppName());
        Glide.with(mContext).load(item.getAppIcon()).into(holder.mIvCategory);
        // INVISIBLE rather than GONE, so the row keeps the badge's space and the layout does not
        // shift once the message is read.
        holder.mIvNotification.setVisibility(isRead(item.getCreateTime(), item.getAppId()) ? View.INVISIBLE : View.VISIBLE);
        // A resource id that does not resolve is logged and skipped, leaving the rest of the row
        // bound.
        try {
            holder.mIvArrow.setImageResource(mArrowImgRes);
            holder.mIvNotification.setImageResource(mNotificationImgRes);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // The clicked view is all the listener receives, so the tag carries the position as it was
        // at bind time.
        holder.itemView.setTag(holder.getAdapterPosition());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set a click does nothing, and the create time is not recorded
                // either, so the badge stays visible.
                if (mOnMessageCommonClickListener != null) {
                    // remember the time of the last opened message of this app for this user
                    String userId = SharedPreferencesUtil.getString("user_id", "");
                    SharedPreferencesUtil.putString(userId + DATE + item.getAppId(), item.getCreateTime());
                    mOnMessageCommonClickListener.onMessageCommonClick(v);
                }
            }
        });
    }

    /**
     * Read means the create time equals the one last stored for this user and app; with nothing
     * stored, the 1970-01-01 00:00:00 fallback matches only an item with exactly that time. A null
     * date throws on equals.
     */
    private boolean isRead(String date, String appId) {
        String userId = SharedPreferencesUtil.getString("user_id", "");
        return date.equals(SharedPreferencesUtil.getString(userId + DATE + appId, "1970-01-01 00:00:00"));
    }

    @Deprecated
    public void setRead(boolean read) {
        this.mIsRead = read;
    }

    public void setArrowImgRes(@DrawableRes int arrowImgRes) {
        this.mArrowImgRes = arrowImgRes;
    }

    public void setNotificationImgRes(@DrawableRes int notificationImgRes) {
        this.mNotificationImgRes = notificationImgRes;
    }

    public void setOnMessageCommonClickListener(onMessageCommonClickListener onMessageCommonClickListener) {
        this.mOnMessageCommonClickListener = onMessageCommonClickListener;
    }

    class MessageCommonViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvMessage, mTvCategory;
        private ImageView mIvArrow, mIvCategory, mIvNotification;

        public MessageCommonViewHolder(View view) {
            super(view);
            mIvArrow = view.findViewById(R.id.iv_arrow);
            mTvMessage = view.findViewById(R.id.tv_message);
            mIvCategory = view.findViewById(R.id.iv_category);
            mTvCategory = view.findViewById(R.id.tv_category);
            mIvNotification = view.findViewById(R.id.iv_notification);
        }
    }

    public interface onMessageCommonClickListener {
        void onMessageCommonClick(View view);
    }
}
