/*
 * Drives identity binding. Text input events fill the state's name and ID number, and the submit
 * event validates them before a chain of three steps. faceInit asks the server for a business
 * number and URL, and faceValidate runs face recognition with them. On success, addUserInfo
 * submits the returned certify ID with the name and ID number under the current login token. Each
 * network step shows the activity's loading dialog, dismisses it on both result and error, and
 * receives results on the main thread.
 */
package com.alibaba.gov.android.login.page.bindid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.WrapperAuthForLevelCallback;
import com.alibaba.gov.android.login.api.ZWAddUserInfoApi;
import com.alibaba.gov.android.login.api.ZWLoginFaceInitApi;
import com.alibaba.gov.android.login.cons.PageCons;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindIdPresenter extends BaseLoginPresenter<BindIdState> {
    private static final String TAG = BindIdPresenter.class.getName();
    public BindIdPresenter(BindIdActivity mActivity, boolean skipVisible) {
        // The state starts with an empty name and ID, and skipVisible decides the template's
        // jumpSwitch.
        super(mActivity,PageCons.LOGIN_BIND_ID, new BindIdState(null,null, skipVisible));
    }

    @Override
    protected void initEvents() {
        registerEvent("idAuthSubmit", event -> {
            // The ID format is checked first, then a name of at least two characters. The first
            // failure shows a toast and stops the submit.
            if (!LoginUtil.isIDNumber(state.idCard)) {
                ToastUtil.showToast("请输入正确的身份证号");
                return;
            }
            if(state.name == null || state.name.length() < 2) {
                ToastUtil.showToast("请输入正确的名字");
                return;
            }
            faceInit();
        });
        // Cancel closes the page without binding.
        registerEvent("idAuthCancel", event -> mActivity.finish());
    }


    /**
     * 接受编辑框输入事件
     *
     * @param transformEvent 数据事件模型
     */
    @Override
    public void onEvent(TransformEvent transformEvent) {
        try{
            Object[] args = transformEvent.getArgs();
            // args[0] names the input area, and any other name is ignored. Cast or index failures
            // are logged rather than thrown.
            switch((String)args[0]) {
                case "input_name_area":
                    state.name = LoginUtil.getText((DXEvent)transformEvent.getEvent());
                    break;
                case "input_id_area":
                    state.idCard = LoginUtil.getText((DXEvent)transformEvent.getEvent());
                    break;
            }
        }catch (Exception e) {
            GLog.e(TAG, e.getMessage(), e);
        }

    }

    private void faceInit() {
        // The dialog is dismissed on both the result and the error path below.
        mActivity.showDialog();
        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()))
                .execute(new ZWLoginFaceInitApi(ZWLoginFaceInitApi.buildAuthForLevelParams(state.idCard, state.name)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e->{
                    JSONObject object = (JSONObject) JSONObject.parse(e.getResult());
                    mActivity.dismissDialog();
                    Boolean isSuccess =   (Boolean) object.get("success");
                    // On success, data carries bizNo and url, and bizNo becomes the certifyId
                    // passed to recognition.
                    if (isSuccess) {
                        JSONObject data = object.getJSONObject("data");
                        String bizNo = (String) data .get("bizNo");
                        String url = (String) data .get("url");
                        faceValidate(bizNo, url);
                    } else {
                        // A failed response shows the server's errorMsg, and the page stays open
                        // for another try.
                        ToastUtil.showToast(object.get("errorMsg").toString());
                    }
                }, e->{
                    mActivity.dismissDialog();
                    ToastUtil.showToast(e.toString());
                });
    }

    private void addUserInfo(String certifyId) {
        mActivity.showDialog();
        ((IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName()))
                .execute(new ZWAddUserInfoApi(LoginUtil.getToken(), ZWAddUserInfoApi.buildAuthForLevelParams(certifyId, state.idCard, state.name)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    mActivity.dismissDialog();
                    JSONObject obj = (JSONObject) JSONObject.parse(e.getResult());
                    if (obj != null) {
                       if((Boolean) obj.get("success")) {
                           ToastUtil.showToast("绑定成功");
                           // A successful bind refreshes user info for the current token.
                           LoginByFaceHelper.getUserInfo(LoginUtil.getToken(), mActivity, null);
                       } else {
                           ToastUtil.showToast(obj.get("errorMsg").toString());
                       }
                       // The wrapper callback is told the outcome, true or false, on every parsed
                       // response.
                       new WrapperAuthForLevelCallback().onSuccess(((Boolean) obj.get("success")));
                    }
                    // The page finishes whether or not the bind succeeded. The error path below
                    // leaves it open.
                    mActivity.finish();
                }, e -> {
                    mActivity.dismissDialog();
                    ToastUtil.showToast(e.toString());
                    // A network error reaches the wrapper callback through onError instead of
                    // onSuccess.
                    new WrapperAuthForLevelCallback().onError(e.getLocalizedMessage(), e.getMessage());
                });
    }

    private void faceValidate(String certifyId, String url) {
        IEPFaceRecognitionFactoryService recognitionFactoryService = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance().getService(IEPFaceRecognitionFactoryService.class.getName());
        IEPFaceRecognitionService recognitionService = recognitionFactoryService.getRecognitionService("ZimRecognition");

        // With no recognition service available, nothing follows a successful faceInit, and the
        // dialog is already dismissed.
        if (recognitionService != null) {
            Map<String, Object> params = new HashMap<>();
            // certifyId is the bizNo from faceInit, and the two account entries are fixed strings.
            params.put("certifyId", certifyId);
            params.put("url", url);
            params.put("guc-accountType", "person");
            params.put("guc-accountSource", "inner");
            recognitionService.faceRecognition(mActivity, params, new IEPFaceRecognitionCallback() {
                @Override
                public void onSuccess(Map<String, String> map) {
                    // The recognition result supplies the certify ID used for the bind.
                    String certifyId = map.get("certifyId");
                    addUserInfo(certifyId);
                }

                @Override
                public void onFail(Map<String, String> map) {
                    // The message is serialized as JSON, so a string message is shown in quotes.
                    ToastUtil.showToast(JSON.toJSONString(map.get("message")));
                }

                @Override
                public void onCancel(Map<String, String> map) {
                    ToastUtil.showToast(JSON.toJSONString(map.get("message")));
                }
            });
        }
    }

}
