/*
 * Builds the search result list, one section per category result. getView binds services ("01")
 * with a header, a total, a "more" link and at most three child rows, and guides ("02") with no
 * header; sections with any other code are bound as hidden rows. inflatePluginView builds a
 * separate, non-recycled section view for news ("03") and topics ("04"). Item clicks from the
 * child adapters are forwarded to the OnClickListener given at construction. The "more" link opens
 * SearchResultDetailActivity with the search term, city code, position and scope held in fields at
 * the moment of the click, so those setters can be called after binding.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.midanor.zhengwuwang.activity.SearchResultDetailActivity;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Each element is one category section; its category code picks how the section is drawn.
     */
    private List<SearchInfo.DataBean.ResultsBean> mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mRelatedGuidesResults;
    private RelatedGuidesAdapter mRelatedGuidesAdapter;
    private RelatedServicesAdapter mRelatedServicesAdapter;
    private RelatedQuestionAdapter mRelatedQuestionAdapter;
    private RelatedTopicAdapter mRelatedTopicAdapter;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataRelatedResult;

    /**
     * Passed unchanged to the detail screen; stays -1 unless setPosition is called.
     */
    private int mPosition = -1;
    /**
     * Read from shared preferences when the adapter is created, with an empty string if nothing is
     * stored; setCityCode replaces it.
     */
    private String mCityCode = SharedPreferencesUtil.getString("city_location", "");
    private int mTown = -1;
    private int mVillage = -1;
    /**
     * Default scope lists all four category codes and is passed to the detail screen on a "more"
     * click.
     */
    private String mScope = "01,02,03,04";
    private String mAreaName;
    private String mSearch;
    private OnClickListener mListener;

    public SearchResultAdapter(Context context, List<SearchInfo.DataBean.ResultsBean> data,
                               SubscribeApplicationController subscribeApplicationController,
                               DeleteApplicationController deleteApplicationController, @NonNull OnClickListener listener) {
        mContext = context;
        mData = data;
        mSubscribeApplicationController = subscribeApplicationController;
        mDeleteApplicationController = deleteApplicationController;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so a caller must read a section from its own list by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, null);
            viewHolder.line2 = view.findViewById(com.midanor.dtnews.R.id.line2);
            viewHolder.viewSpace = view.findViewById(R.id.view_space);
            viewHolder.tvCategory = (TextView) view.findViewById(R.id.tv_related_title);
            viewHolder.tvCategoryLaytout = view.findViewById(R.id.ll_related_title);
            viewHolder.tvMore = (TextView) view.findViewById(R.id.tv_more_guide);
            viewHolder.lvRelatedType = (ListView) view.findViewById(R.id.lv_related_guide);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final SearchInfo.DataBean.ResultsBean dataList = mData.get(i);
        view.setVisibility(View.VISIBLE);
        // The category code must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (dataList.getCategoryCode()) {
            case "01":
                // bindView sets every header view's visibility explicitly, so a row last used for
                // a "02" section gets its header back here.
                bindView(viewHolder, "办事服务", dataList.getTotal(), "service");
                // A new child adapter is made on every bind; the field keeps only the most recent
                // one.
                mRelatedServicesAdapter = new RelatedServicesAdapter(mContext, dataList.getHits(), mSubscribeApplicationController, mDeleteApplicationController);
                // Three rows match the threshold in bindView, where a total above 3 shows the
                // "more" link.
                mRelatedServicesAdapter.setMaxSize(3);
                mRelatedServicesAdapter.setListener(new RelatedServicesAdapter.OnClickListener() {
                    @Override
                    public void onServiceClick(SearchInfo.DataBean.ResultsBean.HitsBean item) {
                        mListener.onServiceItemClick(item);
                    }
                });
                viewHolder.lvRelatedType.setAdapter(mRelatedServicesAdapter);
                mRelatedServicesAdapter.notifyDataSetChanged();
                break;
            case "02":
                // Guide sections show no title, header layout or "more" link.
                viewHolder.tvCategory.setVisibility(View.GONE);
                viewHolder.tvCategoryLaytout.setVisibility(View.GONE);
                viewHolder.tvMore.setVisibility(View.GONE);
                mRelatedGuidesResults = dataList.getHits();
                mRelatedGuidesAdapter = new RelatedGuidesAdapter(mContext, mRelatedGuidesResults);
                mRelatedGuidesAdapter.setListener(new RelatedGuidesAdapter.OnClickListener() {
                    @Override
                    public void onGuideItemClick(SearchInfo.DataBean.ResultsBean.HitsBean item) {
                        mListener.onGuideItemClick(item);
                    }
                });
                mRelatedGuidesAdapter.setPluginBuilder(this);
                viewHolder.lvRelatedType.setAdapter(mRelatedGuidesAdapter);
                mRelatedGuidesAdapter.notifyDataSetChanged();
                break;
            default:
                // Unknown categories are hidden; the view is made visible again above before a
                // recycled view is bound for "01" or "02".
                view.setVisibility(View.GONE);
                break;
        }

        return view;
    }

    /**
     * Inflates a fresh view on every call with no recycling, for "03" (news) or "04" (topic)
     * sections; any other code returns the layout with its default contents and no child adapter.
     * Topic rows handle their own clicks inside RelatedTopicAdapter, so no listener is set for
     * them here.
     */
    public View inflatePluginView(SearchInfo.DataBean.ResultsBean dataList) {
        final View view;
        final ViewHolder viewHolder;


        view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, null);
        viewHolder = new ViewHolder();
        viewHolder.line2 = view.findViewById(com.midanor.dtnews.R.id.line2);
        viewHolder.viewSpace = view.findViewById(R.id.view_space);
        viewHolder.tvCategory = (TextView) view.findViewById(R.id.tv_related_title);
        viewHolder.tvCategoryLaytout = view.findViewById(R.id.ll_related_title);
        viewHolder.tvMore = (TextView) view.findViewById(R.id.tv_more_guide);
        viewHolder.lvRelatedType = (ListView) view.findViewById(R.id.lv_related_guide);


        switch (dataList.getCategoryCode()) {
            case "03":
                bindView(viewHolder, "相关新闻", dataList.getTotal(), "question");
                mRelatedQuestionAdapter = new RelatedQuestionAdapter(mContext, dataList.getHits());
                mRelatedQuestionAdapter.setMaxSize(3);
                mRelatedQuestionAdapter.setListener(new RelatedQuestionAdapter.OnClickListener() {
                    @Override
                    public void onNewsClick(SearchInfo.DataBean.ResultsBean.HitsBean item) {
                        mListener.onNewsItemClick(item);
                    }
                });
                viewHolder.lvRelatedType.setAdapter(mRelatedQuestionAdapter);
                mRelatedQuestionAdapter.notifyDataSetChanged();
                break;
            case "04":
                bindView(viewHolder, "相关专题", dataList.getTotal(), "topic");
                mRelatedTopicAdapter = new RelatedTopicAdapter(mContext, dataList.getHits());
                mRelatedTopicAdapter.setMaxSize(3);

                viewHolder.lvRelatedType.setAdapter(mRelatedTopicAdapter);
                mRelatedTopicAdapter.notifyDataSetChanged();
                break;
        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * A total of 0 hides the title, header, divider and spacer; a total of 3 shows them without
     * the "more" link; a total of 5 shows them with the link. size is the category total, not the
     * number of hits in the list.
     */
    private void bindView(ViewHolder viewHolder, String categoryName, int size, String type) {
        viewHolder.tvCategory.setText(categoryName);
        viewHolder.tvMore.setVisibility(View.GONE);
        //是否显示灰色间距
        if (size == 0) {
            viewHolder.tvCategory.setVisibility(View.GONE);
            viewHolder.tvCategoryLaytout.setVisibility(View.GONE);
            viewHolder.line2.setVisibility(View.GONE);
            viewHolder.viewSpace.setVisibility(View.GONE);
        } else {
            viewHolder.tvCategory.setVisibility(View.VISIBLE);
            viewHolder.tvCategoryLaytout.setVisibility(View.VISIBLE);
            viewHolder.line2.setVisibility(View.VISIBLE);
            viewHolder.viewSpace.setVisibility(View.VISIBLE);
        }

        if (size > 3) {
            viewHolder.tvMore.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvMore.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so the type always matches the section this row
        // currently shows.
        tvMoreClick(viewHolder.tvMore, type);
    }

    private void tvMoreClick(final TextView tv, final String type) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSearch and the other values are read when the link is tapped, not when the row
                // was bound; mSearch stays null if setSearch was never called.
                mContext.startActivity(SearchResultDetailActivity.intentFor(mContext, mSearch, type, mCityCode, mPosition, mScope));
            }
        });
    }

    /**
     * Filled the same way in getView and inflatePluginView; getView keeps it in the row's tag for
     * reuse.
     */
    static class ViewHolder {
        View line2;
        View viewSpace;
        TextView tvCategory;
        public View tvCategoryLaytout;
        TextView tvMore;
        ListView lvRelatedType;
    }

    /**
     * Receives taps on service, guide and news items; topic taps are not forwarded through it.
     */
    public interface OnClickListener {
        void onServiceItemClick(SearchInfo.DataBean.ResultsBean.HitsBean item);

        void onGuideItemClick(SearchInfo.DataBean.ResultsBean.HitsBean item);

        void onNewsItemClick(SearchInfo.DataBean.ResultsBean.HitsBean item);
    }

    public void setTown(int mTown) {
        this.mTown = mTown;
    }

    public void setVillage(int mVillage) {
        this.mVillage = mVillage;
    }

    public void setScope(String mScope) {
        this.mScope = mScope;
    }


    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }


    public void setAreaName(String mAreaName) {
        this.mAreaName = mAreaName;
    }

    public void setCityCode(String cityCode) {
        this.mCityCode = cityCode;
    }

    public void setSearch(String search) {
        this.mSearch = search;
    }
}
