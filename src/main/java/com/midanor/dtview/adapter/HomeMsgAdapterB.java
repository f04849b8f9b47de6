/*
 * Lists notice items with the layout used by HomeMsgAdapterA, while binding and taps follow
 * HomeMsgAdapterC's holder and its observer-based click logic.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.midanor.binder.adapter.BaseListAdapter;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.midanor.dtview.R;

public class HomeMsgAdapterB extends BaseListAdapter<NoticeInfo.DataBean> {

    public HomeMsgAdapterB(Context context) {
        super(context, new NoticeDiffCallBack());
    }

    @NonNull
    @Override
    public BaseViewHolderWrapper<NoticeInfo.DataBean> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The holder class is borrowed from HomeMsgAdapterC, so changes to that holder also affect
        // this adapter.
        return new HomeMsgAdapterC.HomeMsgBCViewHolder(getItemView(R.layout.dtview_home_msg_item_3, viewGroup));
    }
}
