/*
 * Renders one banner page as a single image and turns a tap into navigation. createView must run
 * before updateView, because updateView loads the service image into the ImageView that createView
 * looked up and attaches the click listener to it. A non-null observer takes over the whole click.
 * With a null observer, which is what SpecialZoneCardHolder supplies, the holder logs the click
 * and opens the service itself, adding an access token to whitelisted links.
 */
package com.alibaba.zjzwfw.view.holder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.zjzwfw.logger.ZWLogger;
import com.bumptech.glide.Glide;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.observer.OnStyle10ClickObserver;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

public class SpecialZoneBannerItemHolder implements BannerHolder<ExhibitionServiceBean> {
    /**
     * Optional click handler; when null, the listener set in updateView handles the click itself.
     */
    private OnStyle10ClickObserver mObserver;
    /**
     * Set by createView and reused by every updateView call, so each holder instance drives one
     * page view.
     */
    private ImageView ivBanner;

    public SpecialZoneBannerItemHolder(OnStyle10ClickObserver observer) {
        mObserver = observer;
    }

    @Override
    public View createView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_featured_area_home2, null);
        ivBanner = view.findViewById(R.id.iv_featured_area);
        return view;
    }

    @Override
    public void updateView(final Context context, int position,final ExhibitionServiceBean data) {
        Glide.with(context).load(data.getServiceImg()).into(ivBanner);
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The observer receives the context, the bound bean and an empty string, and this
                // branch does no logging or navigation of its own.
                if (mObserver != null) {
                    mObserver.onExhibitionItemClick(context, data, "");
                } else {
                    Map<String, String> param = new HashMap<>();
                    param.put("serviceName", data.getServiceName());
                    param.put("url", data.getUrl());
                    ZWLogger.loggerEvent("card_special_zone_clickItem", param);
                    String originalUrl = data.getUrl();
                    // Example: for a whitelisted link, Uri.buildUpon appends "token=" plus the
                    // current access token as a query parameter, using "?" or "&" as the existing
                    // query needs.
                    String url = WhiteListData.checkUrlMayGetToken(originalUrl) ? Uri.parse(data.getUrl()).buildUpon().appendQueryParameter("token", AccountHelper.accessToken).toString() : originalUrl;
                    // The bean's URL is swapped only for the GotoUtil call and restored right
                    // after, so the bean keeps its token-free link and a later tap does not append
                    // a second token.
                    data.setUrl(url);
                    GotoUtil.applicationTurnTo(context, data, "");
                    data.setUrl(originalUrl);
                }
            }
        });
    }
}
