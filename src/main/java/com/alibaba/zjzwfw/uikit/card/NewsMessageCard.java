/*
 * Shows up to two notices in a list and sends the adapter's type clicks on to other screens.
 * prepareData fetches notices once. Success and failure both mark the data ready and notify the
 * host. clearData lowers the flag so that the next prepareData fetches again. getView builds a new
 * adapter on every call from the current notice list and registers this card as the adapter's
 * click observer.
 */
package com.alibaba.zjzwfw.uikit.card;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.zjzwfw.logger.ZWLogger;
import com.alibaba.zjzwfw.uikit.BaseCard;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.NoticeInfo;
import com.midanor.dtdataengine.body.Notice;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtview.adapter.HomeMsgAdapterC;
import com.midanor.dtview.bean.HomeMsgInfo;
import com.midanor.dtview.bean.NewsAndMsgInfo;
import com.midanor.dtview.observer.OnHomeMsgClickObserver;
import com.midanor.hzzwfw.main.MainActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zjzwfw.DataAnalysisHelper;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 公告通知Card
 */
public class NewsMessageCard extends BaseCard implements OnHomeMsgClickObserver {
    /**
     * Written by the fetch callbacks and read by getView, so getView shows whatever the latest
     * fetch stored.
     */
    HomeMsgInfo mHomeMsgInfo = new HomeMsgInfo();
    private RecyclerView mRvMsg;
    private boolean isNoticeDataReady;
    private Disposable mDisposable;

    @Override
    public void prepareData() {
        fetchNoticeInfo();
    }

    @Override
    public View getView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View root = LayoutInflater.from(mContext).inflate(R.layout.card_news_message, null);
        root.setLayoutParams(params);
        mRvMsg = root.findViewById(com.midanor.dtnews.R.id.rv_msg);
        mRvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        HomeMsgAdapterC homeMsgAdapter = new HomeMsgAdapterC(mContext);
        // Registering this card is what routes item clicks to onHomeNewsClick and
        // onHomeMsgTypeClick below.
        homeMsgAdapter.getOnItemClick().dispatchObserver(this);
        if(mHomeMsgInfo.getNoticeInfoList() != null) {
            // The list is cut to at most two items, for example five notices show items 0 and 1,
            // one notice shows just that one, and an empty list shows nothing. subList returns a
            // view of the stored list, not a copy.
            homeMsgAdapter.submitList(mHomeMsgInfo.getNoticeInfoList().subList(0, Math.min(2, mHomeMsgInfo.getNoticeInfoList().size())));// top2
        }
        mRvMsg.setAdapter(homeMsgAdapter);
        return root;
    }

    /**
     * Only the flag is reset. The old notice list stays until the next fetch replaces it, so a
     * getView call before that still shows it.
     */
    public void clearData() {
        isNoticeDataReady = false;
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    void fetchNoticeInfo() {
        // The fetch is skipped once notices are loaded, unless clearData has been called in
        // between.
        if (!isNoticeDataReady) {
            String cityCode = RegionUtil.getAppRegionCode();
            String webId = SharedPreferencesUtil.getString("isvwebis", "1");
            Notice notice = new Notice(cityCode, webId);
            DataRepository.sRemoteBusinessDataRepository.fetchNoticeInfo(AccountHelper.accessToken, notice, new IRequestCallback<NoticeInfo>() {
                @Override
                public void onFetchSuccess(NoticeInfo data) {
                    Log.d("CardDebug", "onFetchSuccess, fetchNoticeInfo");
                    // The list is stored exactly as the response holds it, null included. getView
                    // checks for null before using it.
                    mHomeMsgInfo.setNoticeInfoList(data.getData());
                    Log.d("CardDebug", mHomeMsgInfo.toString());
                    isNoticeDataReady = true;
                    checkCardDataReady();
                }

                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    Log.d("CardDebug", "onFetchFail, fetchNoticeInfo");
                    // A failure clears the list, so getView shows an empty list instead of stale
                    // notices.
                    mHomeMsgInfo.setNoticeInfoList(null);
                    isNoticeDataReady = true;
                    checkCardDataReady();
                }
            });
        }
    }

    private void checkCardDataReady() {
        // Notices are the only source here, so the done flag alone decides readiness, after
        // success or failure alike.
        if(isNoticeDataReady) {
            dataReady = true;
            mOnDataReadyCallback.onDataReady();
        }
    }

    /**
     * News clicks are received but produce no action.
     */
    @Override
    public void onHomeNewsClick(@NotNull NewsAndMsgInfo info, @NotNull String fromWhere) {
    }

    @Override
    public void onHomeMsgTypeClick(int type) {
        // Maps a click type to a screen. 1, 4 and 5 open the notification center on tabs 0, 1 and
        // 2. 3 opens the servant H5 page, and 0 goes to the account flow. Any other type, such as
        // 2, does nothing.
        switch (type) {
            case 0:
                DataAnalysisHelper.logClickEvent("avatar", "图像");
                // When logged in, the context is cast to MainActivity to switch to position 4, so
                // this card must be hosted by that activity. Otherwise the login screen opens with
                // SINGLE_TOP, so an existing top instance is reused.
                if(AccountHelper.isLoggedIn()) {
                    ((MainActivity)mContext).checkPosition(4);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContext.startActivity(intent);
                }
                break;
            case 1:
                mContext.startActivity(NotificationCenterActivity.intentFor(mContext, 0));
                break;
            case 4:
                // Only tab 1 logs an analytics event before it opens.
                ZWLogger.loggerEvent("card_message_clciked", new HashMap<>());
                mContext.startActivity(NotificationCenterActivity.intentFor(mContext, 1));
                break;
            case 5:
                mContext.startActivity(NotificationCenterActivity.intentFor(mContext, 2));
                break;
            case 3:
                OpenH5Util.openServantH5(mContext);
                break;
        }
    }
}
