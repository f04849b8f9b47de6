package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import server.PortalServer.Reply;
import server.PortalServer.Request;

/**
 * The network ID card services the kx SDK calls (portal-data.json "netId": the app keys with their
 * secrets, and the card state of seeded persons). Personal fields arrive DES-encrypted under the
 * app's secret (SDDesUtil); the CTID library's data blocks arrive as Base64 JSON (the library
 * stand-in's form). Answers of kx-api are {code, message, data} with 200 success and 500 a
 * refusal whose data.resultCode says why; qrcode answers are {code, message, data}.
 * - kx-api/v1.1/copyDownloadApply: a business serial and the random number the ID-card data is
 *   bound to.
 * - kx-api/v1.1/copyDownload: name and ID must be a real-named person, the ID-card data bound to
 *   the serial's random number, and a photo given. An open card: 200 with ctidStatus "0" and its
 *   CTID info; none yet: 500 resultCode "23" (open it by SMS code); cancelled "2"; frozen "1".
 * - kx-api/v1.0/verifyCode/create and /fetch: an SMS code to the phone, then the code opens the
 *   card of the serial's person (resultCode "0", ctidStatus "0", CTID info).
 * - qrcode/v1.1/createCodeApply, createCodeRequest: a QR code for the holder of open CTID info,
 *   sent as its bit matrix (imgStream, width).
 * - qrcode/v1.2/sweepCode (the scanning party), getSweepCodeNoticeFlag, validateCode, authNotice:
 *   a scan is noticed by the holder, who grants or refuses the scanner the name and ID.
 * - kx-api/v2.0/ctidInfo/download (the network-ID core's provider, CtidHelper): CTID info from
 *   the ID card's elements, a Base64 JSON block signed MD5(appKey + block + secret); name and ID
 *   of a real-named person and the card's validity term ("terms", end "00000000" long-term) must
 *   match; a frozen or cancelled card is refused.
 */
final class NetIdApi {
    private static final class Serial {
        final String appKey;
        final String randomNumber = String.valueOf(100000 + (int) (Math.random() * 900000));
        String idnum;
        String name;

        Serial(String appKey) {
            this.appKey = appKey;
        }
    }

