/*
 * Loads the data for a personal-account screen from the shared remote repositories and hands each
 * result to one OnMeFragmentCallback. fetchData starts four independent requests, and results
 * reach the callback in whatever order they complete. Each sign-status reply, success or failure,
 * requests user info again. As a result, one fetchData call asks for user info twice, and the
 * later request disposes the earlier subscription. Only that RxJava subscription is cancelled by
 * onDestroy; the callback-based requests are not.
 */
package com.midanor.hzzwfw.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.ExhibitionInfo;
import com.midanor.dtdataengine.bean.PointInfo;
import com.midanor.dtdataengine.bean.SendCheckHeadInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.remote.RemoteBusinessDataRepository;
import com.midanor.dtdataengine.remote.RemoteSubscribeDataRepository;
import com.midanor.dtdataengine.remote.RemoteUserDataRepository;
import com.midanor.zjzwfw.AccountUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.midanor.zjzwfw.account.AccountManager;
import com.ali.zw.biz.account.LegalAccountRepo;
import com.midanor.zjzwfw.account.PersonalAccountRepo;
import com.ali.zw.biz.account.model.legal.LegalInfoBean;
import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.ali.zw.biz.account.helper.AccountHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MeController {

    /**
     * Called on every success path without a null check, so it must be non-null.
     */
    private OnMeFragmentCallback mOnMeFragmentCallback;

    public MeController(Context applicationContext,OnMeFragmentCallback onMeFragmentCallback) {
        mOnMeFragmentCallback = onMeFragmentCallback;
        // Repositories are read from DataRepository's static fields once, when the controller is
        // built.
        mRemoteUserDataRepository = DataRepository.sRemoteUserDataRepository;
        mRemoteBusinessDataRepository = DataRepository.sRemoteBusinessDataRepository;
        mRemoteSubscribeDataRepository = DataRepository.sRemoteSubscribeDataRepository;
        mApplicationContext = applicationContext;
    }

    public interface OnMeFragmentCallback {
        //获取用户个人信息成功后返回个人信息
        void onUserInfoCallback(@NonNull PersonInfoBean personInfo);

        void onSignStatusCallback(boolean flag);

        void onUserSubscribeCallback(SubscribeExhibitionInfo subscribeInfo);

        void onUserBoothCallback(ExhibitionInfo info);

        void onPointCallback(PointInfo info);

        void onChangeAvatarCallback();

        void onLegalUserInfoCallback(@NonNull LegalInfoBean legalInfo);
    }

    private RemoteUserDataRepository mRemoteUserDataRepository;
    private RemoteBusinessDataRepository mRemoteBusinessDataRepository;
    private RemoteSubscribeDataRepository mRemoteSubscribeDataRepository;
    private Context mApplicationContext;
    /**
     * Holds only the most recent user info subscription.
     */
    private Disposable mDisposable;

    public void fetchData() {
        fetchUserInfo();
        checkSignStatus();
        fetchUserBooth();
        fetSubscribeService();
    }

    /**
     * Sign status is the only request made here, but its reply also triggers a user info fetch.
     */
    public void refreshHeaderData() {
        checkSignStatus();
    }

    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public void changeAvatar(File file) {
        //设置上传的头像
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The form carries the file under "headpicture" with its own file name, plus a
        // "pointTaskId" field.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("headpicture", file.getName(), requestBody);
        builder.addFormDataPart("pointTaskId", "uploadHeadPortrait");
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        mRemoteUserDataRepository.changeZJAvatar(AccountHelper.accessToken, multipartBody, new IRequestCallback<SendCheckHeadInfo>() {
            @Override
            public void onFetchSuccess(SendCheckHeadInfo data) {
                // Success reports no data, and failure reports nothing to the callback.
                mOnMeFragmentCallback.onChangeAvatarCallback();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                //头像设置失败
            }
        });
    }

    private void fetchUserInfo() {
        // The previous subscription is disposed so that only the newest user info response can
        // reach the callback.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Legal users go through the legal repository and onLegalUserInfoCallback; all other users
        // go through the personal repository and onUserInfoCallback.
        if (AccountUtil.isLegalUser()) {
            mDisposable = LegalAccountRepo.getInstance()
                    .getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(item -> {
                        // The fetched info is stored in AccountManager before the callback is
                        // notified.
                        AccountManager.getInstance(mApplicationContext).updateAccountInfo(item);
                        mOnMeFragmentCallback.onLegalUserInfoCallback(item);
                    }, ignore -> {

                    });
        } else {
            mDisposable = PersonalAccountRepo.getInstance()
                    .getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(item -> {
                        AccountManager.getInstance(mApplicationContext).updateAccountInfo(item);
                        mOnMeFragmentCallback.onUserInfoCallback(item);
                    }, ignore -> {
                    });
        }
    }

    private void checkSignStatus() {
        mRemoteBusinessDataRepository.checkSignStatus(AccountHelper.accessToken, new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo data) {
                // A successful check reports false, and the failure path below reports true.
                mOnMeFragmentCallback.onSignStatusCallback(false);
                fetchUserInfo();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                mOnMeFragmentCallback.onSignStatusCallback(true);
                fetchUserInfo();
            }
        });
    }

    public void addSingPoint(String tid) {
        // Only a successful result reaches the callback; failures are dropped.
        mRemoteBusinessDataRepository.addSignPoint(tid, AccountHelper.accessToken, new IRequestCallback<PointInfo>() {
            @Override
            public void onFetchSuccess(PointInfo data) {
                mOnMeFragmentCallback.onPointCallback(data);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }
        });
    }

    private void fetSubscribeService(){
        // The app's current region code is sent as the city id.
        String cityId= RegionUtil.getAppRegionCode();
        mRemoteSubscribeDataRepository.getSubscribeService(AccountHelper.accessToken, cityId, new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo data) {
                mOnMeFragmentCallback.onUserSubscribeCallback(data);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }
        });
    }

    private void fetchUserBooth(){
        String cityId= RegionUtil.getAppRegionCode();
        mRemoteBusinessDataRepository.fetchHotServiceDataWithToken(new ParamInfo<>(false, "", new IRequestCallback<ExhibitionInfo>() {
            @Override
            public void onFetchSuccess(ExhibitionInfo data) {
                mOnMeFragmentCallback.onUserBoothCallback(data);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }
        }),cityId, AccountHelper.isLegal()?"TJGNFR_V3":"TJGN_V3",AccountHelper.accessToken);
    }

}
