package cn.com.norronix.zjessc.fingerprintcompat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import cn.com.norronix.zjessc.tools.AsyncNetUtils;
import cn.com.norronix.zjessc.tools.LogUtils;
import cn.com.norronix.zjessc.tools.ZjEsscException;

import org.json.JSONObject;

/**
 * Fingerprint check for the card SDK. A key in the Android key store, invalidated by new
 * enrolments, tells whether the enrolled fingerprints changed; a passed check sends the request
 * given to startListener and reports its answer.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerManager {

    public enum SupportResult {
        DEVICE_UNSUPPORTED,
        SUPPORT_WITHOUT_DATA,
        SUPPORT
    }

    private static final String KEY_NAME = "zj_essc_finger";

    private Application application;
    private String title;
    private String des;
    private String negativeText;
    private AonFingerChangeCallback changeCallback;
    private IonFingerCallback checkCallback;

    public static FingerManager build() {
        return new FingerManager();
    }

    public FingerManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public FingerManager setTitle(String title) {
        this.title = title;
        return this;
    }

    public FingerManager setDes(String des) {
        this.des = des;
        return this;
    }

    public FingerManager setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public FingerManager setFingerChangeCallback(AonFingerChangeCallback callback) {
        this.changeCallback = callback;
        return this;
    }

    public FingerManager setFingerCheckCallback(IonFingerCallback callback) {
        this.checkCallback = callback;
        return this;
    }

    public FingerManager create() {
        return this;
    }

    public static SupportResult checkSupport(Context context) {
        FingerprintManager fm = context.getSystemService(FingerprintManager.class);
        if (fm == null || !fm.isHardwareDetected()) {
            return SupportResult.DEVICE_UNSUPPORTED;
        }
        return fm.hasEnrolledFingerprints() ? SupportResult.SUPPORT : SupportResult.SUPPORT_WITHOUT_DATA;
    }

    /**
     * Renews the key after the user confirmed the changed fingerprints with the password.
     */
    public static void updateFingerData(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(KEY_NAME);
            createKey();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private static void createKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        generator.generateKey();
    }

    /**
     * @return the cipher to bind the check to, or null where the key store is unavailable
     * @throws KeyPermanentlyInvalidatedException when fingerprints were enrolled since the key was made
     */
    private static Cipher cipher() throws KeyPermanentlyInvalidatedException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_NAME)) {
                createKey();
            }
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
            return cipher;
        } catch (KeyPermanentlyInvalidatedException e) {
            throw e;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    public void startListener(Activity activity, String params) {
        Cipher cipher;
        try {
            cipher = cipher();
        } catch (KeyPermanentlyInvalidatedException e) {
            if (changeCallback != null) {
                changeCallback.onFingerDataChange();
            }
            return;
        }
        CancellationSignal cancel = new CancellationSignal();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                    .setTitle(title)
                    .setDescription(des)
                    .setNegativeButton(negativeText, activity.getMainExecutor(), (dialog, which) -> {
                        cancel.cancel();
                        checkCallback.onCancel();
                    })
                    .build();
            BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (errorCode != BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                        checkCallback.onError(String.valueOf(errString));
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    checkCallback.onHelp(String.valueOf(helpString));
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    sendResult(params);
                }

                @Override
                public void onAuthenticationFailed() {
                    checkCallback.onFailed();
                }
            };
            if (cipher != null) {
                prompt.authenticate(new BiometricPrompt.CryptoObject(cipher), cancel, activity.getMainExecutor(), callback);
            } else {
                prompt.authenticate(cancel, activity.getMainExecutor(), callback);
            }
        } else {
            FingerprintManager fm = activity.getSystemService(FingerprintManager.class);
            fm.authenticate(cipher == null ? null : new FingerprintManager.CryptoObject(cipher), cancel, 0,
                    new FingerprintManager.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            checkCallback.onError(String.valueOf(errString));
                        }

                        @Override
                        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                            checkCallback.onHelp(String.valueOf(helpString));
                        }

                        @Override
                        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                            sendResult(params);
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            checkCallback.onFailed();
                        }
                    }, null);
        }
    }

    /**
     * The check passed: the request (type 1 opens fingerprint payment, type 3 asks for a token)
     * goes to the server, and only its answer ends the check.
     */
    private void sendResult(String params) {
        AsyncNetUtils.fingerprintUserInfo(params, new AsyncNetUtils.Callback<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                checkCallback.onSucceed();
            }

            @Override
            public void onError(String errorCode, ZjEsscException e) {
                checkCallback.onError(e.getMessage());
            }
        });
    }
}
