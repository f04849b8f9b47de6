/*
 * Holds one private key value as a byte array; the setter keeps the caller's array, and toString
 * renders it through HextoString.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;

import com.melvinix.securecore.utils.HextoString;

public class ECCPrivateKeyBlob
{
	public byte[] mDCoordinate;

	public byte[] getDCoordinate() {
		return mDCoordinate;
	}

	public void setDCoordinate(byte[] DCoordinate) {
		this.mDCoordinate = DCoordinate;
	}

	public String toString() {
		String str = "";
		str += HextoString.bytes2string(mDCoordinate);

		return str;
	}

	public void writeToParcel(Parcel dest, int flags) {

	}
	public ECCPrivateKeyBlob() {

	}

}
