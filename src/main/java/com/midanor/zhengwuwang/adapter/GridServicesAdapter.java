/*
 * Shows a grid of service entries, each with an icon, a name, an owning-city label, a tag and a
 * subscribe toggle, and can cap how many entries are shown. onBindViewHolder reads one ServiceInfo
 * per position and passes its status to ApplicationUtils for the tag and the gray styling.
 * Subscribe clicks go to the subscribe or delete controller given at construction. The list is
 * held by reference, so changes to it appear only after the adapter is notified.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.bean.TiledServiceInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.DeleteApplicationController;
import com.midanor.zhengwuwang.controller.SubscribeApplicationController;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.BitmapUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.lanvirel.datastatistic.DataStatisticAgent;

import java.util.List;

public class GridServicesAdapter extends RecyclerView.Adapter<GridServicesAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Upper bound on what getItemCount reports; the value NO_MAX_LIMIT (-1) turns the cap off.
     */
    private int mMaxVisibleCount;
    private List<TiledServiceInfo.PagedDataBean.TiledServiceBean.ServiceInfo> mData;
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    public static final int NO_MAX_LIMIT = -1;

    public boolean isNoMaxLimit() {
        return mMaxVisibleCount == NO_MAX_LIMIT;
    }

    /**
     * Does not notify the RecyclerView, so callers must refresh the adapter for a new cap to take
     * effect.
     */
    public void setMaxVisibleCount(int maxVisibleCount) {
        mMaxVisibleCount = maxVisibleCount;
    }

    // Define the ViewHolder class
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvCityName;
        private ImageView ivTag;
        private TextView tvSubscribe;
        private RelativeLayout llService;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_application_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_application_name);
            tvCityName = (TextView) itemView.findViewById(R.id.tv_application_city);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            tvSubscribe = (TextView) itemView.findViewById(R.id.tv_subscribe);
            llService = (RelativeLayout) itemView.findViewById(R.id.rl_application);
        }
    }

    public GridServicesAdapter(Context context, int maxVisibleCount, List<TiledServiceInfo.PagedDataBean.TiledServiceBean.ServiceInfo> data, SubscribeApplicationController subscribeApplicationController, DeleteApplicationController deleteApplicationController) {
        mContext = context;
        mData = data;
        mMaxVisibleCount = maxVisibleCount;
        mSubscribeApplicationController = subscribeApplicationController;
        mDeleteApplicationController = deleteApplicationController;
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public GridServicesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_grid_service, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;

    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(final GridServicesAdapter.ViewHolder holder, final int position) {
        // position is always a valid index because getItemCount never returns more than
        // mData.size().
        final TiledServiceInfo.PagedDataBean.TiledServiceBean.ServiceInfo serviceInfo = mData.get(position);
        Glide.with(mContext).load(serviceInfo.getImg()).into(holder.ivIcon);
        holder.tvName.setText(serviceInfo.getServiceName());
        if (null != serviceInfo.getOwnerCityName()) {
            // When "本级" appears anywhere in the name, the last two characters are dropped whatever
            // their position, e.g. "A市本级" becomes "A市".
            if (serviceInfo.getOwnerCityName().contains("本级")) {
                holder.tvCityName.setText(serviceInfo.getOwnerCityName().substring(0, serviceInfo.getOwnerCityName().length() - 2));
            } else if (serviceInfo.getOwnerCityName().length() > 6) {
                // Names longer than 6 characters are cut to the first 6 plus "...". When the name
                // is null the label is cleared.
                holder.tvCityName.setText(serviceInfo.getOwnerCityName().substring(0, 6) + "...");
            } else {
                holder.tvCityName.setText(serviceInfo.getOwnerCityName());
            }
        } else {
            holder.tvCityName.setText("");
        }

        BitmapUtil.loadAllImage(mContext, serviceInfo.getServiceImg(), holder.ivIcon, R.mipmap.default_celection_pic);
        //Tag  和 灰度
        ApplicationUtils.appTag(mContext, holder.ivTag, serviceInfo.getTagImg(), serviceInfo.getStatus());
        ApplicationUtils.appIconGray(holder.tvName, holder.ivIcon, serviceInfo.getStatus());
        //订阅
        if (!AccountUtil.getTokenOrEmpty().isEmpty() && MicroServiceUtil.isSubscribed(serviceInfo.getServiceId())) {
            ApplicationUtils.isSubscribe(mContext, holder.tvSubscribe, 1);
        } else {
            ApplicationUtils.isSubscribe(mContext, holder.tvSubscribe, 0);
        }

        // Listeners are set again on every bind because holders are reused; each new listener
        // captures the serviceInfo of the current position.
        holder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is only sent to the login screen, and no
                // subscription call is made.
                if (ZhengwuwangApplication.isLogin()) {
                    // The choice between subscribe and unsubscribe follows the label currently
                    // shown on the button, not a fresh lookup of the subscription state.
                    if (holder.tvSubscribe.getText().equals("订阅")) {
                        DataStatisticAgent.subscribe(mContext, serviceInfo.getServiceName(), "展台-服务分类", "订阅");
                        mSubscribeApplicationController.subscribeApplication(serviceInfo.getServiceId(), serviceInfo.getServiceImg());
                    } else if (MicroServiceUtil.canUnsubscribeOrToast(serviceInfo.getServiceId())) {
                        DataStatisticAgent.subscribe(mContext, serviceInfo.getServiceName(), "展台-服务分类", "取消订阅");
                        mDeleteApplicationController.deleteApplication(serviceInfo.getServiceId());
                    }
                } else {
                    Tools.turnToLoginActivity(mContext);
                }

            }
        });

        holder.llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticAgent.event(mContext, "展台-服务分类", serviceInfo.getServiceName(), "appClick");
                // A null or empty URL still records the click event but opens nothing.
                if (!TextUtils.isEmpty(serviceInfo.getUrl())) {
                    ApplicationUtils.applicationTurnTo(mContext, serviceInfo.getLevel(), serviceInfo.getStatus(), serviceInfo.getUrl(),
                            serviceInfo.getServiceName(), serviceInfo.getType(), serviceInfo.getServiceId(), serviceInfo.getServiceImg(), serviceInfo.getIsSharing());
                }
            }
        });
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // With 10 items and a cap of 8 this returns 8; with a cap of -1 it returns 10; with 5
        // items and a cap of 8 it returns 5.
        return isNoMaxLimit() || mData.size() <= mMaxVisibleCount ? mData.size() : mMaxVisibleCount;
    }
}
