/*
 * Binds a NewsBannerInfo into a headline section: a header titled from the saved city, a nested
 * list of news items, and a footer that opens the news module. The footer is attached once in the
 * constructor. Each bind sets the title, builds a new NewsExhibitionAdapter over the item's data
 * and sets a new footer click that uses the current title.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midanor.binder.binder.BaseViewBinder;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.NewsExhibitionAdapter;
import com.midanor.dtview.base.BaseRecyclerViewViewHolder;
import com.midanor.dtview.utils.ItemStyleUtil;
import com.midanor.zjzwfw.core.util.ModuleIntent;

public class NewsExhibitionViewBinder extends BaseViewBinder<NewsBannerInfo, NewsExhibitionViewBinder.NewsExhibitionViewHolder> {

    @Override
    protected NewsExhibitionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new NewsExhibitionViewHolder(getItemView(inflater, container));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_exhibition_item;
    }

    static class NewsExhibitionViewHolder extends BaseRecyclerViewViewHolder<NewsBannerInfo> {

        private NewsExhibitionViewHolder(View itemView) {
            // The footer is enabled and added here, once per holder, so rebinding never adds it a
            // second time.
            super(itemView, false);
            setShowFooter(true);
            addFooterView(ItemStyleUtil.getItemFooterView(itemView.getContext()));
        }

        @Override
        public void setData(@NonNull NewsBannerInfo data) {
            super.setData(data);
            // The city comes from the saved CityNews preference, with a default. Unless the value
            // ends with ")", its last character is dropped before the headline suffix is added, so
            // the three-character default keeps only its first two.
            String city = SharedPreferencesUtil.getString("CityNews", "浙江省");
            if(!city.endsWith(")")){
                city = city.substring(0,city.length()-1);
            }
            final String mTitle = city + "头条";
            exhibitionHeader.mTvCenter.setText(mTitle);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getMContext()));
            NewsExhibitionAdapter newsExhibitionAdapter = new NewsExhibitionAdapter(getMContext());
            newsExhibitionAdapter.submitList(data.getData());
            getRecyclerView().setAdapter(newsExhibitionAdapter);
            // The listener captures the title built in this bind, so the news screen opens with
            // the city that is currently shown.
            getFooterView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMContext().startActivity(ModuleIntent.News.openNews(mTitle));
                }
            });
        }
    }
}
