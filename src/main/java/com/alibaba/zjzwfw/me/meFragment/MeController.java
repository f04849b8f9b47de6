/*
 * Loads a user's profile-screen data from remote repositories and passes each result to an
 * OnMeFragmentCallback. fetchData starts three requests: the sign-status check, the service-booth
 * fetch and the subscription fetch. refreshHeaderData repeats only the sign-status check. That
 * check reports a flag on both success and failure and then loads user info, picking the legal or
 * the personal account repository. Every other request calls back only on success, and onDestroy
 * cancels only the user-info subscription.
 */
package com.alibaba.zjzwfw.me.meFragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ali.zw.biz.account.AccountManager;
import com.ali.zw.biz.account.LegalAccountRepo;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.model.legal.LegalInfoBean;
import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo;
import com.midanor.dtdataengine.bean.PointInfo;
import com.midanor.dtdataengine.bean.SendCheckHeadInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.remote.RemoteBusinessDataRepository;
import com.midanor.dtdataengine.remote.RemoteSubscribeDataRepository;
import com.midanor.dtdataengine.remote.RemoteUserDataRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MeController {

    /**
     * Receives every result; it is called from inside the request callbacks and the Rx subscriber.
     */
    private OnMeFragmentCallback mOnMeFragmentCallback;
    private RemoteUserDataRepository mRemoteUserDataRepository;
    private RemoteBusinessDataRepository mRemoteBusinessDataRepository;
    private RemoteSubscribeDataRepository mRemoteSubscribeDataRepository;
    /**
     * Used only to obtain the AccountManager instance when user info arrives.
     */
    private Context mApplicationContext;
    /**
     * Holds the user-info subscription so it can be cancelled by the next fetch or by onDestroy.
     */
    private Disposable mDisposable;

    /**
     * The repositories are read from DataRepository's static fields at construction, so those
     * fields must already be set when a controller is created.
     */
    public MeController(Context context, OnMeFragmentCallback onMeFragmentCallback) {
        mOnMeFragmentCallback = onMeFragmentCallback;
        mRemoteUserDataRepository = DataRepository.sRemoteUserDataRepository;
        mRemoteBusinessDataRepository = DataRepository.sRemoteBusinessDataRepository;
        mRemoteSubscribeDataRepository = DataRepository.sRemoteSubscribeDataRepository;
        mApplicationContext = context;
    }


    /**
     * The three requests are started one after another, and none waits for another's result.
     */
    public void fetchData() {

        checkSignStatus();

        fetchUserBooth();

        fetSubscribeService();
    }

    public void refreshHeaderData(){
        checkSignStatus();
    }

    /**
     * Uploads the file as a multipart form with a "headpicture" part named after the file, plus a
     * pointTaskId field set to "uploadHeadPortrait".
     */
    public void changeAvatar(final File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("headpicture", file.getName(), fileBody);
        builder.addFormDataPart("pointTaskId", "uploadHeadPortrait");
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();

        mRemoteUserDataRepository.changeZJAvatar(AccountHelper.accessToken, multipartBody, new IRequestCallback<SendCheckHeadInfo>() {
            @Override
            public void onFetchSuccess(SendCheckHeadInfo data) {
                // Saves the local file path under "last_login_success_avatar" before notifying the
                // callback; nothing is stored if the upload fails.
                SharedPreferencesUtil.putString("last_login_success_avatar", file.getPath());
                mOnMeFragmentCallback.onChangeAvatarCallback();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
    }


    /**
     * The previous user-info subscription is disposed first, so two overlapping fetches never both
     * deliver results.
     */
    private void fetchUserInfo() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // A legal user with an empty token gets a toast and no request. The personal branch sends
        // the token even when it is empty.
        if (AccountUtil.isLegalUser()) {
            if (TextUtils.isEmpty(AccountUtil.getTokenOrEmpty())) {
                Tools.showToast("token失效~");
                return;
            }
            // Each call disposes and replaces mDisposable, so onDestroy disposes the most recent user-info
            // subscription. observeOn with delayError true delivers any pending item before an
            // error.
            mDisposable = LegalAccountRepo.getInstance().getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(legalInfoBean -> {
                        // The account manager is updated before the callback runs, so the callback
                        // sees the new account state.
                        AccountManager.getInstance(mApplicationContext).updateAccountInfo(legalInfoBean);
                        mOnMeFragmentCallback.onLegalUserInfoCallback(legalInfoBean);
                    }, throwable -> {

                    });
        } else {
            mDisposable = PersonalAccountRepo.getInstance().getUserInfo(AccountUtil.getTokenOrEmpty(), true)
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(personInfoBean -> {
                        AccountManager.getInstance(mApplicationContext).updateAccountInfo(personInfoBean);
                        mOnMeFragmentCallback.onUserInfoCallback(personInfoBean);
                    }, throwable -> {

                    });
        }

    }

    /**
     * Both outcomes lead to fetchUserInfo, so user info loads whatever the sign status turns out
     * to be. Only the status flag differs.
     */
    private void checkSignStatus() {
        mRemoteBusinessDataRepository.checkSignStatus(AccountHelper.accessToken, new IRequestCallback<CommonInfo>() {
            @Override
            public void onFetchSuccess(CommonInfo data) {
                // A successful check reports false and a failed check reports true.
                mOnMeFragmentCallback.onSignStatusCallback(false);
                fetchUserInfo();
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                mOnMeFragmentCallback.onSignStatusCallback(true);
                // Exceptions thrown while starting the user-info fetch are caught and printed on
                // the failure path only.
                try {
                    fetchUserInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Passes param through unchanged with the current access token, and forwards the returned
     * points to onPointCallback.
     */
    public void addSingPoint(String param) {
        mRemoteBusinessDataRepository.addSignPoint(param, AccountHelper.accessToken, new IRequestCallback<PointInfo>() {
            @Override
            public void onFetchSuccess(PointInfo data) {
                mOnMeFragmentCallback.onPointCallback(data);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
    }

    //获取用户订阅
    private void fetSubscribeService() {
        // Subscriptions are requested for the app's current region code.
        String areaCode = RegionUtil.getAppRegionCode();
        mRemoteSubscribeDataRepository.getSubscribeService(AccountHelper.accessToken, areaCode, new IRequestCallback<SubscribeExhibitionInfo>() {
            @Override
            public void onFetchSuccess(SubscribeExhibitionInfo data) {
                mOnMeFragmentCallback.onUserSubscribeCallback(data);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
    }

    //通过token获取用户办事展台
    private void fetchUserBooth() {
        String areaCode = RegionUtil.getAppRegionCode();
        // The callback forwards the service list only when the response, its data and its service
        // info are all non-null; otherwise nothing is reported.
        ParamInfo<ExhibitionWithTypeInfo> paramInfo = new ParamInfo<>(false, "", new IRequestCallback<ExhibitionWithTypeInfo>() {
            @Override
            public void onFetchSuccess(ExhibitionWithTypeInfo data) {
                if (data != null && data.getData() != null && data.getData().getServiceInfo() != null) {
                    mOnMeFragmentCallback.onUserBoothCallback(data.getData().getServiceInfo());
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
            }

        });

        // The service type code depends on the account kind: legal accounts send "TJGNFR_V3" and
        // all others send "TJGN_V3".
        mRemoteBusinessDataRepository.fetchExhibitionDataWithToken(paramInfo, areaCode, AccountHelper.isLegal() ? "TJGNFR_V3" : "TJGN_V3", AccountHelper.accessToken);
    }

    /**
     * Only the user-info subscription is cancelled. Callback-based requests still in flight can
     * still invoke mOnMeFragmentCallback afterwards.
     */
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Each method matches one request in this controller. Apart from onSignStatusCallback, they
     * are called only when their request succeeds.
     */
    public interface OnMeFragmentCallback {
        void onUserInfoCallback(@NonNull PersonInfoBean personInfoBean);

        void onLegalUserInfoCallback(@NonNull LegalInfoBean legalInfoBean);

        void onSignStatusCallback(boolean status);

        void onChangeAvatarCallback();

        void onPointCallback(PointInfo pointInfo);

        void onUserSubscribeCallback(SubscribeExhibitionInfo subscribeExhibitionInfo);

        void onUserBoothCallback(List<ExhibitionServiceBean> exhibitionBeanList);
    }
}
