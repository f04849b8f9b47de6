/*
 * Shows a grid of market services in a RecyclerView, each with icon, name, shortened city name,
 * status tag and a subscribe button, optionally capped to a maximum item count. Binding reads
 * login and subscription state to draw the button. Clicks are turned into analytics events plus
 * listener callbacks for subscribe or unsubscribe, so the actual subscription change is left to
 * the listener. Tapping the item body opens the service when it has a URL.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.ali.zw.framework.analysis.DataAnalysisManager;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.ApplicationUtils;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.Tools;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

public class MarketGridServicesAdapter extends RecyclerView.Adapter<MarketGridServicesAdapter.ViewHolder> {
    /**
     * Sentinel for mMaxVisibleCount; when the cap equals -1, getItemCount returns the whole list
     * size instead of a capped count.
     */
    public static final int NO_MAX_LIMIT = -1;
    private List<ExhibitionServiceBean> mData;
    private int mMaxVisibleCount;
    private Context mContext;
    private OnServiceSubscribeListener mListener;

    public MarketGridServicesAdapter(Context context, int maxVisibleCount, List<ExhibitionServiceBean> data) {
        this.mContext = context;
        this.mData = data;
        this.mMaxVisibleCount = maxVisibleCount;
    }

    public void setOnServiceSubscribeListener(OnServiceSubscribeListener listener) {
        mListener = listener;
    }

    public boolean isNoMaxLimit() {
        return this.mMaxVisibleCount == NO_MAX_LIMIT;
    }

    /**
     * Only stores the new cap and does not notify the RecyclerView, so the caller must refresh the
     * adapter for the new item count to show.
     */
    public void setMaxVisibleCount(int maxVisibleCount) {
        mMaxVisibleCount = maxVisibleCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount never exceeds mData.size(), so position is always a valid index here.
        final ExhibitionServiceBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getImg()).into(holder.ivIcon);
        holder.tvName.setText(bean.getServiceName());
        // A null city name clears the city text.
        if (bean.getOwnerCityName() != null) {
            // A name containing 本级 has its last two characters dropped, e.g. a 5-character name
            // ending in it shows its first 3; this assumes the suffix sits at the end.
            if (bean.getOwnerCityName().contains("本级")) {
                holder.tvCityName.setText(bean.getOwnerCityName().substring(0, bean.getOwnerCityName().length() - 2));
            } else if (bean.getOwnerCityName().length() > 6) {
                holder.tvCityName.setText(bean.getOwnerCityName().substring(0, 6) + "...");
            } else {
                holder.tvCityName.setText(bean.getOwnerCityName());
            }
        } else {
            holder.tvCityName.setText("");
        }
        BitmapUtil.loadAllImage(mContext, bean.getServiceImg(), holder.ivIcon, R.mipmap.default_celection_pic);
        ApplicationUtils.appTag(mContext, holder.ivTag, bean.getTagImg(), bean.getStatus());
        ApplicationUtils.appIconGray(holder.tvName, holder.ivIcon, bean.getStatus());

        // The subscribed style (flag 1) is shown only when a token exists and the service is
        // recorded as subscribed; a logged-out user always sees the unsubscribed style (flag 0).
        if (!AccountUtil.getTokenOrEmpty().isEmpty() && MicroServiceUtil.isSubscribed(bean.getServiceId())) {
            ApplicationUtils.isSubscribe(mContext, holder.tvSubscribe, 1);
        } else {
            ApplicationUtils.isSubscribe(mContext, holder.tvSubscribe, 0);
        }
        holder.tvSubscribe.setOnClickListener(v -> {
            if (AccountHelper.isLoggedIn()) {
                // The button's current text picks the direction: text equal to 订阅 means not
                // subscribed, so a click subscribes; any other text takes the unsubscribe branch,
                // which runs only if canUnsubscribeOrToast returns true.
                if (holder.tvSubscribe.getText().equals("订阅")) {
                    // 服务订阅
                    logSubscribeEvent(bean.getServiceName(), "服务分类", true, bean.getOwnerCityName(), bean.getServiceId());
                    if (mListener != null) {
                        // position is the one captured when this row was bound, not re-read at
                        // click time.
                        mListener.doSubscribe(bean.getServiceId(), bean.getServiceImg(), position);
                    }
                } else if (MicroServiceUtil.canUnsubscribeOrToast(bean.getServiceId())) {
                    logSubscribeEvent(bean.getServiceName(), "服务分类", false, bean.getOwnerCityName(), bean.getServiceId());
                    if (mListener != null) {
                        mListener.doUnsubscribe(bean.getServiceId(), position);
                    }
                }
            } else {
                // Logged-out clicks neither log an event nor call the listener; they only open the
                // login screen.
                Tools.turnToLoginActivity(mContext);
            }
        });
        holder.llService.setOnClickListener(v -> {
            // 服务点击埋点
            DataAnalysisManager.logCustomEvent("_serviceOfMarketClick", bundle -> {
                bundle.putString("_itemName", bean.getServiceName());
                bundle.putString("_regionName", bean.getOwnerCityName());
                bundle.putString("_entryName", "1");
                bundle.putInt("_itemId", bean.getServiceId());
                return null;
            });

            // The click event is logged every time, but the service opens only when its URL is
            // non-empty.
            if (!TextUtils.isEmpty(bean.getUrl())) {
                MicroServiceUtil.openService(mContext, new MicroServiceBean(bean));
            }
        });
    }

    /**
     * Logs one subscribe-analytics event; subscribed is true for a subscribe click and false for
     * an unsubscribe click, with the same name, region and id fields.
     */
    private void logSubscribeEvent(String name, String entryName, boolean subscribed, String city, int id) {
        // 服务订阅
        DataAnalysisManager.logCustomEvent("_serviceSubscribe", bundle -> {
            bundle.putString("_itemName", name);
            bundle.putString("_entryName", entryName);
            bundle.putString("_regionName", city);
            bundle.putBoolean("_booleanValue", subscribed);
            bundle.putInt("_itemId", id);
            return null;
        });
    }

    @Override
    public int getItemCount() {
        // With 10 items and a cap of 8 this returns 8; with 5 items it returns 5; with a cap of 0
        // it returns 0.
        return this.isNoMaxLimit() ? mData.size() :
                (mData.size() > mMaxVisibleCount ? mMaxVisibleCount : mData.size());
    }

    /**
     * Looks up the item's child views once per inflated layout so rebinding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvCityName;
        private ImageView ivTag;
        private TextView tvSubscribe;
        private RelativeLayout llService;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_application_icon);
            tvName = itemView.findViewById(R.id.tv_application_name);
            tvCityName = itemView.findViewById(R.id.tv_application_city);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvSubscribe = itemView.findViewById(R.id.tv_subscribe);
            llService = itemView.findViewById(R.id.rl_application);
        }
    }

    /**
     * The adapter only reports which service and row were tapped; implementations perform the
     * subscription change and any row refresh.
     */
    public interface OnServiceSubscribeListener {

        void doSubscribe(int serviceId, String serviceImg, int position);

        void doUnsubscribe(int id, int position);
    }

}
