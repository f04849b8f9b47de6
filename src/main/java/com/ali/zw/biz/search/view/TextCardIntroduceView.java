/*
 * Renders a hit's description and a list of key/value attribute rows. After init inflates the
 * layout, each updateView call resets the description and rebuilds the attribute rows from the
 * hit's dynamic fields.
 */
package com.ali.zw.biz.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.bean.SearchInfo;
import com.eldero.android.zhejiang.activity.R;

public class TextCardIntroduceView extends LinearLayout {
    private TextView mTvIntroduce;
    private LinearLayout mAttrContainer;

    public TextCardIntroduceView(Context context) {
        this(context, null);
    }

    public TextCardIntroduceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextCardIntroduceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.text_card_content_view,this);
        mTvIntroduce = findViewById(R.id.tv_introduce);
        mAttrContainer = findViewById(R.id.lly_attr_container);
    }

    /**
     * A null hit leaves the previous contents in place; otherwise the description hides itself
     * when empty.
     */
    public void updateView(SearchInfo.DataBean.ResultsBean.HitsBean data) {
        if (data == null){
            return ;
        }
        mTvIntroduce.setText(data.description);
        mTvIntroduce.setVisibility(TextUtils.isEmpty(data.description) ? GONE : VISIBLE);
        // Rows are cleared before the empty check, so a hit without dynamic fields shows no rows
        // left over from an earlier bind.
        mAttrContainer.removeAllViews();
        if (data.dynamicFields == null || data.dynamicFields.isEmpty()){
            return;
        }
        for (SearchInfo.DataBean.ResultsBean.HitsBean.DynamicField dynamicField : data.dynamicFields) {
            if (dynamicField != null){

                // Inflated with the container as parent but not attached, so the row's layout
                // params come from the container; addView below attaches it. Null fields add no
                // row.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.text_introduce_attr_item_view,mAttrContainer,false);
                TextView mTvAttrKey = view.findViewById(R.id.tv_attr_key);
                TextView mTvAttrValue = view.findViewById(R.id.tv_attr_value);
                mTvAttrKey.setText(dynamicField.name);
                mTvAttrValue.setText(dynamicField.value);
                // enableClick only picks between two opaque ARGB text colors here; this method
                // attaches no click handling.
                mTvAttrValue.setTextColor(dynamicField.enableClick ? 0xff255bda:  0xff404956);
                mAttrContainer.addView(view);

            }
        }

    }
}
