/*
 * Binds a picture-only message row: the caption view is hidden and the record's image URL is
 * loaded into the picture view with Glide.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtview.R;

public class MessageImageViewHolder extends MessageBaseViewHolder {
    private ImageView contentPic;
    private TextView tvMessage;
    public MessageImageViewHolder(View itemView) {
        super(itemView);
        contentPic = (ImageView)itemView.findViewById(R.id.iv_message_pic);
        tvMessage = (TextView)itemView.findViewById(R.id.tv_pic_message);
    }

    @Override
    public void initData(MessageInfo.DataBeanX.DataBean dataBean, Context context) {
        // This override does not call super.initData, so the header, content click and action row
        // are not bound by it; only the caption visibility and the picture change here.
        tvMessage.setVisibility(View.GONE);
        Glide.with(context).load(dataBean.getImgUrl()).into(contentPic);
    }
}
