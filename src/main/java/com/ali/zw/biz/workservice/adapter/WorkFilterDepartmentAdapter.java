package com.ali.zw.biz.workservice.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists departments for the work filter and passes a tapped DepartmentBean to an
 * OnItemClickListener. The rows start empty and are filled by setDataList.
 */
public class WorkFilterDepartmentAdapter extends RecyclerView.Adapter<WorkFilterDepartmentAdapter.ViewHolder> {

    private List<DepartmentBean> mDataList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_filter_department, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DepartmentBean bean = mDataList.get(position);
        // A null entry keeps the recycled row's text, and its tap is ignored below.
        if (bean != null) {
            holder.tvDepartment.setText(bean.getOrgName());
        }

        holder.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is dropped when no listener is set or when the bound bean is null.
                if (mListener != null && bean != null) {
                    mListener.onDepartClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clRoot;
        TextView tvDepartment;

        ViewHolder(View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            tvDepartment = itemView.findViewById(R.id.tv_department);
        }

    }

    public void setDataList(List<DepartmentBean> dataList) {
        // Null or empty input is ignored, so the old departments stay. Any other list replaces
        // them and triggers a full refresh.
        if (dataList == null || dataList.isEmpty()) return;
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    private OnItemClickListener mListener;

    /**
     * The listener is read when a tap happens, so it can be set before or after the data.
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onDepartClick(DepartmentBean bean);
    }

}
