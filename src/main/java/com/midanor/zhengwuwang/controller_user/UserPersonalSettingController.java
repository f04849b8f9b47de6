/*
 * Fetches the signed-in user's settings, either personal (type 0) or legal-person (any other
 * type), by POSTing the stored access token, then parses the JSON reply with Gson and passes it to
 * whichever screen owns this controller. The reply arrives on the main thread through the EventBus
 * callback, and the type stored by the last request or by setType decides which bean class parses
 * it. Replies with isSuccess true or result code 0 are cached in the Dao under a key for each
 * type, and getCacheData replays that cache through the same handling. Result codes 3 and 20 send
 * the user to login.
 */
package com.midanor.zhengwuwang.controller_user;

import com.ali.zw.framework.dao.User;
import com.midanor.hzzwfw.home.MeFragment;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.activityuser.RegisterSuccessActivity;
import com.midanor.zhengwuwang.activityuser.UserPersonalActivity;
import com.midanor.zhengwuwang.activityuser.UserPersonalSettingActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.midanor.zhengwuwang.bean.LegalPersonSettingInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.fragment.MainAppFragment;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户个人设置业务逻辑
 */

public class UserPersonalSettingController extends BaseController{
    /**
     * Read by callback to pick the parsing class, so it must match the type of the request whose
     * reply comes back; both userPersonalSetting and setType write it.
     */
    private int type=0;//用户类型 0 个人 1 法人
    public UserPersonalSettingController(BaseFragment baseFragment){
        super(baseFragment);

    }

    public UserPersonalSettingController(BaseActivity baseActivity){
        super(baseActivity);
    }
    /**
     * 获取用户个人设置信息
     */
    public void userPersonalSetting(int type){
        this.type=type;
        String url="";
        // Only 0 selects getUser; every other value, not just 1, selects getUserFr.
        if(type==0){
            url=ApiConstant.BASE_CITY_LOCATION_URL + "app_api/user/getUser";
        }else{
            url=ApiConstant.BASE_CITY_LOCATION_URL + "app_api/user/getUserFr";
        }
        Map<String, String> params=new HashMap<>();
        // With no stored token an empty string is sent.
        params.put("token", SharedPreferencesUtil.getString("access_token",""));
        // Saved with the same tag and status codes that the Volley call below uses, before that
        // call is made.
        saveRequestParams(url,"user_personal_setting",1,38,-38);
        VolleyRequestUtil.RequestPostJsonString(url,"user_personal_setting",params,38,-38);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callback){
        // Only code 38 is handled; -38, also registered for this request, and all other codes fall
        // through and are ignored.
        switch (callback.getmStatusCode()){
            case 38:
                // Uses the field rather than anything in the reply, so if another request or
                // setType changes the type before this reply lands, the reply is parsed as the
                // other bean class.
                setData(callback,this.type);
                break;
            default:
                break;
        }
    }

