/*
 * Adapts ServiceMenuCardHolder to the Tesseract view engine. onCreateView inflates the card block
 * layout, builds the holder and routes its title click to a work-guide deep link. onBindData turns
 * the component's "data" array into WorkCategoryBean items, hands them to the holder and reports
 * an exposure event. onCreateView must run before onBindData, since mHolder is only set there, and
 * the engine builds instances through CREATOR.
 */
package com.ali.zw.biz.homepage.ultron.component;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.zw.biz.homepage.holder.ServiceMenuCardHolder;
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.viewholder.AbsViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DescribedServiceMenu extends AbsViewHolder {

    ServiceMenuCardHolder mHolder;

    public DescribedServiceMenu(ViewEngine ve) {
        super(ve);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating with a null root drops the layout's own root params, so full width and
        // wrap-content height are set explicitly on the next lines.
        View contentLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_abstact_card_block, null);

        contentLayout.setLayoutParams(layoutParams);

        mHolder = new ServiceMenuCardHolder(contentLayout);
        mHolder.getOnItemClick().addObserver(new OnTitleClickObserver() {
            @Override
            public void onExhibitionTitleClick(@NotNull View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri data = Uri.parse("zwfw://workGuide?userType=Market");
                intent.setData(data);
                parent.getContext().startActivity(intent);
            }
        });
        return mHolder.itemView;
    }

    @Override
    protected void onBindData(@NonNull IDMComponent component) {

        JSONArray arrayData = component.getData().getJSONArray("data");

        List<WorkCategoryBean> workCategoryList = null;
        // A missing "data" key makes arrayData null, and the resulting NullPointerException is
        // caught here like any parse error. The list then stays null and the holder keeps whatever
        // it showed before.
        try {
            workCategoryList = JSONObject.parseArray(arrayData.toJSONString(), WorkCategoryBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (workCategoryList != null) {
            mHolder.setData(workCategoryList);
            trackExposureEvent(workCategoryList);
        }
    }

    /**
     * Joins the category names with semicolons, so names A, B, C give "A;B;C". An empty list still
     * reports an event, with an empty itemTitles value.
     */
    private void trackExposureEvent(List<WorkCategoryBean> list) {
        if (list != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getName());
                if (i != list.size() - 1) {
                    sb.append(";");
                }
            }
            Map<String, String> param = new HashMap<>();
            param.put("cardId", "home_service_hall");
            param.put("cardName", "服务大厅");
            param.put("itemTitles", sb.toString());
            param.put("itemType", "CATE");
            ZWMonitorUtils.traceExposureEvent("Page_Homepage", "home_service_hall_hot", param);
        }
    }

    public static final IViewHolderCreator CREATOR = DescribedServiceMenu::new;


}
