/*
 * Turns host requests into EZTActivity launches or certificate operations. Each launch wraps an
 * APIConfigeInfo in a ConfigeInfo tagged with an option type, stores it in a Bundle under
 * "ConfigeInfo" and starts EZTActivity from the held Activity. processDataWithCert forwards
 * "faceResult" strings over EventBus. Other methods parse a JSON envelope and log in at
 * /api/common/login with its appid, time and hashdata; on success the flow branches to
 * personal-certificate application, business-data processing or certOptions. Failures reach the
 * host through callback, so an ICertOperateObserve must be registered before processDataWithCert
 * runs.
 */
package com.alnerel.eztcertsdk.optionCertByApi.interfaceimp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alnerel.eztcertsdk.activity.EZTActivity;
import com.alnerel.eztcertsdk.bean.ConfigeInfo;
import com.alnerel.eztcertsdk.bean.MessageEvent;
import com.alnerel.eztcertsdk.config.APIConfigeInfo;
import com.alnerel.eztcertsdk.netapi.ApiUtils;
import com.alnerel.eztcertsdk.netapi.HttpResponseBase;
import com.alnerel.eztcertsdk.netapi.HttpUtils;
import com.alnerel.eztcertsdk.optionCertByApi.ICertOperateObserve;
import com.alnerel.eztcertsdk.optionCertByApi.IEztLPCertificate;
import com.alnerel.eztcertsdk.optionCertByApi.IFaceResultObserve;
import com.alnerel.eztcertsdk.utils.UrlConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class EZTLPCertificate implements IEztLPCertificate {

    @SuppressLint("StaticFieldLeak")
    public static EZTLPCertificate EZTLPCertificateInstance;

    /**
     * Receives failure maps from callback; set by either setOperateObserve or certOperateObserve,
     * which write this same field.
     */
    public ICertOperateObserve operateObserve;

    public IFaceResultObserve mIFaceResultObserve;

    /**
     * The Activity used to start EZTActivity, show toasts and issue the login request.
     */
    public Activity mContext;

    public static void setInstance(EZTLPCertificate operateObserve) {
        EZTLPCertificateInstance = operateObserve;
    }

    /**
     * The first call's context must be an Activity because it is cast to one; later calls ignore
     * the argument and return the stored instance.
     */
    public static EZTLPCertificate getInstance(Context context) {
        if (null == EZTLPCertificateInstance) {
            EZTLPCertificateInstance = new EZTLPCertificate((Activity) context);
        }
        return EZTLPCertificateInstance;
    }

    public EZTLPCertificate(Activity context) {
        mContext = context;
    }

    public void setOperateObserve(ICertOperateObserve certOperateObserve) {
        operateObserve = certOperateObserve;
    }

    public void faceResultObserve(IFaceResultObserve iFaceResultObserve) {
        mIFaceResultObserve = iFaceResultObserve;
    }

    @Override
    public void openMyCert(APIConfigeInfo apiConfigeInfo) {
        // Tagged "openCert" so EZTActivity knows which flow to run; no network call is made here.
        ConfigeInfo optionInfo = new ConfigeInfo(apiConfigeInfo);
        optionInfo.setOptionType("openCert");
        Bundle bundle = new Bundle();
        bundle.putSerializable("ConfigeInfo", optionInfo);
        Intent intent = new Intent(mContext, EZTActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void useCertByScan(String scanResult, APIConfigeInfo apiConfigeInfo) {

        // The pattern removes every whitespace character, not only the ends, e.g. "ab c\n" becomes
        // "abc", before the scan text is stored as scanResult.
        scanResult = scanResult.replaceAll("\\s*", "");
        ConfigeInfo optionInfo = new ConfigeInfo(apiConfigeInfo);
        optionInfo.setOptionType("useCert");
        optionInfo.setScanResult(scanResult);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ConfigeInfo", optionInfo);
        Intent intent = new Intent(mContext, EZTActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void downloadEZTCert(String idNum, String name,
                                String idCardAddress, String phoneNum,
                                boolean isAuth, String idCardValid,
                                String password) {
        Bundle bundle = new Bundle();

        Intent intent = new Intent();
        intent.putExtra("businessManage",bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void certOperateObserve(ICertOperateObserve ICertOperateObserve) {
        this.operateObserve = ICertOperateObserve;
    }

    @Override
    public void processDataWithCert(final String apiMethod, String dataFromExternal, final APIConfigeInfo apiConfigeInfo) {

        System.out.println(dataFromExternal);
        //去除首尾的空格、制表符、换页符等空白字符
        dataFromExternal = dataFromExternal.trim();

        // Face results skip JSON parsing and login: the trimmed raw string is posted as a
        // MessageEvent on the default EventBus.
        if ("faceResult".equals(apiMethod)) {
            MessageEvent messageEvent = new MessageEvent(dataFromExternal);
            EventBus.getDefault().post(messageEvent);
            return;
        }

        // The envelope is expected to carry data, appid, time and hashdata at top level.
        JSONObject jsonObject = (JSONObject) JSONObject.parse(dataFromExternal);
        final JSONObject data = jsonObject.getJSONObject("data");
        final String appid = jsonObject.getString("appid");
        final String time = jsonObject.getString("time");
        final String hashdata = jsonObject.getString("hashdata");

        // verifyPIN is exempt because certOptions replaces data with an empty object for that
        // method, so a null data is allowed to pass on.
        if (!"verifyPIN".equals(apiMethod) && null == data) {
            //缺少data的处理逻辑
            Toast.makeText(mContext, "缺少关键数据[data]", Toast.LENGTH_SHORT).show();
            callback("fail", "缺少关键数据[data]");
            return;
        }

        permissionPermit(appid, time, hashdata, apiMethod, data, apiConfigeInfo);
    }

    //鉴权
    private void permissionPermit(final String appid, final String time, final String hashdata, final String apiMethod, final JSONObject businessData, final APIConfigeInfo apiConfigeInfo) {
        org.json.JSONObject loginParams = new org.json.JSONObject();
        try {
            loginParams.put("appid", appid);
            loginParams.put("time", time);
            loginParams.put("hashdata", hashdata);
            loginParams.put("apiMethod", apiMethod);
            // sdkVersion is sent as the fixed number 102 alongside the caller's credentials.
            loginParams.put("sdkVersion", 102);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = loginParams.toString().trim();
        // The response handler is attached by assigning listener on the object that post returns.
        HttpUtils.getInstance()
                .post(mContext, UrlConfig.instance.environment.baseUrl + "/api/common/login", body)
                .listener = new HttpUtils.HttpData() {

            @Override
            public void onResult(HttpResponseBase httpResponseBase) {

                // On success the order of checks matters: applyPersonalCert and
                // processBusinessData each return early, and every other method falls through to
                // certOptions.
                if (httpResponseBase.isSuccess()) {

                    if(TextUtils.equals("applyPersonalCert",apiMethod)){
                        //申领个人证书

                        ConfigeInfo optionInfo = new ConfigeInfo(apiConfigeInfo);
                        optionInfo.setCategoryBh(businessData.getString("categoryBh"));
                        String name = businessData.getString("name");
                        // An empty or missing name in the business data falls back to the
                        // configured frName.
                        if(TextUtils.isEmpty(name)){
                            optionInfo.setFrName(apiConfigeInfo.frName);
                        }else {
                            optionInfo.setFrName(businessData.getString("name"));
                        }
                        optionInfo.setFrIdNum(businessData.getString("idNum"));
                        String userType = businessData.getString("userType");
                        // Only null triggers the fallback, so an empty userType "" is kept and
                        // later rejected by applyPersonalCert.
                        if(null == userType){
                            userType = apiConfigeInfo.userType;
                        }
                        applyPersonalCert(optionInfo,userType);
                        return;
                    }
                    if("processBusinessData".equals(apiMethod)){
                        //业务数据处理
                        ConfigeInfo optionInfo = new ConfigeInfo(apiConfigeInfo);
                        optionInfo.setOptionType(apiMethod);
                        // The whole business data object is passed to EZTActivity as one JSON
                        // string.
                        optionInfo.setBusinessParams(businessData.toJSONString());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ConfigeInfo", optionInfo);
                        Intent intent = new Intent(mContext, EZTActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        return;
                    }
                    System.out.println("httpResponseBase：");
                    certOptions(apiMethod, businessData, apiConfigeInfo);
                } else {
                    // Concatenating with "" turns a null errorMsg into the text "null" rather than
                    // passing null to the observer.
                    callback("fail", httpResponseBase.errorMsg+"");
                }
            }
        };
    }

    private void applyPersonalCert(ConfigeInfo optionInfo,String userType){

        //仅用户类型为"1"时可申领个人证书
        if("1".equals(userType)){
            // Only userType "1" reaches EZTActivity; e.g. "2" or "" is reported to the observer as
            // a failure.
            optionInfo.setOptionType("applyPersonalCert");
            Bundle bundle = new Bundle();
            bundle.putSerializable("ConfigeInfo", optionInfo);
            Intent intent = new Intent(mContext, EZTActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }else {
            callback("fail", "身份类型错误，无法申领个人证书");
        }

    }

    //证书及业务操作
    private void certOptions(String apiMethod, JSONObject data, APIConfigeInfo apiConfigeInfo) {
        System.out.println("certOptions: " + apiMethod);

        // A fresh helper is built per call, so no certificate state carries over between requests.
        EZTUseCertByAPI eztUseCertByAPI = new EZTUseCertByAPI(mContext);
        String serialNum;
        if (!"verifyPIN".equals(apiMethod)) {
            serialNum = data.getString("serialNum");
            // Defaulting pinKey to "" makes the later getString return "" and so leaves certUsePwd
            // null.
            if (!data.containsKey("pinKey")) {
                data.put("pinKey", "");
            }
        } else {
            //证书验证不需要获取初始化数据
            data = new JSONObject();
            // verifyPIN always has a null serialNum, so it always takes the EZTActivity route
            // below.
            serialNum = null;
        }

        // checkInitCertData is false only for verifyPIN, digestSign, certDecrypt and certEncrypt.
        boolean checkInitCertData = !("verifyPIN".equals(apiMethod) || "digestSign".equals(apiMethod) || "certDecrypt".equals(apiMethod) || "certEncrypt".equals(apiMethod));
        // Only those four methods with an empty serialNum open EZTActivity; e.g. digestSign
        // without serialNum sends "?methodName=digestSign&params={...}" as business params, while
        // digestSign with a serialNum, and any other method, goes to the helper instead.
        if (!checkInitCertData && TextUtils.isEmpty(serialNum)) {
            ConfigeInfo optionInfo = new ConfigeInfo(apiConfigeInfo);
            optionInfo.setOptionType("processDataWithCert");
            optionInfo.setBusinessParams("?methodName=" + apiMethod + "&params=" + data.toJSONString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("ConfigeInfo", optionInfo);
            Intent intent = new Intent(mContext, EZTActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            System.out.println("useCert: " + apiMethod);
            // The helper receives the method name and the full data object, which the reads below
            // take their fields from.
            eztUseCertByAPI.action = apiMethod;
            eztUseCertByAPI.params = data;

            try {
                eztUseCertByAPI.pinKey = data.getString("pinKey");
                eztUseCertByAPI.serialNum = eztUseCertByAPI.params.getString("serialNum");
                eztUseCertByAPI.needPwdCheck = eztUseCertByAPI.params.getString("isAuth");
                if (TextUtils.isEmpty(eztUseCertByAPI.pinKey)) {
                    eztUseCertByAPI.certUsePwd = null;
                } else {
                    // A non-empty pinKey is decrypted by ApiUtils into the certificate password;
                    // an empty one leaves no password.
                    eztUseCertByAPI.certUsePwd = ApiUtils.decrypt(eztUseCertByAPI.pinKey);
                }
            } catch (Exception e) {
                // A failure here reports "fail" through the helper's own sendResult, and execution
                // then continues to the query below.
                eztUseCertByAPI.sendResult("fail", "未知错误", null);
            }

            // Each branch calls queryValidCerts, with the method name already stored in action.
            if ("getCertListCount".equals(apiMethod)) {
                eztUseCertByAPI.queryValidCerts();
            } else if ("getCertList".equals(apiMethod)) {
                System.out.println("getCertList.equals(apiMethod): " + apiMethod);
                eztUseCertByAPI.queryValidCerts();
            } else {
                eztUseCertByAPI.queryValidCerts();
            }


        }

    }

    /**
     * Failure results always carry rslt, errorMsg and an empty data string, and operateObserve
     * must be set or this call throws.
     */
    private void callback(String rslt, String errorMsg) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("rslt", rslt);
        hashMap.put("errorMsg", errorMsg);
        hashMap.put("data", "");
        operateObserve.operateResult(hashMap);
    }

}
