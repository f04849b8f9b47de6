/*
 * Shows a list of payment records, one row per item with its title, amount, bill date, payee name
 * and an unpaid marker. Rows are recycled through a holder kept in the view tag, and every field
 * is written on each bind so nothing carries over from an earlier item.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.PayRecordInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class PayRecordAdapter extends BaseAdapter {

    /**
     * Context used only to inflate rows.
     */
    private Context mContent;
    private List<PayRecordInfo.DataBean> mData;

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged afterwards, and
     * pass a non-null list since getCount reads its size.
     */
    public void setmDataList(List<PayRecordInfo.DataBean> mData) {
        this.mData = mData;
    }

    public PayRecordAdapter(Context context, List<PayRecordInfo.DataBean> mDataList) {
        this.mContent = context;
        this.mData = mDataList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Lookups run only when a new row is inflated; the holder stored with setTag serves each
        // later reuse of the same view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContent).inflate(R.layout.item_pay_record, null);
            viewHolder.mTvPayTitle = (TextView) convertView.findViewById(R.id.tv_pay_record_title);
            viewHolder.mTvPayContent = (TextView) convertView.findViewById(R.id.tv_pay_record_content);
            viewHolder.mTvPayStutes = (TextView) convertView.findViewById(R.id.tv_pay_record_status);
            viewHolder.mTvUpdateTime = convertView.findViewById(R.id.tv_update_time_pay_record);
            viewHolder.mTvUpdateAddress = convertView.findViewById(R.id.tv_update_address_pay_record);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PayRecordInfo.DataBean payItem = mData.get(position);
        viewHolder.mTvPayTitle.setText(payItem.getTitle());
        viewHolder.mTvPayContent.setText(payItem.getPayMoney());
        // getBill() is read without a null check, so each item needs a bill object.
        viewHolder.mTvUpdateTime.setText(payItem.getBill().getMakeDate());
        viewHolder.mTvUpdateAddress.setText(payItem.getBill().getPayeeName());

        // Status text shows unpaid when the pay date is null or empty, and is cleared otherwise.
        if (TextUtils.isEmpty(payItem.getPayDate()))
            viewHolder.mTvPayStutes.setText("未支付");
        else
            viewHolder.mTvPayStutes.setText("");

        return convertView;
    }

    class ViewHolder {
        TextView mTvPayTitle;
        TextView mTvPayContent;
        TextView mTvPayStutes;
        TextView mTvUpdateTime;
        TextView mTvUpdateAddress;
    }

}
