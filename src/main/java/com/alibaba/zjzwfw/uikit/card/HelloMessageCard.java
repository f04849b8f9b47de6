/*
 * Builds a home-page greeting card. It shows a time-of-day greeting with the user's name, or a
 * login prompt when signed out, plus a staff entry shown only to servant accounts. prepareData
 * loads the user profile from the legal-entity or personal account repository into mHomeMsgInfo.
 * When that request ends, successful or not, isUserDataReady is set and checkCardDataReady reports
 * to the inherited callback. getView reads mHomeMsgInfo, so the fetched name shows only in a view
 * built after that report, and taps on the greeting and the staff entry both go to
 * onHomeMsgTypeClick.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.zjzwfw.logger.ZWLogger;
import com.alibaba.zjzwfw.uikit.BaseCard;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.bean.NewsAndMsgInfo;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.DataAnalysisHelper;
import com.midanor.zjzwfw.OpenH5Util;
import com.midanor.zjzwfw.account.AccountManager;
import com.ali.zw.biz.account.LegalAccountRepo;
import com.midanor.zjzwfw.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class HelloMessageCard extends BaseCard implements OnHomeMsgClickObserver {

    /**
     * The user-info callback fills this holder and getView reads it; it stays empty until the
     * fetch succeeds.
     */
    HomeMsgInfo mHomeMsgInfo = new HomeMsgInfo();

    /**
     * True once the user-info request has ended, success or not. It blocks repeat requests until
     * clearData resets it.
     */
    public boolean isUserDataReady;
    private TextView mTvName;
    /**
     * Handle of the request in flight; it is cancelled by a new fetch or by onDestroy.
     */
    private Disposable mDisposable;
    private TextView mTvGov;

    public HelloMessageCard() {
    }

    /**
     * There is only one load here, so readiness is reported as soon as the user-info request ends.
     */
    @Override
    public void prepareData() {

        // userinfo
        fetchUserInfo(mContext);
    }

    @Override
    public View getView() {

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.card_hello_message, null);
        contentLayout.setLayoutParams(layoutParams2);
        // Neither lookup is null-checked, and both views get listeners or visibility changes
        // below, so the inflated layout must contain both ids.
        mTvName = (TextView) contentLayout.findViewById(com.midanor.dtnews.R.id.tv_note);
        mTvGov = (TextView) contentLayout.findViewById(com.midanor.dtnews.R.id.tv_home_c_gov);

        // Besides routing the tap as type 0, this logs an analytics event with an empty parameter
        // map.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHomeMsgTypeClick(0);
                ZWLogger.loggerEvent("home_personinfo_clicked", new HashMap<>());
            }
        });

        if (!AccountHelper.isLoggedIn()) {
            // The staff entry stays hidden for signed-out users.
            mTvGov.setVisibility(View.GONE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(getNote());
            builder.append("，");
            builder.append("请登录");

            // The greeting fills indices 0–2 and the comma index 3, so styling from index 4 to the
            // end covers only the login prompt.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#7F1492FF")),
                    4, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan(), 4, builder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvName.setText(builder);
        } else {
            // The name falls back in this order: fetched nickname, stored real name, then the
            // stored phone number only when the auth level is "1"; otherwise it stays empty.
            String name = "";
            if (!TextUtils.isEmpty(mHomeMsgInfo.getNickName())) {
                name = mHomeMsgInfo.getNickName();
            } else if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("real_name", ""))){
                name = SharedPreferencesUtil.getString("real_name", "");
            } else if ("1".equals(AccountHelper.accountAuthLevel)) {
                name = SharedPreferencesUtil.getString("mobile_phone","");
            }
            LogUtil.d("isServant = "+AccountHelper.isServant());
            // Servant accounts get a visible staff entry that opens the servant H5 page through
            // type 3; for all other accounts the entry is hidden.
            if (AccountHelper.isServant()) {
                mTvGov.setVisibility(View.VISIBLE);
                mTvGov.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onHomeMsgTypeClick(3);
                    }
                });
            } else {
                mTvGov.setVisibility(View.GONE);
            }
            mTvName.setText(MessageFormat.format("{0}，{1}", name, getNote()));
        }

        return contentLayout;
    }

    /**
     * Resets only the flag; mHomeMsgInfo keeps its old values until a new fetch overwrites them.
     */
    public void clearData(){
        isUserDataReady = false;
    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending request's callbacks from touching the card after it is
        // destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    void fetchUserInfo(Context context) {
        if (!isUserDataReady) {
            // Any earlier subscription is dropped first, so a stale response cannot overwrite
            // newer data or report readiness.
            if (null != mDisposable) {
                mDisposable.dispose();
            }
            if (AccountUtil.isLegalUser()) {
                // Results arrive on the main thread, and delayError set to true lets queued items
                // through before any error.
                mDisposable = LegalAccountRepo
                        .getInstance()
                        .getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                        .observeOn(AndroidSchedulers.mainThread(), true)
                        .subscribe(item -> {
                            // Legal profiles have no avatar fields, so those are blanked. The int
                            // real level becomes text through concatenation, and the username
                            // stands in for the nickname.
                            AccountManager.getInstance(context).updateAccountInfo(item);
                            mHomeMsgInfo.setAvatarUrl("");
                            mHomeMsgInfo.setAuditHeadpic("");
                            mHomeMsgInfo.setHeadStatus("");
                            mHomeMsgInfo.setAuthLevel(item.getRealLevel() + "");
                            mHomeMsgInfo.setNickName(item.getUsername());
                            isUserDataReady = true;
                            checkCardDataReady();
                        }, ignore -> {
                            // An error also marks the data ready so the card still renders;
                            // getView then uses stored preferences for the name.
                            isUserDataReady = true;
                            checkCardDataReady();
                        });
            } else {
                mDisposable = PersonalAccountRepo
                        .getInstance()
                        .getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                        .observeOn(AndroidSchedulers.mainThread(), true)
                        .subscribe(item -> {
                            // Personal profiles map each field directly from the response.
                            AccountManager.getInstance(context).updateAccountInfo(item);
                            mHomeMsgInfo.setAuditHeadpic(item.getAuditHeadpic());
                            mHomeMsgInfo.setHeadStatus(item.getHeadStatus());
                            mHomeMsgInfo.setAvatarUrl(item.getHeadpicture());
                            mHomeMsgInfo.setNickName(item.getNickName());
                            mHomeMsgInfo.setAuthLevel(item.getAuthlevel());
                            isUserDataReady = true;
                            checkCardDataReady();
                        }, ignore -> {
                            isUserDataReady = true;
                            checkCardDataReady();
                        });
            }
        }
    }

    /**
     * Sets the inherited dataReady flag and notifies mOnDataReadyCallback, which is called without
     * a null check and so must already be set.
     */
    private void checkCardDataReady() {
        if (isUserDataReady) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }

    /**
     * Hours 0–8, 9–10, 11–12, 13–17 and 18–23 select five different prefixes, each followed by 好,
     * so the greeting is always three characters. For example, hour 17 falls in the fourth range
     * and hour 18 in the last.
     */
    private String getNote() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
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

    /**
     * Type 0 is the avatar or greeting tap; types 1, 4 and 5 open the notification center with
     * arguments 0, 1 and 2; type 3 opens the servant page; other values are ignored.
     */
    @Override
    public void onHomeMsgTypeClick(int type) {
        switch (type) {
            case 0: // 点击头像
                DataAnalysisHelper.logClickEvent("avatar","图像");
                // When signed in, mContext is cast to MainActivity, so the card must be hosted in
                // one. When signed out, the login screen opens and is reused if it is already on
                // top.
                if (AccountHelper.isLoggedIn()) {
                    ((MainActivity) mContext).checkPosition(4);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContext.startActivity(intent);
                }
                break;
            case 1:
                mContext.startActivity(NotificationCenterActivity.intentFor(mContext, 0));
                break;
            case 3:
                OpenH5Util.openServantH5(mContext);
                break;
            case 4:
                mContext.startActivity(NotificationCenterActivity.intentFor(mContext, 1));
                break;
            case 5:
                mContext.startActivity(NotificationCenterActivity.intentFor(mContext, 2));
                break;
            default:
                break;
        }
    }

    /**
     * Required by the observer interface; news taps are ignored.
     */
    @Override
    public void onHomeNewsClick(@NotNull NewsAndMsgInfo info, @NotNull String fromWhere) {
        // do nothing
    }

}
