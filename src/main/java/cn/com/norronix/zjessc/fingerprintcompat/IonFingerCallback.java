/*
 * Receives each outcome of a fingerprint check: success, failure, error text, help text or
 * cancellation.
 */
package cn.com.norronix.zjessc.fingerprintcompat;

public interface IonFingerCallback {
    void onSucceed();

    void onFailed();

    void onError(String errString);

    void onHelp(String helpString);

    void onCancel();
}
