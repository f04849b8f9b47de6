/*
 * Builds the home-page greeting card: a tappable greeting line and a short list of notices.
 * prepareData starts two independent loads. One is the signed-in user's profile, from a
 * legal-entity or a personal account repository, and the other is the regional notice list; both
 * write into the shared mHomeMsgInfo. Each load sets its own ready flag when it ends, whether it
 * succeeds or fails, and checkCardDataReady reports to the inherited callback only once both flags
 * are true. getView reads mHomeMsgInfo, so the fetched name and notices appear only in a view
 * built after that report, and taps on the greeting or on list items go to onHomeMsgTypeClick.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.zjzwfw.uikit.BaseCard;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.midanor.dtdataengine.body.Notice;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtnews.R;
import com.midanor.dtview.adapter.HomeMsgAdapterC;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.bean.NewsAndMsgInfo;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.DataAnalysisHelper;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.midanor.zjzwfw.account.AccountManager;
import com.ali.zw.biz.account.LegalAccountRepo;
import com.midanor.zjzwfw.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.LogUtil;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public class HeadMessageCard extends BaseCard implements OnHomeMsgClickObserver {

    /**
     * Both fetch callbacks write into this holder and getView reads it. It starts empty, so a view
     * built before the fetches end shows no notices and falls back to stored name values.
     */
    HomeMsgInfo mHomeMsgInfo = new HomeMsgInfo();

    /**
     * True once the user-info request has ended, whether it succeeded or not. While true,
     * fetchUserInfo sends no new request until clearData resets it.
     */
    public boolean isUserDataReady;
    /**
     * Does the same job for the notice request: fetchNoticeInfo skips its request while this is
     * true.
     */
    private boolean isNoticeDataReady;
    private TextView mTvName;
    private RecyclerView mRvMsg;
    /**
     * Handle for the user-info request in flight, so that a repeat fetch or onDestroy can cancel
     * it.
     */
    private Disposable mDisposable;

    public HeadMessageCard() {
    }

    /**
     * Starts both loads. A load whose flag is already set is skipped, so a second call after both
     * have finished sends no request and triggers no new readiness report.
     */
    @Override
    public void prepareData() {

        // userinfo
        fetchUserInfo(mContext);
        //notice
        fetchNoticeInfo();
    }

    @Override
    public View getView() {

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with no parent, so the XML root's layout params are dropped. The
        // explicit full-width, wrap-content params set next are what size the card.
        View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.dtview_item_msg_home_c, null);
        contentLayout.setLayoutParams(layoutParams2);
        mRvMsg = (RecyclerView) contentLayout.findViewById(R.id.rv_msg);
        mTvName = (TextView) contentLayout.findViewById(R.id.tv_note);

        mRvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        HomeMsgAdapterC mMsgAdapter = new HomeMsgAdapterC(mContext);
        // Registers this card as the adapter's click observer, so item taps reach
        // onHomeMsgTypeClick.
        mMsgAdapter.getOnItemClick().dispatchObserver(this);
        // Shows at most the first two notices. With 5 notices, subList(0, min(2, 5)) keeps indices
        // 0 and 1; with 1 notice it keeps only index 0; an empty list shows nothing. A null list,
        // as left by a failed fetch, skips submitList entirely.
        if (null != mHomeMsgInfo.getNoticeInfoList()) {
            mMsgAdapter.submitList(mHomeMsgInfo.getNoticeInfoList().subList(0, Math.min(2, mHomeMsgInfo.getNoticeInfoList().size())));
        }
        mRvMsg.setAdapter(mMsgAdapter);

        // A tap on the greeting is handled as type 0, the same code used for an avatar tap.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHomeMsgTypeClick(0);
            }
        });

        if (!AccountHelper.isLoggedIn()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(getNote());
            builder.append("，");
            builder.append("请登录");

            // The spans start at index 4 because getNote always returns three characters and the
            // comma takes index 3. Only the three-character login prompt at indices 4 to 6 gets
            // the ARGB color and the underline, and this offset depends on that fixed greeting
            // length.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#7F1492FF")),
                    4, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan(), 4, builder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvName.setText(builder);
        } else {
            // The name is taken in this order: the fetched nickname, then the stored real name,
            // then the stored phone number, but only when the auth level is "1". If none applies,
            // the name stays empty and the text begins with the comma.
            String name = "";
            if (!TextUtils.isEmpty(mHomeMsgInfo.getNickName())) {
                name = mHomeMsgInfo.getNickName();
            } else if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("real_name", ""))){
                name = SharedPreferencesUtil.getString("real_name", "");
            } else if ("1".equals(AccountHelper.accountAuthLevel)) {
                name = SharedPreferencesUtil.getString("mobile_phone","");
            }
            LogUtil.d("isServant = "+AccountHelper.isServant());
            // MessageFormat puts the name in {0} and the greeting in {1}, giving the name, a
            // full-width comma, then the three-character greeting.
            mTvName.setText(MessageFormat.format("{0}，{1}", name, getNote()));
        }

        return contentLayout;
    }

    /**
     * Resets both flags so the next prepareData fetches user info and notices again. mHomeMsgInfo
     * is not cleared, so old values stay until new results overwrite them.
     */
    public void clearData(){
        isUserDataReady = false;
        isNoticeDataReady = false;
    }

    @Override
    public void onDestroy() {
        // Disposing the user-info subscription stops its callbacks from running after the card is
        // destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    void fetchUserInfo(Context context) {
        if (!isUserDataReady) {
            // Any earlier subscription is disposed first, so only the newest user-info request can
            // write into mHomeMsgInfo and report readiness.
            if (null != mDisposable) {
                mDisposable.dispose();
            }
            if (AccountUtil.isLegalUser()) {
                // Passing true as observeOn's second argument delays an error until items already
                // queued have been delivered. Results are handled on the main thread.
                mDisposable = LegalAccountRepo
                        .getInstance()
                        .getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                        .observeOn(AndroidSchedulers.mainThread(), true)
                        .subscribe(item -> {
                            // The legal profile carries no avatar data, so those fields are set to
                            // empty strings. Its numeric real level is turned into text by
                            // concatenation, and the username serves as the nickname.
                            AccountManager.getInstance(context).updateAccountInfo(item);
                            mHomeMsgInfo.setAvatarUrl("");
                            mHomeMsgInfo.setAuditHeadpic("");
                            mHomeMsgInfo.setHeadStatus("");
                            mHomeMsgInfo.setAuthLevel(item.getRealLevel() + "");
                            mHomeMsgInfo.setNickName(item.getUsername());
                            isUserDataReady = true;
                            checkCardDataReady();
                        }, ignore -> {
                            // A failed request still counts as finished, so the card is not held
                            // back. mHomeMsgInfo keeps its previous values, and getView falls back
                            // to stored preferences.
                            isUserDataReady = true;
                            checkCardDataReady();
                        });
            } else {
                mDisposable = PersonalAccountRepo
                        .getInstance()
                        .getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                        .observeOn(AndroidSchedulers.mainThread(), true)
                        .subscribe(item -> {
                            // A personal profile supplies the avatar, audit picture, head status,
                            // nickname and auth level directly.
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

    void fetchNoticeInfo() {
        if (!isNoticeDataReady) {
            // The request uses the app's region code, a web id read from preferences under
            // "isvwebis" (default "1"), and the current access token.
            String cityCode = RegionUtil.getAppRegionCode();
            String webId = com.midanor.zhengwuwang.utils.SharedPreferencesUtil.getString("isvwebis", "1");
            Notice notice = new Notice(cityCode, webId);
            DataRepository.sRemoteBusinessDataRepository.fetchNoticeInfo(AccountHelper.accessToken, notice, new IRequestCallback<NoticeInfo>() {
                @Override
                public void onFetchSuccess(NoticeInfo data) {
                    Log.d("notice_card", "onFetchSuccess, fetchNoticeInfo");
                    // The list is stored as returned; getView trims it to two entries.
                    mHomeMsgInfo.setNoticeInfoList(data.getData());
                    isNoticeDataReady = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    Log.d("notice_card", "onFetchFail, fetchNoticeInfo");
                    // Setting the list to null on failure makes getView skip submitting to the
                    // adapter, so the list stays empty.
                    mHomeMsgInfo.setNoticeInfoList(null);
                    isNoticeDataReady = true;
                    checkCardDataReady();
                }
            });
        }
    }

    /**
     * Whichever load ends second sets the inherited dataReady flag and calls mOnDataReadyCallback.
     * The callback is called without a null check, so it must be set before either load ends.
     */
    private void checkCardDataReady() {
        if (isNoticeDataReady && isUserDataReady) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }

    /**
     * Picks a greeting from the device's local hour. Hours 0–8, 9–10, 11–12, 13–17 and 18–23 each
     * map to their own two-character prefix, always followed by 好, so the result is always three
     * characters; at 10:30 the hour is 10 and the second branch applies. The hour >= 0 test always
     * holds, since HOUR_OF_DAY runs from 0 to 23.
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
     * Type 0 is the avatar or greeting tap. Types 1, 4 and 5 open the notification center with
     * arguments 0, 1 and 2, and type 3 opens the servant H5 page; any other value, including 2,
     * does nothing.
     */
    @Override
    public void onHomeMsgTypeClick(int type) {
        switch (type) {
            case 0: // 点击头像
                DataAnalysisHelper.logClickEvent("avatar","图像");
                // When signed in, mContext is cast to MainActivity and asked to switch to position
                // 4, so this card must be hosted in a MainActivity. When signed out, the login
                // screen opens with FLAG_ACTIVITY_SINGLE_TOP, which reuses it if it is already on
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
     * Required by the observer interface; news taps are ignored here.
     */
    @Override
    public void onHomeNewsClick(@NotNull NewsAndMsgInfo info, @NotNull String fromWhere) {
        // do nothing
    }

}
