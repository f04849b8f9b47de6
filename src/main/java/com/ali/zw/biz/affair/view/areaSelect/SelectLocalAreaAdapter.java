package com.ali.zw.biz.affair.view.areaSelect;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Area choices for a popup. The selected area is drawn in blue and the others in dark grey.
 */
public class SelectLocalAreaAdapter extends RecyclerView.Adapter<SelectLocalAreaAdapter.ViewHolder> {

    private List<LocalAreaBean> mDataList = new ArrayList<>();
    private OnSelectAreaListener mListener;

    /**
     * A null or empty list is ignored and the current areas stay.
     */
    public void setData(List<LocalAreaBean> areaBeans) {
        if (areaBeans != null && !areaBeans.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(areaBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_popup_window_select_area, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LocalAreaBean areaBean = mDataList.get(position);
        if (areaBean != null) {
            holder.textView.setText(areaBean.getLabel().getZh_CN());
            // The colour is set on every bind, so a recycled view never keeps the colour of its
            // earlier area.
            holder.textView.setTextColor(Color.parseColor(areaBean.getSelect() ? "#1492FF" : "#424242"));
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null entries ignore taps. position is the one captured at bind, and setData
                // rebinds every row, which keeps it current.
                if (areaBean != null && mListener != null) {
                    mListener.onSelect(areaBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_area_name);
        }

    }

    public void setListener(OnSelectAreaListener listener) {
        mListener = listener;
    }

    public interface OnSelectAreaListener {

        void onSelect(LocalAreaBean areaBean, int position);

    }

}
