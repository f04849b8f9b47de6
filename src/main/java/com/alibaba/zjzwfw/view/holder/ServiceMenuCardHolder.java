/*
 * Shows the hot-services card: a header whose "more" click opens SpecialZoneListActivity and logs
 * an event, above a RecyclerView of work categories. Each setData call builds a new
 * ServiceMenuAdapter over the wrapper's list. Its item callback opens WorkFilterByHotSpotActivity
 * with type, name and id extras.
 */
package com.alibaba.zjzwfw.view.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.zjzwfw.activity.SpecialZoneListActivity;
import com.alibaba.zjzwfw.logger.ZWLogger;
import com.alibaba.zjzwfw.view.SpecialZoneExhibitionHeader;
import com.alibaba.zjzwfw.view.adapter.ServiceMenuAdapter;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.decoration.GeneralDecoration;
import com.midanor.dtview.observer.OnTitleClickObserver;
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterByHotSpotActivity;
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.midanor.zjzwfw.rxdatasource.model.WorkCategoryWrapper;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/*
 * 四宫格事项
 */
public class ServiceMenuCardHolder extends BaseExhibitionViewHolder<WorkCategoryWrapper> {

    private RecyclerView mRvSeriviceMenu;

    /**
     * Extra keys used in the category callback, with SPOT_TYPE_FROM_HOME (1) as the value sent
     * under SPOT_TYPE.
     */
    private String SPOT_TYPE = "spotType";

    private String SPOT_NAME = "spotName"; //分类名称

    private String SPOT_ID = "spotId"; //分类ID

    private int SPOT_TYPE_FROM_HOME = 1;

    public ServiceMenuCardHolder(@NotNull View itemView) {
        super(itemView);
        setShowDivider(false);
        exhibitionHeader = new SpecialZoneExhibitionHeader(getMContext());
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) view -> {
            //点击更多 事件
            Intent intent = new Intent(getMContext(), SpecialZoneListActivity.class);
            getMContext().startActivity(intent);
            ZWLogger.loggerEvent("card_special_zone_clickAll", new HashMap<>());
        });
        addHeaderView(exhibitionHeader);
        // The RecyclerView id comes from the dtnews R class, so view_content_service_menu must
        // declare rv_services.
        mRvSeriviceMenu = (RecyclerView) itemView.findViewById(com.midanor.dtnews.R.id.rv_services);
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.view_content_service_menu);
    }

    @Override
    public void setData(WorkCategoryWrapper workCategoryWrapper) {
        super.setData(workCategoryWrapper);
        // The title is fixed, and the colour passed is null.
        exhibitionHeader.setData("热门服务", null, false, "");
        // A new adapter and callback are made on every bind; the callback uses only the tapped
        // category, not the wrapper.
        ServiceMenuAdapter adapter = new ServiceMenuAdapter(getMContext());
        adapter.setCallback(new ServiceMenuAdapter.AdapterCallback() {
            @Override
            public void callback(@NotNull WorkCategoryBean dataBean) {
                Intent intent = new Intent();
                intent.putExtra(SPOT_TYPE, SPOT_TYPE_FROM_HOME); //热门服务

                intent.putExtra(SPOT_NAME, dataBean.getName());

                intent.putExtra(SPOT_ID, dataBean.getId());

                intent.setClass(getMContext(), WorkFilterByHotSpotActivity.class);
                getMContext().startActivity(intent);
            }
        });
        adapter.setData(workCategoryWrapper.getList());
        // setData can run again on the same RecyclerView, and this count check stops decorations
        // from stacking; a second bind sees a count of 1 and adds none.
        if (mRvSeriviceMenu.getItemDecorationCount() == 0) {
            mRvSeriviceMenu.addItemDecoration(new GeneralDecoration.Builder().build());
        }
        // Nested scrolling is disabled, so this list does not take part in its parent's nested
        // scrolling.
        mRvSeriviceMenu.setNestedScrollingEnabled(false);
        mRvSeriviceMenu.setAdapter(adapter);
    }
}
