/*
 * Binds a HomeMsgInfo into a greeting header: a time-of-day greeting combined with the user's
 * name, up to two notices in a nested list, and an extra entry shown only to servants. Each bind
 * builds a new HomeMsgAdapterC, passes it this holder's observers and submits the notices. Taps on
 * the greeting report type 0 and taps on the extra entry report type 3, each to an
 * OnHomeMsgClickObserver looked up at click time. Logged-out users get the greeting plus a
 * coloured, underlined login prompt instead of a name.
 */
package com.midanor.dtview.component;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midanor.binder.binder.BaseViewBinder;
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtview.R;
import com.midanor.dtview.adapter.HomeMsgAdapterC;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.LogUtil;

import java.text.MessageFormat;
import java.util.Calendar;

public class HomeMsgViewBinderC extends BaseViewBinder<HomeMsgInfo, HomeMsgViewBinderC.HomeMsgViewHolder> {

    @Override
    protected HomeMsgViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new HomeMsgViewHolder(getItemView(inflater, container));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dtview_item_msg_home_c;
    }

    static class HomeMsgViewHolder extends BaseViewHolderWrapper<HomeMsgInfo> {
        private RecyclerView mRvMsg;
        private TextView mTvName;
        private TextView mTvGov;


        HomeMsgViewHolder(View itemView) {
            super(itemView);
            mRvMsg = itemView.findViewById(R.id.rv_msg);
            mTvName = itemView.findViewById(R.id.tv_note);
            mTvGov = itemView.findViewById(R.id.tv_home_c_gov);
        }

        @Override
        public void setData(@NonNull HomeMsgInfo homeMsgInfo) {
            super.setData(homeMsgInfo);
            mRvMsg.setLayoutManager(new LinearLayoutManager(getMContext()));
            HomeMsgAdapterC homeMsgAdapterC = new HomeMsgAdapterC(getMContext());
            // The adapter receives the holder's observers before the list is submitted, so notice
            // rows report clicks to the same observers as the header.
            homeMsgAdapterC.getOnItemClick().dispatchObserver(getOnItemClick().getObserverList());
            if (homeMsgInfo.getNoticeInfoList()!=null) {
                // Takes at most two notices as subList(0, min(2, size)); a null list leaves the
                // adapter empty.
                homeMsgAdapterC.submitList(homeMsgInfo.getNoticeInfoList().subList(0,Math.min(2, homeMsgInfo.getNoticeInfoList().size())));
            }
            mRvMsg.setAdapter(homeMsgAdapterC);
            // The observer is looked up on each tap rather than at bind time, so the tap uses
            // whatever observer is registered when it happens.
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnHomeMsgClickObserver observer = getObserver(OnHomeMsgClickObserver.class);
                    if (observer != null) {
                        observer.onHomeMsgTypeClick(0);
                    }
                }
            });

            if (AccountHelper.isLoggedIn()) {
                // Name fallback: nickname first, then the saved real name, then the saved phone
                // number when the account auth level is "1". If none of these apply, the name
                // stays empty.
                String userName = "";
                if (!TextUtils.isEmpty(homeMsgInfo.getNickName())){
                    userName = homeMsgInfo.getNickName();
                }else if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("real_name",""))) {
                    userName = SharedPreferencesUtil.getString("real_name","");
                }else if ("1".equals(AccountHelper.accountAuthLevel)){
                    userName = SharedPreferencesUtil.getString("mobile_phone","");
                }

                LogUtil.d("isServant = " + AccountHelper.isServant());
                // The government entry is hidden in every other case, including when logged out,
                // so a recycled holder never keeps it visible for a different user.
                if (AccountHelper.isServant()) {
                    mTvGov.setVisibility(View.VISIBLE);
                    mTvGov.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OnHomeMsgClickObserver observer = getObserver(OnHomeMsgClickObserver.class);
                            if (observer != null) {
                                observer.onHomeMsgTypeClick(3);
                            }
                        }
                    });
                } else {
                    mTvGov.setVisibility(View.GONE);
                }
                // Produces the name, a full-width comma and the greeting. With an empty name the
                // text starts with the comma.
                mTvName.setText(MessageFormat.format("{0}，{1}", userName, getNote()));
            } else {
                mTvGov.setVisibility(View.GONE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(getNote());
                builder.append("，");
                builder.append("请登录");
                // Index 4 is where the login prompt starts. getNote() always returns three
                // characters and the comma sits at index 3, so in the 7-character text the colour
                // and underline cover indices 4 to 6, the three prompt characters.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#7F1492FF")), 4, builder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new UnderlineSpan(), 4, builder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvName.setText(builder);
            }
        }

        private String getNote() {
            // Buckets HOUR_OF_DAY into 0–8, 9–10, 11–12, 13–17 and 18–23; for example hour 10
            // takes the second branch and hour 12 the third. Every prefix is two characters, so
            // the result is always three characters long, and the span offset in setData depends
            // on that.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            StringBuilder builder = new StringBuilder();
            if (hour >= 0 && hour < 9) {
                builder.append("早上");
            } else if (hour < 11) {
                builder.append("上午");
            } else if (hour < 13) {
                builder.append("中午");
            } else if (hour < 18) {
                builder.append("下午");
            } else {
                builder.append("晚上");
            }
            builder.append("好");
            return builder.toString();
        }
    }
}
