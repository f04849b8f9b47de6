/*
 * Adapts HorizontalAutoScrollBannerHolder to the Tesseract view engine. onCreateView inflates the
 * card block layout and builds the holder. onBindData parses the component's "data" array into
 * ExhibitionServiceBean items, passes the list straight to the holder and reports an exposure
 * event. mHolder is set only in onCreateView, so binding depends on creation having run first.
 */
package com.ali.zw.biz.homepage.ultron.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.zw.biz.homepage.holder.HorizontalAutoScrollBannerHolder;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.viewholder.AbsViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalAutoScrollBanner extends AbsViewHolder {

    HorizontalAutoScrollBannerHolder mHolder;

    public HorizontalAutoScrollBanner(ViewEngine ve) {
        super(ve);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        // The layout is inflated without a root, so its XML root params are lost. These explicit
        // params give full width and content height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_abstact_card_block, null);

        contentLayout.setLayoutParams(layoutParams);

        mHolder = new HorizontalAutoScrollBannerHolder(contentLayout);

        return mHolder.itemView;
    }

    @Override
    protected void onBindData(@NonNull IDMComponent component) {
        JSONArray arrayData = component.getData().getJSONArray("data");

        List<ExhibitionServiceBean> bannerInfoData = null;
        // Parse errors are caught here, and so is the failure when arrayData is null because
        // "data" is missing. The list then stays null and the banner keeps its earlier content.
        try {
            bannerInfoData = JSONObject.parseArray(arrayData.toJSONString(), ExhibitionServiceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bannerInfoData != null) {
            mHolder.setData(bannerInfoData);
            trackExposureEvent(bannerInfoData);
        }
    }

    /**
     * Joins service names with semicolons, so names A and B give "A;B", and sends them as
     * itemTitles for the home_hot_focus card.
     */
    private void trackExposureEvent(List<ExhibitionServiceBean> list) {
        if (list != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getServiceName());
                if (i != list.size() - 1) {
                    sb.append(";");
                }
            }
            Map<String, String> param = new HashMap<>();
            param.put("cardId", "home_hot_focus");
            param.put("cardName", "热点关注");
            param.put("itemTitles", sb.toString());
            ZWMonitorUtils.traceExposureEvent("Page_Homepage", "home_hot_focus", param);
        }
    }

    /**
     * Used by the engine to construct this component from a ViewEngine.
     */
    public static final IViewHolderCreator CREATOR = HorizontalAutoScrollBanner::new;
}
