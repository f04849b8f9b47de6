/*
 * Binds a list of ExhibitionServiceBean items to rows of the item_application_may_like layout,
 * with an optional cap on how many rows are shown. getView reuses recycled rows through a
 * ViewHolder kept on the row's tag. It fills the name, a shortened city, the icon, the tag image
 * and the grey styling, then attaches two click listeners that capture that row's bean. The
 * subscribe button is always drawn with state 1 and, for a logged-in user, can only unsubscribe
 * through the DeleteApplicationController. Tapping the row logs an analytics event, reports to the
 * optional trace callback and opens the service.
 */
package com.ali.zw.biz.workservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.ali.zw.biz.workservice.other.DeleteApplicationController;
import com.ali.zw.biz.workservice.other.ServiceMarketTraceCallback;
import com.ali.zw.biz.workservice.other.SubscribeApplicationController;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.ApplicationUtils;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationCommonAdapter extends BaseAdapter {
    private Context mContext;
    private List<ExhibitionServiceBean> mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    /**
     * Row cap read only by getCount; -1, or any lower value, means every item is shown.
     */
    private int mMaxSize = -1;
    /**
     * Optional listener told about row taps; it is read when a tap happens, so null simply skips
     * the trace call.
     */
    private ServiceMarketTraceCallback trace;

    public ApplicationCommonAdapter(Context context, List<ExhibitionServiceBean> data, SubscribeApplicationController subscribeApplicationController, DeleteApplicationController deleteApplicationController) {
        this.mContext = context;
        this.mData = data;
        this.mSubscribeApplicationController = subscribeApplicationController;
        this.mDeleteApplicationController = deleteApplicationController;
    }

    /**
     * When a cap is set, returns the smaller of the cap and the list size. With a cap of 4, ten
     * items give 4 rows and three items give 3, and a cap of 0 gives none. getView indexes mData
     * by position, so capped rows are always the first items of the list.
     */
    @Override
    public int getCount() {
        if (this.mMaxSize > -1) {
            return this.mData.size() > this.mMaxSize ? this.mMaxSize : this.mData.size();
        } else {
            return this.mData.size();
        }
    }


    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is the row position itself, so a given item's id changes if items before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated only when no recycled view is offered, and its child views are cached in a
     * ViewHolder set as the row tag. A recycled row gets its holder back from that tag, so every
     * row passed back here must come from this adapter. Text, images and both listeners are set
     * again on every call because a recycled row may last have shown another bean.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View conView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            conView = LayoutInflater.from(mContext).inflate(R.layout.item_application_may_like, null);
            viewHolder.rlApplication = (RelativeLayout) conView.findViewById(R.id.rl_application);
            viewHolder.ivApplicationIcon = (ImageView) conView.findViewById(R.id.iv_application_icon);
            viewHolder.ivTag = (ImageView) conView.findViewById(R.id.iv_tag);
            viewHolder.tvApplicationName = (TextView) conView.findViewById(R.id.tv_application_name);
            viewHolder.tvApplicationCity = (TextView) conView.findViewById(R.id.tv_application_city);
            viewHolder.tvSubscribe = (TextView) conView.findViewById(R.id.tv_subscribe);
            conView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            conView = convertView;
        }
        ExhibitionServiceBean bean = mData.get(position);
        viewHolder.tvApplicationName.setText(bean.getServiceName());
        // Any name containing 本级 drops its last two characters, so a five-character name ending in
        // 本级 shows three. Otherwise, a name longer than six characters shows its first six plus
        // "...", so eight characters become six and an ellipsis. When the name is null, the city
        // text is not set.
        if (bean.getOwnerCityName() != null) {
            if (bean.getOwnerCityName().contains("本级")) {
                viewHolder.tvApplicationCity.setText(bean.getOwnerCityName().substring(0, bean.getOwnerCityName().length() - 2));
            } else if (bean.getOwnerCityName().length() > 6) {
                viewHolder.tvApplicationCity.setText(bean.getOwnerCityName().substring(0, 6) + "...");
            } else {
                viewHolder.tvApplicationCity.setText(bean.getOwnerCityName());
            }
        }
        // Loads the icon from the service image URL, passing default_celection_pic as the default
        // picture. The tag image and the grey styling of the name and icon both depend on the
        // bean's status.
        BitmapUtil.loadAllImage(mContext, bean.getServiceImg(), viewHolder.ivApplicationIcon, R.mipmap.default_celection_pic);
        ApplicationUtils.appTag(mContext, viewHolder.ivTag, bean.getTagImg(), bean.getStatus());
        ApplicationUtils.appIconGray(viewHolder.tvApplicationName, viewHolder.ivApplicationIcon, bean.getStatus());

        // Always passes 1, the value ApplicationMayLikeAdapter passes when MicroServiceUtil
        // reports the service as subscribed. The click listener below therefore only offers
        // unsubscribing.
        ApplicationUtils.isSubscribe(mContext, viewHolder.tvSubscribe, 1);
        // A logged-in user unsubscribes only if canUnsubscribeOrToast allows it for this service
        // id. The analytics event, flagged false, is logged before the delete request is sent. A
        // user who is not logged in is sent to the login screen instead.
        viewHolder.tvSubscribe.setOnClickListener(view -> {
            if (AccountHelper.isLoggedIn()) {
                if (MicroServiceUtil.canUnsubscribeOrToast(bean.getServiceId())) {
                    logSubscribeEvent(bean.getServiceName(),"猜你喜欢",false,bean.getOwnerCityName(),bean.getServiceId());
                    mDeleteApplicationController.deleteApplication(bean.getServiceId());
                }
            } else {
                Tools.turnToLoginActivity(mContext);
            }
        });
        // Logs _serviceOfMarketClick with entry name "0", then passes a map holding "id" to the
        // trace callback if one is set. The service opens only when its URL is non-empty, so a
        // service without a URL still produces both events.
        viewHolder.rlApplication.setOnClickListener(view -> {
            DataAnalysisManager.logCustomEvent("_serviceOfMarketClick", bundle -> {
                bundle.putString("_itemName", bean.getServiceName());
                bundle.putString("_regionName", bean.getOwnerCityName());
                bundle.putString("_entryName", "0");
                bundle.putInt("_itemId", bean.getServiceId());
                return null;
            });
            if (ApplicationCommonAdapter.this.trace != null) {
                Map<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(bean.getServiceId()));
                ApplicationCommonAdapter.this.trace.traceClickApplicationEvent(map);
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                MicroServiceUtil.openService(mContext, new MicroServiceBean(bean));
            }
        });
        return conView;
    }

    /**
     * Sends a _serviceSubscribe analytics event whose bundle carries the item name, entry name,
     * region, id and booleanValue. This file passes false for an unsubscribe, while
     * ApplicationMayLikeAdapter passes true when subscribing.
     */
    private void logSubscribeEvent(String itemName, String entryName, boolean booleanValue, String regionName, int itemId) {
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", bundle -> {
            bundle.putString("_itemName", itemName);
            bundle.putString("_entryName", entryName);
            bundle.putString("_regionName", regionName);
            bundle.putBoolean("_booleanValue", booleanValue);
            bundle.putInt("_itemId", itemId);
            return null;
        });
    }

    /**
     * A negative value removes the cap. The new cap takes effect the next time the list calls
     * getCount, for example after notifyDataSetChanged.
     */
    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    public void setTraceCallback(ServiceMarketTraceCallback traceCallback) {
        this.trace = traceCallback;
    }

    /**
     * Child views of one row, looked up once when the row is inflated and reused for as long as
     * the row is recycled.
     */
    class ViewHolder {
        RelativeLayout rlApplication;
        ImageView ivApplicationIcon;
        ImageView ivTag;
        TextView tvApplicationName;
        TextView tvApplicationCity;
        TextView tvSubscribe;
    }
}
