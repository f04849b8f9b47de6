/*
 * Stores and retrieves a token tied to the device. Saving encrypts the token with a key derived
 * from the MD5 of the telephony device ID, then broadcasts the ciphertext to this app's
 * TokenRecevier, which writes it to shared preferences. Fetching reads that preference and
 * decrypts it with the same key. Both public paths first request READ_PHONE_STATE and only then
 * run the work on the io scheduler, delivering the result through OnResultListener on the main
 * thread.
 */
package com.lansarel.tac_module_visits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TacVisitsUtils {

    /**
     * Values of the FLAG extra that TokenRecevier switches on; any other value, including the
     * default 0 when the extra is absent, makes the receiver do nothing.
     */
    public static final int FLAG_SAVE = 1111;
    public static final int FLAG_CLEAR = 1112;

    public static final String FLAG = "flag";
    /**
     * Serves as the intent extra name for the token, as the preference key it is stored under, and
     * as the suffix of the broadcast action.
     */
    public static final String TOKEN_KEY = "OoOoO00oo";
    public static final String SP_NAME = "TacVisitsSharedData";

    /**
     * Requests READ_PHONE_STATE, which getDeviceIdMd5 needs, and subscribes to the given
     * observable only once it is granted; a refusal becomes an error whose message reaches the
     * listener's onError.
     */
    public static Observable checkCameraPermission(FragmentActivity activity, Observable observable) {
        return new RxPermissions(activity)
                .request("android.permission.READ_PHONE_STATE").flatMap((granted) -> {
                    if (granted) {
                        return observable;
                    }
                    return Observable.error(new NullPointerException("用户未授权获取设备信息"));
                });
    }

    /**
     * Derives the cipher key from the device ID, so save and fetch on the same device use the same
     * key.
     */
    private static String getDeviceIdMd5(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return md5(deviceId);
    }

    /**
     * Builds the 32-character lowercase hex digest and keeps characters 8 to 23, giving the 16
     * ASCII characters, hence 16 bytes, that TokenCipher requires as a key; if MD5 is unavailable
     * it returns the empty string, which callers treat as a hashing failure.
     */
    private static String md5(String input) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Bytes are signed, so negative values are shifted into 0..255; for example, -1
                // becomes 255 and prints as ff.
                if (i < 0) {
                    i += 256;
                }

                // Pads single-digit values so every byte takes two characters; for example, 10
                // becomes 0a, which keeps the substring offsets aligned to bytes.
                if (i < 16) {
                    buf.append("0");
                }

                buf.append(Integer.toHexString(i));
            }

            result = buf.toString();
            result = buf.toString().substring(8, 24);
        } catch (NoSuchAlgorithmException e) {

        }

        return result;
    }

    private static void fetchTokenInternal(Context context, ObservableEmitter emitter) {
        String id = getDeviceIdMd5(context);
        if(TextUtils.isEmpty(id)){
            emitter.onError(new NullPointerException("设备号散列失败"));
        }

        String tempToken = getTokenData(context);

        if(TextUtils.isEmpty(tempToken)) {
            emitter.onError(new NullPointerException("token 获取失败"));
            return;
        }

        TokenCipher utdidCipher = new TokenCipher();
        tempToken = utdidCipher.decrypt(tempToken, id);
        if(TextUtils.isEmpty(tempToken)) {
            emitter.onError(new NullPointerException("token 解密失败"));
        }

        // Emits the decrypted token as the single value, with no completion signal after it.
        emitter.onNext(tempToken);
    }

    private static void saveTokenInternal(Activity activity, String token, ObservableEmitter emitter) {
        String id = getDeviceIdMd5(activity);
        if(TextUtils.isEmpty(id)){
            emitter.onError(new NullPointerException("设备号散列失败"));
        }

        TokenCipher utdidCipher = new TokenCipher();
        String tempToken = utdidCipher.encrypt(token, id);

        Log.d("token", "enc=" + tempToken);
        if(TextUtils.isEmpty(tempToken)) {
            emitter.onError(new NullPointerException("token 加密失败"));
            return;
        }

        // The ciphertext is not written here; the broadcast hands it to TokenRecevier, which
        // performs the preference write.
        saveData(tempToken, activity);
        emitter.onNext("Success");
    }

    public static void saveData(String token, Activity activity) {
        Intent ctTTS = new Intent("com" + "." + "lansarel" + "." + "tac_module_visits" + "." + "action" + "_" + "OoOoO00oo");
        ctTTS.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        ctTTS.putExtra(FLAG, FLAG_SAVE);
        ctTTS.putExtra(TOKEN_KEY, token);
        // Limits delivery to receivers in this app's own package.
        ctTTS.setPackage(activity.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctTTS.addFlags(0x01000000);
        }
        activity.sendBroadcast(ctTTS);
    }

    public static void clearToken(Context context) {
        // Clears the preferences synchronously and also broadcasts FLAG_CLEAR, which makes
        // TokenRecevier clear the same file.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit().clear().commit();
        Intent ctTTS = new Intent("com" + "." + "lansarel" + "." + "tac_module_visits" + "." + "action" + "_" + "OoOoO00oo");
        ctTTS.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        ctTTS.putExtra(FLAG, FLAG_CLEAR);
        context.sendBroadcast(ctTTS);
    }

    /**
     * Returns the stored ciphertext, or the empty string when nothing is saved.
     */
    public static String getTokenData(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(TOKEN_KEY, "");
    }

    public static void getToken(FragmentActivity activity, OnResultListener listener) {
        checkCameraPermission(activity, getTokenObservable(activity))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String entity) {
                        listener.onSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The device ID lookup, preference read and decryption run on the io scheduler, while results
     * arrive on the main thread, where listener callbacks run.
     */
    public static Observable<String> getTokenObservable(Context context){
        return Observable.<String>create(emitter ->
                fetchTokenInternal(context, emitter))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An empty token fails at once without asking for permission; a null listener is allowed, and
     * success reports an empty message rather than the emitted value.
     */
    public static void saveToken(FragmentActivity activity, String token, OnResultListener listener){
        if(TextUtils.isEmpty(token)){
            if(listener != null) {
                listener.onError("token 为空");
            }
            return;
        }
        checkCameraPermission(activity,
                Observable.create(emitter ->
                        saveTokenInternal(activity, token, emitter))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object entity) {
                if(listener != null) {
                    listener.onSuccess("");
                }
            }

            @Override
            public void onError(Throwable e) {
                if(listener != null) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnResultListener {
        void onSuccess(String message);
        void onError(String message);
    }
}
