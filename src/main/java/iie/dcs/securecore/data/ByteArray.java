/*
 * Wraps one byte array, possibly null, so it can travel in an Android Parcel as a length, with -1
 * for null, followed by the bytes; toString shows it as hex or "(null)".
 */
package iie.dcs.securecore.data;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.utils.StringUtils;

public final class ByteArray implements Parcelable{
	public ByteArray() {
		mByteArray = null;
	}
	public ByteArray(Parcel flatten) {
		readFromParcel(flatten);
	}

	public final int describeContents() {
		return 0;
	}
	public final byte[] getByteArray() {
		return mByteArray;
	}
	public final void readFromParcel(Parcel flatten)
	{
		int byteArrayLength = flatten.readInt();
		// Only -1 means null; another negative length makes the allocation throw, and this read
		// order must mirror writeToParcel.
		if(byteArrayLength == -1) {
			mByteArray = null;
		} else {
			mByteArray = new byte[byteArrayLength];
			flatten.readByteArray(mByteArray);
		}
	}
	public final void setByteArray(byte[] byteArray)
	{
		// Keeps the caller's reference; no copy is made.
		mByteArray = byteArray;
	}
	public final String toString()
	{
		String desc = "";
		desc = mByteArray == null ? "(null)" : StringUtils.bytesToHexString(mByteArray);
		return desc;
	}
	public final void writeToParcel(Parcel flatten, int parcelableFlags)
	{
		flatten.writeInt(mByteArray == null ? -1 : mByteArray.length);
		if(mByteArray != null) {
			flatten.writeByteArray(mByteArray);
		}
	}
	public static final android.os.Parcelable.Creator CREATOR = new ByteArrayCreator();
	
	// field
	private byte[] mByteArray = null;
}