    private final PortalStore store;
    private final JSONObject apps;
    /** Card state by ID number: "open", "cancelled", "frozen" (no entry: never opened). */
    private final Map<String, String> cards = new ConcurrentHashMap<>();
    private final Map<String, Serial> serials = new ConcurrentHashMap<>();
    /** QR code text -> ID number of its holder; scans of a code by client app key. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> scans = new ConcurrentHashMap<>();
    private final Map<String, Boolean> grants = new ConcurrentHashMap<>();
    private final JSONObject terms;

    private NetIdApi(PortalStore store) {
        this.store = store;
        JSONObject netId = store.data.getJSONObject("netId");
        apps = netId.getJSONObject("apps");
        terms = netId.getJSONObject("terms");
        JSONObject seeded = netId.getJSONObject("cards");
        for (String id : seeded.keySet()) {
            cards.put(id, seeded.getString(id));
        }
    }

    static void register(PortalServer server) {
        NetIdApi a = new NetIdApi(server.store);
        server.route("kx-api/v1.1/copyDownloadApply", a::apply);
        server.route("kx-api/v1.1/copyDownload", a::download);
        server.route("kx-api/v1.0/verifyCode/create", a::codeCreate);
        server.route("kx-api/v1.0/verifyCode/fetch", a::codeFetch);
        server.route("qrcode/v1.1/createCodeApply", a::qrApply);
        server.route("qrcode/v1.1/createCodeRequest", a::qrRequest);
        server.route("qrcode/v1.2/sweepCode", a::sweep);
        server.route("qrcode/v1.2/getSweepCodeNoticeFlag", a::noticeFlag);
        server.route("qrcode/v1.2/validateCode", a::validate);
        server.route("qrcode/v1.2/authNotice", a::authNotice);
        server.route("kx-api/v2.0/ctidInfo/download", a::ctidDownload);
    }

    private static Reply answer(int code, String message, Object data) {
        return Reply.json(new JSONObject().fluentPut("code", code).fluentPut("message", message).fluentPut("data", data));
    }

    private static Reply refuse(String resultCode, String message) {
        return answer(500, message, new JSONObject().fluentPut("resultCode", resultCode));
    }

    /** A field DES-encrypted under the app's secret, or null when it does not decrypt. */
    private String decrypt(String appKey, String text) {
        try {
            byte[] key = new byte[8];
            byte[] given = apps.getString(appKey).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, key, 0, Math.min(given.length, key.length));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject unseal(String block) {
        try {
            return JSON.parseObject(new String(Base64.getMimeDecoder().decode(block), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static String ctidInfo(String idnum) {
        String num = "CTID" + UUID.nameUUIDFromBytes(idnum.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 16).toUpperCase();
        String valid = LocalDate.now().plusYears(3).format(DateTimeFormatter.BASIC_ISO_DATE);
        return Base64.getEncoder().encodeToString(new JSONObject().fluentPut("ctidNum", num).fluentPut("validDate", valid)
                .fluentPut("idnum", idnum).toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject opened(String idnum, String serial) {
        return new JSONObject().fluentPut("resultCode", "0").fluentPut("ctidStatus", "0")
                .fluentPut("ctidInfo", ctidInfo(idnum)).fluentPut("businessSerial", serial);
    }

    private Reply apply(Request r) {
        String appKey = r.param("appKey");
        if (appKey == null || !apps.containsKey(appKey)) {
            return answer(401, "应用未授权", null);
        }
        String serial = UUID.randomUUID().toString().replace("-", "");
        Serial s = new Serial(appKey);
        serials.put(serial, s);
        return answer(200, "成功", new JSONObject().fluentPut("randomNumber", s.randomNumber).fluentPut("businessSerialNumber", serial));
    }

    private Reply download(Request r) {
        Serial s = r.param("businessSerial") == null ? null : serials.get(r.param("businessSerial"));
        if (s == null || !s.appKey.equals(r.param("appKey"))) {
            return answer(400, "业务流水号无效", null);
        }
        JSONObject auth = r.param("idcardAuthData") == null ? null : unseal(r.param("idcardAuthData"));
        if (auth == null || !s.randomNumber.equals(auth.getString("randomNumber"))) {
            return answer(400, "身份认证数据无效", null);
        }
        String name = r.param("authName") == null ? null : decrypt(s.appKey, r.param("authName"));
        String idnum = r.param("authIdCard") == null ? null : decrypt(s.appKey, r.param("authIdCard"));
        PortalStore.User u = store.findUserByIdnum(idnum);
        if (u == null || name == null || !name.equals(u.name)) {
            return refuse("5", "姓名与身份证号不一致");
        }
        String photo = r.param("picData");
        if (photo == null || photo.trim().isEmpty()) {
            return refuse("6", "未上传人像照片");
        }
        s.idnum = u.idnum;
        s.name = u.name;
        String state = cards.get(u.idnum);
        if ("open".equals(state)) {
            return answer(200, "成功", opened(u.idnum, r.param("businessSerial")));
        } else if ("frozen".equals(state)) {
            return answer(500, "网证已冻结", new JSONObject().fluentPut("resultCode", "1"));
        }
        return answer(500, "cancelled".equals(state) ? "网证已注销" : "尚未开通网证",
                new JSONObject().fluentPut("resultCode", "cancelled".equals(state) ? "2" : "23")
                        .fluentPut("businessSerial", r.param("businessSerial")));
    }

    private Reply codeCreate(Request r) {
        Serial s = r.param("businessSerialNumber") == null ? null : serials.get(r.param("businessSerialNumber"));
        if (s == null || s.idnum == null) {
            return answer(400, "业务流水号无效", null);
        }
        String phone = r.param("phone") == null ? null : decrypt(s.appKey, r.param("phone"));
        if (phone == null || !phone.matches("1\\d{10}")) {
            return answer(400, "手机号格式不正确", null);
        }
        store.sendSmsCode(phone, "netId");
        return answer(200, "验证码已发送", new JSONObject().fluentPut("randomNumber", s.randomNumber)
                .fluentPut("businessSerialNumber", r.param("businessSerialNumber")));
    }

    private Reply codeFetch(Request r) {
        String serial = r.param("businessSerialNumber");
        Serial s = serial == null ? null : serials.get(serial);
        if (s == null || s.idnum == null) {
            return answer(400, "业务流水号无效", null);
        }
        String phone = r.param("phone") == null ? null : decrypt(s.appKey, r.param("phone"));
        String code = r.param("vcode") == null ? null : decrypt(s.appKey, r.param("vcode"));
        if (!store.checkSmsCode(phone, "netId", code, true)) {
            return refuse("9", "验证码错误或已过期");
        }
        if (r.param("photoData") == null || r.param("photoData").trim().isEmpty()) {
            return refuse("6", "未上传人像照片");
        }
        cards.put(s.idnum, "open");
        serials.remove(serial);
        return answer(200, "网证已开通", opened(s.idnum, serial));
    }

    private Reply qrApply(Request r) {
        JSONObject apply = r.param("applyData") == null ? null : unseal(r.param("applyData"));
        if (apply == null || !apps.containsKey(r.param("appKey"))) {
            return answer(400, "申请数据无效", null);
        }
        String serial = UUID.randomUUID().toString().replace("-", "");
        Serial s = new Serial(r.param("appKey"));
        serials.put(serial, s);
        return answer(200, "成功", new JSONObject().fluentPut("bizSerialNum", serial).fluentPut("randNum", s.randomNumber));
    }

    private Reply qrRequest(Request r) throws Exception {
        Serial s = r.param("bizSerialNum") == null ? null : serials.remove(r.param("bizSerialNum"));
        JSONObject check = r.param("checkData") == null ? null : unseal(r.param("checkData"));
        if (s == null || check == null || !s.randomNumber.equals(check.getString("randNum"))) {
            return answer(101012001, "请求数据无效", null);
        }
        JSONObject info = unseal(check.getString("ctidInfo"));
        String idnum = info == null ? null : info.getString("idnum");
        if (idnum == null || !"open".equals(cards.get(idnum))) {
            return answer(101012002, "网证未开通", null);
        }
        String code = "NVC" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        codes.put(code, idnum);
        ByteMatrix m = Encoder.encode(code, ErrorCorrectionLevel.M).getMatrix();
        int width = m.getWidth();
        int rowBytes = (width + 7) / 8;
        byte[] bits = new byte[rowBytes * width];
        // QRImgUtils draws byte row r at x = r and bit c at y = c, so rows are packed by x.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < width; y++) {
                if (m.get(x, y) == 1) {
                    bits[x * rowBytes + y / 8] |= (byte) (1 << (7 - y % 8));
                }
            }
        }
        return answer(200, "成功", new JSONObject().fluentPut("imgStream", Base64.getEncoder().encodeToString(bits))
                .fluentPut("width", width));
    }

    private Reply sweep(Request r) {
        String code = r.param("qrCode");
        if (code == null || !codes.containsKey(code) || !apps.containsKey(r.param("clientAppKey"))) {
            return answer(400, "二维码无效", null);
        }
        scans.put(code, r.param("clientAppKey"));
        return answer(200, "成功", null);
    }

    private Reply noticeFlag(Request r) {
        String client = r.param("qrCode") == null ? null : scans.get(r.param("qrCode"));
        return Reply.json(new JSONObject().fluentPut("code", "200").fluentPut("message", "成功")
                .fluentPut("data", new JSONObject().fluentPut("sweepCodeNoticeFlag", client != null).fluentPut("clientAppKey", client)));
    }

    private Reply validate(Request r) {
        String code = r.param("qrCode");
        if (code == null || !r.param("appKey").equals(scans.get(code))) {
            return answer(400, "二维码未被扫描", null);
        }
        return answer(200, "成功", new JSONObject().fluentPut("bizSerialNum", "AUTH" + code.substring(3, 15)).fluentPut("authResult", "0"));
    }

    private Reply authNotice(Request r) {
        String code = r.param("qrCode");
        if (code == null || r.param("clientAppKey") == null || !r.param("clientAppKey").equals(scans.get(code))) {
            return answer(400, "授权请求无效", null);
        }
        grants.put(code, Boolean.parseBoolean(r.param("authorizeBaseInfoFlag")));
        return answer(200, "成功", null);
    }

    private Reply ctidDownload(Request r) throws Exception {
        String appKey = r.param("appKey");
        String block = r.param("authData");
        if (appKey == null || !apps.containsKey(appKey) || block == null) {
            return answer(401, "应用未授权", null);
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((appKey + block + apps.getString(appKey)).getBytes(StandardCharsets.UTF_8));
        if (!String.format("%032x", new BigInteger(1, md5)).equals(r.param("sign"))) {
            return answer(401, "签名校验失败", null);
        }
        JSONObject auth = unseal(block);
        PortalStore.User u = auth == null ? null : store.findUserByIdnum(auth.getString("idnum"));
        if (u == null || !u.name.equals(auth.getString("name"))) {
            return answer(101012008, "姓名与身份证号不一致", null);
        }
        JSONObject term = terms.getJSONObject(u.idnum);
        if (term == null || !term.getString("start").equals(auth.getString("validStart"))
                || !term.getString("end").equals(auth.getString("validEnd"))) {
            return answer(101012009, "身份证有效期不一致", null);
        }
        String state = cards.get(u.idnum);
        if ("frozen".equals(state) || "cancelled".equals(state)) {
            return answer(101012010, "frozen".equals(state) ? "网证已冻结" : "网证已注销", null);
        }
        return answer(200, "成功", new JSONObject().fluentPut("ctidInfo", ctidInfo(u.idnum)));
    }
}
