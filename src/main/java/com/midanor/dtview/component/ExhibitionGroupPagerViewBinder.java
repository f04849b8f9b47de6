/*
 * Shows the service list of an ExhibitionInfo as a horizontally paged ViewPager with a
 * worm-animated page indicator. On each bind, cleanData splits the list into pages of at most four
 * services and stores them, along with the size of the last page, in binder fields. initViewpager
 * then sizes the item view and attaches a new ExhibitionGroupPagerAdapter built from those fields.
 * Because the pages are binder-level state shared by all holders, cleanData must run before
 * initViewpager on every bind.
 */
package com.midanor.dtview.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.ali.zw.common.uikit.banner.indicator.animation.AnimationType;
import com.ali.zw.common.uikit.banner.indicator.view.Orientation;
import com.ali.zw.common.uikit.banner.indicator.view.PageIndicatorView;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.ExhibitionGroupPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ExhibitionGroupPagerViewBinder extends ItemViewBinder<ExhibitionInfo, ExhibitionGroupPagerViewBinder.GroupPagerViewHolder> {

    private Context mContext;
    /**
     * Pages of up to four services each, rebuilt by cleanData; null until a bind receives non-null
     * data.
     */
    private List<List<ExhibitionServiceBean>> mViewPagerData;
    /**
     * Number of items on the final partial page, or 0 when the list divides evenly into pages of
     * four.
     */
    private int mRemainder;


    class GroupPagerViewHolder extends RecyclerView.ViewHolder {

        //viewpager
        private ViewPager mViewPager;
        //viewpager indicator
        private PageIndicatorView mPageIndicatorView;

        public GroupPagerViewHolder(View itemView) {
            super(itemView);
            // The holder is marked non-recyclable, so RecyclerView does not put it in the recycled
            // pool for another position.
            setIsRecyclable(false);
            //viewpager
            mViewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            mPageIndicatorView = (PageIndicatorView) itemView.findViewById(R.id.indicator);
            mPageIndicatorView.setAnimationType(AnimationType.WORM);
            mPageIndicatorView.setOrientation(Orientation.HORIZONTAL);
        }

    }


    @NonNull
    @Override
    protected GroupPagerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.dtview_group_pager, parent, false);
        mContext = root.getContext();
        return new GroupPagerViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull GroupPagerViewHolder holder, @NonNull ExhibitionInfo exhibition) {
        // If the data list is null, cleanData leaves the earlier pages in place and the pager
        // shows what the last bind produced.
        cleanData(exhibition.getData());
        initViewpager(holder);

    }

    private void initViewpager(GroupPagerViewHolder holder) {
        LinearLayout.LayoutParams params;
        // With more than one page the item is 90dp tall and the indicator is shown; with one page
        // or no data it is 82dp tall and the indicator is hidden.
        if (mViewPagerData != null && mViewPagerData.size() > 1) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dp2px(90));
            holder.mPageIndicatorView.setVisibility(View.VISIBLE);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dp2px(82));
            holder.mPageIndicatorView.setVisibility(View.GONE);
        }
        holder.itemView.setLayoutParams(params);
        // A fresh adapter is created on every bind instead of updating the existing one.
        ExhibitionGroupPagerAdapter homePagerAdapter =
                new ExhibitionGroupPagerAdapter(mContext, mViewPagerData,mRemainder);
        holder.mViewPager.setAdapter(homePagerAdapter);
        holder.mPageIndicatorView.setViewPager(holder.mViewPager);

    }

    private void cleanData(List<ExhibitionServiceBean> data) {
        if (data != null) {
            // Example: 10 services give size 2 and remainder 2, so length is 3 and the pages hold
            // 4, 4 and 2 items.
            int size = data.size() / 4;
            mRemainder = data.size() % 4;
            int length = (mRemainder == 0) ? size : (size + 1);
            mViewPagerData = new ArrayList<>(length);
            for (int i = 1; i <= length; i++) {
                // Only the last page can be short, and only when the remainder is nonzero; an
                // empty list gives length 0 and an empty page list.
                if (i == length && mRemainder != 0) {
                    List<ExhibitionServiceBean> exhibitionData = new ArrayList<>(mRemainder);
                    // Copies indices from (i-1)*4 up to, but not including, (i-1)*4+remainder; for
                    // page 3 with remainder 2 those are indices 8 and 9.
                    for (int j = (i - 1) * 4; j < (i - 1) * 4 + mRemainder; j++) {
                        exhibitionData.add(data.get(j));
                    }
                    mViewPagerData.add(exhibitionData);
                } else {
                    List<ExhibitionServiceBean> exhibitionData = new ArrayList<>(4);
                    for (int j = (i - 1) * 4; j < i * 4; j++) {
                        exhibitionData.add(data.get(j));
                    }
                    mViewPagerData.add(exhibitionData);
                }

            }


        }
    }
}
