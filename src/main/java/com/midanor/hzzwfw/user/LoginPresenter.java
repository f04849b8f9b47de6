/*
 * Signs a user in either as a person (login) or as a legal entity (LegalLogin), sending the same
 * kind of request body built by generateLoginBody through the matching account repository. Each
 * call first clears the shared CompositeDisposable, handles the result on the Android main thread,
 * and dismisses the view's dialog once the request ends. On success the push tags are bound, the
 * returned account fields are written to SharedPreferences, the application's database is set, and
 * only then is the view told. unsubscribe clears whatever request is still pending.
 */
package com.midanor.hzzwfw.user;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.presenter.BaseAndroidPresenter;
import com.midanor.zhengwuwang.presenter.BaseView;
import com.midanor.zhengwuwang.utils.DeviceUuidFactory;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.biz.account.LegalAccountRepo;
import com.ali.zw.biz.account.api.MissAgentException;
import com.ali.zw.biz.account.model.LoginBody;
import com.ali.zw.biz.account.model.legal.LegalInfoBean;
import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.ali.zw.biz.account.PersonalAccountRepo;
import com.igexin.sdk.PushManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableSingleObserver;

public class LoginPresenter extends BaseAndroidPresenter{

    private LoginView mView;
    private PersonalAccountRepo mRepo;
    private CompositeDisposable mDisposable;
    private DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(Tools.getContext());

    public LoginPresenter(Application application, LoginView view) {
        super(application);
        this.mView = view;
        mRepo = PersonalAccountRepo.getInstance();
        mDisposable = new CompositeDisposable();
    }

    /**
     * Gathers the device and push identifiers sent with every login: the push device id from the
     * application, the static DeviceUuidFactory.uuid as text, the client id from PushManager, and
     * the saved "city_code" (empty when none was saved), with a fixed phone_brand of "2".
     */
    private LoginBody generateLoginBody(String account, String password){

        // When no push device id is known yet, the cloud channel is initialised before the id is
        // read on the next line.
        if(TextUtils.isEmpty(ZhengwuwangApplication.deviceId)){
            ZhengwuwangApplication.initCloudChannel(ZhengwuwangApplication.getInstance());
        }
        String device_number = ZhengwuwangApplication.deviceId;
        // String.valueOf turns a null uuid into the text "null" instead of throwing.
        String device_id = String.valueOf(DeviceUuidFactory.uuid);
        String client_id = PushManager.getInstance().getClientid(getApplication());
        String obtainKey = SharedPreferencesUtil.getString("city_code", "");
        String phone_brand = "2";
        return new LoginBody(account, password, device_number, device_id, client_id, obtainKey, phone_brand, null, "");
    }

