package ph.c;

import com.melvinix.securecore.utils.HextoString;

/** Hex text of keys and ciphers passed between the secure core and the web page. */
public class ByteAarryChangeToString {
    /** Bytes to upper-case hex; null gives an empty string. */
    public static String toHexString1(byte[] bytes) {
        return HextoString.bytes2string(bytes);
    }

    /** Hex text (either case) to bytes. */
    public static byte[] string2bytes(String hex) {
        return HextoString.string2bytes(hex);
    }
}
