/*
 * Base callback with empty onFailed and onHelp, so subclasses need only implement onSucceed,
 * onError and onCancel.
 */
package cn.com.norronix.zjessc.fingerprintcompat;

public abstract class SimpleFingerCheckCallback implements IonFingerCallback {
    @Override
    public void onFailed() {

    }

    @Override
    public void onHelp(String helpString) {

    }
}
