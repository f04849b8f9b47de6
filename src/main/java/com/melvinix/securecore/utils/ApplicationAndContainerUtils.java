package com.melvinix.securecore.utils;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.melvinix.securecore.bean.HttpCode;
import com.melvinix.securecore.bean.Message;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.bean.returnData;

import org.bouncycastle.crypto.digests.SM3Digest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Shared helpers of the soft secure core's applications and containers: names, PIN hashing and
 * the per-application PIN record, the device id, and the exchange with the collaborating server.
 *
 * A PIN is hashed with SM3 into 64 hex digits; the first half stays on the phone (the PIN record)
 * and the second half goes to the server, so neither side alone holds the whole hash. The PIN
 * record is the file PINInfo in the application's directory: the PIN_ID the server gave, the
 * local half, and the counts of failed and remaining tries.
 */
public class ApplicationAndContainerUtils {
    static final String PIN_FILE = "PINInfo";
    private static final String KEY_PIN_ID = "PIN_ID";
    private static final String KEY_PIN = "PIN";
    private static final String KEY_FAILED = "failed";
    private static final String KEY_REMAINING = "remaining";
    private static final int TIMEOUT_MS = 15000;

    /** An application name: 1 to 48 characters, none of them a path separator, and not . or ..; null is refused. */
    public Boolean parseApplicationName(String name) {
        return isPlainName(name, 48);
    }

    /** A container name: 1 to 64 characters, none of them a path separator, and not . or .. . */
    public boolean parseContainerName(String name) {
        return isPlainName(name, 64);
    }

    /** A PIN: 6 to 16 visible ASCII characters. */
    public boolean parsePINFarmat(String pin) {
        if (pin == null || pin.length() < 6 || pin.length() > 16) {
            return false;
        }
        for (int i = 0; i < pin.length(); i++) {
            char c = pin.charAt(i);
            if (c < 0x21 || c > 0x7E) {
                return false;
            }
        }
        return true;
    }

    /** The SM3 hash of the text's UTF-8 bytes, as 64 upper-case hex digits; null hashes as empty text. */
    public String HashDataWithnotPubKey(String data) {
        byte[] in = (data == null ? "" : data).getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(in, 0, in.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return HextoString.bytes2string(out);
    }

    /** The half of the PIN hash that the server checks. */
    public String getServerPIN(String pin) {
        String hash = HashDataWithnotPubKey(pin);
        return hash.substring(hash.length() / 2);
    }

    /** The locally kept half of the PIN hash, or null when the application has no PIN record. */
    public String getLocalPIN(String appPath) {
        return load(appPath).getProperty(KEY_PIN);
    }

    /** The PIN_ID the server gave the application, or null when it has none (not created yet). */
    public String getPIN_ID(String appPath) {
        return load(appPath).getProperty(KEY_PIN_ID);
    }

    /** {failed tries, remaining tries}; {0, 0} when the application has no PIN record. */
    public int[] RetryCount(String appPath) {
        Properties p = load(appPath);
        return new int[] {toInt(p.getProperty(KEY_FAILED)), toInt(p.getProperty(KEY_REMAINING))};
    }

    public void storeretryCount(String appPath, int failed, int remaining) {
        Properties p = load(appPath);
        p.setProperty(KEY_FAILED, String.valueOf(failed));
        p.setProperty(KEY_REMAINING, String.valueOf(Math.max(remaining, 0)));
        store(appPath, p);
    }

    /** Replaces the local PIN half and the try counts. */
    public void storePIN(String appPath, String localPinHash, int failed, int remaining) {
        Properties p = load(appPath);
        p.setProperty(KEY_PIN, localPinHash);
        p.setProperty(KEY_FAILED, String.valueOf(failed));
        p.setProperty(KEY_REMAINING, String.valueOf(Math.max(remaining, 0)));
        store(appPath, p);
    }

    /** Writes a new PIN record; returns "0" when written, "-1" otherwise. */
    public String storePIN_ID(String pinId, String appPath, String localPinHash, int failed, int remaining) {
        if (pinId == null || localPinHash == null) {
            return "-1";
        }
        Properties p = new Properties();
        p.setProperty(KEY_PIN_ID, pinId);
        p.setProperty(KEY_PIN, localPinHash);
        p.setProperty(KEY_FAILED, String.valueOf(failed));
        p.setProperty(KEY_REMAINING, String.valueOf(Math.max(remaining, 0)));
        return store(appPath, p) ? "0" : "-1";
    }

    /**
     * Checks a user PIN: the local half of its hash must match the record, and the server must
     * accept the other half for this PIN_ID. The try counts are left to the caller.
     */
    public boolean AuthPIN(ServerInfo serverInfo, String pinId, String pin, String appPath) {
        if (pin == null || pinId == null) {
            return false;
        }
        String hash = HashDataWithnotPubKey(pin);
        if (!hash.substring(0, hash.length() / 2).equals(getLocalPIN(appPath))) {
            return false;
        }
        Message message = new Message();
        message.getHeader().setBuss_id("11");
        message.getHeader().setVersion(HttpCode.getVersion());
        message.getHeader().setAuth_Code(HttpCode.getAuth_Code());
        message.getHeader().setApp_id(HttpCode.getApp_id());
        message.getContent().setPIN(hash.substring(hash.length() / 2));
        message.getContent().setPIN_ID(pinId);
        String reply = sendMessageToServerInfo(serverInfo, message);
        if (reply.isEmpty()) {
            return false;
        }
        try {
            returnData data = new Gson().fromJson(reply, returnData.class);
            return HttpInfo.parseHttpErrorCode(data) == ResultCode.SAR_OK && "0".equals(data.getMessage_header().getErrorCode());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The phone's id (Settings.Secure.ANDROID_ID), or null when there is none. */
    public String getImie(Context context) {
        if (context == null) {
            return null;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || id.isEmpty() ? null : id;
    }

    /**
     * Posts the message as JSON to the collaborating server (HttpCode's scheme, unless the
     * server's IP carries one, then IP:port) and returns the reply body, or "" when there is no
     * server or the exchange fails.
     */
    public String sendMessageToServerInfo(ServerInfo serverInfo, Message message) {
        if (serverInfo == null || serverInfo.getIP() == null || serverInfo.getIP().isEmpty()) {
            return "";
        }
        String ip = serverInfo.getIP();
        String base = ip.startsWith("http://") || ip.startsWith("https://") ? ip : HttpCode.getHttp() + ip;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverInfo.getPort() > 0 ? base + ":" + serverInfo.getPort() : base).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            byte[] body = new Gson().toJson(message).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            PHlog.d("ApplicationAndContainerUtils", "sendMessageToServerInfo: " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static boolean isPlainName(String name, int maxLength) {
        return name != null && !name.isEmpty() && name.length() <= maxLength && name.indexOf('/') < 0
                && name.indexOf('\\') < 0 && !name.equals(".") && !name.equals("..");
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Properties load(String appPath) {
        Properties p = new Properties();
        if (appPath == null) {
            return p;
        }
        File file = new File(appPath, PIN_FILE);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            } catch (Exception e) {
                PHlog.d("ApplicationAndContainerUtils", "PIN record unreadable: " + e);
            }
        }
        return p;
    }

    private static boolean store(String appPath, Properties p) {
        if (appPath == null || !new File(appPath).isDirectory()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(appPath, PIN_FILE))) {
            p.store(out, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
