/*
 * Binds a NewsBannerInfo to a card made of a header, a vertical list of news items and a footer,
 * all inside the shared exhibition item layout. The holder adds the news-style header and footer
 * once, when it is built. Each setData call then rebuilds the title, a new adapter and both click
 * listeners. The title and the row limit come from the "CityNews" and "CityTemplate" preferences,
 * which are read again on every bind. A tap on the footer or on the header's "more" area opens the
 * news screen with that same title.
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

public class NewsExhibitionViewBinder2 extends BaseViewBinder<NewsBannerInfo,
        NewsExhibitionViewBinder2.NewsExhibitionViewHolder> {

    @NonNull
    @Override
    protected NewsExhibitionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
        return new NewsExhibitionViewHolder(getItemView(inflater, parent));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_exhibition_item;
    }

    static class NewsExhibitionViewHolder extends BaseRecyclerViewViewHolder<NewsBannerInfo> {

        private NewsExhibitionViewHolder(View itemView) {
            super(itemView, false);
            // Header and footer views are added once per holder here, so setData only has to fill
            // them and attach listeners.
            setShowFooter(true);
            addHeaderView(ItemStyleUtil.getNewsItemHeaderView(itemView.getContext()));
            addFooterView(ItemStyleUtil.getNewsItemFooterView(itemView.getContext()));
        }

        @Override
        public void setData(@NonNull NewsBannerInfo newsBannerInfo) {
            super.setData(newsBannerInfo);
            // Both preferences are read on every bind, so a change to the stored city or template
            // shows up the next time an item is bound. There is no listener for preference
            // changes.
            final String cityNews = SharedPreferencesUtil.getString("CityNews", "浙江省");
            final int cityTemplate = SharedPreferencesUtil.getInt("CityTemplate", 0);
            String tempCity = cityNews;
            if(!tempCity.endsWith(")")){//不以括号结尾时，去掉最后一个省市区字符
                tempCity = tempCity.substring(0, tempCity.length()-1);
            }
            final String title;
            // Template 4 replaces the city title with a fixed title and also caps the list at
            // three rows further down.
            if(cityTemplate == 4){
                title = "本地关注";
            }else{
                title = tempCity + "头条";
            }
            exhibitionHeader.mTvCenter.setText(title);
            // A new layout manager and adapter are set on every bind, so a recycled holder never
            // keeps the previous item's list.
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getMContext()));
            NewsExhibitionAdapter newsExhibitionAdapter = new NewsExhibitionAdapter(getMContext());
            if (newsBannerInfo.getData() != null){
                // Example: with template 4 and 5 items, subList(0, 3) shows three rows. With
                // template 4 and 2 items, both rows show. With any other template and 5 items, all
                // five show. When getData() is null, the adapter is still attached but gets no
                // list.
                newsExhibitionAdapter.submitList(newsBannerInfo.getData().subList(0,
                        (cityTemplate==4 && newsBannerInfo.getData().size()>3) ? 3 : newsBannerInfo.getData().size()));
            }
            getRecyclerView().setAdapter(newsExhibitionAdapter);
            // Both listeners are replaced on each bind and capture the title computed for this
            // item, so the click always opens the news screen for the current title.
            getFooterView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMContext().startActivity(ModuleIntent.News.openNews(title));
                }
            });
            exhibitionHeader.mLlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMContext().startActivity(ModuleIntent.News.openNews(title));
                }
            });
            // The "more" text, colour, arrow and visibility are set again on every bind, so this
            // holder always shows the blue "more" link.
            exhibitionHeader.mTvMore.setText("更多");
            exhibitionHeader.mTvMore.setTextColor(getMContext().getResources().getColor(R.color.blue_1492ff));
            exhibitionHeader.mIvMore.setImageResource(R.drawable.dtview_ic_arrow_right_blue);
            exhibitionHeader.mLlMore.setVisibility(View.VISIBLE);
        }
    }
}