    /**
     * 设置数据
     * @param callback
     */
    private void setData(CallbackMessage callback,int type){
        Gson gson=new Gson();
        if(type==0){
            PersonalSettingInfo info=gson.fromJson(callback.getmMessage(),PersonalSettingInfo.class);
            initData(info);
            // initData runs first, so failure redirects happen even though nothing is cached; the
            // two keys differ, so personal and legal caches sit side by side and each new good
            // reply replaces its own row.
            if(info.isSuccess()||info.getResultCode()==0){//缓存数据
                ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("user_personal_setting",callback.getmMessage()));
            }
        }else{
            LegalPersonSettingInfo info=gson.fromJson(callback.getmMessage(),LegalPersonSettingInfo.class);
            initData(info);
            if(info.isSuccess()||info.getResultCode()==0){//缓存数据
                ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("legal_personal_setting",callback.getmMessage()));
            }
        }

    }

    public void getCacheData(int type){
        Gson gson=new Gson();
        if(type==0) {
            // A null lookup skips silently, so nothing is shown when no cache exists; the lookup
            // runs twice, once for the check and once for the data.
            if (getCacheData("user_personal_setting") != null) {
                PersonalSettingInfo info = gson.fromJson(getCacheData("user_personal_setting").getData(), PersonalSettingInfo.class);
                initData(info);
            }
        }else{
            if (getCacheData("legal_personal_setting") != null) {
                LegalPersonSettingInfo info = gson.fromJson(getCacheData("legal_personal_setting").getData(), LegalPersonSettingInfo.class);
                initData(info);
            }

        }

    }
    /**
     * 返回信息处理
     * @param info
     */
    private void initData(PersonalSettingInfo info){
        // Failure branch: code 3 (token expired) redirects with "normalLoginOut", code 20 shows
        // the error and redirects with "loginInvalid", and any other failure code is ignored.
        if(!(info.isSuccess()||info.getResultCode()==0)){
            if(3==info.getResultCode()){//token 过期
                Tools.tokenInvalid();
                // MeFragment performs its own login jump; every other host opens LoginActivity
                // through the base helper.
                if(mBaseFragment instanceof MeFragment){
                    ((MeFragment)mBaseFragment).turnToLogin("normalLoginOut");
                }else{
                    turnToActivity(LoginActivity.class,"normalLoginOut");
                }


            }else if(20==info.getResultCode()){
                Tools.showToast(errInfo(info.getResultCode(),info.getErrorDetail()));
                Tools.loginInvalid();
                // MainAppFragment uses the plain jump, MeFragment its own method, and every other
                // host the WithFinish variant.
                if(mBaseFragment instanceof MainAppFragment){
                    turnToActivity(LoginActivity.class,"loginInvalid");
                }else if(mBaseFragment instanceof MeFragment){
                    ((MeFragment)mBaseFragment).turnToLogin("loginInvalid");
                }else{
                    turnToActivityWithFinish(LoginActivity.class,"loginInvalid");
                }
            }
        }else{

            // Written before dispatch on every success: data type 4 stores true, any other type
            // stores false.
            SharedPreferencesUtil.putBoolean("person_is_servant",info.getData().getType()==4);

            // Checked in order and the first match wins; a host not listed gets no data, though
            // the flag above is still written.
            if(mBaseActivity instanceof UserPersonalSettingActivity){
                ((UserPersonalSettingActivity)mBaseActivity).initUserData(info);
            }else if(mBaseFragment instanceof MeFragment){
                ((MeFragment)mBaseFragment).initUserData(info);
            }else if(mBaseFragment instanceof MainAppFragment){
                ((MainAppFragment)mBaseFragment).initUserHead(info);
            }else if(mBaseActivity instanceof UserPersonalActivity){
                ((UserPersonalActivity)mBaseActivity).initUserData(info);
            }else if(mBaseActivity instanceof RegisterSuccessActivity){
                ((RegisterSuccessActivity)mBaseActivity).initUserData(info);
            }

        }
    }

    private void initData(LegalPersonSettingInfo info){
        // Same codes as the personal path, but code 3 always uses turnToActivity with no
        // MeFragment case, and code 20 treats only MainAppFragment specially.
        if(!(info.isSuccess()||info.getResultCode()==0)){
            if(3==info.getResultCode()){//token 过期
                Tools.tokenInvalid();
                turnToActivity(LoginActivity.class,"normalLoginOut");
            }else if(20==info.getResultCode()){
                Tools.showToast(errInfo(info.getResultCode(),info.getErrorDetail()));
                Tools.loginInvalid();
                if(mBaseFragment instanceof MainAppFragment){
                    turnToActivity(LoginActivity.class,"loginInvalid");
                }else{
                    turnToActivityWithFinish(LoginActivity.class,"loginInvalid");
                }
            }
        }else{
            // RegisterSuccessActivity is not among these hosts, so it receives no legal-person
            // data.
            if(mBaseActivity instanceof UserPersonalSettingActivity){
                ((UserPersonalSettingActivity)mBaseActivity).initUserData(info);
            }else if(mBaseFragment instanceof MainAppFragment){
                ((MainAppFragment)mBaseFragment).initUserHead(info);
            }else if(mBaseActivity instanceof UserPersonalActivity){
                ((UserPersonalActivity)mBaseActivity).initUserData(info);
            }else  if(mBaseFragment instanceof MeFragment){
                ((MeFragment)mBaseFragment).initUserData(info);
            }

        }

    }

    /**
     * Changes how the next callback parses its reply without sending a request; getCacheData
     * ignores this field and uses its own argument.
     */
    public void setType(int type) {
        this.type = type;
    }
}
