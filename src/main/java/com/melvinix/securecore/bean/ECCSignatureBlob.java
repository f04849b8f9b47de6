/*
 * Holds an SM2 signature as R and S byte arrays, set directly or from strings through HextoString,
 * and joins them, R first, into a PKI_DATA value whose size is the combined length.
 */
package com.melvinix.securecore.bean;

import com.melvinix.securecore.utils.HextoString;

public class ECCSignatureBlob {
    public byte[] R;
    public byte[] S;

    public byte[] getR() {
        return R;
    }

    public void setR(byte[] r) {
        R = r;
    }

    public void setRString(String r) {
        R = HextoString.string2bytes(r);
    }

    public byte[] getS() {
        return S;
    }

    public void setS(byte[] s) {
        S = s;
    }

    public void setSString(String s) {
        S = HextoString.string2bytes(s);
    }

    public void setSignature(String signature) {
        // The first 64 characters go to R and the rest to S; a string shorter than 64 characters
        // makes substring throw StringIndexOutOfBoundsException.
        String sign_r_start = signature.substring(0, 64);//32
        String sign_s_start = signature.substring(64, signature.length());
        setRString(sign_r_start);
        setSString(sign_s_start);
    }


    public String toString() {
        String str = "";
        str += "R:";
        str += HextoString.bytes2string(R);

        str += ",S:";
        str += HextoString.bytes2string(S);
        return str;
    }


    public PKI_DATA getSigndata() {
        // Both R and S must be set, or reading their lengths throws NullPointerException.
        byte[] signata = new byte[R.length + S.length];
        PKI_DATA tmpsigndata = new PKI_DATA();

        System.arraycopy(R, 0, signata, 0, R.length);
        System.arraycopy(S, 0, signata, R.length, S.length);
        tmpsigndata.setValue(signata);
        tmpsigndata.setSize(signata.length);

        return tmpsigndata;
    }
}
