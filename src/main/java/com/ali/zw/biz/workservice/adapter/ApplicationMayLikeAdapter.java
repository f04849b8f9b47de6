/*
 * Binds ApplicationInfo.DataBean items to rows of the item_application_may_like layout, the same
 * row layout ApplicationCommonAdapter uses, with every item shown. getView reuses rows through a
 * ViewHolder on the row tag and fills the name, a shortened city, the icon, the tag image and the
 * grey styling. It then draws the subscribe button from the login token and MicroServiceUtil's
 * subscription check. Tapping the button subscribes or unsubscribes according to the button's
 * current text, through the two controllers given to the constructor. Tapping the row reports to
 * the optional trace callback and opens the service, and unlike ApplicationCommonAdapter it logs
 * no _serviceOfMarketClick event.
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
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.ApplicationUtils;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.bean.ApplicationInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationMayLikeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is kept by reference and read on every getCount and getView call, so changes to it
     * appear after notifyDataSetChanged.
     */
    private List<ApplicationInfo.DataBean> mData;
    /**
     * Handles the subscribe branch of the button, while mDeleteApplicationController handles the
     * unsubscribe branch.
     */
    private SubscribeApplicationController mSubscribeApplicationController;
    private DeleteApplicationController mDeleteApplicationController;
    private ServiceMarketTraceCallback trace;

    public ApplicationMayLikeAdapter(Context context, List<ApplicationInfo.DataBean> data, SubscribeApplicationController subscribeApplicationController, DeleteApplicationController deleteApplicationController) {
        this.mContext = context;
        this.mData = data;
        this.mSubscribeApplicationController = subscribeApplicationController;
        this.mDeleteApplicationController = deleteApplicationController;
    }

    /**
     * There is no cap, so every item in mData becomes a row.
     */
    @Override
    public int getCount() {
        return this.mData.size();
    }


    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is the row position, so it moves with the item's index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated only when no recycled view is offered, and its holder is stored as the
     * tag. Recycled rows read the holder back from the tag and have all content and both listeners
     * set again, so the lambdas always capture the bean now shown.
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
        ApplicationInfo.DataBean bean = mData.get(position);
        viewHolder.tvApplicationName.setText(bean.getServiceName());
        // Uses the same rules as ApplicationCommonAdapter. Any name containing 本级 loses its last
        // two characters, and other names longer than six characters show six characters plus
        // "...", so a nine-character name shows six and an ellipsis.
        if (bean.getOwnerCityName() != null) {
            if (bean.getOwnerCityName().contains("本级")) {
                viewHolder.tvApplicationCity.setText(bean.getOwnerCityName().substring(0, bean.getOwnerCityName().length() - 2));
            } else if (bean.getOwnerCityName().length() > 6) {
                viewHolder.tvApplicationCity.setText(bean.getOwnerCityName().substring(0, 6) + "...");
            } else {
                viewHolder.tvApplicationCity.setText(bean.getOwnerCityName());
            }
        }
        // Uses default_celection_pic as the default icon; the tag image and grey styling follow
        // the bean's status.
        BitmapUtil.loadAllImage(mContext, bean.getServiceImg(), viewHolder.ivApplicationIcon, R.mipmap.default_celection_pic);
        ApplicationUtils.appTag(mContext, viewHolder.ivTag, bean.getTagImg(), bean.getStatus());
        ApplicationUtils.appIconGray(viewHolder.tvApplicationName, viewHolder.ivApplicationIcon, bean.getStatus());

        // Without a token, the button shows state 0 whatever the service is. With a token, it
        // shows 1 when MicroServiceUtil.isSubscribed reports the service subscribed, and 0
        // otherwise. The click listener below depends on the text that isSubscribe sets here.
        if (TextUtils.isEmpty(AccountUtil.getTokenOrEmpty())) {
            ApplicationUtils.isSubscribe(mContext, viewHolder.tvSubscribe, 0);
        } else {
            if (MicroServiceUtil.isSubscribed(bean.getServiceId())) {
                ApplicationUtils.isSubscribe(mContext, viewHolder.tvSubscribe, 1);
            } else {
                ApplicationUtils.isSubscribe(mContext, viewHolder.tvSubscribe, 0);
            }
        }
        // Login is checked with AccountHelper.isLoggedIn, which is a separate call from the token
        // check used to draw the button. Logged-out users are sent to the login screen.
        viewHolder.tvSubscribe.setOnClickListener(view -> {
            if (AccountHelper.isLoggedIn()) {
                // The action is chosen from the button's displayed text. If it equals "订阅", the
                // tap subscribes and is logged with true. Any other text unsubscribes, which must
                // still pass canUnsubscribeOrToast and is logged with false. If isSubscribe ever
                // sets different text, this comparison has to change with it.
                if (viewHolder.tvSubscribe.getText().equals("订阅")) {
                    logSubscribeEvent(bean.getServiceName(),"猜你喜欢",true,bean.getOwnerCityName(),bean.getServiceId());
                    // 订阅
                    mSubscribeApplicationController.subscribeApplication(bean.getServiceId(), bean.getServiceImg());
                } else {
                    // 删除订阅
                    if (MicroServiceUtil.canUnsubscribeOrToast(bean.getServiceId())) {
                        logSubscribeEvent(bean.getServiceName(),"猜你喜欢",false,bean.getOwnerCityName(),bean.getServiceId());
                        mDeleteApplicationController.deleteApplication(bean.getServiceId());
                    }
                }
            } else {
                Tools.turnToLoginActivity(mContext);
            }
        });
        // The trace callback, when set, receives a map whose "id" is the service id. The service
        // opens only when its URL is non-empty.
        viewHolder.rlApplication.setOnClickListener(view -> {
            if (ApplicationMayLikeAdapter.this.trace != null) {
                Map<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(bean.getServiceId()));
                ApplicationMayLikeAdapter.this.trace.traceClickApplicationEvent(map);
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                MicroServiceUtil.openService(mContext,new MicroServiceBean(bean));
            }
        });
        return conView;
    }

    /**
     * Sends a _serviceSubscribe analytics event. booleanValue is true for a subscribe and false
     * for an unsubscribe, and the entry name here is always 猜你喜欢.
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
     * The callback is read when a tap happens, so setting or clearing it also affects rows already
     * on screen.
     */
    public void setTraceCallback(ServiceMarketTraceCallback traceCallback) {
        this.trace = traceCallback;
    }

    /**
     * Child views of one row, found once at inflation. tvSubscribe's text doubles as the
     * subscription state read by the click listener.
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
