/*
 * Binds one "today concern" entry to a banner page: createView inflates the row and caches its
 * three text views, and updateView then fills them with the title, the source and the time
 * formatted by DateUtil.times. createView must run on the same instance before updateView, because
 * updateView writes only to the cached fields.
 */
package com.midanor.zhengwuwang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.bean.CMStodayConcernInfo;
import com.ali.zw.framework.tools.DateUtil;

public class TodayConcernViewHolder implements BannerHolder<CMStodayConcernInfo.DataBean>{
    private TextView mTextViewTitle;
    private TextView mTextViewFrom;
    private TextView mTextViewTime;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_today_concern_list, null);
        mTextViewTitle = (TextView) view.findViewById(R.id.tv_application_name4);
        mTextViewFrom = (TextView) view.findViewById(R.id.tv_application_author4);
        mTextViewTime = (TextView) view.findViewById(R.id.tv_application_time4);
        return view;
    }

    @Override
    public void updateView(Context context, int position, CMStodayConcernInfo.DataBean data) {
        mTextViewTitle.setText(data.getTitle());
        mTextViewFrom.setText(data.getSource());
        mTextViewTime.setText(DateUtil.times(data.getTime()));

    }
}
