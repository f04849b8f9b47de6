/*
 * Binds consultation records to ListView rows, one row per entry of the list it holds. getView
 * inflates the same row layout used for complaint records once per new view, caches the four text
 * views in a ViewHolder kept as the tag, and fills them from the entry at the given position.
 * Tapping the reply text opens a web page for that record, built from its query code.
 */
package com.alibaba.zjzwfw.me.consult;

import com.eldero.android.zhejiang.activity.BuildConfig;
import com.midanor.zhengwuwang.bean.ConsultInfo;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.zw.framework.tools.OpenH5Util;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

/**
 * @Description: 咨询记录页面展示
 */

public class ConsultRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<ConsultInfo.DataBean> mData;

    /**
     * Swaps only the list reference; notifyDataSetChanged must follow for the rows to redraw.
     */
    public void setmDataList(List<ConsultInfo.DataBean> mDataList) {
        this.mData = mDataList;
    }

    public ConsultRecordAdapter(Context context, List<ConsultInfo.DataBean> data) {
        this.mContext = context;
        this.mData = data;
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
        // Ids are plain positions and change when the list is cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child lookups run only for a newly inflated view; a recycled one returns its holder
        // through getTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_complaint_record, null);
            viewHolder.tvComplaintTitle = (TextView) convertView.findViewById(R.id.tv_complaint_record_title);
            viewHolder.tvComplaintContent = (TextView) convertView.findViewById(R.id.tv_complaint_record_content);
            viewHolder.tvComplaintTime = (TextView) convertView.findViewById(R.id.tv_update_time_complaint_record);
            viewHolder.tvComplaintAddress = (TextView) convertView.findViewById(R.id.tv_update_address_complaint_record);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getContent is used below with no null check, so every entry needs content.
        final ConsultInfo.DataBean mDataBean = mData.get(position);
        // Each field is set only when non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(mDataBean.getUpdateTime())) {
            // Clearing empty fields matters because rows are recycled and would otherwise keep the
            // previous record's text.
            viewHolder.tvComplaintTime.setText(mDataBean.getUpdateTime());
        } else {
            viewHolder.tvComplaintTime.setText("");
        }
        if (!TextUtils.isEmpty(mDataBean.getSource())) {
            viewHolder.tvComplaintAddress.setText(mDataBean.getSource());
        } else {
            viewHolder.tvComplaintAddress.setText("");
        }
        if (!TextUtils.isEmpty(mDataBean.getContent().getTitle())){
            viewHolder.tvComplaintTitle.setText(mDataBean.getContent().getTitle());
        } else {
            viewHolder.tvComplaintTitle.setText("");
        }
        if (!TextUtils.isEmpty(mDataBean.getContent().getReplyAdvice())){
            // The reply follows a fixed label, so a reply of "ok" shows as "答复：ok".
            viewHolder.tvComplaintContent.setText("答复：" + mDataBean.getContent().getReplyAdvice());
        } else {
            viewHolder.tvComplaintContent.setText("");
        }

        // Re-attached on each bind so a recycled row opens the record it now shows, captured
        // through the final mDataBean.
        viewHolder.tvComplaintContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.encode percent-encodes the query code, keeping characters such as '&' or
                // spaces from breaking the query string.
                String url = BuildConfig.PORTAL_HOST + "zhejiang/m/getDetailByCode.json?query_code=" + Uri.encode(mDataBean.getContent().getCxm());
                OpenH5Util.openH5(mContext, url, mDataBean.getContent().getTitle(), "");
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tvComplaintTitle;
        TextView tvComplaintContent;
        TextView tvComplaintAddress;
        TextView tvComplaintTime;
    }
}
