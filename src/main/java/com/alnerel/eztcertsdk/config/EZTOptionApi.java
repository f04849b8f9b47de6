/*
 * Entry point the host app uses after building an APIConfigeInfo. initSecurecore must run first.
 * It initializes the secure device and posts a signed request to look up the linked account. It
 * then stores the returned accountId and userUniqueId on the shared config, rebuilds the ApiUtils
 * and UrlConfig singletons from it, and reports through SdkInitCallback. The remaining public
 * methods forward to EZTLPCertificate.EZTLPCertificateInstance, passing this object's config, and
 * initData is where this class calls EZTLPCertificate.getInstance.
 */
package com.alnerel.eztcertsdk.config;

import android.util.Log;

import com.alnerel.eztcertsdk.bean.LlianUserBean;
import com.alnerel.eztcertsdk.httphelp.HttpUiTips;
import com.alnerel.eztcertsdk.netapi.ApiUtils;
import com.alnerel.eztcertsdk.netapi.HttpResponseBase;
import com.alnerel.eztcertsdk.netapi.HttpUtils;
import com.alnerel.eztcertsdk.optionCertByApi.ICertOperateObserve;
import com.alnerel.eztcertsdk.optionCertByApi.IFaceResultObserve;
import com.alnerel.eztcertsdk.optionCertByApi.interfaceimp.EZTLPCertificate;
import com.alnerel.eztcertsdk.secureCore.SecureCoreHelper;
import com.alnerel.eztcertsdk.utils.ConstantConfig;
import com.alnerel.eztcertsdk.utils.LogUtil;
import com.alnerel.eztcertsdk.utils.UrlConfig;
import com.litepal_n.LitePal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class EZTOptionApi {


    /**
     * Shared with the response handler, which writes accountId and userUniqueId into this same
     * object, so later forwarding calls pass the updated config.
     */
    public APIConfigeInfo apiConfigeInfo;
    public EZTOptionApi(APIConfigeInfo apiConfigeInfo) {
        this.apiConfigeInfo =apiConfigeInfo;
    }
    /**
     * 初始化加密设备并获取当前联联账号绑定信息
     */
    public void initSecurecore(final SdkInitCallback callback){


        SecureCoreHelper secureCoreHelper = SecureCoreHelper.getInstance();
        // Only a successful device init starts the account check; on failure the callback gets a
        // fixed message and no request is sent.
        if (secureCoreHelper.initDevice(apiConfigeInfo.context)){
            //检查联连账户
            checkLLinkAccount(callback);
        } else {
            callback.initFail("init device failed");
        }

        // 初始化数据库
        LitePal.initialize(this.apiConfigeInfo.context.getApplicationContext());

    }

    /**
     * 联连关联用户自主化接口
     * @param callback
     */
    private void checkLLinkAccount(final SdkInitCallback callback) {
        final APIConfigeInfo apiConfigeInfo = this.apiConfigeInfo;
        // Created lazily so currentTimestamp below has an instance; initData later replaces it
        // with one built from the updated config.
        if (ApiUtils.instance == null) {
            ApiUtils.instance = new ApiUtils(apiConfigeInfo);
        }
        String frMobile = apiConfigeInfo.getFrMobile();
        String frUserId = apiConfigeInfo.getFrUserId();
        String frName = apiConfigeInfo.getFrName();
        String frIdNum = apiConfigeInfo.getFrIdNum();
        final String userType = apiConfigeInfo.getUserType();
        String time = ApiUtils.instance.currentTimestamp();
        String hashType = ApiUtils.instance.currentTimestamp();

        String pwd = "YOUR_APP_SECRET";
        // Signature input is appName, then a timestamp, then the app secret, joined with no
        // separator.
        String hashPwd = ConstantConfig.appName + hashType + pwd;
        String hashData = "";
        try {
            // MD5 of the string's bytes in the platform default charset, encoded as lowercase hex;
            // if MD5 is unavailable, hashData stays empty and the request is still sent.
            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] digest = md5.digest(hashPwd.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                // 把每一个byte 做一个与运算 0xff;
                int i = b & 0xff;
                // 把十进制的数字转换成16进制
                String s = Integer.toHexString(i);
                // toHexString drops leading zeros, so byte 0x0a gives "a", which is padded to
                // "0a". The earlier b & 0xff maps a negative byte such as -1 to 255, giving "ff"
                // rather than a sign-extended "ffffffff". Each digest byte therefore yields
                // exactly two characters, 32 in all.
                if (s.length() == 1) {
                    // 进行补0操作
                    sb.append("0");
                }
                sb.append(s);
            }
            hashData = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Request body: appid, time, hashdata and a nested info object carrying the user's
        // identity, with sourceType fixed to "1".
        JSONObject jsonObject = new JSONObject();
        /**
         info: {
         "userId": "frUserId",
         "mobile": "frMobile",
         "name": "frName",
         "idNum": "120222xxxxxxxxxxex",
         "userType": "p",
         "sourceType": "1"
         }
         */
        JSONObject data1 = new JSONObject();
        try {
            data1.put("userId", frUserId);
            data1.put("mobile", frMobile);
            data1.put("name", frName);
            data1.put("idNum", frIdNum);
            data1.put("userType", userType);
            data1.put("sourceType", "1");
            String app = ConstantConfig.appName;
            jsonObject.put("appid", ConstantConfig.appName);
            jsonObject.put("time", time);
            jsonObject.put("hashdata", hashData);
            jsonObject.put("info", data1);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        String sendData = jsonObject.toString().trim();

        HttpUtils httpUtils = HttpUtils.getInstance();
        // Created lazily; the request goes to its config's linksGoodUrl plus the lookup path.
        if (UrlConfig.instance == null) {
            UrlConfig.instance = new UrlConfig(apiConfigeInfo);
        }
        // The response handler is attached to the object that post returns, and every branch ends
        // in exactly one callback call.
        httpUtils.post(apiConfigeInfo.context, UrlConfig.instance.apiConfig.linksGoodUrl + "/api/user/is_llian_user_new", sendData)
                .httpCallback = new HttpUtils.HttpData<LlianUserBean>() {
                    @Override
                    public void onResult(HttpResponseBase result) {
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject1 = null;
                            if (result.isSuccess()) {
                                jsonObject1 = com.alibaba.fastjson.JSONObject.parseObject(result.data);
                                LogUtil.log(Log.DEBUG,"llinkInfo: "+jsonObject1.toJSONString());
                                // An empty JSON object means no linked account was found, so
                                // initialization fails with a fixed message.
                                if (jsonObject1.size()==0){
                                    callback.initFail("\u672a\u80fd\u5173\u8054\u5230\u8054\u8fde\u4fe1\u606f");
                                }else {
                                    String accountId = jsonObject1.getString("accountId");
                                    String userUniqueId = jsonObject1.getString("userUniqueId");
                                    // Stores the linked identifiers on the shared config before
                                    // initData rebuilds the singletons, so the rebuilt ApiUtils
                                    // and UrlConfig see them.
                                    EZTOptionApi.this.apiConfigeInfo.accountId = accountId;
                                    EZTOptionApi.this.apiConfigeInfo.userUniqueId = userUniqueId;
                                    initData(EZTOptionApi.this.apiConfigeInfo);
                                    callback.initSuccess(result.msg);
                                }
                            } else {
                                callback.initFail(result.msg);
                            }
                        } catch (Exception e) {
                              // Any error while handling the response, such as a body that is not
                              // a JSON object, fails initialization with the server message and
                              // dismisses the progress dialog.
                              callback.initFail(result.msg);
                            System.out.println("LLIANUSERINFO "+e.toString());
                            HttpUiTips.dismissProgressDialog(EZTOptionApi.this.apiConfigeInfo.context);
                        }
                    }
                };

    }
    /**
     * 初始化证书API核心，已存在的网络与地址配置按新配置重建
     * @param configeInfo
     */
    private void initData(APIConfigeInfo configeInfo) {
        // Obtains the certificate core for this Activity before the network singletons are
        // rebuilt.
        EZTLPCertificate.getInstance(configeInfo.context);


        // Replaced only if already present. After checkLLinkAccount both exist, so both are
        // rebuilt from the config that now holds accountId and userUniqueId.
        if (ApiUtils.instance != null) {
            ApiUtils.instance = null;
            ApiUtils.instance = new ApiUtils(configeInfo);
        }

        if (UrlConfig.instance != null) {
            UrlConfig.instance = null;
            UrlConfig.instance = new UrlConfig(configeInfo);
        }


    }
    /**
     * 本地证书列表
     * @param
     */
    public void openLocalCerts(){
        EZTLPCertificate.EZTLPCertificateInstance.openMyCert(apiConfigeInfo);
    }

    /**
     * 使用证书处理业务数据
     * @param businessParams
     */
    public void processDataWithCert(String opterionType,String businessParams){
        // Passes the operation type and business string through unchanged, together with the
        // current config.
        EZTLPCertificate.EZTLPCertificateInstance.processDataWithCert(opterionType,businessParams,apiConfigeInfo);
    }
    /**
     * 扫一扫接口
     * @param businessParams
     */
    public void useCertByScan(String businessParams){
        EZTLPCertificate.EZTLPCertificateInstance.useCertByScan(businessParams,apiConfigeInfo);
    }
    /**
     * 证书操作回调
     * @param
     */

    public void certOperateObserve(ICertOperateObserve iCertOperateInterface){
        EZTLPCertificate.EZTLPCertificateInstance.certOperateObserve(iCertOperateInterface);
    }
    /**
     * 人脸认证回调
     * @param
     */

    public void faceOperateObserve(IFaceResultObserve iFaceResultObserve){
        EZTLPCertificate.EZTLPCertificateInstance.faceResultObserve(iFaceResultObserve);
    }


}
