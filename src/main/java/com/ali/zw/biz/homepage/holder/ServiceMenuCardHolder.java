/*
 * Shows the "热门服务" card: a header whose click opens ServiceListTesseractActivity, and a
 * RecyclerView of work categories drawn by ServiceMenuAdapter. Each setData call builds a fresh
 * adapter, gives it a callback that logs the click and opens WorkFilterByHotSpotActivity with the
 * category's spot type, name and id, and swaps that adapter into the list. The item decoration is
 * added only on the first bind, so rebinding does not stack spacing.
 */
package com.ali.zw.biz.homepage.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.zw.biz.homepage.activity.ServiceListTesseractActivity;
import com.ali.zw.biz.homepage.adapter.ServiceMenuAdapter;
import com.ali.zw.biz.homepage.widget.SpecialZoneExhibitionHeader;
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean;
import com.ali.zw.biz.workservice.activity.WorkFilterByHotSpotActivity;
import com.ali.zw.common.uikit.exhibition.base.BaseExhibitionViewHolder;
import com.ali.zw.common.uikit.exhibition.decoration.GeneralDecoration;
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ServiceMenuCardHolder extends BaseExhibitionViewHolder<List<WorkCategoryBean>> {

    private RecyclerView mRvSeriviceMenu;
    /**
     * These three names are the extra keys put on the intent built in the click callback.
     */
    private String SPOT_TYPE = "spotType";
    private String SPOT_NAME = "spotName";
    private String SPOT_ID = "spotId";
    /**
     * Sent under the spotType key for every launch made from this card.
     */
    private int SPOT_TYPE_FROM_HOME = 1;

    public ServiceMenuCardHolder(@NotNull View itemView) {
        super(itemView);
        setShowDivider(false);
        exhibitionHeader = new SpecialZoneExhibitionHeader(getMContext());
        exhibitionHeader.getOnItemClick().addObserver((OnTitleClickObserver) v -> {
            Intent intent = new Intent(getMContext(), ServiceListTesseractActivity.class);
            getMContext().startActivity(intent);
        });
        addHeaderView(exhibitionHeader);
        mRvSeriviceMenu = itemView.findViewById(R.id.rv_services);
    }

    @Override
    public void setupLayoutResId() {
        super.setupLayoutResId();
        setLayoutResourceContent(R.layout.view_content_service_menu);
    }

    @Override
    public void setData(List<WorkCategoryBean> workCategoryList) {
        super.setData(workCategoryList);
        // The title is fixed and no color is passed, unlike the exhibition cards, which take their
        // color from the bean.
        exhibitionHeader.setData("热门服务", null, false, "");
        // A new adapter is built on every setData call, so the callback and data always match the
        // latest list; the previous adapter is dropped when setAdapter replaces it.
        ServiceMenuAdapter serviceMenuAdapter = new ServiceMenuAdapter(getMContext());
        serviceMenuAdapter.setCallback(new ServiceMenuAdapter.AdapterCallback() {
            @Override
            public void callback(@NotNull WorkCategoryBean dataBean, int index) {
                // 服务大厅视图增加点击事件
                Map<String, String> param = new HashMap<>();
                param.put("cardId", "home_service_hall");
                param.put("cardName", "服务大厅");
                param.put("itemId", dataBean.getId());
                param.put("itemTitle", dataBean.getName());
                param.put("itemType", "CATE");
                // The index is the one the adapter passes to the callback together with the
                // clicked category.
                param.put("index", String.valueOf(index));
                ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_service_hall_hot", param);
                Intent intent = new Intent();
                intent.putExtra(SPOT_TYPE, SPOT_TYPE_FROM_HOME);
                intent.putExtra(SPOT_NAME, dataBean.getName());
                intent.putExtra(SPOT_ID, dataBean.getId());
                // setClass makes this an explicit intent aimed at the hot-spot filter screen.
                intent.setClass(getMContext(), WorkFilterByHotSpotActivity.class);
                getMContext().startActivity(intent);
            }
        });
        serviceMenuAdapter.setData(workCategoryList);
        // Without this check, each rebind would add another decoration and the item spacing would
        // grow every time.
        if (mRvSeriviceMenu.getItemDecorationCount() == 0) {
            mRvSeriviceMenu.addItemDecoration(new GeneralDecoration.Builder().build());
        }
        // Disabling nested scrolling hands scroll gestures to the enclosing scrolling container
        // instead of this list.
        mRvSeriviceMenu.setNestedScrollingEnabled(false);
        mRvSeriviceMenu.setAdapter(serviceMenuAdapter);
    }
}
