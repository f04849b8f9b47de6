/*
 * Shows a list of messages from a component's "data" array. onCreateView inflates the shared card
 * block layout into a VerticalScrollMessageHolder. onBindData parses the array into
 * NoticeInfo.DataBean items and hands the whole list to that holder, which was created in
 * onCreateView.
 */
package com.ali.zw.biz.homepage.ultron.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ali.zw.biz.homepage.holder.VerticalScrollMessageHolder;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.viewholder.AbsViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.List;

/**
 * 显示消息
 */
public class VerticalScrollMessage extends AbsViewHolder {
    public static final IViewHolderCreator CREATOR = new IViewHolderCreator() {
        @Override
        public AbsViewHolder create(ViewEngine engine) {
            return new VerticalScrollMessage(engine);
        }
    };

    /**
     * Created in onCreateView and null until then, so binding depends on the view existing.
     */
    VerticalScrollMessageHolder mHolder;

    public VerticalScrollMessage(ViewEngine engine) {
        super(engine);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null root means the inflated view carries no parent layout parameters, so full-width,
        // wrap-height ones are applied below.
        View contentLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_abstact_card_block, null);
        contentLayout.setLayoutParams(layoutParams);
        mHolder = new VerticalScrollMessageHolder(contentLayout);
        return mHolder.itemView;
    }

    @Override
    protected void onBindData(@NonNull IDMComponent component) {
        JSONObject jsonObject = component.getData();
        JSONArray arrayData = jsonObject.getJSONArray("data");
        List<NoticeInfo.DataBean> messageInfoData = null;

        try {
            // If "data" is absent or cannot be parsed, the exception is only logged. The list
            // stays null and the holder is not updated by this bind.
            messageInfoData = JSONObject.parseArray(arrayData.toJSONString(), NoticeInfo.DataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (messageInfoData != null) {
            mHolder.setData(messageInfoData);
        }
    }
}
