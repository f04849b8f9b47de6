/*
 * Mixes messages and two kinds of news in one home list, choosing a holder by each item's type.
 * getItemViewType returns the item's type, and onCreateViewHolder compares it with the NewsOrMsg
 * ordinals to pick a layout and holder. Each holder shows a time label, built by formatTime from a
 * different timestamp field, along with the title or "title: text". Message taps report type 1 to
 * an OnHomeMsgClickObserver. News taps pass the item to the observer, or else open its operurl
 * through GotoUtil.
 */
package com.midanor.dtview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.binder.adapter.BaseListAdapter;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.GotoUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtview.R;
import com.midanor.dtview.bean.NewsAndMsgInfo;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * 首页消息列表Adapter
 */
public class HomeMsgAdapter2 extends BaseListAdapter<NewsAndMsgInfo> {

    public HomeMsgAdapter2(Context context) {
        super(context, new NewsDiffCallback());
    }

    @NonNull
    @Override
    public BaseViewHolderWrapper<NewsAndMsgInfo> onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any type matching none of the three ordinals falls back to the NEWS_ZJ layout and
        // holder.
        if (i == NewsAndMsgInfo.NewsOrMsg.MSG.ordinal()) {
            return new HomeMsgViewHolder(getItemView(R.layout.dtview_home_msg_item2, viewGroup));
        } else if (i == NewsAndMsgInfo.NewsOrMsg.NEWS_ZJ.ordinal()) {
            return new HomeZJNewsViewHolder(getItemView(R.layout.dtview_home_newszj_item, viewGroup));
        } else if (i == NewsAndMsgInfo.NewsOrMsg.NEWS.ordinal()) {
            return new HomeNewsViewHolder(getItemView(R.layout.dtview_home_news_item, viewGroup));
        } else {
            return new HomeZJNewsViewHolder(getItemView(R.layout.dtview_home_newszj_item, viewGroup));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's getType() must equal a NewsOrMsg ordinal for the intended layout to be
        // chosen.
        return getItem(position).getType();
    }

    static class HomeMsgViewHolder extends BaseViewHolderWrapper<NewsAndMsgInfo> {
        private TextView mTvTime;
        private TextView mTvContent;

        HomeMsgViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void setData(NewsAndMsgInfo newsAndMsgInfo) {
            super.setData(newsAndMsgInfo);
            // Messages take their relative time from the creation timestamp.
            mTvTime.setText(formatTime(newsAndMsgInfo.getCreateAt()));
            String text;
            // An empty body becomes "", so the row shows the title followed by ": ".
            if(Tools.isEmpty(newsAndMsgInfo.getText())){
                text = "";
            }else{
                text = newsAndMsgInfo.getText();
            }
            mTvContent.setText(MessageFormat.format("{0}: {1}", newsAndMsgInfo.getTitle(), text));

        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnHomeMsgClickObserver listener = getObserver(OnHomeMsgClickObserver.class);
            if (listener != null) {
                listener.onHomeMsgTypeClick(1);
            }
        }
    }

    static class HomeNewsViewHolder extends BaseViewHolderWrapper<NewsAndMsgInfo> {
        private TextView mTvTime;
        private TextView mTvContent;

        HomeNewsViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void setData(NewsAndMsgInfo newsAndMsgInfo) {
            super.setData(newsAndMsgInfo);
            // Regular news uses the publish time, while NEWS_ZJ items use getTime().
            mTvTime.setText(formatTime(newsAndMsgInfo.getPublishTime()));
            mTvContent.setText(newsAndMsgInfo.getTitle());
            // The item is measured with both dimensions UNSPECIFIED, so it computes its size from
            // its content without any parent limit.
            itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

      @Override
      public void onClick(@NotNull View v) {
        super.onClick(v);
          OnHomeMsgClickObserver observer = getObserver(OnHomeMsgClickObserver.class);
          // The observer is used only when an item is bound; otherwise navigation goes through
          // GotoUtil using the item's URL, title and excerpter with the "cms" tag.
          if (observer != null && getMT() != null) {
            observer.onHomeNewsClick(getMT(), "cms");
          } else {
            GotoUtil.applicationTurnTo(getMContext(),
                getMT().getOperurl(), getMT().getTitle(), getMT().getExcerpter(), "cms");
          }
      }
    }

    static class HomeZJNewsViewHolder extends BaseViewHolderWrapper<NewsAndMsgInfo> {
        private TextView mTvTime;
        private TextView mTvContent;

        HomeZJNewsViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void setData(NewsAndMsgInfo newsAndMsgInfo) {
            super.setData(newsAndMsgInfo);
            mTvTime.setText(formatTime(newsAndMsgInfo.getTime()));
            mTvContent.setText(newsAndMsgInfo.getTitle());
            itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

        @Override
        public void onClick(@NotNull View v) {
            super.onClick(v);
            OnHomeMsgClickObserver observer = getObserver(OnHomeMsgClickObserver.class);
            if (observer != null) {
                // Unlike HomeNewsViewHolder, this branch does not check the bound item for null
                // before calling the observer.
                observer.onHomeNewsClick(getMT(), "cms");
            } else {
                GotoUtil.applicationTurnTo(getMContext(),
                    getMT().getOperurl(), getMT().getTitle(), getMT().getExcerpter(), "cms");
            }
        }
    }

    // Turns a millisecond timestamp into a relative label (minutes/hours/days ago)
    private static String formatTime(String dateStr) {
        String time = "";
        // An empty input returns an empty label.
        if (Tools.isEmpty(dateStr)) {
            return time;
        }
        // The string is parsed inside the try block, so a non-numeric value reaches the catch.
        try {
            long tempDate = Long.parseLong(dateStr);
            Date nowDate = new Date();
            // All three counts come from one millisecond difference by integer division. A
            // 90-minute gap gives min 90, hour 1 and day 0, so the label is "1" plus the hours-ago
            // suffix.
            long differ = nowDate.getTime() - tempDate;
            long min = differ / (1000 * 60);
            long hour = differ / (1000 * 60 * 60);
            long day = differ / (1000 * 60 * 60 * 24);
            // The checks run from largest to smallest unit, so the first unit that applies wins.
            if (day >= 7) {
                // A week or older shows the month and day of the timestamp.
                time = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(tempDate));
            } else if (day >= 1) {
                time = day + "天前";
            } else if (hour >= 1) {
                time = hour + "小时前";
            } else {
                // Anything under two minutes, including a timestamp in the future (where the
                // difference is negative), shows the fixed one-minute label.
                if (min >= 2) {
                    time = min + "分钟前";
                } else {
                    time = "1分钟前";
                }
            }
        } catch (Exception e) {
            // When parsing fails, the label is the raw text from index 5 up to 10; for a string
            // shaped like yyyy-MM-dd HH:mm, that is the MM-dd part.
            time = dateStr.substring(5, 10);
        }
        return time;
    }
}
