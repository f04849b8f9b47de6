/*
 * Shows message rows as a time line plus one "title: text" line, all with one layout. Each holder
 * binds a MessageInfoBean and sends every tap to an OnHomeMsgClickObserver, if one is found, with
 * the fixed type code 1.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.binder.adapter.BaseListAdapter;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.MessageInfoBean;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;

import java.text.MessageFormat;

import org.jetbrains.annotations.NotNull;

public class HomeMsgAdapter extends BaseListAdapter<MessageInfoBean> {

    public HomeMsgAdapter(Context context) {
        super(context, new MessageInfoDiffCallBack());
    }

    @NonNull
    @Override
    public HomeMsgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only one layout is used, whatever the view type.
        return new HomeMsgViewHolder(getItemView(R.layout.dtview_home_msg_item, viewGroup));
    }

    static class HomeMsgViewHolder extends BaseViewHolderWrapper<MessageInfoBean> {


        private TextView mTvTime;
        private TextView mTvContent;

        HomeMsgViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void setData(MessageInfoBean messageInfoBean) {
            super.setData(messageInfoBean);
            // The creation time is shown exactly as the bean supplies it, with no formatting.
            mTvTime.setText(messageInfoBean.getCreateAt());
            String text;
            // When Tools.isEmpty reports the body empty, an empty string is used, so the row reads
            // as the title followed by ": " and nothing after it.
            if(Tools.isEmpty(messageInfoBean.getText())){
                text = "";
            }else{
                text = messageInfoBean.getText();
            }
            // For example, title "Notice" and text "Hi" give "Notice: Hi".
            mTvContent.setText(MessageFormat.format("{0}: {1}", messageInfoBean.getTitle(), text));

        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnHomeMsgClickObserver listener = getObserver(OnHomeMsgClickObserver.class);
            if(listener != null){
                // Without an observer, the tap has no effect beyond the base class handling.
                listener.onHomeMsgTypeClick(1);
            }
        }
    }
}
