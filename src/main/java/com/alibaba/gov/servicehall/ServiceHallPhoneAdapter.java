/*
 * Renders the phone choices of a bottom dialog as a vertical list: the first row is a title, the
 * last row is a cancel action, and every row between them is a phone number. The hosting dialog
 * passes a prepared list through setData and registers a cancel listener. Each bind recolours the
 * row and attaches a click handler. That handler either reports cancel to the listener or opens a
 * tel: URI through the router service obtained from ServiceManager.
 */
package com.alibaba.gov.servicehall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceHallPhoneAdapter extends RecyclerView.Adapter<ServiceHallPhoneAdapter.PhoneAdapterViewHolder> {

    /**
     * Called when the last row is tapped; the dialog uses it to dismiss itself.
     */
    interface OnCancelClickListener {
        void onCancelClicked();
    }

    static class PhoneAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView phoneTv;

        PhoneAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            phoneTv = itemView.findViewById(R.id.tv_phone);
        }
    }

    /**
     * Only assigned by setData, which turns null into an empty list, so the binding and count
     * methods rely on setData having run first.
     */
    private List<String> mData;
    private OnCancelClickListener mListener;

    void setData(List<String> data) {
        mData = data;
        if (mData == null) {
            mData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhoneAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zw_lbs_map_point_of_service_phone_item, parent, false);
        return new PhoneAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhoneAdapterViewHolder holder, int position) {
        String phone = mData.get(position);
        holder.phoneTv.setText(phone);
        Context context = holder.itemView.getContext();
        // Blue is set first on every bind because recycled holders keep their previous colour; the
        // two checks below then switch the title and cancel rows to dark grey.
        holder.phoneTv.setTextColor(context.getResources().getColor(com.mpaas.R.color.blue_1c85eb));
        if (position == 0) {
            holder.phoneTv.setTextColor(context.getResources().getColor(com.mpaas.R.color.black_333));
        }
        if (position == mData.size() - 1) {
            holder.phoneTv.setTextColor(context.getResources().getColor(com.mpaas.R.color.black_333));
        }
        holder.phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time. With four rows, position 3 cancels, 1 and 2
                // dial, and 0 does nothing; in a one-row list that single row is also the last, so
                // it cancels.
                if (position == mData.size() - 1) {
                    if (mListener != null) {
                        mListener.onCancelClicked();
                    }
                } else if (position != 0) {
                    IRouterService service = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
                    if (service != null) {
                        service.goToUriWithResult(holder.itemView.getContext(), "tel:" + phone, 0);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    void setOnCancelClickListener(OnCancelClickListener listener) {
        mListener = listener;
    }
}
