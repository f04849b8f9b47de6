package cn.com.norronix.zjessc.fingerprintcompat;

/**
 * Told when the fingerprints enrolled on the device changed since the last check.
 */
public abstract class AonFingerChangeCallback {

    protected abstract void onFingerDataChange();
}
