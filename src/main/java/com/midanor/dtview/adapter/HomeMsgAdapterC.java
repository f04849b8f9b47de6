/*
 * Shows notice items as a title plus a type icon, and turns each tap into a numeric type code for
 * an OnHomeMsgClickObserver. HomeMsgBCViewHolder is also used by HomeMsgAdapterB with a different
 * layout, so any change to it reaches both adapters. Taps are logged with TrackUtil only when an
 * observer is present.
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
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.dtview.utils.TrackUtil;

import org.jetbrains.annotations.NotNull;

public class HomeMsgAdapterC extends BaseListAdapter<NoticeInfo.DataBean> {

    public HomeMsgAdapterC(Context context) {
        super(context, new NoticeDiffCallBack());
    }

    @NonNull
    @Override
    public BaseViewHolderWrapper<NoticeInfo.DataBean> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new HomeMsgBCViewHolder(getItemView(R.layout.dtview_home_msg_item_home_c, viewGroup));
    }

    /**
     * The holder is package-visible and static so that HomeMsgAdapterB can create it with its own
     * layout.
     */
    static class HomeMsgBCViewHolder extends BaseViewHolderWrapper<NoticeInfo.DataBean> {

        private ImageView mIvType;
        private TextView mTvContent;

        HomeMsgBCViewHolder(View itemView) {
            super(itemView);
            mIvType = itemView.findViewById(R.id.iv_type);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void setData(NoticeInfo.DataBean dataBean) {
            super.setData(dataBean);
            mTvContent.setText(dataBean.getTitle());
            // Unknown types leave the icon image unchanged.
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
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnHomeMsgClickObserver observer = getObserver(OnHomeMsgClickObserver.class);
            // Without an observer, the tap neither tracks nor navigates, unlike HomeMsgAdapterA.
            if (observer != null) {
                // Type codes are message 1, news 4 and announce 5; any other type keeps the
                // default of 1 and is not tracked.
                int type = 1;
                switch (getMT().getType()) {
                    case "message":
                        type = 1;
                        TrackUtil.logServiceClickByMPaaS(getMT().getTitle(), "消息");
                        break;
                    case "news":
                        type = 4;
                        TrackUtil.logServiceClickByMPaaS(getMT().getTitle(), "今日关注");
                        break;
                    case "announce":
                        type = 5;
                        TrackUtil.logServiceClickByMPaaS(getMT().getTitle(), "公告");
                        break;
                    default:
                        break;
                }
                // The observer receives the code only after the tracking event for a known type
                // has been logged.
                observer.onHomeMsgTypeClick(type);
            }

        }
    }
}