    /**
     * Clearing first disposes any earlier login still in flight, so only the newest request's
     * callbacks can reach the view.
     */
    public void login(String account, String password) {
        if (mDisposable != null) mDisposable.clear();
        LoginBody loginBody = generateLoginBody(account, password);
        mDisposable.add(mRepo.personLogin(loginBody)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.dismissDialog();
                    }
                })
                .subscribeWith(new DisposableSingleObserver<PersonInfoBean>() {
                    @Override
                    public void onSuccess(PersonInfoBean personInfoBean) {

                        // The account type is mapped to a push type. Type 1 gives 0, type 4 gives
                        // 4, and any other type keeps the default 0. bindTagForAliPush then turns
                        // 4 into the tags "personal" and "civilServant", and 0 into "personal"
                        // alone.
                        int pushType = 0;

                        switch (personInfoBean.getType()) {
                            case 1:
                                pushType = 0;
                                break;
                            case 4:
                                pushType = 4;
                                break;
                        }

                        // 保存登陆信息
                        bindTagForAliPush(pushType);
                        // The details are saved before onPersonLogin is called, so the view is
                        // only notified after the account data has been written.
                        savePersonInfo(personInfoBean);

                        mView.onPersonLogin(personInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every login failure goes to the inherited showErrorMsg, with no special
                        // case like the one LegalLogin has.
                        showErrorMsg(e);
                    }
                }));
    }

    /**
     * Writes each returned field under a fixed key, including the token as "access_token". It then
     * marks the account as personal with user_type 0 (saveLegalPersonInfo writes 1) and calls
     * setDatabase. Only type 4 sets MainAppFragment.startApp. Other types leave it unchanged and
     * do not reset it.
     */
    private void savePersonInfo(PersonInfoBean infoBean) {
        //        保持登陆后相关的返回信息
        SharedPreferencesUtil.putString("access_token", infoBean.getToken());
        SharedPreferencesUtil.putString("user_id", infoBean.getUserid());
        SharedPreferencesUtil.putString("mobile_phone", infoBean.getMobilephone());
        SharedPreferencesUtil.putString("account_level", infoBean.getAuthlevel());
        SharedPreferencesUtil.putString("net_name", infoBean.getLoginname());
        SharedPreferencesUtil.putString("nick_name", infoBean.getNickName());
        SharedPreferencesUtil.putString("real_name", infoBean.getUsername());
        SharedPreferencesUtil.putString("email", infoBean.getEmail());
        SharedPreferencesUtil.putString("passport", infoBean.getPassport());
        SharedPreferencesUtil.putString("officerlicense", infoBean.getOfficerlicense());
        SharedPreferencesUtil.putString("permitlicense", infoBean.getPermitlicense());
        SharedPreferencesUtil.putString("driverlicense", infoBean.getDriverlicense());
        SharedPreferencesUtil.putString("shen_fen_zheng", infoBean.getIdnum());
        SharedPreferencesUtil.putString("sex", infoBean.getSex());
        SharedPreferencesUtil.putString("nation", infoBean.getNation());
        SharedPreferencesUtil.putString("original_name", infoBean.getOriginalName());
        SharedPreferencesUtil.putString("original_id_num", infoBean.getOriginalIdnum());
        SharedPreferencesUtil.putString("original_phone", infoBean.getOriginalPhone());
        SharedPreferencesUtil.putString("orginal_login_name", infoBean.getOriginalLoginname());
        SharedPreferencesUtil.putInt("user_type", 0);
        ZhengwuwangApplication.getInstance().setDatabase();

        if (4 == infoBean.getType()) {
            MainAppFragment.startApp = true;
        }
    }

    /**
     * Follows the same flow as login against LegalAccountRepo. It always binds the "legal" push
     * tag, and a MissAgentException is routed to showMissingAgent instead of the generic error
     * message.
     */
    public void LegalLogin(String account, String password) {
        if (mDisposable != null) mDisposable.clear();
        LoginBody loginBody = generateLoginBody(account, password);
        mDisposable.add(LegalAccountRepo.getInstance().legalLogin(loginBody)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.dismissDialog();
                    }
                })
                .subscribeWith(new DisposableSingleObserver<LegalInfoBean>() {
                    @Override
                    public void onSuccess(LegalInfoBean infoBean) {
                        // 保存登陆信息
                        bindTagForAliPush(1);
                        saveLegalPersonInfo(infoBean);
                        mView.onLegalPersonLogin(infoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof MissAgentException){
                            mView.showMissingAgent();
                        }else{
                            showErrorMsg(e);
                        }
                    }
                }));
    }

    /**
     * For a legal account the stored token comes from getUuid. Every "_LEGAL_USER" is stripped
     * from the user id, so "123_LEGAL_USER" is stored as "123". The account level is always
     * written as "4".
     */
    private void saveLegalPersonInfo(LegalInfoBean info) {
        SharedPreferencesUtil.putString("access_token", info.getUuid());
        String userId = info.getUserid();
        if (userId.contains("_LEGAL_USER")) {
            userId = userId.replace("_LEGAL_USER", "");
        }
        SharedPreferencesUtil.putString("user_id", userId);

        SharedPreferencesUtil.putInt("user_type", 1);
        SharedPreferencesUtil.putString("account_level", "4");
        ZhengwuwangApplication.getInstance().setDatabase();
    }

    /**
     * Stores the type under "push_user_type" and binds the push tags with target 1. Type 4 binds
     * "personal" and "civilServant", type 1 binds "legal", and any other value binds "personal".
     */
    private void bindTagForAliPush(int user_type) {
        SharedPreferencesUtil.putInt("push_user_type", user_type);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String[] tags = new String[]{"personal"};
        if (user_type == 4) {
            tags = new String[]{"personal", "civilServant"};
        } else if (user_type == 1) {
            tags = new String[]{"legal"};
        }
        pushService.bindTag(1, tags, null, null);
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so login can be called again
     * after unsubscribe.
     */
    @Override
    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    /**
     * Callbacks the view must implement. They are invoked on the main thread after the account
     * data has been stored.
     */
    public interface LoginView extends BaseView {
        void onPersonLogin(PersonInfoBean infoBean);

        void onLegalPersonLogin(LegalInfoBean infoBean);

        void showMissingAgent();
    }
}
