/*
 * Shows search hits in a list as two kinds of row. A hit that carries a sub-results bean is handed
 * to the SearchResultAdapter set through setPluginBuilder, which builds its view. Every other hit
 * becomes a guide row with a heading, an optional bracketed title and four buttons. The buttons
 * and the row itself open H5 pages whose URLs are built from BuildConfig.GUIDE_DETAIL_URL and the
 * hit's fields, and each click reports a tracking event through ZWMonitorUtils. Whether the
 * online-work button shows, and what it opens, depends on the AccountHelper login state and
 * account type checked against the hit's userType field.
 */
package com.ali.zw.biz.search.adapter;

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

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.common.uikit.binder.click.OnItemClickObserver;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.google.android.flexbox.FlexboxLayout;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class RelatedGuidesAdapter extends BaseAdapter {

    static class TagBean {
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    private Context mContext;
    private List<SearchInfo.DataBean.ResultsBean.HitsBean> mData;
    private OnClickListener mListener = null;
    /**
     * getViewTypeCount returns this value, so RELATED_GUIDES and OTHER must stay within
     * 0..VIEW_TYPE_COUNT-1 as BaseAdapter requires.
     */
    private final int VIEW_TYPE_COUNT = 2;
    private final int RELATED_GUIDES = 0;
    private final int OTHER = 1;
    /**
     * Stays null until setPluginBuilder is called, yet getView dereferences it for every hit that
     * carries a sub-results bean, so it must be set before such hits are shown.
     */
    private SearchResultAdapter pluginBuilder;

    public RelatedGuidesAdapter(Context context, List<SearchInfo.DataBean.ResultsBean.HitsBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setListener (OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Only swaps the list reference; it leaves any refresh of the list to the caller.
     */
    public void setmDataList(List<SearchInfo.DataBean.ResultsBean.HitsBean> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list without a null check; this relies on the list calling it only for
        // positions below getCount.
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final SearchInfo.DataBean.ResultsBean.HitsBean guideItem = mData.get(position);
        View contentView = convertView;
        switch (type) {
            case RELATED_GUIDES:
                ViewHolder viewHolder;
                // A recycled view is reused only if it holds the guide layout; one built by the
                // plugin path has no rl_guide_item, so a fresh guide layout is inflated instead.
                if (contentView == null || contentView.findViewById(R.id.rl_guide_item) == null) {
                    viewHolder = new ViewHolder();
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.item_search_guide, null);
                    viewHolder.rlGuideItem = contentView.findViewById(R.id.rl_guide_item);
                    viewHolder.tvGuideTitle = contentView.findViewById(R.id.tv_guide_title);
                    viewHolder.tvGuideForm = contentView.findViewById(R.id.tv_guide_form);
                    viewHolder.flexboxLayout = contentView.findViewById(R.id.flex_box_tags);
                    viewHolder.tvSearchConsult = contentView.findViewById(R.id.tv_search_consult);
                    viewHolder.tvSearchTimePlace = contentView.findViewById(R.id.tv_search_time_place);
                    viewHolder.tvSearchWorkGuide = contentView.findViewById(R.id.tv_search_work_guide);
                    viewHolder.tvSearchOnlineWork = contentView.findViewById(R.id.tv_search_online_work);
                    contentView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) contentView.getTag();
                }
                // New listeners are attached on every bind so that a recycled row's buttons act on
                // the current item and position, not on the one it showed before.
                viewHolder.tvSearchConsult.setOnClickListener(new OnClickOperatingListener(guideItem, position));
                viewHolder.tvSearchTimePlace.setOnClickListener(new OnClickOperatingListener(guideItem, position));
                viewHolder.tvSearchWorkGuide.setOnClickListener(new OnClickOperatingListener(guideItem, position));
                viewHolder.tvSearchOnlineWork.setOnClickListener(new OnClickOperatingListener(guideItem, position));

                // INVISIBLE, not GONE, keeps the button's space in the layout. With no userType
                // the button is always hidden; otherwise checkOnlinWorkStatus decides.
                if (TextUtils.isEmpty(guideItem.getUserType())) {
                    viewHolder.tvSearchOnlineWork.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.tvSearchOnlineWork.setVisibility(checkOnlinWorkStatus(guideItem) ? View.VISIBLE : View.INVISIBLE);
                }

                String title = guideItem.getTitle();
                String nationName = guideItem.getNationName();
                // The heading prefers nationName and falls back to title, and it gets a region
                // prefix only when both parts are non-empty. For example, region "R" with
                // nationName "N" gives "R丨N"; an empty region gives just "N".
                String contentGuide = TextUtils.isEmpty(nationName) ? title : nationName;
                String regionName = contentGuide;
                if (!TextUtils.isEmpty(guideItem.getRegionName()) && !TextUtils.isEmpty(contentGuide)) {
                    regionName = guideItem.getRegionName() + "丨" + contentGuide;
                }
                viewHolder.tvGuideTitle.setText(regionName);
                // When nationName takes the heading and there is a title, the raw title is shown
                // in brackets, cut to its first 20 characters plus "...".
                if (!TextUtils.isEmpty(nationName) && !TextUtils.isEmpty(title)) {
                    viewHolder.tvGuideForm.setVisibility(View.VISIBLE);
                    if (title.length() > 20) {
                        viewHolder.tvGuideForm.setText("（" + title.substring(0, 20) + "...）");
                    } else {
                        viewHolder.tvGuideForm.setText("（" + title + "）");
                    }
                } else {
                    viewHolder.tvGuideForm.setVisibility(View.GONE);
                }
                // A tap anywhere on the row goes to onItemClick, which opens the same detail page
                // as the work-guide button.
                viewHolder.rlGuideItem.setOnClickListener(v -> onItemClick(guideItem, position));

                // The exposure event is keyed on serviceName being present but reports the title.
                // It fires on every bind, so a row that scrolls back into view is reported again.
                if (guideItem != null && !TextUtils.isEmpty(guideItem.getServiceName())) {
                    Map<String, String> properties = new HashMap<>();
                    properties.put("index", String.valueOf(position));
                    properties.put("name", title);
                    ZWMonitorUtils.traceExposureEvent("Page_SearchResultPage", "search_reslut_works", properties);
                }
                break;
            // getItemViewType returns OTHER only when the sub-results bean is non-null, so the
            // plugin branch is the one taken. The break path would return convertView unchanged.
            case OTHER:
                SearchInfo.DataBean.ResultsBean subResultsBean = guideItem.getSubResultsBean();
                if (subResultsBean != null) {
                    return pluginBuilder.inflatePluginView(subResultsBean);
                }
                break;
        }
        return contentView;
    }


    /**
     * Caches the guide row's child views in the row's tag so that recycled rows skip findViewById.
     */
    class ViewHolder {
        RelativeLayout rlGuideItem;
        TextView tvGuideTitle;
        TextView tvGuideForm;
        FlexboxLayout flexboxLayout;
        TextView tvSearchConsult;
        TextView tvSearchTimePlace;
        TextView tvSearchWorkGuide;
        TextView tvSearchOnlineWork;
    }

    /**
     * One instance is attached to each of the four buttons. onClick picks the target page from the
     * clicked view's id, then reports a tracking event named for that action.
     */
    public class OnClickOperatingListener implements View.OnClickListener {

        private int position;
        private SearchInfo.DataBean.ResultsBean.HitsBean dataItem;

        public OnClickOperatingListener(SearchInfo.DataBean.ResultsBean.HitsBean dataItems, int position) {
            this.dataItem = dataItems;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            String action = null;
            switch (v.getId()) {
                case R.id.tv_search_consult:

                    // Builds "<GUIDE_DETAIL_URL>consult?department=<d>&qlInnerCode=<c>".
                    // String.format inserts the values as they are, so a null field appears as the
                    // text "null".
                    OpenH5Util.openH5(mContext,
                            String.format("%s?department=%s&qlInnerCode=%s", BuildConfig.GUIDE_DETAIL_URL.toString() + "consult",
                                    dataItem.getDepartment(), dataItem.getQlInnerCode()), dataItem.getTitle(), "search_guide");
                    action = "search_reslut_works_consult";
                    break;
                case R.id.tv_search_time_place:
                    // Same query as the consult page, but the path suffix is "timePlace".
                    OpenH5Util.openH5(mContext,
                            String.format("%s?department=%s&qlInnerCode=%s", BuildConfig.GUIDE_DETAIL_URL.toString() + "timePlace",
                                    dataItem.getDepartment(), dataItem.getQlInnerCode()), dataItem.getTitle(), "search_guide");
                    action = "search_reslut_works_address";

                    break;
                case R.id.tv_search_work_guide:
                    // Uses the bare detail URL with qlInnerCode first; this is the same URL that
                    // onItemClick opens.
                    OpenH5Util.openH5(mContext,
                            String.format("%s?qlInnerCode=%s&department=%s", BuildConfig.GUIDE_DETAIL_URL.toString(),
                                    dataItem.getQlInnerCode(), dataItem.getDepartment()), dataItem.getTitle(), "search_guide");
                    action = "search_reslut_works_guide";
                    break;
                case R.id.tv_search_online_work:
                    openOnlineWork(dataItem);
                    action = "search_reslut_works_online";
                    break;
                // An unknown id opens nothing, and action stays null for the tracking call below.
                default:
            }
            // Tracking runs after navigation and only for items with a title. It reuses the action
            // name chosen in the switch.
            if (dataItem != null && !TextUtils.isEmpty(dataItem.getTitle())) {
                Map<String, String> properties = new HashMap<>();
                properties.put("index", String.valueOf(position));
                properties.put("name", dataItem.getTitle());
                ZWMonitorUtils.traceExposureEvent("Page_SearchResultPage", action, properties);
            }
        }
    }

    /**
     * Reports the click, then notifies the optional listener, and then opens the guide detail
     * page. The page opens whether or not a listener is set.
     */
    private void onItemClick(SearchInfo.DataBean.ResultsBean.HitsBean guideItem, int position) {
        if (guideItem != null && !TextUtils.isEmpty(guideItem.getTitle())) {
            Map<String, String> properties = new HashMap<>();
            properties.put("index", String.valueOf(position));
            properties.put("name", guideItem.getTitle());
            ZWMonitorUtils.traceExposureEvent("Page_SearchResultPage", "search_reslut_works", properties);
        }

        if (mListener != null) {
            mListener.onGuideItemClick(guideItem);
        }
        OpenH5Util.openH5(mContext,
                String.format("%s?qlInnerCode=%s&department=%s", BuildConfig.GUIDE_DETAIL_URL.toString(),
                        guideItem.getQlInnerCode(), guideItem.getDepartment()), guideItem.getTitle(), "search_guide");

    }

    public interface OnClickListener {
        void onGuideItemClick(SearchInfo.DataBean.ResultsBean.HitsBean news);
    }

    public void setPluginBuilder(SearchResultAdapter pluginBuilder) {
        this.pluginBuilder = pluginBuilder;
    }

    @Override
    public int getItemViewType(int position) {
        // Any hit that carries a sub-results bean counts as a plugin row (OTHER); all other hits
        // are guide rows.
        return isHeadViewType(position) ? OTHER : RELATED_GUIDES;
    }

    private boolean isHeadViewType(int position) {
        return mData.get(position).getSubResultsBean() != null;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * The "1" flag for isAppWebApply is needed in both cases. When a user is logged in, userType
     * must also parse as a JSON array that contains the account type as a string. For example,
     * ["1","4"] with accountType 1 passes, while the numeric array [1,4] fails, because fastjson
     * keeps numbers as Integer elements.
     */
    private boolean checkOnlinWorkStatus(SearchInfo.DataBean.ResultsBean.HitsBean data) {
        if (AccountHelper.isLoggedIn()) {
            JSONArray userArray = JSONArray.parseArray(data.getUserType());
            return "1" .equals(data.getIsAppWebApply()) && userArray.contains(String.valueOf(AccountHelper.accountType));
        } else {
            return "1" .equals(data.getIsAppWebApply());
        }
    }

    /**
     * Checks run in a fixed order: the online-apply flag (with a toast), then an empty userType
     * (silent return), then the account-type mismatch (with a toast). Only after all three does it
     * build and open the apply URL.
     */
    private void openOnlineWork(SearchInfo.DataBean.ResultsBean.HitsBean searchInfoBean) {
        boolean isAppWebApply = "1" .equals(searchInfoBean.getIsAppWebApply());

        String userType = null;
        // Account types 0 and 1 map to "puser" and 2 to "uuser"; any other value leaves userType
        // null, which later goes into the URL as "null".
        switch (AccountHelper.accountType) {
            case 0:
                userType = "puser";
                break;
            case 1:
                userType = "puser";
                break;
            case 2:
                userType = "uuser";
                break;
        }

        if (!isAppWebApply) {
            // 暂未开通在线办理
            Toast.makeText(mContext, "暂未开通在线办理", Toast.LENGTH_SHORT).show();
            return;
        }

        String urlParams = "";
        if (TextUtils.isEmpty(searchInfoBean.getUserType())) {
            return;
        } else {
            // Only account types 1 and 2 are checked against the hit's supported user kinds; type
            // 0 passes this step.
            if (AccountHelper.accountType == 1 && getUnSupportType(searchInfoBean.getUserType(), "puser")) {
                Toast.makeText(mContext, "该事项不支持个人办理，请切换到法人用户 !", Toast.LENGTH_SHORT).show();
                return;
            } else if (AccountHelper.accountType == 2 && getUnSupportType(searchInfoBean.getUserType(), "uuser")) {
                Toast.makeText(mContext, "该事项不支持法人办理，请切换到个人用户 !", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String webApplyUrl = searchInfoBean.getAppWebApplyUrl();
        // With no apply URL the method ends without feedback, even after every check has passed.
        if (!TextUtils.isEmpty(webApplyUrl)) {
            String qlInnerCode = searchInfoBean.getQlInnerCode();
            String detailItemCode = searchInfoBean.getDetailItemCode();
            String baseCode = "";
            String level = null;
            try {
                // The level is the item type looked up in impleTypeMap and URL-encoded as UTF-8.
                // An unmapped type leaves it null, which String.format writes as "null".
                if (SearchInfo.impleTypeMap.get(searchInfoBean.getItemType()) != null) {
                    level = URLEncoder.encode(SearchInfo.impleTypeMap.get(searchInfoBean.getItemType()), "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The base code joins level, main code, sub code and, when present, the detail item
            // code with hyphens. For example, "L","M","S","D" gives "L-M-S-D", and without a
            // detail code it gives "L-M-S".
            if (!TextUtils.isEmpty(detailItemCode)) {
                baseCode = String.format("%s-%s-%s-%s", level, searchInfoBean.getMainCode(),
                        searchInfoBean.getSubCode(), detailItemCode);
            } else {
                baseCode = String.format("%s-%s-%s", level, searchInfoBean.getMainCode(),
                        searchInfoBean.getSubCode());
            }
            // The region code may come back as a list or a string. A list gives its first element,
            // an empty list gives null, and any other type also gives null.
            Object o = searchInfoBean.getRegionCode();
            String regionCode = null;
            if (o instanceof List) {
                List regionList = (List) o;
                if (regionList != null && regionList.size() > 0) {
                    regionCode = (String) regionList.get(0);
                }
            } else if (o instanceof String) {
                regionCode = (String) o;
            }

            // The parameters are joined with "&" when the apply URL already has a query and with
            // "?" otherwise. For example, "a?x=1" becomes "a?x=1&dQlInnerCode=…" and "a" becomes
            // "a?dQlInnerCode=…".
            if (webApplyUrl.indexOf("?") != -1) {
                urlParams = String.format("%s&dQlInnerCode=%s&dQlBaseCode=%s&dRegionCode=%s&dFrom=APP&dOuGuid=%s&dUserType=%s", webApplyUrl, qlInnerCode, baseCode, regionCode, searchInfoBean.getOrgCode(), userType);
            } else {
                urlParams = String.format("%s?dQlInnerCode=%s&dQlBaseCode=%s&dRegionCode=%s&dFrom=APP&dOuGuid=%s&dUserType=%s", webApplyUrl, qlInnerCode, baseCode, regionCode, searchInfoBean.getOrgCode(), userType);
            }
            //跳转在线办理
            OpenH5Util.openH5(mContext, urlParams, searchInfoBean.getTitle(), "search_guide");
        }
    }

    /**
     * Returns true when the target user kind is not supported. The digits 1 or 4 anywhere in the
     * raw userType string allow "puser", and 2, 3 or 4 allow "uuser". For example, "[\"2\"]" with
     * target "puser" yields the list [uuser], so it returns true.
     */
    private boolean getUnSupportType(String userType, String target) {
        List<String> list = new ArrayList<>();
        if (userType.indexOf("1") != -1 || userType.indexOf("4") != -1) {
            list.add("puser");
        }

        if (userType.indexOf("2") != -1 || userType.indexOf("3") != -1 || userType.indexOf("4") != -1) {
            list.add("uuser");
        }

        return list.indexOf(target) == -1;
    }

    static class TagViewHolder extends BaseViewHolderWrapper<TagBean> {

        private TextView textView;

        /**
         * Gives the tag text a white background with a 1dp corner radius and a 1dp grey stroke,
         * all built in code.
         */
        TagViewHolder(@NotNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tv_tag);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.WHITE);
            gradientDrawable.setCornerRadius(Tools.dp2px(1));
            gradientDrawable.setStroke(Tools.dp2px(1), Color.parseColor("#D3D9E0"));
            textView.setBackground(gradientDrawable);
        }

        @Override
        public void setData(@NonNull TagBean data) {
            super.setData(data);

            textView.setText(data.getTag());
        }

        /**
         * Runs the base click handling first, then notifies an OnTagClickObserver if one has been
         * registered with the holder.
         */
        @Override
        public void onClick(@NotNull View view) {
            super.onClick(view);

            OnTagClickObserver observer = getObserver(OnTagClickObserver.class);
            if (observer != null) {
                observer.onTagClick();
            }
        }
    }

    interface OnTagClickObserver extends OnItemClickObserver {

        void onTagClick();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids carry no meaning once the list is replaced.
        return position;
    }
}
