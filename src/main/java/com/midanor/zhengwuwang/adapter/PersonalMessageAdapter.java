/*
 * BaseAdapter over a list of PersonalMsgInfo.DataBean messages. The constructor stores the context
 * and list, and the native getCount, getItem, getItemId, getView and msgProcess work from them.
 * ViewHolder gathers a row's title, content, record, status, time and progress views so that
 * msgProcess can receive them together with the message being shown. access$000 hands the private
 * context to the click listener classes.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.PersonalMsgInfo;
import com.j2c.enhance.SoLoad371662184;

import java.util.List;

public class PersonalMessageAdapter extends BaseAdapter {

    private List<PersonalMsgInfo.DataBean> mData;
    private Context mContext;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", PersonalMessageAdapter.class);
    }

    // Accessor used by the native click listeners, resolved by name
    static Context access$000(PersonalMessageAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits the caller makes to that list
     * are edits to mData itself.
     */
    public PersonalMessageAdapter(Context context, List<PersonalMsgInfo.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public native int getCount();

    @Override
    public native Object getItem(int position) ;

    @Override
    public native long getItemId(int position) ;

    @Override
    public native View getView(final int position, View convertView, ViewGroup parent);

    private native void msgProcess(ViewHolder viewHolder,PersonalMsgInfo.DataBean dataItem);

    /**
     * Not static, so every ViewHolder holds a hidden reference to its adapter and can only be
     * created through an adapter instance.
     */
    class ViewHolder {
        RelativeLayout rlMessageLayout;
        RelativeLayout rlMessageTopLayout;
        TextView tvMessageTitle;
        TextView tvMessageTextContent;
        ImageView ivMessageDetail;
        RelativeLayout rlMessageProcessContent;
        TextView tvPayRecordContent;
        TextView tvPayRecordStatus;
        TextView tvSubmitTime;
        RelativeLayout rlPayRecordContent;
        TextView tvComplaintRecordContent;
        TextView tvUpdateAddress;
        TextView tvUpdateTime;
        TextView tvMessageType;
        RelativeLayout rlFinish;
        TextView tvFinish;
        ImageView ivSchedulePoint;
        TextView tvFinishTime;
        View xuxian;
        RelativeLayout rlSubmit;
        TextView tvSubmit;
        View viewColor;
        RelativeLayout rlHanding;
        TextView tvHanding;
        TextView tvHandingTime;
        TextView tvCollectionTitle;
    }
}
