/*
 * Pairs an SM2 public key blob with a raw private key and lets the pair cross Android process
 * boundaries as a Parcelable. A pair counts as valid only when ECCPublicKeyBlob.isValid accepts
 * the public key and the private key is exactly 32 bytes. In a parcel the public key's own data
 * comes first, then an int length where -1 marks a null private key, then the key bytes, and
 * readFromParcel must consume them in that same order.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvinix.securecore.utils.StringUtils;

public final class ECCKeyPairBlob implements Parcelable {
    /**
     * Appended after each part by toString, including the last one.
     */
    public static final String Spliter = ", ";

    public ECCPublicKeyBlob mPublicKey = null;
    public byte[] mPrivateKey = null;

    /**
     * Starts with an empty public key blob and no private key, so isValid() is false until the
     * private key is set.
     */
    public ECCKeyPairBlob() {
        mPublicKey = new ECCPublicKeyBlob();
        mPrivateKey = null;
    }

    public final ECCPublicKeyBlob getPublicKey() {
        return mPublicKey;
    }

    public final void setPublicKey(ECCPublicKeyBlob pubKey) {
        mPublicKey = pubKey;
    }

    public final byte[] getPrivateKey() {
        return mPrivateKey;
    }

    public final void setPrivateKey(byte[] privKey) {
        mPrivateKey = privKey;
    }

    // --- 静态判断 --- -->
    public static boolean isValid(final ECCKeyPairBlob keyPair) {
        // Null-safe form: a null pair gives false instead of throwing.
        return (keyPair != null && keyPair.isValid());
    }

    //// 判断公私钥是否有效
    public final boolean isValid() {
        return
                (ECCPublicKeyBlob.isValid(mPublicKey) && // 公钥检查
                        (mPrivateKey != null && Algorithm.SM2_PRI_KEY_LENGTH == mPrivateKey.length));  // 私钥检查
    }
    // <-- 静态判断 ---

    /////////////////////////////////////////////////
    /////// Parcelable implementations //////
    /////////////////////////////////////////////////
    // 对象序列化为一串二进制（反序列化的时候用到）
    public ECCKeyPairBlob(Parcel in) {
        // Delegates to readFromParcel, so the CREATOR path fills the fields in the same order in
        // which writeToParcel wrote them.
        readFromParcel(in);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // Calls through mPublicKey with no null check, so a pair whose public key was set to null
        // throws here.
        mPublicKey.writeToParcel(dest, flags);
        dest.writeInt(mPrivateKey == null ? -1 : mPrivateKey.length);
        if (mPrivateKey != null) {
            dest.writeByteArray(mPrivateKey);
        }
    }

    public final void readFromParcel(Parcel src) {
        mPublicKey = new ECCPublicKeyBlob();
        mPublicKey.readFromParcel(src);

        final int length = src.readInt();
        if (-1 == length) {
            mPrivateKey = null;
        } else {
            // Allocating by the parcelled length means any negative value other than -1 throws
            // NegativeArraySizeException.
            mPrivateKey = new byte[length];
            src.readByteArray(mPrivateKey);
        }
    }

    /**
     * Required by Parcelable; Android uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ECCKeyPairBlob> CREATOR =
            new Parcelable.Creator<ECCKeyPairBlob>() {
                public ECCKeyPairBlob createFromParcel(Parcel in) {
                    return new ECCKeyPairBlob(in);
                }

                public ECCKeyPairBlob[] newArray(int size) {
                    return new ECCKeyPairBlob[size];
                }
            };
    /////////////////////////////////////////////////

    public final String toString() {
        StringBuilder sb = new StringBuilder("");
        sb.append("PubKey:");
        {
            // A missing part prints as "(null) " instead of throwing; the private key prints as
            // hex followed by its byte count, for example "(32) ".
            if (mPublicKey == null) {
                sb.append("(null) ");
            } else {
                sb.append(mPublicKey.toString());
            }
        }
        sb.append(Spliter);

        sb.append("PriKey:");
        {
            if (mPrivateKey == null) {
                sb.append("(null) ");
            } else {
                sb.append(StringUtils.bytesToHexString(mPrivateKey) + "(" + mPrivateKey.length + ") ");
            }
        }
        sb.append(Spliter);
        return sb.toString();
    }
}
