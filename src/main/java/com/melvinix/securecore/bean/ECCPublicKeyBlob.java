/*
 * Holds an SM2 public key as separate X and Y coordinate arrays, filled either through the setters
 * or by readFromByteArray splitting a raw encoded key; toString joins both through HextoString
 * with no separator.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;

import com.melvinix.securecore.utils.HextoString;

import java.util.Arrays;

public class ECCPublicKeyBlob {
    public byte[] mXCoordinate;

    public byte[] getXCoordinate() {
        return mXCoordinate;
    }

    public byte[] getYCoordinate() {
        return mYCoordinate;
    }

    public byte[] mYCoordinate;

    public final boolean readFromByteArray(byte[] publicKey) {
        boolean result = false;
        // Accepts 64 bytes, or 65 bytes only when the first byte is 0x04; null or any other length
        // returns false and leaves both coordinates unchanged.
        if (publicKey != null && (publicKey.length == Algorithm.SM2_PUB_KEY_LENGTH || (publicKey.length == Algorithm.SM2_PUB_KEY_LENGTH_WITH_PREFIX && publicKey[0] == Algorithm.ECC_COORDINATE_PREFIX))) {
            // Integer division makes half 32 for both sizes: 65 bytes give offset 1, X from bytes
            // 1 to 32 and Y from 33 to 64, while 64 bytes give X from 0 to 31 and Y from 32 to 63.
            final int half = publicKey.length / 2;
            // an odd length means a leading prefix byte to skip
            int offset = publicKey.length % 2;
            mXCoordinate = Arrays.copyOfRange(publicKey, offset, half + offset);
            mYCoordinate = Arrays.copyOfRange(publicKey, half + offset, publicKey.length);
            result = true;
        }
        return result;
    }

    public void setXCoordinate(byte[] XCoordinate) {
        mXCoordinate = XCoordinate;
    }

    public void setYCoordinate(byte[] YCoordinate) {
        mYCoordinate = YCoordinate;
    }

    public String toString() {
        String str = "";
        str += HextoString.bytes2string(mXCoordinate);
        str += HextoString.bytes2string(mYCoordinate);
        return str;
    }

    public static boolean isValid(final ECCPublicKeyBlob publicKey) {
        return false;
    }

    public void writeToParcel(Parcel dest, int flags) {

    }

    public void readFromParcel(Parcel in) {

    }
}
