/*
 * Builds endpoint URLs on a configured base address and sends face-photo checks as
 * hybrid-encrypted requests. One shared instance holds the base URL, which setConfig must set
 * before any getter or request runs, and a server public key that is fetched in the background.
 * checkPhoto picks a forwarded service from the faceType entry, adds the Base64 photo to the
 * caller's map, and passes it to postCheckFaceKey. That method encrypts the map with a fresh AES
 * key, wraps the key with RSA, signs the ciphertext with MD5 and posts it synchronously.
 */
package zalvalin.pingan.ai.request.biap;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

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
    /**
     * volatile is needed for double-checked locking, so that a thread seeing a non-null instance
     * also sees it fully constructed.
     */
    private static volatile Biap instance = null;

    public static Biap getInstance() {
        if (instance == null) {
            // 线程安全控制
            synchronized (Biap.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from creating two instances.
                if (instance == null) {
                    instance = new Biap();
                }
            }
        }
        return instance;
    }

    /**
     * Base address that every getter and request prepends. Until setConfig runs it is null, and
     * the concatenations yield strings starting with "null".
     */
    private String mUrl;
    /**
     * Written from the OkHttp callback thread in postPublicKey and read by checkPhoto. Empty or
     * null means no key has been fetched yet or the last fetch failed.
     */
    private String mPublicKey;
    /**
     * These 16 characters serve, as bytes, as the CBC IV for every encrypted request, so only the
     * AES key changes per call.
     */
    private String iv = "d22b0a851e014f7b";

    /**
     * Media type for every request body built here, including the empty body of the key fetch.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String PKey = "USN7fO4i71gjnvqTSZ2S0SOS0W5Gx4JysmtfG051wpFyNVqBmZVzQ6TEY33rx+xaeSFTLLBnu4yp\n" +
            "1H9HVD8MeIPSqQj16YDnD+tbOBVe8KdZgluv0kSfd+IVwVMRbE2HcVtpuQIDAQAB";

    public void setConfig(String url) {
        mUrl = url;
    }

    public String getConfig() {
        return mUrl;
    }

    /**
     * Each getter appends a fixed path with no slash handling, so mUrl should not end in "/". With
     * mUrl "X" this returns "X/portal/token/sign".
     */
    public String getSign() {
        return mUrl + "/portal/token/sign";
    }

    public String getInfo() {
        return mUrl + "/service/indepFirstMenu/info";
    }

    public String getMyCard() {
        return mUrl + "/service/indepFirstMenu/myCard";
    }

    public String getCardOpenedRoad() {
        return mUrl + "/service/independent/cardOpenedRoad";
    }

    public String getCardState() {
        return mUrl + "/service/independent/cardState";
    }

    public String getCardChannel() {
        return mUrl + "/service/independent/cardChannel";
    }

    public String getOpenedArea() {
        return mUrl + "/service/independent/openedArea";
    }

    public String getAreaOpenedMsg() {
        return mUrl + "/service/independent/areaOpenedMsg";
    }

    public String getHandlingAgency() {
        return mUrl + "/service/independent/handlingAgency";
    }

    public String getHandlingGuide() {
        return mUrl + "/service/independent/handlingGuide";
    }

    public String getAuditResult() {
        return mUrl + "/service/independent/auditResult";
    }

    public String getHospitalSearch() {
        return mUrl + "/service/independent/hospitalSearch";
    }

    public String getLoseApply() {
        return mUrl + "/service/independent/loseApply";
    }

    public String getWorkHall() {
        return mUrl + "/service/independent/workHallQuery";
    }

    public String getTreatmentCalculation() {
        return mUrl + "/service/independent/treatmentCalculation";
    }

    public String getDoctorCost() {
        return mUrl + "/service/independent/doctorCost";
    }

    public String getRelationshipProgress() {
        return mUrl + "/service/independent/relationshipProgress";
    }

    public String getRelationAgencies() {
        return mUrl + "/service/independent/relationAgencies";
    }

    public String getRelationOnlineApply() {
        return mUrl + "/service/independent/relationOnlineApply";
    }

    public String getRelationOpenedArea() {
        return mUrl + "/service/independent/relationOpenedArea";
    }

    public String getRelationGuide() {
        return mUrl + "/service/independent/relationGuide";
    }

    /**
     * Paths under /indep, /state and /personnel sit outside the /service tree used above. The
     * getters only build strings and send nothing.
     */
    public String getQrCode() {
        return mUrl + "/indep/ORCode";
    }

    public String getTreamentValidate() {
        return mUrl + "/indep/veriQualifications";
    }

    public String getSmsValidate() {
        return mUrl + "/indep/veriSms";
    }

    public String getPwdValidate() {
        return mUrl + "/indep/veriPassWord";
    }

    public String getPersonValidate() {
        return mUrl + "/state/veriFace";
    }

    public String getScanCodeLogin() {
        return mUrl + "/state/veriCodeLogin";
    }

    public String getMainUrl() {
        return mUrl + "/main";
    }

    public String getImpowerLogin() {
        return mUrl + "/state/login";
    }

    public String getOverseasExemption() {
        return mUrl + "/service/indepFirstMenu/overseasExemption";
    }

    public String getOverseasProofState() {
        return mUrl + "/service/independent/overseasProofState";
    }

    public String getPersonRegister() {
        return mUrl + "/service/independent/personRegister";
    }

    public String getPersonalRecord() {
        return mUrl + "/service/independent/personalRecord";
    }

    public String getFaceValidate() {
        return mUrl + "/indep/veriFace";
    }

    public String getPensionCalculation() {
        return mUrl + "/service/indepFirstMenu/treatmentCalculation";
    }

    public String getRemoteDoctor() {
        return mUrl + "/service/indepFirstMenu/remoteDoctor";
    }

    public String getWorkerValidate() {
        return mUrl + "/personnel/veriFace";
    }

    public String getRelationshipMove() {
        return mUrl + "/service/indepFirstMenu/relationshipMove";
    }


    public String getPayCode() {
        return mUrl + "/indep/paymentCode";
    }


    public String getPayDesk() {
        return mUrl + "/indep/cashier";
    }

    public String checkPhoto(HashMap<String, String> mHeaders, byte[] bytes) {
        String checkPhoto = "";
        String checkPhotoService = "";
        // mHeaders must contain faceType, because a switch on a null String throws. "3" and "5"
        // share the auth/face service, "1" uses sign/check/photo, and any other value falls back
        // to photo/valid.
        switch (mHeaders.get("faceType")) {
            case "1":
                // The service appears twice: without a leading slash in the forward query, and
                // with one in the SERVICE header that postCheckFaceKey sets.
                checkPhoto = mUrl + "/portal/forward?service=ecard/v1/sign/check/photo";
                checkPhotoService = "/ecard/v1/sign/check/photo";
                break;
            case "3":
                checkPhoto = mUrl + "/portal/forward?service=ecard/v1/auth/face";
                checkPhotoService = "/ecard/v1/auth/face";
                break;
            case "5":
                checkPhoto = mUrl + "/portal/forward?service=ecard/v1/auth/face";
                checkPhotoService = "/ecard/v1/auth/face";
                break;
            default:
                checkPhoto = mUrl + "/portal/forward?service=ecard/v1/photo/valid";
                checkPhotoService = "/ecard/v1/photo/valid";
                break;
        }
        // The caller's own map is changed and returned, so the photo fields stay in it after this
        // call.
        HashMap<String, String> mHeadersCheck = initBodyCheck(mHeaders, bytes);
        try {
            // The EncryptFlag header tells which key wrapped the AES key: "1" for the fetched key,
            // "2" for the built-in one.
            if (!TextUtils.isEmpty(mPublicKey)) {
                return postCheckFaceKey(checkPhoto, checkPhotoService, mHeadersCheck, mPublicKey, "1");
            } else {
                LogUtils.e("pass", "no");
                // 公钥尚未获取时先异步请求，本次使用内置公钥
                postPublicKey();
                // postPublicKey only enqueues the fetch, so mPublicKey is still empty at this
                // point. A fetched key can only take effect on a later checkPhoto call.
                return postCheckFaceKey(checkPhoto, checkPhotoService, mHeadersCheck, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFPAl46zbxORotc/trXhbOhBUNVVm+LnCMwRe+USN7fO4i71gjnvqTSZ2S0SOS0W5Gx4JysmtfG051wpFyNVqBmZVzQ6TEY33rx+xaeSFTLLBnu4yp\n" +
                        "1H9HVD8MeIPSqQj16YDnD+tbOBVe8KdZgluv0kSfd+IVwVMRbE2HcVtpuQIDAQAB", "2");
            }
        } catch (Exception e) {
            // postCheckFaceKey catches its own failures. This catch mainly covers postPublicKey,
            // where OkHttp's url() throws IllegalArgumentException for a malformed mUrl. Both
            // failure paths return "".
            LogUtils.e("pass", "error");
            return "";
        }
    }

    private HashMap<String, String> initBodyCheck(HashMap<String, String> mHeaders, byte[] bytes) {
        // Base64.DEFAULT inserts line breaks every 76 characters, and JSON serialization sends
        // them as escaped newlines inside the value.
        mHeaders.put("aac201", Base64.encodeToString(bytes, Base64.DEFAULT));
        mHeaders.put("aae586", "JPEG");
        return mHeaders;
    }

    /**
     * Sends the map as plain JSON with no encryption headers. Any exception, including an I/O
     * error, yields "{}" rather than "".
     */
    private String postCheckFace(String url, String service, HashMap<String, String> mHeaders) {
        try {
            RequestBody body = RequestBody.create(JSON, JSONObject.toJSONString(mHeaders));
            // The token is removed only from a copy used for logging. The body is already
            // serialized with it, and the X-TOKEN header still reads it from the original map.
            HashMap<String, String> logHeaders = new HashMap<>(mHeaders);
            logHeaders.remove("token");
            LogUtils.e("入参", JSONObject.toJSONString(logHeaders));
            Request request = new Request.Builder()
                    .addHeader("X-TOKEN", mHeaders.get("token"))
                    .addHeader("SERVICE", service)
                    .url(url).post(body).build();
            Response response = OkHttpUtils.getInstance().newCall(request).execute();
            return response.body().string();
        } catch (Exception e) {
            return "{}";
        }

    }

    private String postCheckFaceKey(String url, String service, HashMap<String, String> mHeaders, String KEY, String EncryptFlag) {
        try {
            // A new 16-character string is made on every call, and its bytes serve as the AES key
            // for this request only.
            byte[] b = CommandKeyUtil.generateString(16).getBytes();
            // The AES key is RSA-encrypted with the decoded Base64 public key, and the result
            // travels in the E-CONTENT-PATH header.
            byte[] bytes = EncryptUtils.encryptRSA2Base64(b, EncryptUtils.base64Decode(KEY.getBytes()), true, "RSA/ECB/PKCS1Padding");
            // The whole map, including token and photo, is encrypted, and the ciphertext becomes
            // the businessData field of the body.
            byte[] bytes1 = EncryptUtils.encryptAES2Base64(JSONObject.toJSONString(mHeaders).getBytes(), b, "AES/CBC/PKCS5Padding", iv.getBytes());
            String content1 = new String(bytes1);
            CheckPhotoKeyBean photoKeyBean = new CheckPhotoKeyBean();
            photoKeyBean.setBusinessData(content1);

            String param = JSONObject.toJSONString(photoKeyBean);

            // The signature covers the ciphertext wrapped in fixed text, so it can be checked
            // before decryption.
            String sign = EncryptUtils.encryptMD5ToString("business" + content1 + "data");
            // 32位含数字字母全部小写
            sign = sign.toLowerCase();

            RequestBody body = RequestBody.create(JSON, param);
            // The token is read from the unencrypted map so that it also travels in clear as
            // X-TOKEN.
            Request request = new Request.Builder()
                    .addHeader("X-TOKEN", mHeaders.get("token"))
                    .addHeader("SERVICE", service)
                    .addHeader("EncryptFlag", EncryptFlag)
                    .addHeader("E-CONTENT-PATH", new String(bytes))
                    .addHeader("E-SIGN", sign)
                    .addHeader("Essc-Direct-Invoker", "4")
                    .url(url).post(body).build();
            // execute() blocks until the response arrives, and Android forbids network I/O on the
            // main thread, so checkPhoto must run on a worker thread.
            Response response = OkHttpUtils.getInstance().newCall(request).execute();

            String s = response.body().string();
            return s;
        } catch (Exception e) {
            // Every failure returns "", which callers cannot tell apart from an empty response
            // body.
            LogUtils.e("pass", "faceError：" + e.toString());
            return "";
        }
    }


    public void postPublicKey() {
        // Fetches only when no key is held. Several calls made before the first callback arrives
        // can each enqueue a fetch.
        if (TextUtils.isEmpty(mPublicKey)) {
            LogUtils.e("pk", "获取公钥");
            RequestBody body = RequestBody.create(JSON, "");
            Request request = new Request.Builder()
                    .url(mUrl + "/portal/security/getPublicKey")
                    .post(body).build();
            // enqueue returns at once, and the callback runs later on an OkHttp thread.
            OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mPublicKey = "";
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        Map map = JSONObject.parseObject(response.body().string(), Map.class);
                        // Only msgCode "000000" stores the result as the key. Any other code, a
                        // missing field or unparsable JSON resets the key to empty, so the next
                        // checkPhoto fetches again.
                        if (((String) map.get("msgCode")).equals("000000")) {
                            mPublicKey = (String) map.get("result");
                        } else {
                            LogUtils.e("pass", "key999999");
                            mPublicKey = "";
                        }
                    } catch (Exception e) {
                        LogUtils.e("pass", "keyerror");
                        mPublicKey = "";
                    }
                }
            });
        } else {
            LogUtils.e("pk", "PK已存在");
        }
    }

    /**
     * Returns null before any fetch and "" after a failed one.
     */
    public String getPublicKey() {
        return mPublicKey;
    }
}
