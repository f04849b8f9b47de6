/*
 * Holds a fixed secret string that the constructor passes once through b.encodeToString and then
 * gives to a_2.e for both directions. decrypt additionally runs that result through b.decode and
 * builds a String from the bytes. It returns null when i.a accepts the intermediate value or
 * decode throws IllegalArgumentException.
 */
package com.ta.utdid2.device;

import com.ta.utdid2.b.a.i;

public class UtdidCipher {

    //初始秘钥
    private String secret = "XwYp8WL8bm6S7fl2kERhFXh4SGRzOVQliKTck1FpKMDwQqn2gNmTDZqGz8qVizQwpkGcbXJE9WLwMF4v4EMGrC5HhspLFE877eurUk6DMDZbuguipYO1JzIzdPLb48s8H1HjXAAawMJGAao1Iomta1g6icZoWO1bFxUgINMvSRdgJ4EhtpDPRLvnkwOwJJpbG4ATwFepBhvutozvhSDuHyOYqeYgwWyUQkUhkGRoeyAD4PFGpMfXQU43utI8DK8W";

    public UtdidCipher() {
        secret = com.ta.utdid2.b.a.b.encodeToString(secret.getBytes(), 0);
    }

    /**
     * 加密方法
     */
    public String encrypt(String value) {
        return com.ta.utdid2.b.a.a_2.e(this.secret, value);
    }

    /**
     * 解密方法 : 解密后再 Base64 解码
     */
    public String decrypt(String value) {
        String value_e = com.ta.utdid2.b.a.a_2.e(this.secret, value);
        if (i.a(value_e)) {
            return null;
        }

        try {
            byte[] bs = com.ta.utdid2.b.a.b.decode(value_e, 0);
            return new String(bs);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }


}
