/*
 * Binds one breaking-news item into a banner page. createView inflates the layout and caches the
 * row and three text views. updateView fills in the title, the prefixed source and a date, then
 * sets the row's click handler. Clicks go to the observer when one is set and otherwise open the
 * item's URL through GotoUtil, tagged "cms" either way.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtdataengine.bean.BreakingNewsInfo;
import com.ali.zw.common.uikit.banner.holder.BannerHolder;
import com.midanor.dtview.R;
import com.midanor.dtview.observer.BreakingNewsClickObserver;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewsBannerItemViewHolderZJ implements BannerHolder<BreakingNewsInfo.DataBean> {

    private LinearLayout mItem;
    private TextView mTvTime;
    private TextView mTextViewTitle;
    private TextView mTextViewFrom;
    private BreakingNewsClickObserver mObserver;

    public void setObserver(BreakingNewsClickObserver observer) {
        mObserver = observer;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dtview_news_banner_item3, null);
        mItem = (LinearLayout) view.findViewById(R.id.item);
        mTvTime = (TextView) view.findViewById(R.id.top_line_time);
        mTextViewTitle = (TextView) view.findViewById(R.id.top_line_title);
        mTextViewFrom =(TextView)view.findViewById(R.id.top_line_from);
        return view;
    }

    @Override
    public void updateView(final Context context, int position, final BreakingNewsInfo.DataBean data) {
        mTextViewTitle.setText(data.getTitle());
        // MessageFormat places the source after a fixed prefix; a null source is rendered as the
        // text "null".
        mTextViewFrom.setText(MessageFormat.format("来源{0}",data.getSource()));
        mTvTime.setText(times(data.getTime()));
        // The handler is replaced on each bind and does nothing when the operation URL is null.
        mItem.setOnClickListener(view -> {
            if (data.getOperurl() != null) {
                if (mObserver != null) {
                    mObserver.onBreakingNewsClick(data, "cms");
                } else {
                    GotoUtil.applicationTurnTo(context, data.getOperurl(), data.getTitle(), data.getSource(), "cms");
                }
            }
        });
    }

    /**
     * Reads the string as epoch milliseconds and formats it as year-month-day in the default time
     * zone, so "86400000" gives 1970-01-02 in UTC. A null or non-numeric string makes
     * Long.parseLong throw, which fails the whole bind.
     */
    private String times(String s) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA); //时间显示格式
        Long time = Long.parseLong(s);  //时间戳转换成Date类所需参数为 long
        return sdr.format(new Date(time));  //执行转换函数 Date(long date)
    }
}
