/*
 * Backs a list of guide search hits, showing each hit either as a guide row or as a row built by a
 * SearchResultAdapter. getItemViewType picks the row kind from whether the hit carries a nested
 * result set, and getView binds it. A tap on a guide row, or on one of its four action buttons,
 * opens a portal H5 page for that hit through OpenH5Util. The online-handling button first checks
 * the item and the current account type, then builds an apply URL from the hit's codes.
 * setPluginBuilder must be called before any hit with a nested result set is displayed.
 */
package com.midanor.zhengwuwang.adapter;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver;
import com.midanor.binder.holder.BaseViewHolderWrapper;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.google.android.flexbox.FlexboxLayout;
import com.eldero.android.zhejiang.activity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 相关办事适配器
 **/

public class RelatedGuidesAdapter extends BaseAdapter
{

    /**
     * Callback for the host screen; it runs when a guide row is tapped, before the detail page is
     * opened.
     */
    public static interface OnClickListener
    {
       public void onGuideItemClick(SearchInfo.DataBean.ResultsBean.HitsBean dataItem);
    }

    /**
     * Shared by reference with the caller; getCount, getItem, getItemViewType and getView all
     * index straight into this list.
     */
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private Context mContext;
    private OnClickListener mListener = null;
    /**
     * Builds the rows for hits that carry a nested result set; getView calls it for each such row.
     */
    private SearchResultAdapter pluginBuilder;

    /**
     * Must match the number of distinct values getItemViewType returns, because ListView keeps one
     * recycle pool per view type.
     */
    private final int VIEW_TYPE_COUNT = 2;
    private final int RELATED_GUIDES = 0;
    private final int OTHER = 1;

    public RelatedGuidesAdapter(Context context , List<SearchInfo.DataBean.ResultsBean.HitsBean> data)
    {
        mContext = context;
        mData = data;
    }

