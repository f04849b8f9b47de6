package com.midanor.hzzwfw.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ali.zw.biz.account.model.legal.LegalInfoBean;
import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.eldero.android.zhejiang.activity.R;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.PointInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.LegalPersonSettingInfo;
import com.midanor.zhengwuwang.bean.PersonalMsgInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;

/**
 * The older app's "我的" tab: the signed-in user's name and auth level, the sign-in state and the
 * points of the last task, as MeController fetches them. The user-settings controller sends the
 * user here to log in again when the token has gone (turnToLogin).
 */
public class MeFragment extends BaseFragment implements MeController.OnMeFragmentCallback {

    private MeController mController;
    private TextView mTvName;
    private TextView mTvAuthLevel;
    private TextView mTvSign;
    private TextView mTvPoint;

    @Override
    public int initLayout() {
        return R.layout.hz_fragment_me;
    }

    @Override
    public void findViews() {
        mTvName = rootView.findViewById(R.id.tv_name);
        mTvAuthLevel = rootView.findViewById(R.id.tv_auth_level);
        mTvSign = rootView.findViewById(R.id.tv_sign);
        mTvPoint = rootView.findViewById(R.id.tv_point);
    }

    @Override
    public void initView() {
        mController = new MeController(rootView.getContext().getApplicationContext(), this);
    }

    @Override
    public void addListeners() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mController != null) {
            mController.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AccountHelper.isLoggedIn()) {
            mController.fetchData();
        }
    }

    /** Opens the login screen, telling it why (for example "normalLoginOut" after the token went). */
    public void turnToLogin(String from) {
        if (getContext() == null) return;
        Intent intent = LoginActivity.intentForBackIndex(getContext(), from);
        startActivity(intent);
    }

    /** The user-settings controller's answer for a person: the same header as the account's info. */
    public void initUserData(PersonalSettingInfo info) {
        if (info == null || info.getData() == null) return;
        mTvName.setText(info.getData().getUsername());
        mTvAuthLevel.setText("认证等级 " + info.getData().getAuthlevel());
    }

    /** The user-settings controller's answer for a legal person. */
    public void initUserData(LegalPersonSettingInfo info) {
        if (info == null || info.getData() == null) return;
        mTvName.setText(info.getData().getUsername());
        mTvAuthLevel.setText("认证等级 " + info.getData().getRealLevel());
    }

    /** The message controller's answer: the header (name, sign-in, points) is loaded afresh. */
    public void getMsgList(PersonalMsgInfo info) {
        mController.refreshHeaderData();
    }

    /** The head picture went up for review: the header is loaded afresh. */
    public void updateIcon() {
        mController.refreshHeaderData();
    }

    @Override
    public void onUserInfoCallback(@NonNull PersonInfoBean personInfo) {
        mTvName.setText(personInfo.getUsername());
        mTvAuthLevel.setText("认证等级 " + personInfo.getAuthlevel());
    }

    @Override
    public void onLegalUserInfoCallback(@NonNull LegalInfoBean legalInfo) {
        mTvName.setText(legalInfo.getUsername());
        mTvAuthLevel.setText("认证等级 " + legalInfo.getRealLevel());
    }

    @Override
    public void onSignStatusCallback(boolean flag) {
        mTvSign.setText(flag ? "今日已签到" : "今日未签到");
    }

    @Override
    public void onPointCallback(PointInfo info) {
        if (info != null && info.getPointData() != null) {
            mTvPoint.setText(info.getPointData().getDisplayText());
        }
    }

    @Override
    public void onUserSubscribeCallback(SubscribeExhibitionInfo subscribeInfo) {
    }

    @Override
    public void onUserBoothCallback(ExhibitionInfo info) {
    }

    @Override
    public void onChangeAvatarCallback() {
        mController.refreshHeaderData();
    }
}
