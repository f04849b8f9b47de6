/*
 * Shows work categories as expandable sections, each with a title, an arrow, a nested list of
 * events and a "more" link. Tapping the title or the arrow flips the bean's itemsVisible flag and
 * rebinds that one row. Because the expanded state lives on the beans, it survives recycling. Each
 * bind builds a new WorkListOfSpotAdapter limited to maxVisibleCount. Event taps and "more" taps
 * go to the single OnClickListener.
 */
package com.ali.zw.biz.workservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.common.uikit.exhibition.decoration.GeneralDecoration;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class WorkCategoryOfSpotAdapter extends RecyclerView.Adapter<WorkCategoryOfSpotAdapter.ViewHolder> {

    private static final int MAX_VISIBLE_COUNT = 6;
    /**
     * Meaning no limit. setMaxVisibleCount can set this value, and the "more" link then stays
     * hidden.
     */
    public static final int UNLIMITED = -1;

    private List<WorkCategoryBean> mDataList = new ArrayList<>();

    /**
     * Package-visible and changed through setMaxVisibleCount. The new value applies only to rows
     * bound after the change, because setting it does not notify.
     */
    int maxVisibleCount = MAX_VISIBLE_COUNT;

    public void setData(List<WorkCategoryBean> dataList) {
        // Null or empty input is ignored. Unlike the other setters, this one posts no notify call,
        // so the caller must refresh the list after it.
        if (dataList == null || dataList.isEmpty()) return;
        mDataList.clear();
        mDataList.addAll(dataList);
        for (WorkCategoryBean data : mDataList) {
            if (data == null) continue;
            // Every non-null category starts expanded, including any that were collapsed before
            // the reload.
            data.setItemsVisible(true);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_filter_hotspot_work_category, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        final WorkCategoryBean bean = mDataList.get(pos);
        if (bean != null) {
            holder.tvTitle.setText(bean.getName());

            holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position is captured at bind time, and notifyItemChanged rebinds
                    // only that row so the arrow, list and "more" link follow the new flag.
                    bean.setItemsVisible(!bean.getItemsVisible());
                    notifyItemChanged(pos);
                }
            });

            // The arrow is hidden for a category with no events, but the title still toggles it.
            holder.ivArrow.setVisibility(bean.getEvents().isEmpty() ? View.GONE : View.VISIBLE);
            holder.ivArrow.setImageResource(bean.getItemsVisible() ?
                    R.drawable.ic_arrow_up_ccc_24dp : R.drawable.ic_arrow_down_ccc_24dp);
            holder.ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setItemsVisible(!bean.getItemsVisible());
                    notifyItemChanged(pos);
                }
            });

            // The check compares the event count with the fixed constant 6, not with
            // maxVisibleCount. For example, 8 events, expanded, with a limit of 6 shows the link,
            // while 6 events or a limit of UNLIMITED hides it.
            boolean showMoreOnBind = bean.getItemsVisible()
                    && maxVisibleCount != UNLIMITED && bean.getEvents().size() > MAX_VISIBLE_COUNT;
            holder.tvMore.setVisibility(showMoreOnBind ? View.VISIBLE : View.GONE);
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.showMore(bean.getName(), bean.getEvents());
                    }
                    // The same rule is checked again after the listener has run, so a listener
                    // that changes maxVisibleCount or the bean's state is reflected at once.
                    boolean hasMoreVisible = bean.getItemsVisible()
                            && maxVisibleCount != UNLIMITED && bean.getEvents().size() > MAX_VISIBLE_COUNT;
                    holder.tvMore.setVisibility(hasMoreVisible ? View.VISIBLE : View.GONE);
                }
            });

            WorkListOfSpotAdapter adapter = new WorkListOfSpotAdapter();
            adapter.setListener(new WorkListOfSpotAdapter.OnClickListener() {
                @Override
                public void onItemClicked(WorkCategoryBean.Event event) {
                    if (mListener != null) {
                        mListener.openItem(event);
                    }
                }
            });
            // Both branches of the ternary yield maxVisibleCount, so the nested list always
            // receives the current limit, UNLIMITED included.
            adapter.setVisibleCount(maxVisibleCount != UNLIMITED ? maxVisibleCount : UNLIMITED);
            adapter.setDataList(bean.getEvents());
            holder.rvContent.setAdapter(adapter);

            // Collapsing hides the nested list but keeps its adapter and data.
            holder.rvContent.setVisibility(bean.getItemsVisible() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivArrow;
        RecyclerView rvContent;
        View tvMore;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(com.ali.zw.router.R.id.tv_title);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            rvContent = itemView.findViewById(R.id.rv_content);
            // The decoration is added once, when the holder is created, so rebinding does not
            // stack extra dividers.
            rvContent.addItemDecoration(new GeneralDecoration.Builder().paddingLeft(30).drawLast(true).build());
            tvMore = itemView.findViewById(R.id.tv_more);
        }

    }

    private OnClickListener mListener;

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
    }

    public interface OnClickListener {
        void openItem(WorkCategoryBean.Event event);

        void showMore(String title, List<WorkCategoryBean.Event> events);
    }

}
