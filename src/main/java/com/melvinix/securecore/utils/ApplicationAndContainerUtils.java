package com.melvinix.securecore.utils;

import android.content.Context;

import com.melvinix.securecore.bean.Message;
import com.melvinix.securecore.bean.ServerInfo;

/**
 * Shared helpers of the soft secure core's applications and containers: names, PIN hashing and
 * the per-application PIN record, the device id, and the exchange with the collaborating server.
 *
 * A PIN is hashed with SM3 into 64 hex digits; the first half stays on the phone (the PIN record)
 * and the second half goes to the server, so neither side alone holds the whole hash. The PIN
 * record is the file PINInfo in the application's directory: the PIN_ID the server gave, the
 * local half, and the counts of failed and remaining tries.
 *
 * Declared only: nothing the program starts reaches the soft secure core, so its bodies are not
 * written here (a call ends in UnsatisfiedLinkError).
 */
public class ApplicationAndContainerUtils {
    /** An application name: 1 to 48 characters, none of them a path separator, and not . or ..; null is refused. */
    public native Boolean parseApplicationName(String name);

    /** A container name: 1 to 64 characters, none of them a path separator, and not . or .. . */
    public native boolean parseContainerName(String name);

    /** A PIN: 6 to 16 visible ASCII characters. */
    public native boolean parsePINFarmat(String pin);

    /** The SM3 hash of the text's UTF-8 bytes, as 64 upper-case hex digits; null hashes as empty text. */
    public native String HashDataWithnotPubKey(String data);

    /** The half of the PIN hash that the server checks. */
    public native String getServerPIN(String pin);

    /** The locally kept half of the PIN hash, or null when the application has no PIN record. */
    public native String getLocalPIN(String appPath);

    /** The PIN_ID the server gave the application, or null when it has none (not created yet). */
    public native String getPIN_ID(String appPath);

    /** {failed tries, remaining tries}; {0, 0} when the application has no PIN record. */
    public native int[] RetryCount(String appPath);

    public native void storeretryCount(String appPath, int failed, int remaining);

    /** Replaces the local PIN half and the try counts. */
    public native void storePIN(String appPath, String localPinHash, int failed, int remaining);

    /** Writes a new PIN record; returns "0" when written, "-1" otherwise. */
    public native String storePIN_ID(String pinId, String appPath, String localPinHash, int failed, int remaining);

    /**
     * Checks a user PIN: the local half of its hash must match the record, and the server must
     * accept the other half for this PIN_ID. The try counts are left to the caller.
     */
    public native boolean AuthPIN(ServerInfo serverInfo, String pinId, String pin, String appPath);

    /** The phone's id (Settings.Secure.ANDROID_ID), or null when there is none. */
    public native String getImie(Context context);

    /**
     * Posts the message as JSON to the collaborating server (HttpCode's scheme, unless the
     * server's IP carries one, then IP:port) and returns the reply body, or "" when there is no
     * server or the exchange fails.
     */
    public native String sendMessageToServerInfo(ServerInfo serverInfo, Message message);
}
