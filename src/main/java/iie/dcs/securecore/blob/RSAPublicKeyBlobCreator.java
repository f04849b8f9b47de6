package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds an RSAPublicKeyBlob from the parcel that its writeToParcel wrote. */
final class RSAPublicKeyBlobCreator implements Parcelable.Creator<RSAPublicKeyBlob> {
    @Override
    public RSAPublicKeyBlob createFromParcel(Parcel source) {
        return new RSAPublicKeyBlob(source);
    }

    @Override
    public RSAPublicKeyBlob[] newArray(int size) {
        return new RSAPublicKeyBlob[size];
    }
}
