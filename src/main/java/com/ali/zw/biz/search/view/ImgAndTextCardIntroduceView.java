/*
 * Shows a search hit as an icon, a description and a list of key and value rows. init inflates the
 * layout into this LinearLayout and keeps its three views. updateView fills the text, loads the
 * image URL with Glide, and rebuilds one row per non-null dynamic field.
 */
package com.ali.zw.biz.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.eldero.android.zhejiang.activity.R;

public class ImgAndTextCardIntroduceView extends LinearLayout {

    private ImageView mIcon;
    private TextView mTvIntroduce;
    private LinearLayout mAttrContainer;

    public ImgAndTextCardIntroduceView(Context context) {
        this(context, null);
    }

    public ImgAndTextCardIntroduceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgAndTextCardIntroduceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views, so the findViewById calls below
        // can find them.
        inflate(getContext(), R.layout.img_text_card_introduce_view, this);
        mIcon = findViewById(R.id.img_card_icon);
        mTvIntroduce = findViewById(R.id.tv_introduce);
        mAttrContainer = findViewById(R.id.lly_attr_container);
    }

    public void updateView(SearchInfo.DataBean.ResultsBean.HitsBean data) {
        // Null data returns before anything is cleared, so the previous content stays on screen.
        if (null == data) {
            return;
        }

        mTvIntroduce.setText(data.description);
        Glide.with(getContext()).load(data.imageUrl).into(mIcon);

        // Clearing first keeps repeated calls from stacking rows, and leaves none from an earlier
        // call when the new data has no fields.
        mAttrContainer.removeAllViews();

        if (null == data.dynamicFields || data.dynamicFields.isEmpty()) {
            return;
        }

        for (SearchInfo.DataBean.ResultsBean.HitsBean.DynamicField dynamicField : data.dynamicFields) {
            if (dynamicField == null) {
                continue;
            }
            // The row is inflated against the container without being attached, so it gets the
            // container's layout params and is added exactly once below.
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.img_text_introduce_attr_item_view, mAttrContainer, false);
            TextView tvKey = childView.findViewById(R.id.tv_attr_key);
            TextView tvValue = childView.findViewById(R.id.tv_attr_value);
            tvKey.setText(dynamicField.name);
            tvValue.setText(dynamicField.value);
            // enableClick only picks between two ARGB text colors; no click handling is set here.
            tvValue.setTextColor(dynamicField.enableClick ? 0xFF255BDA : 0xFF404956);

            mAttrContainer.addView(childView);
        }
    }

}
