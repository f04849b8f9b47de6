/*
 * Turns a list of search result groups, each keyed by a string category code, into the rows of a
 * search result page. getView handles service ("01") and guide ("02") groups in a recycled row
 * layout, each with a nested ListView and a new child adapter, and hides rows with any other code.
 * inflatePluginView builds a fresh view for news ("03"), topic ("04") and knowledge-card ("05")
 * groups. bindView fills a group's header and "more" link; the link opens a detail screen using
 * the search text, city code, position and scope, which the setters store and which are read only
 * at click time. Item clicks from the child adapters are forwarded to the OnClickListener given to
 * the constructor.
 */
package com.ali.zw.biz.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.zw.biz.search.activity.SearchResultDetailActivity;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.adapter.ImageAndTextCardAdapter;
import com.midanor.zhengwuwang.adapter.TextCardAdapter;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 搜索结果页 适配器
 */

public class SearchResultAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchInfo.DataBean.ResultsBean> mData;
    private RelatedServicesAdapter mRelatedServicesAdapter;
    private RelatedGuidesAdapter mRelatedGuidesAdapter;
    private RelatedQuestionAdapter mRelatedQuestionAdapter;
    private RelatedTopicAdapter mRelatedTopicAdapter;
    /**
     * Hits of the last bound guide group; like the child adapter fields, it is overwritten on
     * every bind and so refers only to the most recent row.
     */
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mRelatedGuidesResults;


    /**
     * Passed unchanged to the detail screen by the "more" link; stays -1 until setPosition is
     * called.
     */
    private int mPosition = -1;
    private String mSearch;
    private String mAreaName;
    /**
     * Read once when the adapter is built, with "" when nothing is stored; setCityCode replaces
     * it.
     */
    private String mCityCode = SharedPreferencesUtil.getString("city_location", "");
    private int mTown = -1;
    private int mVillage = -1;
    /**
     * Comma-separated list of the five category codes this adapter knows, sent to the detail
     * screen unless setScope replaces it.
     */
    private String mScope = "01,02,03,04,05";
    private ImageAndTextCardAdapter mImgAndTextCardAdapter;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mDataRelatedResult;
    private TextCardAdapter mTextCardAdapter;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;


    private OnClickListener mListener;

    public SearchResultAdapter(Context context, List<SearchInfo.DataBean.ResultsBean> data,
                               SubscribeApplicationController subscribeApplicationController,
                               DeleteApplicationController deleteApplicationController,
                               @NonNull OnClickListener listener) {
        this.mContext = context;
        this.mData = data;
        this.mSubscribeApplicationController = subscribeApplicationController;
        this.mDeleteApplicationController = deleteApplicationController;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // mData must be non-null; every group counts as one row, including groups that getView
        // then hides.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers that need a group must read it from their own copy
        // of the list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row root's layout params from XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, null);
            holder.line2 = convertView.findViewById(R.id.line2);
            holder.viewSpace = convertView.findViewById(R.id.view_space);
            holder.tvCategory = (TextView) convertView.findViewById(R.id.tv_related_title);
            holder.tvCategoryLaytout = convertView.findViewById(R.id.ll_related_title);
            holder.tvMore = (TextView) convertView.findViewById(R.id.tv_more_guide);
            holder.lvRelatedType = (ListView) convertView.findViewById(R.id.lv_related_guide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // a recycled row may have been hidden by the default case
        convertView.setVisibility(View.VISIBLE);
        // Switching on a String throws NullPointerException when getCategoryCode returns null, so
        // every group reaching getView needs a code.
        SearchInfo.DataBean.ResultsBean data = mData.get(position);
        switch (data.getCategoryCode()) {
            case "01":
                // The count here is the number of hits returned, not getTotal, so for example 5
                // hits show the header and the "more" link, and 0 hits hide the header.
                bindView(holder, "办事服务", data.getHits().size(), "service");
                // A new child adapter is made on every bind, so a recycled row never keeps the
                // previous group's hits.
                mRelatedServicesAdapter = new RelatedServicesAdapter(mContext, data.getHits(),mSubscribeApplicationController,mDeleteApplicationController);
                // 3 matches the threshold at which bindView shows the "more" link.
                mRelatedServicesAdapter.setMaxSize(3);
                mRelatedServicesAdapter.setListener(new RelatedServicesAdapter.OnClickListener() {
                    @Override
                    public void onServiceClick(SearchInfo.DataBean.ResultsBean.HitsBean hitsBean) {
                        mListener.onServiceItemClick(hitsBean);
                    }
                });
                holder.lvRelatedType.setAdapter(mRelatedServicesAdapter);
                mRelatedServicesAdapter.notifyDataSetChanged();
                break;
            case "02":
                // Guide groups show no header or "more" link, so bindView is not called for them.
                holder.tvCategory.setVisibility(View.GONE);
                holder.tvCategoryLaytout.setVisibility(View.GONE);
                holder.tvMore.setVisibility(View.GONE);
                //相关指南
                mRelatedGuidesResults = data.getHits();
                mRelatedGuidesAdapter = new RelatedGuidesAdapter(mContext, mRelatedGuidesResults);
                mRelatedGuidesAdapter.setListener(new RelatedGuidesAdapter.OnClickListener() {
                    @Override
                    public void onGuideItemClick(SearchInfo.DataBean.ResultsBean.HitsBean hitsBean) {
                        mListener.onGuideItemClick(hitsBean);
                    }
                });

                // Hands this adapter to the guide adapter; inflatePluginView is the public builder
                // for the other group types.
                mRelatedGuidesAdapter.setPluginBuilder(this);

                holder.lvRelatedType.setAdapter(mRelatedGuidesAdapter);
                mRelatedGuidesAdapter.notifyDataSetChanged();
                break;
            default:
                convertView.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    /**
     * Builds a new view on every call with no recycling; data and its category code must be
     * non-null, and an unknown code returns the layout with its default visibility and an empty
     * nested list.
     */
    public View inflatePluginView(SearchInfo.DataBean.ResultsBean data) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_result, null);
        ViewHolder holder = new ViewHolder();
        holder.line2 = convertView.findViewById(R.id.line2);
        holder.viewSpace = convertView.findViewById(R.id.view_space);
        holder.tvCategory = (TextView) convertView.findViewById(R.id.tv_related_title);
        holder.tvCategoryLaytout = convertView.findViewById(R.id.ll_related_title);
        holder.tvMore = (TextView) convertView.findViewById(R.id.tv_more_guide);
        holder.lvRelatedType = (ListView) convertView.findViewById(R.id.lv_related_guide);

        switch (data.getCategoryCode()) {
            case "03":
                // News and topic groups pass getTotal, so the "more" link follows the server's
                // total, not the hits in this response.
                bindView(holder, "相关新闻", data.getTotal(), "question");
                //相关新闻
                mRelatedQuestionAdapter = new RelatedQuestionAdapter(mContext, data.getHits());
                mRelatedQuestionAdapter.setMaxSize(3);
                mRelatedQuestionAdapter.setListener(new RelatedQuestionAdapter.OnClickListener() {
                    @Override
                    public void onNewsClick(SearchInfo.DataBean.ResultsBean.HitsBean hitsBean) {
                        mListener.onNewsItemClick(hitsBean);
                    }
                });
                holder.lvRelatedType.setAdapter(mRelatedQuestionAdapter);
                mRelatedQuestionAdapter.notifyDataSetChanged();
                break;
            case "04":
                // Topic items get no click listener here, so no topic click reaches mListener from
                // this adapter.
                bindView(holder, "相关专题", data.getTotal(), "topic");
                //相关专题
                mRelatedTopicAdapter = new RelatedTopicAdapter(mContext, data.getHits());
                mRelatedTopicAdapter.setMaxSize(3);
                holder.lvRelatedType.setAdapter(mRelatedTopicAdapter);
                mRelatedTopicAdapter.notifyDataSetChanged();
                break;
            case "05":
                // All three run on the same holder and each one that finds a matching hit
                // overwrites the header text and the nested list's adapter, so the last match
                // wins; with both an aggregation hit and a plain text hit, the text card adapter
                // ends up attached.
                processImageAndTextCard(holder,data); //图文卡片
                processAggregationCard(holder,data);  //聚合卡
                processTextCard(holder,data);         //文本卡
                // Hides the header text after bindView may have shown it; the header layout and
                // spacing keep whatever bindView set.
                holder.tvCategory.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Counts imageText hits with an empty imageUrl; the header uses the name of the last such hit,
     * but the adapter gets the whole hit list, not only the matches.
     */
    private void processTextCard(final ViewHolder holder, final SearchInfo.DataBean.ResultsBean data) {
        if(data != null && data.getHits() != null && data.getHits().isEmpty() == false) {
            List<Object> resultList = new ArrayList<>();
            String name = null;
            for(Object item : data.getHits()) {
                if(item != null){
                    if("imageText".equals(((SearchInfo.DataBean.ResultsBean.HitsBean)item).displayType)){
                        if(TextUtils.isEmpty(((SearchInfo.DataBean.ResultsBean.HitsBean)item).imageUrl) == true){
                            resultList.add(item);
                            name = ((SearchInfo.DataBean.ResultsBean.HitsBean) item).name;
                        }
                    }
                }
            }
            if(resultList.isEmpty() == false){
                bindView(holder, name, data.getTotal(), "knowledge");
                // Must run after bindView, which sets line2 visible whenever total is above 0.
                holder.line2.setVisibility(View.GONE);
                mTextCardAdapter = new TextCardAdapter(mContext);
                mTextCardAdapter.setDataList(data.getHits());
                holder.lvRelatedType.setAdapter(mTextCardAdapter);
                mTextCardAdapter.notifyDataSetChanged();

                mTextCardAdapter.setListener(new TextCardAdapter.OnClickListener() {
                    @Override
                    public void onClick(SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem matterItem, String urlID) {
                        if(mListener != null){
                            mListener.onKnowledgeItemClick(matterItem.name,urlID);
                        }
                    }
                });
            }
        }
    }

    /**
     * Counts hits whose displayType is "aggregation"; as with the other cards, the whole hit list
     * goes to the adapter and the header takes the last match's name.
     */
    private void processAggregationCard(final ViewHolder holder, final SearchInfo.DataBean.ResultsBean data) {
        if(data != null && data.getHits() != null && data.getHits().isEmpty() == false) {
            List<Object> resultList = new ArrayList<>();
            String name = null;
            for(Object item : data.getHits()) {
                if(item != null){
                    if("aggregation".equals(((SearchInfo.DataBean.ResultsBean.HitsBean)item).displayType)){
                        resultList.add(item);
                        name = ((SearchInfo.DataBean.ResultsBean.HitsBean) item).name;
                    }
                }
            }
            if(resultList.isEmpty() == false){
                bindView(holder, name, data.getTotal(), "knowledge");
                holder.line2.setVisibility(View.GONE);
                final AggregationCardAdapter adapter = new AggregationCardAdapter(mContext);
                adapter.setDataList(data.getHits());
                holder.lvRelatedType.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                adapter.setListener(new AggregationCardAdapter.OnClickListener() {
                    @Override
                    public void onClick(String name, String urlID) {
                        if(mListener != null){
                            mListener.onKnowledgeItemClick(name,urlID);
                        }
                    }
                });
            }
        }
    }

    /**
     * Counts imageText hits that have an imageUrl, the opposite test to processTextCard, so every
     * imageText hit counts for exactly one of the two cards.
     */
    private void processImageAndTextCard(final ViewHolder holder, final SearchInfo.DataBean.ResultsBean data) {
        if(data != null && data.getHits() != null && data.getHits().isEmpty() == false) {
            List<Object> resultList = new ArrayList<>();
            String name = null;
            for(Object item : data.getHits()) {
                if(item != null){
                    if("imageText".equals(((SearchInfo.DataBean.ResultsBean.HitsBean)item).displayType)){
                        if(TextUtils.isEmpty(((SearchInfo.DataBean.ResultsBean.HitsBean)item).imageUrl) == false){
                            resultList.add(item);
                            name = ((SearchInfo.DataBean.ResultsBean.HitsBean) item).name;
                        }
                    }
                }
            }
            if(resultList.isEmpty() == false){
                bindView(holder, name, data.getTotal(), "knowledge");
                holder.line2.setVisibility(View.GONE);
                mImgAndTextCardAdapter = new ImageAndTextCardAdapter(mContext);
                mImgAndTextCardAdapter.setDataList(data.getHits());
                holder.lvRelatedType.setAdapter(mImgAndTextCardAdapter);
                mImgAndTextCardAdapter.notifyDataSetChanged();

                mImgAndTextCardAdapter.setListener(new ImageAndTextCardAdapter.OnClickListener() {
                    @Override
                    public void onClick(SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem matterItem, String urlID) {
                        if(mListener != null){
                            mListener.onKnowledgeItemClick(matterItem.name,urlID);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * total decides the layout: 0 hides the header, its layout, the divider and the spacing; 1 to
     * 3 shows them with no "more" link; 4 or more also shows the link.
     */
    private void bindView(ViewHolder holder, String type, int total, String resultMoreTypeKnowledge) {
        holder.tvCategory.setText(type);
        holder.tvMore.setVisibility(View.GONE);
        if (total == 0) {
            holder.tvCategory.setVisibility(View.GONE);
            holder.tvCategoryLaytout.setVisibility(View.GONE);
            holder.line2.setVisibility(View.GONE);
            holder.viewSpace.setVisibility(View.GONE);
        } else {
            holder.tvCategory.setVisibility(View.VISIBLE);
            holder.tvCategoryLaytout.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.VISIBLE);
            holder.viewSpace.setVisibility(View.VISIBLE);
        }
        if (total > 3) {
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMore.setVisibility(View.GONE);
        }
        // Reset on every bind, so a recycled row's link always carries the current group's type.
        tvMoreClick(holder.tvMore, resultMoreTypeKnowledge);
    }

    private void tvMoreClick(TextView mTvMore, final String type) {
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSearch, mCityCode, mPosition and mScope are read at click time, so setters
                // called after binding still take effect.
                mContext.startActivity(SearchResultDetailActivity.intentFor(mContext, mSearch, type, mCityCode, mPosition, mScope));
                // Only the services "more" link is traced as an exposure event.
                if ("service".equals(type)) {
                    ZWMonitorUtils.traceExposureEvent("Page_SearchResultPage", "search_reslut_services_more", null);
                }
            }
        });
    }

    /**
     * Cached in the row's tag by getView so recycled rows skip the findViewById lookups;
     * inflatePluginView builds one without storing it.
     */
    static class ViewHolder {
        TextView tvCategory;
        ListView lvRelatedType;
        TextView tvMore;
        public View tvCategoryLaytout;
        View line2;
        View viewSpace;
    }

    /**
     * Implemented by the screen hosting the list; knowledge cards report a name and URL id, the
     * other groups report the hit itself.
     */
    public interface OnClickListener {
        void onServiceItemClick(SearchInfo.DataBean.ResultsBean.HitsBean hits);
        void onNewsItemClick(SearchInfo.DataBean.ResultsBean.HitsBean hits);
        void onGuideItemClick(SearchInfo.DataBean.ResultsBean.HitsBean hits);
        void onKnowledgeItemClick(String name, String urlID);
    }

    public void setTown(int town) {
        this.mTown = town;
    }

    public void setVillage(int village) {
        this.mVillage = village;
    }

    public void setScope(String scope) {
        this.mScope = scope;
    }


    /**
     * Forwarded to the detail screen as its position argument.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setAreaName(String areaName) {
        this.mAreaName = areaName;
    }

    /**
     * Overrides the city code read from SharedPreferences at construction.
     */
    public void setCityCode(String cityCode) {
        this.mCityCode = cityCode;
    }

    /**
     * The search text sent to the detail screen; null until set.
     */
    public void setSearch(String search) {
        this.mSearch = search;
    }


}
