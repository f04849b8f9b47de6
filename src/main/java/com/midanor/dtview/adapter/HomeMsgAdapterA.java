/*
 * Shows notice items as an icon plus title, with the icon picked from the notice type string. A
 * tap routes by that same type straight to a destination through TurnToUtil and logs a tracking
 * event with TrackUtil, without consulting any observer. Only the three type strings "message",
 * "news" and "announce" are handled; any other type gets no icon change and no action on tap.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.binder.adapter.BaseListAdapter;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.turn.TurnToUtil;
import com.midanor.dtview.utils.TrackUtil;

import org.jetbrains.annotations.NotNull;

public class HomeMsgAdapterA extends BaseListAdapter<NoticeInfo.DataBean> {

    public HomeMsgAdapterA(Context context) {
        super(context, new NoticeDiffCallBack());
    }

    @NonNull
    @Override
    public BaseViewHolderWrapper<NoticeInfo.DataBean> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // One layout serves every row.
        return new HomeMsgAViewHolder(getItemView(R.layout.dtview_home_msg_item_3, viewGroup));
    }

    static class HomeMsgAViewHolder extends BaseViewHolderWrapper<NoticeInfo.DataBean> {
        private ImageView mIvType;
        private TextView mTvContent;

        HomeMsgAViewHolder(View itemView) {
            super(itemView);
            mIvType = itemView.findViewById(R.id.iv_type);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void setData(NoticeInfo.DataBean dataBean) {
            super.setData(dataBean);
            // Types other than the three listed leave the icon image as it was.
            switch (dataBean.getType()) {
                case "message":
                    mIvType.setImageResource(R.drawable.dtview_ic_msg_msg);
                    break;
                case "news":
                    mIvType.setImageResource(R.drawable.dtview_ic_msg_news);
                    break;
                case "announce":
                    mIvType.setImageResource(R.drawable.dtview_ic_msg_notice);
                    break;
                default:
                    break;
            }
            mTvContent.setText(dataBean.getTitle());
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            // Each known type maps to a destination key for TurnToUtil and to a category label
            // passed with the title to the tracking call; an unknown type does nothing.
            switch (getMT().getType()) {
                case "message":
                    TurnToUtil.turnToSomeWhere("Msg");
                    TrackUtil.logServiceClickByMPaaS(getMT().getTitle(), "消息");
                    break;
                case "news":
                    TurnToUtil.turnToSomeWhere("News");
                    TrackUtil.logServiceClickByMPaaS(getMT().getTitle(), "今日关注");
                    break;
                case "announce":
                    TurnToUtil.turnToSomeWhere("Notice");
                    TrackUtil.logServiceClickByMPaaS(getMT().getTitle(), "公告");
                    break;
                default:
                    break;
            }
        }
    }
}
