/*
 * Reads client credentials and license fields from a key=value file into static fields shared
 * across the JVM. It then uses them to build, sign and encrypt request parameter maps, and turns
 * response JSON into a Result. init must run before getDefaultParam or getDealParam, because those
 * read accessId, accessKey and accessSecret. A typical call builds the map with getDefaultParam,
 * the caller adds its own fields, getDealParam signs it (and for "3.0" also encrypts it), and
 * getResult parses the reply.
 */
package gov.valbenix.iam.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import gov.valbenix.iam.comm.ClientEncryUtil;
import gov.valbenix.iam.comm.ClientSignUtil;
import gov.valbenix.iam.comm.Constants;
import gov.valbenix.iam.comm.PropertiesUtil;
import gov.valbenix.iam.comm.StringUtils;
import gov.valbenix.iam.exception.TacsException;
import gov.valbenix.iam.response.Result;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings({"WeakerAccess"})
public class TacsHttpClient {

    // Set only by loadCerFile, and null until a matching line with a non-blank value is read; a
    // later init overwrites only the keys its file contains.
    public static String accessId;
    public static String accessKey;
    public static String accessSecret;
    public static String licenseSn;
    public static String issuerSno;
    public static String issuerDate;
    public static String licenseExpire;
    public static String sign;


    public static void init(String baseSystem,String agentUrl){
        // The agent URL is stored before the credential file is read, so the two-argument form
        // changes the target host even if the file holds no usable keys.
        Constants.ReqestUrl.setAgentUrl(agentUrl);
        loadCerFile(baseSystem);
        
    }
    
    public static void init(String baseSystem){
        loadCerFile(baseSystem);
    }

    private static void loadCerFile(String baseSystem){
        // The class resource lookup is tried first, and PropertiesUtil is asked only when that
        // returns null.
        InputStream is = Object.class.getResourceAsStream(baseSystem + Constants.CER_CONFIG_PATH);
        if (is == null) {
            is = PropertiesUtil.getResourceAsStream(baseSystem + Constants.CER_CONFIG_PATH);
        }
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader isb = new BufferedReader(isr);
        String temp;
        try {
            while (true){
                temp = isb.readLine();
                if(temp == null){
                    break;
                }
                // Splits at the first '=' only, so a value may itself contain '=': "sign=ab=c"
                // gives key "sign" and value "ab=c". The key is not trimmed, so "access_id =x"
                // matches nothing.
                int i = temp.indexOf("=");
                if (i == -1) {
                    continue;
                }
                String key = temp.substring(0, i);
                String value = temp.substring(i + 1);
                // A value that is empty or all whitespace is ignored, leaving any earlier value
                // for that field in place.
                if ("access_id".equals(key)&&StringUtils.isNotEmpty(value)&& value.trim().length()!=0){
                    accessId = value.trim();
                }else if ("access_key".equals(key)&&StringUtils.isNotEmpty(value)&& value.trim().length()!=0){
                    accessKey = value.trim();
                }else if ("access_secret".equals(key)&&StringUtils.isNotEmpty(value)&& value.trim().length()!=0){
                    accessSecret = value.trim();
                }else if ("license_sn".equals(key)&&StringUtils.isNotEmpty(value)&& value.trim().length()!=0){
                    licenseSn = value.trim();
                }else if ("issuer_sno".equals(key)&&StringUtils.isNotEmpty(value)&& value.trim().length()!=0){
                    issuerSno = value.trim();
                }else if ("issuer_date".equals(key)&&StringUtils.isNotEmpty(value)&& value.trim().length()!=0){
                    issuerDate = value.trim();
                }else if ("license_expire".equals(key)&&StringUtils.isNotEmpty(value)&& value.trim().length()!=0){
                    licenseExpire = value.trim();
                }else if ("sign".equals(key)&&StringUtils.isNotEmpty(value)&& value.trim().length()!=0){
                    sign = value.trim();
                }
            }
        } catch (IOException e) {
            // A read error stops parsing but keeps the fields already assigned.
            e.printStackTrace();
        }
    }

    /**
     * 获取时间戳
     */
    public static String getDataStamp() {
        // Milliseconds since the epoch as a decimal string.
        return System.currentTimeMillis() + "";
    }

    /**
     * 生成random
     */
    public static String getNonce() {
        // A random UUID with its hyphens removed, giving 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 获取基础参数
     */
    public static Map<String, String> getDefaultParam() {
        // Each call returns a new map with a fresh timestamp and nonce, so two requests never
        // share these values.
        Map<String, String> request = new HashMap<String, String>();
        request.put("accessId", accessId);
        request.put("dataStamp", getDataStamp());
        request.put("nonce", getNonce());
        request.put("version", "2.0");
        return request;
    }

    /**
     * 处理请求参数 （加密、生成签名）
     */
    public static Map<String, String> getDealParam(Map<String, String> param) {
        // The processing mode comes from the "vl" entry; any other value, or none, returns the map
        // unchanged.
        String version = param.get("vl");
        if ("2.0".equals(version)) {
            //签名
            param.put("sign", ClientSignUtil.sign(accessKey, param));
        }
        // The signature is computed before encryption, so it covers the plaintext mobile and
        // certificate number values.
        if ("3.0".equals(version)) {
            //签名
            param.put("sign", ClientSignUtil.sign(accessKey, param));
            //加密
            param = encrypt(param);

        }
        return param;
    }

    /**
     * 加密方法
     */
    private static Map<String, String> encrypt(Map<String, String> param) {
        // Changes the given map in place and returns the same map; absent or empty fields stay as
        // they are, and both "certNo" and "cert_no" spellings are handled.
        String phone = param.get("mobile");
        if (StringUtils.isNotEmpty(phone)) {
            param.put("mobile", ClientEncryUtil.encryptSM4(phone, accessSecret));
        }
        String certNo = param.get("certNo");
        if (StringUtils.isNotEmpty(certNo)) {
            param.put("certNo", ClientEncryUtil.encryptSM4(certNo, accessSecret));
        }
        String certNo2 = param.get("cert_no");
        if (StringUtils.isNotEmpty(certNo2)) {
            param.put("cert_no", ClientEncryUtil.encryptSM4(certNo2, accessSecret));
        }
        return param;
    }

    public static Result getResult(String json) throws TacsException {
        // Expects an outer object whose "result" field holds JSON; a missing result or an empty
        // code raises TacsException, msg may be null, and data is set only when that key is
        // present.
        JSONObject object = JSON.parseObject(json);
        JSONObject result = JSON.parseObject(object.getString("result"));
        if(result == null){
            throw new TacsException("服务返回数据异常");
        }
        String rcode = result.getString("code");
        if (StringUtils.isEmpty(rcode)) {
            throw new TacsException("服务返回数据异常");
        }
        String rmsg = result.getString("msg");
        Result r = new Result(rcode,rmsg);
        r.setServiceSn(object.getString("serviceSn"));
        if(result.containsKey("data")){
            r.setResultData(result.getString("data"));
        }
        return r;
    }

}
