/*
 * Shows a title above a wrap layout of single-line tags, one per matter item, and reports tag
 * taps. init inflates the layout and looks up the two views, updateView clears and refills the
 * tags, and setMaxRows passes a row cap straight to the wrap layout. Taps go through whatever
 * listener setListener last stored, which is checked on each tap.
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

import java.util.List;

public class MatterView extends LinearLayout {
    private TextView mTitle;
    private OnItemClickListener mListener;
    public AutoLineWrapLayout mAutoLineWrapLayout;

    public MatterView(Context context) {
        this(context, null);
    }

    public MatterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.knowledge_matter_view_layout, this);
        initView();
    }

    private void initView(){
        mTitle = findViewById(com.ali.zw.router.R.id.tv_title);
        mAutoLineWrapLayout = findViewById(R.id.auto_line_wrap_layout);
    }

    /**
     * Forwards the cap unchanged; the card views pass 4 when folded and Integer.MAX_VALUE
     * otherwise.
     */
    public void setMaxRows(int rows){
        mAutoLineWrapLayout.setMaxRows(rows);
    }

    /**
     * The title is set before the empty check, so an empty or null item list still shows the title
     * with no tags. Existing tags are removed first so repeated binds don't pile up, and null
     * items are skipped.
     */
    public void updateView(String title,String guid, List<SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem> matterItems) {
        mTitle.setText(title);
        mAutoLineWrapLayout.removeAllViews();
        if (matterItems == null || matterItems.isEmpty()) {
            return;
        }
        for (SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem matterItem : matterItems) {
            if (matterItem != null) {
                mAutoLineWrapLayout.addView(generateTextView( matterItem,guid));
            }
        }

    }
    /**
     * Inflates the item layout with no parent and returns its tv_content view; long names are cut
     * in the middle to fit one line. The click closure captures the item and guid and reads
     * mListener only when tapped.
     */
    public TextView generateTextView(final SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem matterItem,final String guid) {
        String name = matterItem.name;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.knowledge_item_matter,null);
        TextView textView = view.findViewById(com.alibaba.gov.android.usercenter.R.id.tv_content);
        textView.setText(name);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onClick(matterItem,guid);
                }

            }
        });
        return textView;
    }


    /**
     * Receives the tapped item together with the guid of the hit it was bound with.
     */
    public interface OnItemClickListener {
        void onClick(SearchInfo.DataBean.ResultsBean.HitsBean.MatterItem matterItem ,String guid);
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

}
