/*
 * Runs certificate operations for the SDK's API mode. queryValidCerts loads the account's local
 * certificates from the database, asks the server which serial numbers are still valid, keeps only
 * those, and hands them to onValidCertsLoaded. That method branches on action: it lists or counts
 * certificates, optionally filtered by enterprise name, or it finds the certificate matching
 * serialNum, checks its password and opens its container before signing, decrypting, encrypting or
 * verifying. onValidCertsLoaded reads action, params, serialNum, certUsePwd and needPwdCheck, so
 * these must be set before queryValidCerts runs. Outcomes are reported as a map with rslt,
 * errorMsg and data to EZTLPCertificate's observer, mostly through sendResult.
 */
package com.alnerel.eztcertsdk.optionCertByApi.interfaceimp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnerel.eztcertsdk.netapi.OnTaskListener;
import com.bouncycastle.util.encoders.Hex;
import com.melvinix.securecore.bean.ResultCode;
import com.dao.DaoUtils;
import com.dao.DoubleCertInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnerel.eztcertsdk.bean.CertValidBean;
import com.alnerel.eztcertsdk.httphelp.ProgressDialogUtil;
import com.alnerel.eztcertsdk.netapi.ApiUtils;
import com.alnerel.eztcertsdk.netapi.HttpResponseBase;
import com.alnerel.eztcertsdk.netapi.HttpUtils;
import com.alnerel.eztcertsdk.secureCore.SecureCoreHelper;
import com.alnerel.eztcertsdk.utils.LogUtil;
import com.alnerel.eztcertsdk.utils.UrlConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EZTUseCertByAPI {
    /**
     * Used only to look up the EZTLPCertificate instance whose observer receives every result.
     */
    public Context context;

    /**
     * Null until a load finishes; then it holds the server-validated certificates that
     * filterCertsByEntName reads.
     */
    public List<DoubleCertInfoBean> validCerts;
    public EZTUseCertByAPI(Context context) {
        this.context = context;
    }

    /**
     * Chooses the branch in onValidCertsLoaded; getCertList and getCertListCount list or count,
     * and any other value is treated as a certificate operation.
     */
    public String action;
    public String serialNum;
    /**
     * Request arguments read by key per action: entName, toBeSign, toDecrypt, toEncrypt or
     * hashData.
     */
    public JSONObject params;
    public SecureCoreHelper secureCoreHelper;
    /**
     * Password supplied for the operation; it must equal the decrypted stored password of the
     * matched certificate, and worker tasks pass it to the secure core.
     */
    public String certUsePwd;
    /**
     * Set to the matched certificate before any task is queued; worker tasks read its content and
     * serial number for the result.
     */
    public DoubleCertInfoBean selectedCert;
    /**
     * Created on the first certificate operation and reused after that.
     */
    public ThreadPoolExecutor executor;
    /**
     * Written from pool threads, hence volatile; it holds the encrypted form of certUsePwd
     * returned with successful results.
     */
    public volatile String pinKey;
    public String certInfo;

    /**
     * When it is exactly "true", certUsePwd is overwritten with the stored password, so the
     * password check always passes.
     */
    public String needPwdCheck;
    /**
     * A null or empty entName returns the validCerts list itself, not a copy. Otherwise a new list
     * is built of certificates whose enterprise name equals entName once spaces are removed from
     * both, so "A B" matches "AB".
     */
    public final List<DoubleCertInfoBean> filterCertsByEntName(String entName) {
        List<DoubleCertInfoBean> certList = new ArrayList<>();
        if (TextUtils.isEmpty(entName)) {
            return validCerts;
        }
        if (validCerts.size() > 0) {
            for (DoubleCertInfoBean certificateInfo : validCerts) {
                if (certificateInfo.getEntName().replaceAll(" ", "").equals(entName.replaceAll(" ", ""))) {
                    certList.add(certificateInfo);
                }
            }
        }
        return certList;
    }

    /**
     * 获取有效证书列表
     */
    public void queryValidCerts() {
        try {
            final List<String> serialNums = new ArrayList<>();
            // Local certificates are selected by the account and account type in ApiUtils' config.
            final List<DoubleCertInfoBean> certs = DaoUtils.queryListByAccount(ApiUtils.instance.config.account, ApiUtils.instance.config.accountType);
            
            System.out.println("本地证书数量：" + certs.size());
            if (certs.size() > 0) {
                for (DoubleCertInfoBean certificate : certs) {
                    serialNums.add(certificate.getSerialNum());
                }
            }
            // With no local certificates there is nothing to validate, so the empty list is
            // reported without contacting the server.
            if (serialNums.size() <= 0) {
                onValidCertsLoaded(certs);
                return;
            }

            String body = ApiUtils.instance.buildRequestBody(serialNums);
            // The server's answer arrives through the callback assigned here, and its outcome goes
            // to onValidCertsLoaded or sendResult.
            HttpUtils.getInstance().post(ApiUtils.instance.config.context, UrlConfig.instance.environment.baseUrl + "/app/api/getCertValidity", body).callback = new HttpUtils.HttpData<CertValidBean>() {
                @Override
                public void onResult(HttpResponseBase base) {
                    if (base.isSuccess()) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CertValidBean>>() {
                        }.getType();
                        // The response value is parsed as a JSON array of validity entries, one
                        // for each queried serial number the server reports on.
                        List<CertValidBean> bean = gson.fromJson(base.value, type);
                        // 只保留服务器判定为有效的本地证书
                        List<DoubleCertInfoBean> validCerts = new ArrayList<>();
                        // Each server entry is matched to local certificates by serial number.
                        // Only entries whose isValid is the string "true" are kept, with the
                        // server's fields copied onto the local bean. The result follows the
                        // server's order: a response of [B valid, A invalid] yields [B].
                        for (CertValidBean certValidBean : bean) {
                            for (DoubleCertInfoBean certIf : certs) {
                                if (certIf.getSerialNum().equals(certValidBean.getCertSn())) {
                                    if (certValidBean.isValid().equals("true")) {
                                        certIf.setIsValid(certValidBean.isValid());
                                        certIf.setOperation(certValidBean.getOperation());
                                        certIf.setCanPostpone(certValidBean.isCanPostpone());
                                        certIf.setCanModify(certValidBean.isCanModify());
                                        certIf.setReason(certValidBean.getReason());
                                        certIf.setCategory(certValidBean.getCategory());
                                        certIf.setYearSerEnd(certValidBean.getYearSerEnd());
                                        validCerts.add(certIf);
                                    }
                                }
                            }
                        }
                        // onValidCertsLoaded assigns the field again, so either assignment leaves
                        // the same list in place.
                        EZTUseCertByAPI.this.validCerts = validCerts;
                        onValidCertsLoaded(validCerts);
                    } else {
                        sendResult("fail", base.errorMsg, null);
                    }
                }
            };
        } catch (Exception e) {
            sendResult("fail", e.getMessage(), null);
            System.out.println("getValidCert: " + e.getMessage());
        }

    }

    /**
     * Receives the validated list and either reports it or uses it to run the requested
     * certificate operation. A "fail" from an earlier step doesn't stop later steps.
     */
    public void onValidCertsLoaded(List<DoubleCertInfoBean> validCerts) {
        this.validCerts = validCerts;
        System.out.println("getValidCertSuccess");
        if ("getCertList".equals(action)) {
            // An empty list is still a "success", with an empty data list and a message saying no
            // certificate is available.
            if (validCerts.size() == 0) {
                final Map<String, Object> resultMap = new HashMap<>();
                List<DoubleCertInfoBean> list = new ArrayList<>();
                resultMap.put("rslt", "success");
                resultMap.put("errorMsg", "无可用证书");
                resultMap.put("data", list);
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtil.dismissDialog();
                        System.out.println(resultMap);
                        EZTLPCertificate.getInstance(context).operateObserve.operateResult(resultMap);
                    }
                });
            }else{
                //根据证书名称查询证书集合
                System.out.println("遍历企业");
                // The local string named params shadows the field, so the field is reached as
                // this.params. The filtered beans are turned into a JSON string and parsed back,
                // so data holds a JSONArray of JSON objects rather than beans.
                String params = JSONObject.toJSONString(filterCertsByEntName(this.params.getString("entName")));
                JSONArray jsonArray = JSONArray.parseArray(params);
                final Map<String, Object> map = new HashMap<>();
                map.put("rslt", "success");
                map.put("errorMsg", "");
                map.put("data",jsonArray);
                // Posting to the main looper delivers the observer callback and closes the dialog
                // on the UI thread.
                Handler handler=new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("遍历企业 callback： "+map);
                        ProgressDialogUtil.dismissDialog();
                        EZTLPCertificate.getInstance(context).operateObserve.operateResult(map);
                    }
                });
            }

        } else if ("getCertListCount".equals(action)) {
            //验证证书有无
            if (validCerts.size() == 0) {
                final Map<String, Object> resultMap = new HashMap<>();
                HashMap<String,Object> map = new HashMap<>();
                // Always 0 in this branch, because the list is empty here.
                map.put("count",validCerts.size());
                resultMap.put("rslt", "success");
                resultMap.put("errorMsg", "无可用证书");
                resultMap.put("data", map);
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtil.dismissDialog();
                        System.out.println(resultMap);
                        EZTLPCertificate.getInstance(context).operateObserve.operateResult(resultMap);
                    }
                });
            }else {
                //根据证书名称查询证书集合
                int count = 0;
                // A missing entName becomes an empty string, which counts every valid certificate.
                // Spaces are stripped here and again inside filterCertsByEntName.
                String entName = params.getString("entName") == null ? "" : params.getString("entName").replaceAll(" ","");
                if (TextUtils.isEmpty(entName)) {
                    count = validCerts.size();
                } else {
                    List<DoubleCertInfoBean> certList = filterCertsByEntName(entName);
                    count = certList.size();
                }

                final Map<String, Object> map = new HashMap<>();

                HashMap<String,Object> map2 = new HashMap<>();
                map2.put("count",count);

                map.put("rslt", "success");
                map.put("errorMsg", "");
                map.put("data", map2);

                // This branch calls the observer and dismisses the dialog on the current thread
                // instead of posting to the main looper as the other branches do.
                EZTLPCertificate.getInstance(context).operateObserve.operateResult(map);

                ProgressDialogUtil.dismissDialog();
            }


        } else {
            /**
             * 校验证书，获得SecureCoreHelper对象
             */
            String serialNum = this.serialNum;
            // Set once any certificate's serial matches; the final "no matching certificate"
            // failure depends on it.
            boolean isCertExist = false;
            if (validCerts.size()>0) {
                //获取证书密码
                for (DoubleCertInfoBean certificateInfo : validCerts) {
                    if (certificateInfo.getSerialNum().equals(serialNum)) {
                        isCertExist = true;
                        // Stored passwords are kept encrypted and are decrypted with ApiUtils
                        // before the comparison.
                        String pwd  = ApiUtils.decrypt(certificateInfo.getPassword());
                        if(TextUtils.equals(needPwdCheck,"true")){
                            certUsePwd=pwd;
                        }
                        //验证证书密码，只需跟本地证书密码比较
                        LogUtil.log(Log.DEBUG,"certUsePwd matches: "+TextUtils.equals(certUsePwd, pwd));
                        // On a mismatch, continue moves on to any other entry with the same
                        // serial. Because isCertExist is already true, the final no-match failure
                        // is not sent.
                        if (!TextUtils.equals(certUsePwd, pwd)) {
                            sendResult("fail", "证书密码校验未通过或未通过人脸检测", null);
                            continue;
                        }
                        selectedCert = certificateInfo;
                        String conName = certificateInfo.getConName();
                        String sdkVersion=certificateInfo.getSDKVersion();
                        // V1 certificates are rejected before any secure-core call.
                        if("V1".equals(sdkVersion)){
                            sendResult("fail", "弃用的密码模块类型", null);
                            return;
                        }
                        // For V2 the application and then the container named by conName are
                        // opened on the shared SecureCoreHelper, and any result containing "fail"
                        // stops the operation. Other versions, including null, skip this step.
                        if("V2".equals(sdkVersion)){
                            secureCoreHelper = SecureCoreHelper.getInstance();
                            String resultOpenApp = secureCoreHelper.openApplication(conName);
                            if (resultOpenApp.contains("fail")) {
                                sendResult("fail", resultOpenApp, null);
                                return;
                            }
                            String resultOpenCon = secureCoreHelper.openContainer(conName);
                            if (resultOpenCon.contains("fail")) {
                                sendResult("fail", resultOpenCon, null);
                                return;
                            }
                        }
                        // Five core threads, at most ten, a one-millisecond keep-alive and a queue
                        // of five. Because core threads may time out, an idle pool shrinks to
                        // zero. Under the default policy, a task submitted while ten threads are
                        // busy and five tasks are queued is rejected with an exception.
                        if (executor == null) {
                            executor = new ThreadPoolExecutor(5, 10,
                                    1L,
                                    TimeUnit.MILLISECONDS,
                                    new ArrayBlockingQueue<Runnable>(5));
                            executor.allowCoreThreadTimeOut(true);
                        }
                        // 未知或缺失的操作类型走 default 分支
                        switch (action == null ? "" : action) {
                            case "digestSign":
                                String dataStr = params.getString("toBeSign");
                                if (TextUtils.isEmpty(dataStr)) {
                                    sendResult("fail", "缺少签名数据", null);
                                    return;
                                }
                                // The data to sign arrives hex-encoded and is decoded to raw bytes
                                // on the calling thread, before the task is queued.
                                byte[] bytes = Hex.decode(dataStr);
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        //签名
                                        String signResult="fail";
                                        // Any version other than V1 or V2 leaves signResult as
                                        // "fail", so the task reports a failure.
                                        if("V1".equals(sdkVersion)){
                                            signResult="fail:弃用的密码模块类型";
                                        }else if("V2".equals(sdkVersion)){
                                            signResult = secureCoreHelper.signData(bytes, certUsePwd);
                                        }
                                        Map<String, Object> map = new HashMap<>();
                                        if (signResult.contains("fail")) {
                                            sendResult("fail", signResult, null);
                                        } else {
                                            // A successful signature returns the encrypted
                                            // password as pinKey, together with the certificate
                                            // content, serial and the signature string.
                                            pinKey = ApiUtils.encrypt(certUsePwd);
                                            map.put("certBase64", selectedCert.getCertContent());
                                            map.put("pinKey", pinKey);
                                            map.put("serialNum", selectedCert.getSerialNum());
                                            map.put("signedBase64Str", signResult);
                                            sendResult("success", "", map);
                                        }
                                    }
                                });
                                break;
                            case "certDecrypt":
                                // Decryption needs a non-V1 certificate with a known version; a
                                // null version is rejected here, while other versions continue.
                                if ("V1".equals(sdkVersion)||sdkVersion==null) {
                                    sendResult("fail", "当前证书不支持解密", null);
                                    return;
                                }
                                //解密
                                String toDecrypt = params.getString("toDecrypt");
                                if (TextUtils.isEmpty(toDecrypt)) {
                                    sendResult("fail", "缺少待解密数据", null);
                                    return;
                                }
                                // toDecrypt must be a JSON object with xCoordinate, yCoordinate,
                                // cipher and hash arrays, and it fails early if any one is
                                // missing.
                                JSONObject decryptParams = JSONObject.parseObject(toDecrypt);
                                if (decryptParams.getJSONArray("xCoordinate") == null || decryptParams.getJSONArray("yCoordinate") == null
                                        || decryptParams.getJSONArray("cipher") == null || decryptParams.getJSONArray("hash") == null) {
                                    sendResult("fail", "缺少待解密数据", null);
                                    return;
                                }
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // fastjson turns each JSON array into a byte array before
                                        // the ECC decryption call.
                                        byte[] x = JSONArray.parseObject(decryptParams.getJSONArray("xCoordinate").toJSONString(), byte[].class);
                                        byte[] y = JSONArray.parseObject(decryptParams.getJSONArray("yCoordinate").toJSONString(), byte[].class);
                                        byte[] cipherValue = JSONArray.parseObject(decryptParams.getJSONArray("cipher").toJSONString(), byte[].class);
                                        byte[] hash = JSONArray.parseObject(decryptParams.getJSONArray("hash").toJSONString(), byte[].class);
                                        String result = secureCoreHelper.eccDecryptData(cipherValue, x, y, hash, certUsePwd);
                                        if (result.contains("fail")) {
                                            sendResult("fail", result, null);
                                        } else {
                                            pinKey = ApiUtils.encrypt(certUsePwd);
                                            final Map<String, Object> map = new HashMap<>();
                                            final Map<String, Object> map2 = new HashMap<>();
                                            map2.put("pinKey", pinKey);
                                            map2.put("serialNum", selectedCert.getSerialNum());
                                            map2.put("certBase64", selectedCert.getCertContent());
                                            map2.put("decryptedBase64", result);
                                            map.put("rslt", "success");
                                            map.put("errorMsg", "");
                                            map.put("data", map2);
                                            // The reported data carries pinKey, serial,
                                            // certificate content and the decrypted result.
                                            sendResult("success", "", map2);
                                        }
                                    }
                                });
                                break;
                            case "certEncrypt":
                                // Same version check as decryption: V1 and null versions cannot
                                // encrypt.
                                if ("V1".equals(sdkVersion)||sdkVersion==null) {
                                    sendResult("fail", "当前证书不支持加密", null);
                                    return;
                                }
                                String toEncrypt = params.getString("toEncrypt");
                                if (TextUtils.isEmpty(toEncrypt)) {
                                    sendResult("fail", "缺少待加密数据", null);
                                    return;
                                }
                                executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The plaintext string is passed to the secure core as
                                        // received; a result containing "fail" is reported as a
                                        // failure.
                                        String result = secureCoreHelper.eccEncrypt(toEncrypt);
                                        Map<String, Object> map = new HashMap<>();
                                        if (!result.contains("fail")) {
                                            // A successful result is a JSON string, parsed so the
                                            // cipher appears in data as a nested object under
                                            // ECCCipher.
                                            JSONObject resultObj = JSONObject.parseObject(result);
                                            pinKey = ApiUtils.encrypt(certUsePwd);
                                            map.put("pinKey", pinKey);
                                            map.put("serialNum", selectedCert.getSerialNum());
                                            map.put("certBase64", selectedCert.getCertContent());
                                            map.put("ECCCipher", resultObj);
                                            sendResult("success", "", map);
                                        } else {
                                            sendResult("fail", result, null);
                                        }
                                    }
                                });
                                break;
                            case "verifySign":
                                boolean verifySuccess=false;
                                // The hash to verify arrives hex-encoded and is decoded on the
                                // calling thread; verification does not use the pool.
                                final byte[] hash = Hex.decode(params.getString("hashData"));
                                if("V2".equals(sdkVersion)){
                                    ResultCode resultCode = null;
                                    // Verification uses the public key and signature blob already
                                    // held by the SecureCoreHelper, not values from params.
                                    resultCode = secureCoreHelper.device.SKF_ECCHashAndVerify(secureCoreHelper.cachedPublicKey, hash, secureCoreHelper.signatureBlob);
                                    if (ResultCode.SAR_OK == resultCode) {
                                        LogUtil.log(Log.INFO,"验签成功: " + resultCode.toString());
                                        verifySuccess=true;
                                    } else {
                                        LogUtil.log(Log.INFO,"验签失败: " + resultCode.toString());
                                    }
                                }
                                // Only rslt carries the outcome; the errorMsg text is the same for
                                // success and failure.
                                sendResult(verifySuccess ? "success" : "fail", "签名验证成功", null);
                                // Returning here skips the loop-ending break below; verification
                                // is reported directly on this path.
                                return;
                            default:
                                // Unknown actions still pass through the password check and
                                // container opening above before they are rejected here.
                                sendResult("fail", "证书使用类型不存在", null);
                        }

                        // Leaves the loop after the first certificate that passes the password
                        // check, so at most one operation is started.
                        break;
                    }
                }
            }
            // Reached only when no valid certificate has the requested serial number.
            if (!isCertExist) sendResult("fail", "未能匹配到证书", null);
        }


    }

    /**
     * Worker threads and the HTTP callback both report through this method. Posting to the main
     * looper lets the dialog close and the observer run on the UI thread, whatever the caller's
     * thread. A null data value is stored as is.
     */
    public final void sendResult(String rslt, String errorMsg, Map<String, Object> data) {
        final Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("rslt", rslt);
        resultMap.put("errorMsg", errorMsg);
        resultMap.put("data", data);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ProgressDialogUtil.dismissDialog();

                System.out.println(resultMap);
                EZTLPCertificate.getInstance(context).operateObserve.operateResult(resultMap);
            }
        });

    }


    /**
     * Nested twin of BusinessOrderListener; each throw null raises a NullPointerException, and the
     * Bundle is never kept.
     */
    public static class BusinessOrderTaskListener implements OnTaskListener {
        // Both outcomes end in an exception; on success the business order is put into a bundle first.
        @Override
        public void taskExecuteRes(HttpResponseBase httpResponse) {
            if (httpResponse.isSuccess()) {
                new Bundle().putString("businessOrder", httpResponse.value);
                throw null;
            }
            throw null;
        }
    }

}
