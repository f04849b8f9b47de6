/*
 * Renders a home page card from a component's "data" array. onCreateView inflates the card block
 * layout and wraps it in a OneThingCardHolder. onBindData parses the array into
 * ExhibitionServiceBean items, wraps them in an ExhibitionBean for that holder, and reports an
 * exposure event listing the item names. Binding reads the holder field set in onCreateView, so
 * the view must be created first.
 */
package com.ali.zw.biz.homepage.ultron.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.zw.biz.homepage.holder.OneThingCardHolder;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.viewholder.AbsViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HorizontalSlideImageTwo extends AbsViewHolder {
    /**
     * Factory the view engine calls to build each new, unbound instance of this component.
     */
    public static final IViewHolderCreator CREATOR = new IViewHolderCreator() {
        @Override
        public AbsViewHolder create(ViewEngine engine) {
            return new HorizontalSlideImageTwo(engine);
        }
    };

    OneThingCardHolder mHolder;

    public HorizontalSlideImageTwo(ViewEngine engine) {
        super(engine);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflating with a null root drops the layout's own root parameters, which is why
        // full-width, wrap-height parameters are set on the next line.
        View contentLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_abstact_card_block, null);
        contentLayout.setLayoutParams(layoutParams);
        mHolder = new OneThingCardHolder(contentLayout);
        return mHolder.itemView;
    }

    @Override
    protected void onBindData(@NonNull IDMComponent component) {
        JSONObject jsonObject = component.getData();
        JSONArray arrayData = jsonObject.getJSONArray("data");
        List<ExhibitionServiceBean> featuredAreaList = null;
        try {
            // A missing "data" key leaves arrayData null, and a malformed array fails to parse.
            // Either exception is caught here, the list stays null, and nothing is bound or
            // tracked.
            featuredAreaList = JSONObject.parseArray(arrayData.toJSONString(), ExhibitionServiceBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (featuredAreaList != null) {
            ExhibitionBean exhibitionBean = new ExhibitionBean();
            exhibitionBean.setExhibitionService(featuredAreaList);
            mHolder.setData(exhibitionBean);
            // 曝光埋点
            trackExposureEvent(featuredAreaList);
        }
    }

    /**
     * Joins the service names with semicolons, so names A, B and C give "A;B;C". An empty list
     * still sends an event, with an empty itemTitles value.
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
            // Card id and name are fixed, so every exposure from this component is reported under
            // the same card and topic.
            Map<String, String> param = new HashMap<>();
            param.put("cardId", "home_service_hall");
            param.put("cardName", "服务大厅");
            param.put("itemTitles", sb.toString());
            ZWMonitorUtils.traceExposureEvent("Page_Homepage", "home_service_hall_topic", param);
        }
    }
}
