/*
 * Binds a plain text message row: after the shared header, content click and action binding, it
 * fills a title view and a body view from the record's title and text.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtview.R;

public class MessageTextViewHolder extends MessageBaseViewHolder{
    private TextView tvTitle;
    private TextView tvMessage;

    public MessageTextViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView)itemView.findViewById(R.id.tv_message_title);
        tvMessage = (TextView)itemView.findViewById(R.id.tv_message);
    }

    @Override
    public void initData(MessageInfo.DataBeanX.DataBean dataBean, Context context) {
        super.initData(dataBean, context);
        tvTitle.setText(dataBean.getTitle());
        tvMessage.setText(dataBean.getText());
    }
}
