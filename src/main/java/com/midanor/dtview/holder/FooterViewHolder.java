/*
 * Holds a footer row whose one text view, looked up once in the constructor, shows the text of a
 * FooterInfo.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midanor.dtview.R;
import com.midanor.dtview.bean.FooterInfo;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    private TextView mTvFooterContent;

    public FooterViewHolder(View itemView) {
        super(itemView);
        mTvFooterContent = (TextView) itemView.findViewById(R.id.tv_footer_content);
    }

    /**
     * Overwrites the text on every call, so a reused holder shows only the latest footer.
     */
    public void initData(FooterInfo footerInfo, Context context) {
        mTvFooterContent.setText(footerInfo.getTvFooterContent());
    }
}
