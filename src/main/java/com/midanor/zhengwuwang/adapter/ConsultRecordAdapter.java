/*
 * Lists consultation records using the same row layout and view ids as the complaint records,
 * filling in update time, source, title and reply for each row. A tap on the reply text opens the
 * consultation's detail page in an H5 view. Views are recycled through a ViewHolder kept as the
 * row tag. Each consultation's content object must be non-null, since three of its fields are read
 * on every bind.
 */
package com.midanor.zhengwuwang.adapter;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.zw.framework.tools.OpenH5Util;
import com.midanor.zhengwuwang.bean.ConsultInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class ConsultRecordAdapter extends BaseAdapter {
    private List<ConsultInfo.DataBean> mData;
    private Context mContext;

    /**
     * Only the reference changes; call notifyDataSetChanged afterwards for the list to show the
     * new items.
     */
    public void setmDataList(List<ConsultInfo.DataBean> list){
        mData = list;
    }

    public ConsultRecordAdapter(Context context, List<ConsultInfo.DataBean> datalist){
        mContext=context;
        mData=datalist;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_complaint_record, null);
            viewHolder.tvComplaintTitle = (TextView) view.findViewById(R.id.tv_complaint_record_title);
            viewHolder.tvComplaintContent = (TextView) view.findViewById(R.id.tv_complaint_record_content);
            viewHolder.tvComplaintTime = (TextView) view.findViewById(R.id.tv_update_time_complaint_record);
            viewHolder.tvComplaintAddress = (TextView) view.findViewById(R.id.tv_update_address_complaint_record);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Declared final so the click listener below can capture it.
        final ConsultInfo.DataBean dataItem = mData.get(i);
        // Null or empty fields are shown blank.
        if (!TextUtils.isEmpty(dataItem.getUpdateTime())) {
            viewHolder.tvComplaintTime.setText(dataItem.getUpdateTime());
        } else {
            viewHolder.tvComplaintTime.setText("");
        }
        if (!TextUtils.isEmpty(dataItem.getSource())) {
            viewHolder.tvComplaintAddress.setText(dataItem.getSource());
        } else {
            viewHolder.tvComplaintAddress.setText("");
        }
        if (!TextUtils.isEmpty(dataItem.getContent().getTitle())){
            viewHolder.tvComplaintTitle.setText(dataItem.getContent().getTitle());
        } else {
            viewHolder.tvComplaintTitle.setText("");
        }
        if (!TextUtils.isEmpty(dataItem.getContent().getReplyAdvice())){
            // Non-empty reply text gets the same fixed label prefix as the complaint rows.
            viewHolder.tvComplaintContent.setText("答复："+dataItem.getContent().getReplyAdvice());
        } else {
            viewHolder.tvComplaintContent.setText("");
        }
        // Replaced on each bind, so a recycled row always opens the item it now shows.
        viewHolder.tvComplaintContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the detail address from the portal host, a fixed path and the item's
                // getCxm value as query_code, and titles the page with the consultation title.
                OpenH5Util.openH5(mContext,BuildConfig.PORTAL_HOST + "m/getDetailByCode.json?query_code="
                        +dataItem.getContent().getCxm(),dataItem.getContent().getTitle(),"");
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tvComplaintTitle;
        TextView tvComplaintContent;
        TextView tvComplaintTime;
        TextView tvComplaintAddress;
    }
}
