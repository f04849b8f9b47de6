/*
 * Splits the bytes of a token string into an 18-byte header and a body holding the rest, keeping
 * the full array in data. The native a(Activity, IdentifyConfig) then runs over the packet and
 * returns a boolean.
 */
package cn.bribedex.verification;

import android.app.Activity;

import com.tfd.sdk.LF8bOvWP4;

public class TokenPacket {

    public final byte[] header;
    public final byte[] body;
    public final byte[] data;

    public TokenPacket(String tokenUrl) {
        data = ByteUtil.toBytes(tokenUrl);
        // 前 18 字节为头部，其余为正文
        header = new byte[18];
        // A token shorter than 18 bytes makes this arraycopy throw. For 50 bytes, header gets
        // bytes 0–17 and body gets the 32 bytes 18–49.
        System.arraycopy(data, 0, header, 0, header.length);
        body = new byte[data.length - header.length];
        System.arraycopy(data, header.length, body, 0, body.length);
    }



    /**
     * Both start at -1, and no Java code here changes them.
     */
    private int tokenIndex = -1;
    private int tokenVersion = -1;



    public native boolean a(Activity activity, IdentifyConfig config);


    static {
        System.loadLibrary("jade2_LF8bOvWP4");
        LF8bOvWP4.interfaceV(127);
    }

}
