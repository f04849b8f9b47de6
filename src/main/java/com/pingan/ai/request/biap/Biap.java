/*
 * Builds portal page and API URLs from one base URL, and sends face-photo checks to the portal's
 * forward endpoint. checkPhoto picks a service by face type and puts the Base64 image into the
 * bean. It loads the public key synchronously if none is held, then calls postCheckFaceKey, which
 * encrypts the bean under a fresh AES key, RSA-encrypts that key, signs the ciphertext and posts
 * everything in one blocking call. mUrl, mPublicKey and mVersionFlag are shared across calls; the
 * last two are also written from OkHttp callback threads. setConfig and OkHttpUtils.init must run
 * before any request.
 */
package com.pingan.ai.request.biap;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.pingan.ai.request.biap.bean.CheckPhotoBean;
import zalvalin.pingan.ai.request.biap.bean.CheckPhotoKeyBean;
import com.pingan.ai.request.biap.net.LogUtils;
import com.pingan.ai.request.biap.net.OkHttpUtils;

import hc.mhis.paic.com.essclibrary.utils.CommandKeyUtil;
import hc.mhis.paic.com.essclibrary.utils.EncryptUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Biap {
    private static Biap instance;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Base URL with no trailing slash, because every getter appends a path that starts with "/";
     * before setConfig the concatenations begin with the text "null".
     */
    private String mUrl;
    /**
     * Starts true and becomes false only when the token check answers with a msgCode other than
     * "000000".
     */
    private boolean  mVersionFlag = true;
    /**
     * Base64 text of the RSA public key; while it is null or empty, checkPhoto fetches it again
     * before sending.
     */
    private String mPublicKey;
    /**
     * Its 16 characters give the 16-byte initialization vector that AES/CBC needs; the same value
     * is used for every request.
     */
    private String iv = "d22b0a851e014f7b";

    /**
     * Double-checked locking, so only the first caller creates the shared instance.
     */
    public static Biap getInstance(){
        if(instance==null){
            synchronized (Biap.class){
                if (instance==null){
                    instance = new Biap();
                }
            }
        }
        return instance;
    }

    public void setConfig(String url){
        mUrl = url;
    }

    public String getConfig(){
        return mUrl;
    }
    public String getSignUrl(){
        return mUrl+"/portal/token/sign";
    }

    /**
     * Paths after "#" are client-side page routes, so these getters return page addresses rather
     * than API endpoints.
     */
    public String getLoginUrl() {
        return mUrl+"/portal/#/login";
    }

    public String getLogoutValidatePwd() {
        return mUrl+"/portal/#/pwd/validate";
    }
    public String getChangePwd() {
        return mUrl+"/portal/#/changepwd";
    }

    public String getSetPwd() {
        return mUrl+"/portal/#/step/setpwd";
    }

    public String getIndexUrl() {
        return mUrl+"/portal/#/base/info";
    }
    public String getResetOpt() {
        return mUrl+"/portal/#/reset/otp";
    }

    public String getRealPerson() {
        return mUrl+"/portal/#/auth/face";
    }

    public String getImpowerLogin() {
        return mUrl+"/portal/#/auth/login";
    }

    public String getOwnCard() {
        return mUrl+"/portal/#/Independentcard";
    }

    public boolean getVersionFlag() {
        return mVersionFlag;
    }

    public String getQr() {
        return mUrl+"/portal/#/qr";
    }

    public String getQrCode() {
        return mUrl+"/portal/#/qrcode";
    }
    public String getValidateOpt() {
        return mUrl+"/portal/#/otp/validate";
    }
    public String getCheckCard() {
        return mUrl+"/portal/#/sign/checkcard";
    }
    public String getPayCodeUrl() {
        return mUrl+"/portal/#/pay/paymentCode";
    }
    public String getPayUrl() {
        return mUrl+"/portal/#/pay/cashier";
    }
    public String getScanValidateUrl() {
        return mUrl+"/portal/#/confirmSplit";
    }
    public String getFaceValidate() {
        return mUrl+"/portal/#/face/validate";
    }


    /**
     * Changes the given bean and returns that same object; Base64.DEFAULT wraps its output with
     * line breaks.
     */
    private CheckPhotoBean initBodyCheck(CheckPhotoBean checkPhotoBean,byte[] bitmapByte){

        checkPhotoBean.setAac201(Base64.encodeToString(bitmapByte, Base64.DEFAULT));
        checkPhotoBean.setAae586("JPEG");

        return checkPhotoBean;
    }

    /**
     * Returns the response body text, or "{}" when any step throws. If publicKeyJd is null,
     * getBytes throws here and the result is "{}".
     */
    private String postCheckFaceKey(String url, String service, CheckPhotoBean checkPhotoBean, String publicKeyJd, String key) {
        String response = "{}";
        try {
            // random AES key; the body is AES-encrypted with it, the key itself is RSA-encrypted with the public key
            String mypass = CommandKeyUtil.generateString(16);
            byte[] mypassByte = mypass.getBytes();

            // The public key arrives as Base64 text, so it is decoded before RSA encrypts the raw
            // session-key bytes.
            byte[] mypcpByte = EncryptUtils.encryptRSA2Base64(mypassByte, EncryptUtils.base64Decode(publicKeyJd.getBytes()), true, "RSA/ECB/PKCS1Padding");
            // The whole serialized bean, token included, is encrypted with the session key.
            byte[] fileByte = EncryptUtils.encryptAES2Base64(JSONObject.toJSONString(checkPhotoBean).getBytes(),mypassByte,"AES/CBC/PKCS5Padding",iv.getBytes());

            String fileStr = new String(fileByte);
            CheckPhotoKeyBean checkPhotoKeyBean = new CheckPhotoKeyBean();
            checkPhotoKeyBean.setBusinessData(fileStr);
            String jsonStr = JSONObject.toJSONString(checkPhotoKeyBean);
            LogUtils.e("pass",jsonStr);


            // The same ciphertext string goes into the body and into this MD5 input, so the two
            // must stay identical.
            final String SIGN_KEY = "business" + fileStr + "data";
            String sign = EncryptUtils.encryptMD5ToString(SIGN_KEY).toLowerCase();

            RequestBody formBody = RequestBody.create(JSON, jsonStr);

            // E-CONTENT-PATH carries the RSA-wrapped session key; the token also travels in clear
            // in X-TOKEN.
            Request request = new Request.Builder()
                    .addHeader("X-TOKEN", checkPhotoBean.getToken())
                    .addHeader("SERVICE",service)
                    .addHeader("EncryptFlag", key)
                    .addHeader("E-CONTENT-PATH", new String(mypcpByte))
                    .addHeader("E-SIGN", sign)
                    .url(url)
                    .post(formBody)
                    .build();

            // execute() blocks the calling thread; the body is read for any HTTP status, so error
            // pages come back as text too.
            response = OkHttpUtils.getInstance().newCall(request).execute().body().string();
        }catch (Exception e){
            LogUtils.e("pass","errorkey");

        }
        return response;
    }

    /**
     * Posts the bean as plain JSON with only the token and service headers; any exception yields
     * "{}".
     */
    private String postCheckFace(String url, String service, CheckPhotoBean checkPhotoBean) {
        String response = "{}";
        try {
            RequestBody body = RequestBody.create(JSON, JSONObject.toJSONString(checkPhotoBean));
            Request request = new Request.Builder().addHeader("X-TOKEN", checkPhotoBean.getToken())
                    .addHeader("SERVICE",service)
                    .url(url).post(body).build();

            response = OkHttpUtils.getInstance().newCall(request).execute().body().string();
        }catch (Exception e){

        }
        return response;
    }

    /**
     * Blocking fetch that sets mPublicKey only when msgCode is "000000"; otherwise the field keeps
     * its old value. Parse errors and IOException reach the caller.
     */
    private void fetchPublicKey() throws IOException {
        Request request = new Request.Builder().url(mUrl+"/portal/security/getPublicKey")
                .post(RequestBody.create(JSON, "")).build();
        String res = OkHttpUtils.getInstance().newCall(request).execute().body().string();
        Map<String, String> resultMap = JSONObject.parseObject(res, Map.class);
        if ("000000".equals(resultMap.get("msgCode"))) {
            mPublicKey = resultMap.get("result");
        }
    }

    /**
     * Face type 1 maps to sign/check/photo, 3 to auth/face, and any other value to photo/valid.
     * For example, type 3 gives the URL base + "/portal/forward?service=ecard/v1/auth/face" and
     * the SERVICE header "/ecard/v1/auth/face", which has a leading slash.
     */
    public String checkPhoto(CheckPhotoBean checkPhotoBean,byte[] bitmapByte){
        String url = "";
        String service = "";

        if (checkPhotoBean.getFaceType()==1){
            url = mUrl+"/portal/forward?service=ecard/v1/sign/check/photo";
            service = "/ecard/v1/sign/check/photo";
        }
        else if (checkPhotoBean.getFaceType()==3){
            url = mUrl+"/portal/forward?service=ecard/v1/auth/face";
            service = "/ecard/v1/auth/face";
        }
        else {
            url = mUrl+"/portal/forward?service=ecard/v1/photo/valid";
            service = "/ecard/v1/photo/valid";
        }


        CheckPhotoBean checkPhotoBeanInit = initBodyCheck(checkPhotoBean, bitmapByte);

        String response = "{}";
        try {
            // If the fetch fails, mPublicKey can still be null, and postCheckFaceKey then returns
            // "{}". If the fetch throws, the catch below keeps "{}".
            if (TextUtils.isEmpty(mPublicKey)){
                LogUtils.e("pass","no");
                fetchPublicKey();
                response = postCheckFaceKey(url, service, checkPhotoBeanInit, mPublicKey,"");
            }else {
                response = postCheckFaceKey(url, service, checkPhotoBeanInit,mPublicKey,"");
            }

        } catch (Exception e) {
            LogUtils.e("pass","error");
        }

        return response;
    }


    /**
     * Asynchronous: mVersionFlag changes later on an OkHttp thread, and reads made before then see
     * the previous value. A network failure only logs, while a parse error or a missing msgCode
     * sets the flag to true.
     */
    public void checkVersionCode(String sdkVersion){
        Map<String,Object> stringObjectMap = new HashMap<String,Object>();
        stringObjectMap.put("_sdk_version",sdkVersion);
        RequestBody body = RequestBody.create(JSON, JSONObject.toJSONString(stringObjectMap));
        Request request = new Request.Builder().url(mUrl+"/portal/token/check").post(body).build();
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("versionCode", "错误信息："+e.toString());
            }

            @Override
            public void onResponse(Call call, Response response){
                try {
                    String res = response.body().string();
                    Map<String, String> resultMap = JSONObject.parseObject(res, Map.class);
                    String msgCode = resultMap.get("msgCode");
                    if (msgCode.equals("000000")) {
                        mVersionFlag = true;
                    } else {
                        mVersionFlag = false;
                    }
                }catch (Exception e){
                    mVersionFlag = true;
                }
            }
        });
    }

    /**
     * Asynchronous prefetch of the key. Any failure stores "", which makes the next checkPhoto
     * fetch the key synchronously.
     */
    public void postPublicKey(){
        final RequestBody body = RequestBody.create(JSON, "");
        Request request = new Request.Builder().url(mUrl+"/portal/security/getPublicKey")
                .post(body).build();
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mPublicKey = "";
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String res = response.body().string();
                    Map<String, String> resultMap = JSONObject.parseObject(res, Map.class);
                    String msgCode = resultMap.get("msgCode");
                    if (msgCode.equals("000000")) {
                        mPublicKey = resultMap.get("result");
                    } else {
                        LogUtils.e("pass","key999999");
                        mPublicKey = "";
                    }
                }catch (Exception e){
                    LogUtils.e("pass","keyerror");
                    mPublicKey = "";
                }
            }
        });
    }

    public String getPublicKey(){
        return mPublicKey;
    }


}
