package com.misarel.everisk.core.loaderUtils;

import android.content.Context;

import com.misarel.andJni.JniLib1562072802;
import com.misarel.everisk.core.RiskStubAPI;
import com.misarel.everisk.core.crypt.BaseEncrypt;
import com.misarel.everisk.core.crypt.CryptoFactory;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Gathers static entry points so callers reach SDK state, device details, crypto and network
 * helpers through one class. Each method either forwards to another helper (RiskStubAPI,
 * CryptoFactory, BaseEncrypt, FlagChecker, RxNetUtils) or calls JniLib1562072802. Every such call
 * passes a different integer constant and casts the returned Object to the declared type. No state
 * is held here, so the methods can be called in any order, and what they return depends entirely
 * on the code they forward to.
 */
public class CoreHelper {
    public static boolean addUserData(JSONObject objects) {
        return RiskStubAPI.addExtraUserData(objects);
    }

    /**
     * This method and encryptStr go through CryptoFactory. encryptText, decryptText, encryptBytes
     * and decryptBytes further down use BaseEncrypt instead, so pick the pair that matches how the
     * value was produced.
     */
    public static String decryptStr(String str) {
        return CryptoFactory.getInstance().decrypt(str);
    }

    public static byte[] encodeBytes(String str, byte[] bytes) {
        // The result is cast from Object. If the call returns any other runtime type, a
        // ClassCastException is thrown here rather than in the caller.
        return (byte[]) JniLib1562072802.cL(str, bytes, 103);
    }

    public static String encryptStr(String str) {
        return CryptoFactory.getInstance().encrypt(str);
    }

    public static Class getCallerClass() {
        return (Class) JniLib1562072802.cL(104);
    }

    public static String getChannelId() {
        return (String) JniLib1562072802.cL(84);
    }

    public static String getAppKey() {
        return (String) JniLib1562072802.cL(85);
    }

    public static String getSessionId() {
        return (String) JniLib1562072802.cL(87);
    }

    /**
     * Declared native, so its body lives in a loaded shared library. Calling it before that
     * library is loaded throws UnsatisfiedLinkError.
     */
    public static native byte[] d(byte[] bytes, int value);

    public static HttpComm getHttpComm() {
        return (HttpComm) JniLib1562072802.cL(97);
    }

    public static int getFlags() {
        return JniLib1562072802.cI(106);
    }

    /**
     * Returns a raw Map, as do getExtras, getParams and getHeaders below. No key or value types
     * are checked here, so callers cast entries themselves.
     */
    public static Map getUserData() {
        return (Map) JniLib1562072802.cL(98);
    }

    public static Map getExtras() {
        return (Map) JniLib1562072802.cL(99);
    }

    public static Map getParams() {
        return (Map) JniLib1562072802.cL(100);
    }

    public static Map getHeaders() {
        return (Map) JniLib1562072802.cL(101);
    }

    public static String getRegion() {
        return (String) JniLib1562072802.cL(88);
    }

    /**
     * Native like d above, with the same byte array and int parameter shape. The same
     * library-loading rule applies.
     */
    public static native byte[] e(byte[] bytes, int value);

    /**
     * Raw List: element types are not checked here.
     */
    public static List getPendingList() {
        return (List) JniLib1562072802.cL(86);
    }

    public static String getVersion() {
        return (String) JniLib1562072802.cL(89);
    }

    public static boolean isEnabled() {
        return JniLib1562072802.cZ(102);
    }

    /**
     * Gives the same result as FlagChecker.checkFlag for the given string, just under a different
     * name.
     */
    public static boolean isBlocked(String str) {
        return FlagChecker.checkFlag(str);
    }

    public static void setChannel(String str) {
        JniLib1562072802.cV(str, 91);
    }

    public static String getVersionName() {
        return (String) JniLib1562072802.cL(90);
    }

    public static String getPackageName() {
        return (String) JniLib1562072802.cL(92);
    }

    public static String getModelName() {
        return (String) JniLib1562072802.cL(93);
    }

    public static String getBrandName() {
        return (String) JniLib1562072802.cL(94);
    }

    public static String getManufacturer() {
        return (String) JniLib1562072802.cL(95);
    }

    public static String getOsVersion() {
        return (String) JniLib1562072802.cL(105);
    }

    /**
     * Returns the boolean answer from JniLib1562072802 for the given string, bytes and object,
     * with nothing checked in Java first.
     */
    public static boolean verifySignature(String str, byte[] bytes, Object obj) {
        return JniLib1562072802.cZ(str, bytes, obj, 96);
    }

    public static String encryptText(String value) {
        return BaseEncrypt.myInstance().encrypt(value);
    }

    public static String decryptText(String value) {
        return BaseEncrypt.myInstance().decrypt(value);
    }

    public static byte[] encryptBytes(byte[] data) {
        return BaseEncrypt.myInstance().encrypt(data);
    }

    public static byte[] decryptBytes(byte[] data) {
        return BaseEncrypt.myInstance().decrypt(data);
    }

    /**
     * Both network helpers forward their argument to RxNetUtils without checking it, so a null
     * context reaches RxNetUtils as is.
     */
    public static String getNetworkTypeName(Context context) {
        return RxNetUtils.getNetWorkTypeName(context);
    }

    public static String getMobileNetworkTypeName(int netType) {
        return RxNetUtils.getMobileNetworkTypeName(netType);
    }

}
