/*
 * Shows guide pages in a pager, with one inflated view for each item in its own copy of the data
 * list. Each page takes its picture from a URL through the picture loader service or from a
 * drawable id. Only the last page shows the open button, whose clicks go to the host's listener.
 */
package com.alibaba.gov.android.guide.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.gov.android.R;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.guide.data.GuidePageData;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends PagerAdapter {

    private OnOpenBtnClickListener mOnOpenBtnClickListener;

    private List<GuidePageData.GuideItemData> mDataList = new ArrayList<>();

    /**
     * Null or empty input is ignored, so the pager keeps its old pages.
     */
    public void setData(List<GuidePageData.GuideItemData> dataList){
        if(dataList != null && dataList.size() > 0){
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return getView(container, position);
    }

    private View getView(ViewGroup container, int position) {
        // Inflated unattached, then added to the container below; the view itself is the page key
        // that isViewFromObject compares and destroyItem removes.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.skeleton_guide_item_layout, container, false);
        TextView openTv = view.findViewById(R.id.gov_guide_tv_open);
        // With three items, positions 0 and 1 hide the button and position 2 shows it.
        openTv.setVisibility(position != mDataList.size() -1 ? View.GONE : View.VISIBLE);
        registerOpenTvListener(openTv);

        ImageView ivPicture = view.findViewById(R.id.gov_guide_iv_pic);
        loadImage(ivPicture, mDataList.get(position));

        container.addView(view);
        return view;
    }

    private void loadImage(ImageView ivPicture, GuidePageData.GuideItemData guideItem){
        if(guideItem == null) return;

        // A non-empty URL wins; otherwise drawableId is used as is, which is 0 when the config
        // gave no drawable name or an unknown one.
        if(!TextUtils.isEmpty(guideItem.imgUrl)){
            IPictureLoaderService loaderService = (IPictureLoaderService)ServiceManager.getInstance()
                    .getService(IPictureLoaderService.class.getName());

            loaderService.load(ivPicture.getContext(), guideItem.imgUrl).into(ivPicture);
        } else {
            ivPicture.setImageResource(guideItem.drawableId);
        }
    }

    private void registerOpenTvListener(TextView openTv) {
        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the pages exist still
                // receives clicks; with none set, a click does nothing.
                if(mOnOpenBtnClickListener != null){
                    mOnOpenBtnClickListener.onClicked(v);
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public void setOnOpenBtnClickListener(OnOpenBtnClickListener listener){
        this.mOnOpenBtnClickListener = listener;
    }

    public interface OnOpenBtnClickListener{
        void onClicked(View v);
    }
}
