/*
 * Shows a flat list of work entries whose level field (1, 2 or 3) decides how each row looks, and
 * lets a caller expand or collapse second-level folders by splicing child entries into the list.
 * Each bind first resets a recycled holder to its plain white, arrow-less state, then a per-level
 * method adds the label, grey background, indent, arrow and click handler. Leaf rows report
 * onWorkClick. A second-level row with children flips its own showSubWorks flag, redraws its arrow
 * and reports onFolderClick with its adapter position, which is the anchor that
 * addDataAfterThePosition and removeDataAfterThePosition take.
 */
package com.ali.zw.biz.workservice.adapter;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.rxdatasource.model.work.WorkBean;
import com.ali.zw.framework.utils.Tools;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class WorkFilterResultAdapter extends RecyclerView.Adapter<WorkFilterResultAdapter.ViewHolder> {

    private List<WorkBean> mDataList = new ArrayList<>();

    private OnWorkClickListener mListener;

    /**
     * Replaces the whole list; a null or empty argument is ignored, so this can't be used to clear
     * the rows.
     */
    public void setData(List<WorkBean> list) {
        if (list != null && !list.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void appendData(List<WorkBean> list) {
        if (list != null && !list.isEmpty()) {
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addDataAfterThePosition(int position, List<WorkBean> list) {
        if (list != null && !list.isEmpty()) {
            // Children go right after the anchor row: position 3 with two items fills indices 4
            // and 5 and reports that range. position + 1 must not exceed the list size, or addAll
            // throws IndexOutOfBoundsException.
            mDataList.addAll(position + 1, list);
            notifyItemRangeInserted(position + 1, list.size());
        }
    }

    public void removeDataAfterThePosition(int position, List<WorkBean> list) {
        if (list != null && !list.isEmpty()) {
            // removeAll drops every entry equal to any given item, wherever it sits, while the
            // notification reports the block starting at position + 1; position 3 with two items
            // reports indices 4 and 5.
            mDataList.removeAll(list);
            notifyItemRangeRemoved(position + 1, list.size());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_filter_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Holders are recycled across levels, so leftover arrow, label, background and indent are
        // cleared before styling; a level outside 1 to 3 gets only the title on this reset look.
        resetViewStatus(holder);

        final WorkBean workBean = mDataList.get(position);

        if (workBean != null) {
            holder.tvTitle.setText(workBean.getTitle());

            if (workBean.getLevel() == 1) {
                updateMainItem(holder, workBean);
            }

            if (workBean.getLevel() == 2) {
                updateSubItem(holder, workBean);
            }

            if (workBean.getLevel() == 3) {
                updateSubSubItem(holder, workBean);
            }
        }
    }

    private void updateMainItem(ViewHolder holder, final WorkBean workBean) {

        // A top-level row without children shows the right-pointing arrow set by resetViewStatus
        // and reports a work click; with children it gets an empty listener, which replaces any
        // handler left on the recycled holder.
        if (workBean.getSubWork().isEmpty()) {
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onWorkClick(workBean);
                    }
                }
            });
        } else {
            holder.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    private void updateSubItem(final ViewHolder holder, final WorkBean workBean) {

        holder.ivLabel.setImageResource(R.drawable.ic_hierarchy_second);
        holder.ivLabel.setVisibility(View.VISIBLE);
        holder.clRoot.setBackgroundColor(Color.parseColor("#F5F5F5"));

        if (workBean.getSubWork().isEmpty()) {
            holder.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onWorkClick(workBean);
                    }
                }
            });

        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);

            holder.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag lives on the bean, so the expanded state survives rebinding; the
                    // arrow is redrawn at once and the listener receives the new state.
                    workBean.setShowSubWorks(!workBean.getShowSubWorks());
                    setArrowStatus(holder.ivArrow, workBean);

                    if (mListener != null) {
                        mListener.onFolderClick(workBean, holder.getAdapterPosition(), workBean.getShowSubWorks());
                    }
                }
            });

            // Draws the arrow for the current state on every bind, since the reset left the
            // right-pointing one.
            setArrowStatus(holder.ivArrow, workBean);
        }
    }

    private void setArrowStatus(ImageView ivArrow, WorkBean workBean) {
        // Up when the folder is expanded, down when it is collapsed.
        ivArrow.setImageResource(workBean.getShowSubWorks() ? R.drawable.ic_arrow_up_ccc_24dp : R.drawable.ic_arrow_down_ccc_24dp);
    }

    private void updateSubSubItem(ViewHolder holder, final WorkBean workBean) {

        holder.ivLabel.setImageResource(R.drawable.ic_hierarchy_third);
        holder.ivLabel.setVisibility(View.VISIBLE);
        holder.clRoot.setBackgroundColor(Color.parseColor("#F5F5F5"));

        holder.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onWorkClick(workBean);
                }
            }
        });

        // Third-level labels are indented by 16 dp; resetViewStatus sets the margin back to 0
        // before the holder is reused.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.ivLabel.getLayoutParams();
        params.setMarginStart(Tools.dp2px(16));
        holder.ivLabel.setLayoutParams(params);
    }

    private void resetViewStatus(ViewHolder holder) {

        holder.ivArrow.setVisibility(View.GONE);
        holder.ivLabel.setVisibility(View.GONE);
        holder.ivArrow.setImageResource(R.drawable.ic_arrow_right_ccc_24dp);

        holder.clRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.ivLabel.getLayoutParams();
        params.setMarginStart(Tools.dp2px(0));
        holder.ivLabel.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnWorkClickListener(OnWorkClickListener listener) {
        mListener = listener;
    }

    public interface OnWorkClickListener {
        void onWorkClick(WorkBean workBean);

        void onFolderClick(WorkBean workBean, int position, boolean extended);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clRoot;
        TextView tvTitle;
        ImageView ivArrow;
        ImageView ivLabel;

        ViewHolder(View itemView) {
            super(itemView);

            clRoot = itemView.findViewById(R.id.cl_root);
            // The title id comes from the router module's resource class, not this module's R.
            tvTitle = itemView.findViewById(com.ali.zw.router.R.id.tv_title);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            ivLabel = itemView.findViewById(R.id.iv_label);

            // These defaults match what resetViewStatus restores on every bind.
            ivArrow.setVisibility(View.GONE);
            ivLabel.setVisibility(View.GONE);
            clRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
