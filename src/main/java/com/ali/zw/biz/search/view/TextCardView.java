/*
 * Binds one search hit onto a text-only card with a title, an optional action link, a
 * TextCardIntroduceView for description and attributes, remark lines and groups of matter tags.
 * The layout is inflated once in the constructor chain; updateView is then called per hit and
 * reuses the same children, resetting their visibility on each branch. Nested field 0 fills the
 * fixed first MatterView, and later fields become new MatterViews separated by dividers. The hit's
 * fold flag caps the first group's rows and hides the others. Tag taps route to the one listener
 * from setOnMatterViewClickListener.
 */
package com.ali.zw.biz.search.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.framework.tools.Tools;
import com.ali.zw.framework.utils.GotoUtil;
import com.midanor.zhengwuwang.bean.SearchInfo;
import com.eldero.android.zhejiang.activity.R;

import java.util.Map;

public class TextCardView extends LinearLayout {
    private TextView mTitleTv;
    private MatterView mFirstMatterView;
    private View mLineAboveHot;
    private TextCardIntroduceView mIntroduceView;
    private LinearLayout mMatterContainer;
    /**
     * Row cap for the first group when folded; unfolded hits use Integer.MAX_VALUE.
     */
    private static final int MAX_SHOW_NUM = 4;
    /**
     * Stored once and read on each tap, so setting it after updateView still covers every
     * MatterView already bound.
     */
    private MatterView.OnItemClickListener mMatterItemListener;
    private TextView mMoreRightTv;
    private LinearLayout mRemarkContainer;

    public TextCardView(Context context) {
        this(context, null);
    }

    public TextCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Looks up every child once; updateView and goneView rely on these fields.
     */
    private void init() {
        inflate(getContext(), R.layout.text_card_view,this);
        mTitleTv = findViewById(com.ali.zw.router.R.id.tv_title);
        mMoreRightTv = findViewById(R.id.tv_more_right);
        mFirstMatterView = findViewById(R.id.first_matter_view);
        mLineAboveHot = findViewById(R.id.view_line_above_matter_view_hot);
        mIntroduceView = findViewById(R.id.view_knowledge_introduce);
        mMatterContainer = findViewById(R.id.lly_matter_container);
        mRemarkContainer = findViewById(R.id.lly_remark_container);
    }

    /**
     * Collapses all matter views together for hits with no nested fields.
     */
    private void goneView(){
        mFirstMatterView.setVisibility(GONE);
        mLineAboveHot.setVisibility(GONE);
        mMatterContainer.setVisibility(GONE);
    }

    /**
     * Null input returns early and leaves the previous bind on screen.
     */
    public void updateView(SearchInfo.DataBean.ResultsBean.HitsBean data) {
        if (data == null){
            return ;
        }

        Map<String, String>  clickButton = data.clickButton;
        // The link is visible only when the map exists and its "name" is non-empty; the text is
        // set from "name" whenever the map exists.
        boolean hasClickButton = clickButton != null && !TextUtils.isEmpty(data.clickButton.get("name"));
        mMoreRightTv.setText(data.clickButton != null ? data.clickButton.get("name") : null);
        mMoreRightTv.setVisibility(hasClickButton ? VISIBLE : GONE);

        mIntroduceView.updateView(data);
        mTitleTv.setText(data.name);
        mTitleTv.setVisibility(TextUtils.isEmpty(data.name) ? GONE : VISIBLE);

        // Reads "url" from the hit's clickButton when tapped and hands it, with the hit name, to
        // GotoUtil.applicationTurnTo.
        mMoreRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = data.clickButton.get("url");
                GotoUtil.applicationTurnTo(getContext(),url,data.name);
            }
        });
        // Remark rows are cleared on every bind and the container's visibility is not changed
        // here, so null or empty remarks leave it with no children.
        mRemarkContainer.removeAllViews();
        if (data.remarks != null) {
            for (String remark : data.remarks) {
                mRemarkContainer.addView(generateTextView(remark));
            }
        }
        if (data.nestedFields == null || data.nestedFields.isEmpty()) {
            goneView();
            return;
        }

        // Example: with two nested fields, entry 0 goes to mFirstMatterView and entry 1 becomes
        // one MatterView in the container; its divider is dropped again because it is the last
        // one.
        SearchInfo.DataBean.ResultsBean.HitsBean.NestedFields nestedFields = data.nestedFields.get(0);
        boolean fold = data.fold;

        // A null first entry leaves mFirstMatterView as the previous bind set it.
        if (nestedFields != null) {
            int maxShowNum = fold ? MAX_SHOW_NUM : Integer.MAX_VALUE;
            mFirstMatterView.setMaxRows(maxShowNum);
            mFirstMatterView.setVisibility(VISIBLE);
            mFirstMatterView.updateView(nestedFields.name, data.guid, nestedFields.values);
            setMatterViewClickListener(mFirstMatterView);
        }

        if (data.nestedFields.size() > 1) {
            mMatterContainer.removeAllViews();
            for (int i = 1; i < data.nestedFields.size(); i++) {
                SearchInfo.DataBean.ResultsBean.HitsBean.NestedFields temp = data.nestedFields.get(i);
                View line = new View(getContext());
                // A 1 px divider with a 16 dp top margin, converted by Tools.dp2px.
                LayoutParams lineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                line.setBackgroundColor(getContext().getResources().getColor(com.mpaas.R.color.grey_ebebeb));
                lineLayoutParams.topMargin = Tools.dp2px( 16);
                line.setLayoutParams(lineLayoutParams);
                if (temp != null) {
                    MatterView matterView = new MatterView(getContext());
                    matterView.updateView(temp.name, data.guid, temp.values);
                    setMatterViewClickListener(matterView);
                    mMatterContainer.addView(matterView);
                    mMatterContainer.addView(line);
                }
                // Drops the divider just built on the final index so no line trails the last
                // group; this does nothing when that entry was null and nothing was added.
                if (i == data.nestedFields.size() - 1) {
                    mMatterContainer.removeView(line);
                }
            }
            // Folded hits show only the first group, capped at MAX_SHOW_NUM rows; the extra groups
            // and the line above them are hidden.
            mMatterContainer.setVisibility(fold ? GONE : VISIBLE);
            mLineAboveHot.setVisibility(fold ? GONE : VISIBLE);

        } else {
            // With a single nested field there are no extra groups, so the line and container are
            // hidden.
            mLineAboveHot.setVisibility(GONE);
            mMatterContainer.setVisibility(GONE);
            return;
        }


    }

    /**
     * One remark line: 13 sp, light grey, single line, ellipsized at the end.
     */
    public TextView generateTextView(String text) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#CCCCCC"));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Wraps mMatterItemListener so MatterView taps reach the card's listener, skipping the call
     * while none is set.
     */
    private void setMatterViewClickListener(MatterView matterView) {
        matterView.setListener(new MatterView.OnItemClickListener() {
            @Override
            public void onClick(SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem matterItem, String guid) {
                if (mMatterItemListener != null) {
                    mMatterItemListener.onClick(matterItem, guid);
                }
            }

        });
    }

    public void setOnMatterViewClickListener(MatterView.OnItemClickListener listener) {
        mMatterItemListener = listener;
    }
}
