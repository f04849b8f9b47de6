/*
 * Renders a section header from Tesseract component data. onCreateView inflates the large-font
 * header and caches its title text and more container. onBindData parses the "data" object into a
 * HeadTitleBean and applies it. An empty title hides the whole header. Otherwise moreVisible shows
 * or hides the more link, and tapping its text opens moreAction as a URI.
 */
package com.ali.zw.biz.homepage.ultron.component;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.biz.homepage.holder.bean.HeadTitleBean;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.viewholder.AbsViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.zhejiang.activity.R;

public class HeadTitleWithMore extends AbsViewHolder {


    private View mHolder;

    private TextView mTvTitle;

    private LinearLayout mLlMore;

    public HeadTitleWithMore(ViewEngine ve) {
        super(ve);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Here mHolder is the header view itself, not a wrapped holder, and it is later hidden or
        // shown as a whole.
        mHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_card_header_big_font, null);
        mHolder.setLayoutParams(layoutParams);

        mTvTitle = mHolder.findViewById(R.id.tv_center);
        mLlMore = mHolder.findViewById(R.id.ll_more);

        return mHolder;
    }

    @Override
    protected void onBindData(@NonNull IDMComponent component) {
        // 获取 data 节点信息
        JSONObject jsonData = component.getData().getJSONObject("data");
        HeadTitleBean headTitleBean = null;

        // If "data" is absent, jsonData is null and the exception is caught along with any parse
        // error. The header then keeps its previous state.
        try {
            headTitleBean = JSONObject.parseObject(jsonData.toJSONString(), HeadTitleBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (headTitleBean != null) {
            setData(headTitleBean);
        }

    }

    private void setData(HeadTitleBean headTitleBean) {

        // TextUtils.isEmpty treats null and "" alike, so either one hides the view.
        if (!TextUtils.isEmpty(headTitleBean.getTitle())) {
            mTvTitle.setText(headTitleBean.getTitle());
            mHolder.setVisibility(View.VISIBLE);
            if (headTitleBean.isMoreVisible()) {
                mLlMore.setVisibility(View.VISIBLE);

                // The text view is looked up on each bind, and setOnClickListener replaces any
                // earlier listener, so a tap opens the latest bean's action.
                TextView tvMore = mHolder.findViewById(R.id.tv_more);
                tvMore.setText(headTitleBean.getMoreText());
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URI is parsed at tap time from the bean captured by this listener.
                        Uri uri = Uri.parse(headTitleBean.getMoreAction());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        getRootView().getContext().startActivity(intent);
                    }
                });
            } else {
                mLlMore.setVisibility(View.GONE);
            }
        } else {
            mHolder.setVisibility(View.GONE);
        }
    }

    public static final IViewHolderCreator CREATOR = HeadTitleWithMore::new;


}
