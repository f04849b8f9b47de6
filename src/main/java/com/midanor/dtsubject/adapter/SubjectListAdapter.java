/*
 * Lists subjects as picture cards with a browse count and adds one footer row after the last
 * subject whenever the list is non-empty. getItemCount and getItemViewType together reserve the
 * final position for the footer, and onBindViewHolder fills only subject rows. A card click first
 * reports a browse to BrowseVolumeController, then opens SpecialDetailsActivity for type-1
 * subjects.
 */
package com.midanor.dtsubject.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.SubjectInfo;
import com.midanor.dtsubject.R;
import com.midanor.dtsubject.activity.SpecialDetailsActivity;
import com.midanor.dtsubject.controller.BrowseVolumeController;

import java.util.List;

/**
 * Untyped adapter, so onBindViewHolder tells subject rows from the footer with instanceof.
 */
public class SubjectListAdapter extends RecyclerView.Adapter {
    /**
     * View type for the trailing footer row; subject rows use the superclass type.
     */
    private final static int FOOTER = 16;
    private Context mContext;
    private List<SubjectInfo.DataBean> mSubjectList;
    private BrowseVolumeController mBrowseVolumeController;

    public SubjectListAdapter(Context context, BrowseVolumeController browseVolumeController) {
        this.mContext = context;
        this.mBrowseVolumeController = browseVolumeController;
    }

    /**
     * Only stores the reference; no notify method is called here, so the caller must refresh the
     * view.
     */
    public void setSubjectList(List<SubjectInfo.DataBean> SubjectList) {
        mSubjectList = SubjectList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The footer gets its own layout, and every other view type gets a subject card.
        if(viewType == FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dtsubject_item_footer, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dtsubject_subject_item, parent, false);
            holder = new SubjectListViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders fall outside this check, so they bind nothing.
        if(holder instanceof SubjectListViewHolder) {
            Glide.with(mContext).load(mSubjectList.get(position).getImg()).into(((SubjectListViewHolder) holder).ivBkg);
            ((SubjectListViewHolder) holder).tvBrowseNumber.setText(mSubjectList.get(position).getPageView() + "人浏览");
            ((SubjectListViewHolder) holder).ivBkg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The browse is recorded with the subject's id on every click, before any
                    // navigation.
                    mBrowseVolumeController.addBrowseVolume(mSubjectList.get(position).getId());
                    // 类型为 1 时打开专题详情页
                    if (1 == (mSubjectList.get(position).getType())) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("activityName", mSubjectList.get(position).getName());
                        // The page id extra comes from getPageId, not from the subject's own getId
                        // used for the browse count.
                        bundle.putString("pageId", String.valueOf(mSubjectList.get(position).getPageId()));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, SpecialDetailsActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(mSubjectList.get(position).getUrl())) {
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, e.g. three subjects give a count of 4 and position 3 is
        // the footer.
        if (position == getItemCount() - 1) {
            return FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so no lone footer appears; otherwise one extra slot is
        // added for it.
        if (mSubjectList == null || mSubjectList.size() == 0) {
            return 0;
        } else {
            return mSubjectList.size() + 1;
        }
    }

    /**
     * Looks up its two views once in the constructor.
     */
    private static class SubjectListViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBkg;
        private TextView tvBrowseNumber;

        private SubjectListViewHolder(View itemView) {
            super(itemView);
            ivBkg = (ImageView) itemView.findViewById(R.id.iv_bkg);
            tvBrowseNumber = (TextView) itemView.findViewById(R.id.tv_browse_number);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
