/*
 * Binds a text-only news row; it adds nothing to the base class, so binding runs only the shared
 * title, source, count and click setup.
 */
package com.midanor.dtnews.holder;

import android.content.Context;
import android.view.View;

import com.midanor.dtdataengine.bean.NewsListInfo;

public class NewsTextViewHolder extends BaseNewsViewHolder {
    public NewsTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initData(NewsListInfo.DataBean dataBean, Context context) {
        super.initData(dataBean, context);
    }
}
