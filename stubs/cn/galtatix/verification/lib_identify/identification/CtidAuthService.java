/*
 * Stand-in for the closed CTID identity library (cn.galtatix.verification.lib_identify). The
 * library seals the data of each CTID request on the device and reads the CTID info that the
 * service issues; the sealing keys are not available here, so this stand-in carries the same
 * fields as Base64 of a JSON object (the server stand-in reads and writes that form), checks what
 * the callers must supply, and draws the QR codes the service sends as bit matrices.
 */
package cn.galtatix.verification.lib_identify.identification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import cn.galtatix.verification.lib_identify.third.CtidNum;
import cn.galtatix.verification.lib_identify.third.Result;

public class CtidAuthService implements IctidAuthService {
    /** A required input is missing. */
    public static final int CODE_MISSING_INPUT = 1001;
    /** CTID info or a code image that cannot be read. */
    public static final int CODE_BAD_DATA = 1002;

    private final Context context;

    public CtidAuthService(Context context) {
        this.context = context;
    }

    /** The apply data of a QR-code apply. */
    public Result<String> getApplyData(ApplyData data) {
        if (isEmpty(data.organizeId) || isEmpty(data.appId)) {
            return new Result<>(CODE_MISSING_INPUT, null, "organizeId and appId are required");
        }
        return seal(new String[]{"type", String.valueOf(data.type), "organizeId", data.organizeId, "appId", data.appId});
    }

    /** The ID-card data of a download, bound to the service's random number. */
    public Result<String> getAuthIDCardData(String randomNumber, IdCardData data) {
        if (isEmpty(randomNumber) || isEmpty(data.organizeId) || isEmpty(data.appId)) {
            return new Result<>(CODE_MISSING_INPUT, null, "randomNumber, organizeId and appId are required");
        }
        return seal(new String[]{"randomNumber", randomNumber, "mode", String.valueOf(data.mode),
                "cardData", data.cardData, "organizeId", data.organizeId, "appId", data.appId});
    }

    /** The check data of a QR-code request, bound to the apply's random number. */
    public Result<String> getReqQRCodeData(String randNum, ReqCodeData data) {
        if (isEmpty(randNum) || isEmpty(data.ctidInfo)) {
            return new Result<>(CODE_MISSING_INPUT, null, "randNum and ctidInfo are required");
        }
        return seal(new String[]{"randNum", randNum, "ctidInfo", data.ctidInfo,
                "organizeId", data.organizeId, "appId", data.appId});
    }

    /**
     * Draws a code sent as Base64 of its bit matrix (width modules a side, rows padded to whole
     * bytes, high bit first) into a size x size Bitmap with a quiet zone of four modules.
     */
    public Result<Bitmap> createQRCodeImage(String imgStream, int size, int width) {
        byte[] bits;
        try {
            bits = Base64.decode(imgStream, Base64.DEFAULT);
        } catch (IllegalArgumentException | NullPointerException e) {
            return new Result<>(CODE_BAD_DATA, null, "code image is not Base64");
        }
        int rowBytes = (width + 7) / 8;
        if (width <= 0 || size <= 0 || bits.length < rowBytes * width) {
            return new Result<>(CODE_BAD_DATA, null, "code image does not match its width");
        }
        int modules = width + 8;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x * modules / size - 4;
                int my = y * modules / size - 4;
                boolean dark = mx >= 0 && my >= 0 && mx < width && my < width
                        && (bits[my * rowBytes + mx / 8] & (1 << (7 - mx % 8))) != 0;
                pixels[y * size + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return new Result<>(0, bitmap, null);
    }

    /** The CTID number and validity date held in CTID info. */
    public static Result<CtidNum> getCtidNum(String ctidInfo) {
        try {
            JSONObject info = new JSONObject(new String(Base64.decode(ctidInfo, Base64.DEFAULT), StandardCharsets.UTF_8));
            return new Result<>(0, new CtidNum(info.getString("ctidNum"), info.getString("validDate")), null);
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            return new Result<>(CODE_BAD_DATA, null, "unreadable CTID info");
        }
    }

    private static Result<String> seal(String[] fields) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                json.put(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
            }
        } catch (JSONException e) {
            return new Result<>(CODE_BAD_DATA, null, e.getMessage());
        }
        return new Result<>(0, Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
