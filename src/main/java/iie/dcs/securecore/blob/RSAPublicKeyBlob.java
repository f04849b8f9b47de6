/*
 * Holds an algorithm id plus modulus and public-exponent byte arrays, and moves them through
 * Android Parcels. writeToParcel emits the id and then each array behind a length. readFromParcel
 * reads them back in that same order, and the Parcel constructor calls it. Getters and setters
 * hand over the array references themselves, so the blob shares its arrays with callers. toString
 * renders each array as hex with its length, and a static isValid adds a null-safe form of the
 * instance check.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;

import com.melvinix.securecore.utils.StringUtils;

/////////////////////////////////////////////////////////////////////////////////////////////////////
// RSAPublicKeyBlob //
///////////////////////////////////////////////////////////////////////////////////////////////////
public final class RSAPublicKeyBlob implements android.os.Parcelable
{
///////////////////////////////////////////////////////////////////////////////////////////////////
// detail
///////////////////////////////////////////////////////////////////////////////////////////////////
// Spec
///////////////////////////////////////////////////////////////////////////////////////////////////
	private static final String Spliter = ", ";
// istatic 
///////////////////////////////////////////////////////////////////////////////////////////////////
	public static boolean isValid(RSAPublicKeyBlob blob)
	{
		// A null blob counts as invalid; otherwise the instance check decides, and since that
		// returns true for any state, this reduces to a null test.
		if(blob == null) {
			return false;
		}
		
		return blob.isValid();
	}

// context 
///////////////////////////////////////////////////////////////////////////////////////////////////
	public RSAPublicKeyBlob()
	{
		mAlgID = 0;
		mModulus = null;
		mPublicExponent = null;
	}
	/**
	 * Field initializers run first, then readFromParcel overwrites all three fields from the
	 * parcel's current read position.
	 */
	public RSAPublicKeyBlob(Parcel flatten)
	{
		readFromParcel(flatten);
	}

// minterface
///////////////////////////////////////////////////////////////////////////////////////////////////
	public final int describeContents()
	{
		return 0;
	}
	public final int getAlgID()
	{
		return mAlgID;
	}
	/**
	 * Returns the stored array itself, not a copy, so writes into it change this blob.
	 */
	public final byte[] getModulus()
	{
		return mModulus;
	}
	public final byte[] getPublicExponent()
	{
		return mPublicExponent;
	}
	public final boolean isValid()
	{
		return true;
	}
	/**
	 * Layout: algID int, then for each array a length int (-1 for null) and the array. A -1 sets
	 * that field to null.
	 */
	public final void readFromParcel(Parcel flatten)
	{
		mAlgID = flatten.readInt();
		
		int modulusLength = flatten.readInt();
		// Only -1 means null; any other negative length makes the byte[] allocation throw
		// NegativeArraySizeException, and 0 yields an empty array.
		if(-1 != modulusLength) {
			mModulus = new byte[modulusLength];
			flatten.readByteArray(mModulus);
		} else {
			mModulus = null;
		}
		
		// Read after the modulus because writeToParcel writes the modulus first; swapping the two
		// reads would misassign the fields.
		int publicExponentLength = flatten.readInt();
		if(-1 != publicExponentLength) {
			mPublicExponent = new byte[publicExponentLength];
			flatten.readByteArray(mPublicExponent);
		} else {
			mPublicExponent = null;
		}
	}
	public final void setAlgID(int value)
	{
		mAlgID = value;
	}
	/**
	 * Stores the caller's reference without copying; null is allowed and makes writeToParcel write
	 * -1 for this field.
	 */
	public final void setModulus(byte[] value)
	{
		mModulus = value;
	}
	public final void setPublicExponent(byte[] value)
	{
		mPublicExponent = value;
	}
	/**
	 * With id 0 and both arrays null the result is "AlgID: 0, Modulus: (null), PublicExponent:
	 * (null), ", including the trailing separator; the id prints in decimal.
	 */
	public final String toString()
	{
		StringBuilder desc = new StringBuilder();
		desc.append("");
		{
			desc.append("AlgID: " + mAlgID);
			desc.append(Spliter);

			desc.append("Modulus: ");
			if(mModulus == null) {
				desc.append("(null)");
			} else {
				desc.append(StringUtils.bytesToHexString(mModulus) + "(" + mModulus.length + ")");
			}
			desc.append(Spliter);
			
			desc.append("PublicExponent: ");
			if(mPublicExponent == null) {
				desc.append("(null)");
			} else {
				desc.append(StringUtils.bytesToHexString(mPublicExponent) + "(" + mPublicExponent.length + ")");
			}
			desc.append(Spliter);
		}
		
		return desc.toString();
	}
	public final void writeToParcel(Parcel flatten, int parcelableFlags)
	{
		// parcelableFlags is not consulted; this id, modulus, exponent order is the contract
		// readFromParcel depends on.
		flatten.writeInt(mAlgID);
		
		flatten.writeInt(mModulus == null ? -1 : mModulus.length);
		if(mModulus != null) {
			flatten.writeByteArray(mModulus);
		}

		flatten.writeInt(mPublicExponent == null ? -1 : mPublicExponent.length);
		if(mPublicExponent != null) {
			flatten.writeByteArray(mPublicExponent);
		}
	}

// Creator
///////////////////////////////////////////////////////////////////////////////////////////////////
	public static final android.os.Parcelable.Creator CREATOR = new RSAPublicKeyBlobCreator();

// field
///////////////////////////////////////////////////////////////////////////////////////////////////
	private int mAlgID = 0;
	private byte[] mModulus = null;
	private byte[] mPublicExponent = null;
	
}