    public void setListener(OnClickListener clickListener){
        this.mListener = clickListener;
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    /**
     * Only swaps the list reference; the list view shows the new data after notifyDataSetChanged
     * is called.
     */
    public void setmDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean> data){
        this.mData = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        final SearchInfo.DataBean.ResultsBean.HitsBean dataItem = mData.get(position);
        switch (type){
            case RELATED_GUIDES:
                // The extra lookup checks that a recycled view really holds the guide layout
                // before its tag is cast to ViewHolder; otherwise a fresh guide layout is
                // inflated.
                if(convertView == null || convertView.findViewById(R.id.rl_guide_item) == null){
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_guide , null);
                    holder.rlGuideItem = convertView.findViewById(R.id.rl_guide_item);
                    holder.tvGuideTitle = convertView.findViewById(R.id.tv_guide_title);
                    holder.tvGuideForm = convertView.findViewById(R.id.tv_guide_form);
                    holder.flexboxLayout = convertView.findViewById(R.id.flex_box_tags);
                    holder.tvSearchConsult = convertView.findViewById(R.id.tv_search_consult);
                    holder.tvSearchTimePlace = convertView.findViewById(R.id.tv_search_time_place);
                    holder.tvSearchWorkGuide = convertView.findViewById(R.id.tv_search_work_guide);
                    holder.tvSearchOnlineWork = convertView.findViewById(R.id.tv_search_online_work);
                    convertView.setTag(holder);
                }else{
                    holder = (ViewHolder)convertView.getTag();
                }
                // Listeners are attached again on every bind because the holder is reused across
                // positions; an old listener would still point at the hit that was shown before.
                holder.tvSearchConsult.setOnClickListener(new OnClickOperatingListener(dataItem));
                holder.tvSearchTimePlace.setOnClickListener(new OnClickOperatingListener(dataItem));
                holder.tvSearchWorkGuide.setOnClickListener(new OnClickOperatingListener(dataItem));
                holder.tvSearchOnlineWork.setOnClickListener(new OnClickOperatingListener(dataItem));
                String title = dataItem.getTitle();
                String nationName = dataItem.getNationName();
                // The nation name takes the title slot when present, and the real title, if any,
                // then moves into the parenthesised form line.
                holder.tvGuideTitle.setText(TextUtils.isEmpty(nationName) ? title : nationName);
                if(!TextUtils.isEmpty(nationName) && !TextUtils.isEmpty(title)){
                    holder.tvGuideForm.setVisibility(View.VISIBLE);
                    // Titles longer than 20 characters are cut: a 25-character title shows its
                    // first 20 characters plus "...", inside full-width parentheses.
                    if(title.length() > 20){
                        holder.tvGuideForm.setText("（" + title.substring(0 , 20) + "...）");
                    }else{
                        holder.tvGuideForm.setText("（" + title + "）");
                    }
                }else{
                    holder.tvGuideForm.setVisibility(View.GONE);
                }
                holder.rlGuideItem.setOnClickListener(v -> onItemClick(dataItem));
                break;
            case OTHER:
                final SearchInfo.DataBean.ResultsBean searchResultsBean = dataItem.getSubResultsBean();
                if(searchResultsBean != null){
                    // Plugin rows are built afresh on each call and the recycled convertView is
                    // not used for them.
                    return pluginBuilder.inflatePluginView(searchResultsBean);
                }
                break;
            default:
        }
        return convertView;
    }

    /**
     * item点击事件
     * @param dataItem
     */
    private void onItemClick(SearchInfo.DataBean.ResultsBean.HitsBean dataItem){
        // The listener is notified first, then the event detail page opens; inner code Q1 and
        // department D give PORTAL_HOST + "h5/workGuideNew/#/eventDetails/Q1?department=D".
        if(mListener != null){
            mListener.onGuideItemClick(dataItem);
        }
        //跳转到办事详情界面
        String url = String.format("%s?department=%s",
                BuildConfig.PORTAL_HOST + "h5/workGuideNew/#/eventDetails/" + dataItem.getQlInnerCode(),
                dataItem.getDepartment());
        OpenH5Util.openH5(mContext, url, dataItem.getTitle(), "search_guide");
    }

    /**
     * Holds the guide row's views in the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {

        RelativeLayout rlGuideItem;
        TextView tvGuideTitle;
        TextView tvGuideForm;
        /**标签*/
        FlexboxLayout flexboxLayout;

        TextView tvSearchConsult;
        TextView tvSearchTimePlace;
        TextView tvSearchWorkGuide;
        TextView tvSearchOnlineWork;
    }

    /**
     * One class serves all four action buttons and picks the page from the clicked view's id; each
     * instance keeps the hit it was created for.
     */
    public class OnClickOperatingListener implements View.OnClickListener {

        private SearchInfo.DataBean.ResultsBean.HitsBean dataItem;

        public OnClickOperatingListener(SearchInfo.DataBean.ResultsBean.HitsBean item){
            dataItem = item;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // The consult page adds "/consult" to the detail path and passes the inner code
                // again as a query parameter.
                case R.id.tv_search_consult:
                    //咨询
                    String consultUrl = String.format("%s?department=%s&qlInnerCode=%s",
                            BuildConfig.PORTAL_HOST + "h5/workGuideNew/#/eventDetails/" + dataItem.getQlInnerCode() + "/consult",
                            dataItem.getDepartment(), dataItem.getQlInnerCode());
                    OpenH5Util.openH5(mContext, consultUrl, dataItem.getTitle(), "search_guide");
                    break;
                case R.id.tv_search_time_place:
                    //时间地点
                    String timePlaceUrl = String.format("%s?department=%s",
                            BuildConfig.PORTAL_HOST + "h5/workGuideNew/#/eventDetails/" + dataItem.getQlInnerCode() + "/timePlace",
                            dataItem.getDepartment());
                    OpenH5Util.openH5(mContext, timePlaceUrl, dataItem.getTitle(), "search_guide");
                    break;
                // Opens the same detail URL as a tap on the whole row.
                case R.id.tv_search_work_guide:
                    //办事指南
                    String itemGuideUrl = String.format("%s?department=%s",
                            BuildConfig.PORTAL_HOST + "h5/workGuideNew/#/eventDetails/" + dataItem.getQlInnerCode(),
                            dataItem.getDepartment());
                    OpenH5Util.openH5(mContext, itemGuideUrl, dataItem.getTitle(), "search_guide");
                    break;
                case R.id.tv_search_online_work:
                    //在线办理
                    openOnlineWork(dataItem);
                    break;
            }
        }
    }

    public void setPluginBuilder(SearchResultAdapter pluginBuilder) {
        this.pluginBuilder = pluginBuilder;
    }

    /**
     * A hit whose sub results bean is non-null becomes OTHER, every other hit RELATED_GUIDES.
     */
    @Override
    public int getItemViewType(int position) {
        SearchInfo.DataBean.ResultsBean.HitsBean map = mData.get(position);
        if(map.getSubResultsBean() != null){
            return OTHER;
        }
        return RELATED_GUIDES;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Decides whether online handling may open for the hit and, if so, opens its apply URL with
     * the hit's codes and the user type appended.
     */
    private void openOnlineWork(SearchInfo.DataBean.ResultsBean.HitsBean item) {
        // Only the value "1" turns online handling on; any other value, null included, ends in a
        // toast.
        boolean isAppWebApply = "1".equals(item.getIsAppWebApply());
        String userType = null;
        // Account types 0 and 1 map to "puser" and 2 to "uuser"; any other type leaves userType
        // null, which String.format writes as "null".
        switch (AccountHelper.accountType) {
            case 0:
                userType = "puser";
                break;
            case 1:
                userType = "puser";
                break;
            case 2:
                userType = "uuser";
        }
        // Checks run in order: online handling on, then a personal account (type 1) against
        // personal support, then a legal-entity account (type 2) against legal support; type 0
        // passes both account checks.
        if(!isAppWebApply){
            Toast.makeText(mContext, "暂未开通在线办理", Toast.LENGTH_SHORT).show();
        }else if(AccountHelper.accountType == 1 && (getUnSupportType(item.getUserType(),"puser"))){
            //当前为个人用户 ，但当前业务不支持个人办理
            Toast.makeText(mContext, "该事项不支持个人办理，请切换到法人用户 !", Toast.LENGTH_SHORT).show();
        }else if(AccountHelper.accountType == 2 && (getUnSupportType(item.getUserType(),"uuser"))){
            //当前为法人用户 ，但当前业务不支持法人办理
            Toast.makeText(mContext, "该事项不支持法人办理，请切换到个人用户 !", Toast.LENGTH_SHORT).show();
        } else{

            String appWebApplyUrl = item.getAppWebApplyUrl();
            // When the apply URL is empty, nothing opens and no message is shown.
            if (!TextUtils.isEmpty(appWebApplyUrl)) {
                String detailItemCode = item.getDetailItemCode(); //子项codeDetailItemCode
                String itemTypeEncode = null;//item_type字段要进行转码
                try {
                    // The item type is mapped through SearchInfo.impleTypeMap and URL-encoded as
                    // UTF-8; if encoding throws, itemTypeEncode stays null and shows up as "null"
                    // in qlBaseCode.
                    itemTypeEncode = URLEncoder.encode(SearchInfo.impleTypeMap.get(item.getItemType()), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String qlBaseCode;

                // Parts are joined with dashes: type T, main M, sub S and detail X give "T-M-S-X";
                // without a detail code the result is "T-M-S".
                if (!TextUtils.isEmpty(detailItemCode)) {
                    qlBaseCode = String.format("%s-%s-%s-%s",
                            itemTypeEncode, item.getMainCode(), item.getSubCode(), detailItemCode);
                } else {
                    qlBaseCode = String.format("%s-%s-%s",
                            itemTypeEncode, item.getMainCode(), item.getSubCode());
                }
                String regionCode = null;
                Object regionObj = item.getRegionCode(); //regionCode 可能是数组或字符串
                // A region list yields its first entry and a string is used as is; an empty list
                // or any other type leaves regionCode null.
                if (regionObj instanceof List) {
                    List<String> regionCodeList = (List)regionObj;
                    if (regionCodeList != null && regionCodeList.size() > 0) {
                        regionCode = regionCodeList.get(0);
                    }
                } else if (regionObj instanceof String) {
                    regionCode = (String)regionObj;
                }

                // A URL that already has a "?" gets the parameters after "&", any other URL gets
                // them after "?".
                if (appWebApplyUrl.indexOf("?") != -1) {
                    appWebApplyUrl = String.format("%s&dQlInnerCode=%s&dQlBaseCode=%s&dRegionCode=%s&dFrom=APP&dOuGuid=%s&dUserType=%s",
                            appWebApplyUrl,item.getQlInnerCode(),qlBaseCode,regionCode,item.getOrgCode(),userType
                    );
                } else {
                    appWebApplyUrl = String.format("%s?dQlInnerCode=%s&dQlBaseCode=%s&dRegionCode=%s&dFrom=APP&dOuGuid=%s&dUserType=%s",
                            appWebApplyUrl,item.getQlInnerCode(),qlBaseCode,regionCode,item.getOrgCode(),userType
                    );
                }
                OpenH5Util.openH5(mContext, appWebApplyUrl, item.getTitle(), "search_guide");
            }
        }
    }

    /**
     * Returns true when userType is not among the account kinds that the item's type string
     * allows.
     */
    private boolean getUnSupportType(String type,String userType) {
        List<String> result = new ArrayList<>();
        // A type containing "1" or "4" allows "puser" and one containing "2", "3" or "4" allows
        // "uuser"; for example "2" checked against "puser" gives true.
        if (type.indexOf("1") != -1 || type.indexOf("4") != -1){
            result.add("puser");
        }
        if (type.indexOf("2") != -1 || type.indexOf("3") != -1 || type.indexOf("4") != -1){
            result.add("uuser");
        }
        if (result.indexOf(userType) == -1){
            return true;
        }
        return false;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**可点击的标签*/
    interface OnTagClickObserver extends OnItemClickObserver{

        void onTagClick();

    }

    /**
     * Shows one tag as text with a bordered background and forwards clicks to an
     * OnTagClickObserver.
     */
    static class TagViewHolder extends BaseViewHolderWrapper<TagBean>{

        private TextView textView;

        TagViewHolder(@NotNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_tag);
            // The background is built in code: white fill, 1dp corner radius and a 1dp stroke in a
            // fixed grey.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            drawable.setCornerRadius(Tools.dp2px(1));
            drawable.setStroke(Tools.dp2px(1),Color.parseColor("#D3D9E0"));
            textView.setBackground(drawable);
        }

        @Override
        public void setData(@NonNull TagBean tagBean) {
            super.setData(tagBean);
            textView.setText(tagBean.getTag());
        }

        @Override
        public void onClick(@NotNull View v) {
            // The base click handling runs first; the tag callback fires only when an observer of
            // the OnTagClickObserver type is found.
            super.onClick(v);
            OnTagClickObserver observer = getObserver(OnTagClickObserver.class);
            if(observer != null){
                observer.onTagClick();
            }
        }
    }

    /**
     * Holds the text of one tag for TagViewHolder.
     */
    static class TagBean{

        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
