/*
 * Shows four fixed sections in this order: applications "01", guides "02", topics "04" and news
 * "03". setData sorts result groups into one list per category code. Each section with hits gets
 * its own LinearLayoutManager and a ContentAdapter in summary mode, carrying the current word,
 * city code and controller. Sections without hits collapse to zero height, and a Boolean tag on
 * the row records whether the section has content.
 */
package com.midanor.dtsearch.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.SearchInfo;
import com.midanor.dtsearch.R;
import com.midanor.dtsearch.controller.SearchController;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    private Context mContext;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mAppBeanList;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mWorkBeanList;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mSubjectBeanList;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mNewsBeanList;
    private SearchController mSearchController;
    private String mWord;
    private String mCityCode;


    public SearchResultAdapter(Context context) {
        mContext = context;
    }

    public void setWord(String word) {
        mWord = word;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    /**
     * Each group is matched by category code. A later group with the same code overwrites an
     * earlier one, and unknown codes are ignored. A null argument leaves the previous lists in
     * place, as does a new result lacking some code, since no list is cleared first.
     */
    public void setData(List<SearchInfo.DataBean.ResultsBean>  resultsBeen) {
        if(resultsBeen != null) {
            for (int i = 0; i < resultsBeen.size(); i++) {
                if("01".equals(resultsBeen.get(i).getCategoryCode())) {
                    mAppBeanList = resultsBeen.get(i).getHits();
                }
                if("03".equals(resultsBeen.get(i).getCategoryCode())) {
                    mNewsBeanList = resultsBeen.get(i).getHits();
                }
                if("02".equals(resultsBeen.get(i).getCategoryCode())) {
                    mWorkBeanList = resultsBeen.get(i).getHits();

                }
                if("04".equals(resultsBeen.get(i).getCategoryCode())) {
                    mSubjectBeanList = resultsBeen.get(i).getHits();
                }
            }
        }
    }

    public void setSearchController(SearchController searchController) {
        mSearchController = searchController;
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dtsearch_item_search_result,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        // The display order differs from the code order: news ("03") is shown last, at position 3,
        // after topics ("04").
        switch (position) {
            case 0:
                initData("相关应用","01",holder,mAppBeanList);
                break;
            case 1:
                initData("相关指南","02",holder,mWorkBeanList);
                break;
            case 2:
                initData("相关专题","04",holder,mSubjectBeanList);
                break;
            case 3:
                initData("相关新闻","03",holder,mNewsBeanList);
                break;
                default:
                    break;
        }
    }

    private void initData(String title, String Type, @NonNull SearchResultViewHolder holder, List<SearchInfo.DataBean.ResultsBean.HitsBean> data) {
        if (data != null && data.size() != 0){
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.itemView.setTag(true);
            holder.itemView.setLayoutParams(param);
            holder.mTvCategory.setText(title);
            holder.mRvContent.setLayoutManager(new LinearLayoutManager(mContext));
            // Word, city code and controller are copied into the new adapter here, so setWord,
            // setCityCode and setSearchController must run before the section is bound.
            ContentAdapter adapter = new ContentAdapter(Type,mWord,mCityCode,mContext,data);
            adapter.setSearchController(mSearchController);
            holder.mRvContent.setAdapter(adapter);
        } else {
            // empty categories collapse to zero height
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
            holder.itemView.setLayoutParams(param);
            holder.itemView.setTag(false);
        }
    }

    @Override
    public int getItemCount() {
        // Always four, one per category; empty categories are collapsed in initData instead of
        // being removed.
        return 4;
    }

    /**
     * Holds the section title and the nested list that receives a fresh ContentAdapter on each
     * bind.
     */
    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvCategory;
        private RecyclerView mRvContent;

        private SearchResultViewHolder(View itemView) {
            super(itemView);
            mTvCategory = itemView.findViewById(R.id.tv_category);
            mRvContent = itemView.findViewById(R.id.rv_content);
        }
    }


}
