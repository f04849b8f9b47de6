/*
 * Holds an ECC public key as separate X and Y coordinate arrays and converts it to and from a flat
 * byte array and an Android Parcel. toByteArray writes 0x04 followed by X and Y, and
 * readFromByteArray splits such an array back in half after the prefix, so two 32-byte coordinates
 * give 65 bytes and back. The parcel form is two length-prefixed arrays, X then Y, with -1 marking
 * null. Other blobs in this package embed that form in their own parcels.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.utils.StringUtils;

import java.util.Arrays;

/**
 * pECCPUBLICKEYBLOB是SGD规范ECC公钥的结构体；
 */
public final class ECCPublicKeyBlob implements Parcelable {
	//region CREATOR
	/**
	 * 创建并返回Parcelable类对象的生成接口
	 */
	public static final Parcelable.Creator CREATOR = new ECCPublicKeyBlobCreator();
	/**
	 * ECCPublicKeyBlobCreator实现了Parcelable.Creator接口，用于生成Parcelable对象
	 */
	private static class ECCPublicKeyBlobCreator implements Parcelable.Creator {
		@Override
		public Object createFromParcel(Parcel source) {
			return new ECCPublicKeyBlob(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new ECCPublicKeyBlob[size];
		}
	}
	//endregion

	//region Spliter
	/**
	 * 方法"public String toString()"生成的字符串的分隔符；
	 */
	private static final String Spliter = ", ";
	//endregion

	private static final byte PUBKEY_PREFIX = 0x04;

	/** 坐标的字节长度 */
	private static final int EccRefSize = 32;

	/** X */
	private byte[] mXCoordinate = null;
	/** Y */
	private byte[] mYCoordinate = null;
	
	/**
	 * IsValid
	 * 判断ECCPublicKeyBlob的实际内容是否合法
	 * @param publicKeyBlob 对象引用
	 * @return 对象引用是否合法
	 */
	public static boolean isValid(ECCPublicKeyBlob publicKeyBlob) {
		return null != publicKeyBlob && publicKeyBlob.isValid();
	}
	
	public ECCPublicKeyBlob() {
		/** 初始化 */
		mXCoordinate = null;
		mYCoordinate = null;
	}
	



	public ECCPublicKeyBlob(Parcel source) {
		/** 初始化 */
		mXCoordinate = null;
		mYCoordinate = null;

		/** 反序列化 */
		readFromParcel(source);
	}

	@Override
	public final int describeContents() {
		/** 默认返回0 */
		return 0;
	}
	
	/**
	 * getXCoordinate
	 * 获取ECC公钥的X坐标
	 * @return ECC公钥的X坐标
	 */
	public final byte[] getXCoordinate() {
		return mXCoordinate;
	}
	
	/**
	 * getYCoordinate
	 * 获取ECC公钥的Y坐标
	 * @return ECC公钥的y坐标
	 */
	public final byte[] getYCoordinate() {
		return mYCoordinate;
	}

	/**
	 * IsValid?
	 * 判断ECCPublicKeyBlob的实际内容是否合法
	 */
	public final boolean isValid() {
		// Valid only when both coordinates are present and exactly 32 bytes long.
		return !(null == mXCoordinate || 
				null == mYCoordinate ||
				ECCPublicKeyBlob.EccRefSize != mXCoordinate.length ||
				ECCPublicKeyBlob.EccRefSize != mYCoordinate.length);
	}
	
	/**
	 * readFromByteArray
	 * PublicKey的反序列化，按照指定的字节流数组，读取并设置PublicKey的数据内容
	 * @param bytes 字节流数组
	 * @return 是否读取成功
	 */
	public final boolean readFromByteArray(byte[] bytes) {
		// Returns false only for null or for a 65-byte array not starting with 0x04; every other
		// length is accepted.
		if (bytes == null)
			return false;

		/** 65字节的数据必须以0x04开头 */
		if (bytes.length == 65 && bytes[0] != PUBKEY_PREFIX)
			return false;

		/** 奇数长度时跳过首字节 */
		int startIndex = bytes.length % 2;
		// The split point is half the length, rounded down. A 65-byte input skips the prefix and
		// gives X = bytes 1..32 and Y = bytes 33..64; a 64-byte input gives X = 0..31 and Y =
		// 32..63. Other odd lengths also drop the first byte whatever its value. An empty array
		// gives two empty coordinates and still returns true, which isValid then rejects.
		mXCoordinate = Arrays.copyOfRange(bytes, startIndex, startIndex + bytes.length/2);
		mYCoordinate = Arrays.copyOfRange(bytes, startIndex + bytes.length/2, bytes.length);

		return true;
	}

	/**
	 * readFromParcel
	 * PublicKey的反序列化，按成员顺序读取
	 * @param parcel 序列流数据缓冲区
	 */
	public final void readFromParcel(Parcel parcel) {
		/** mXCoordinate */
		int xLen = parcel.readInt();
		// -1 marks a null coordinate; otherwise the array is sized from the parcel and
		// Parcel.readByteArray fills it, throwing if the stored length differs.
		mXCoordinate = (-1 == xLen ? null : new byte[xLen]);
		if (null != mXCoordinate) {
			parcel.readByteArray(mXCoordinate);
		}
		
		/** mYCoordinate */
		int yLen = parcel.readInt();
		mYCoordinate = (-1 == yLen ? null : new byte[yLen]);
		if (null != mYCoordinate) {
			parcel.readByteArray(mYCoordinate);
		}
	}
	
	/**
	 * setXCoordinate
	 * 设置ECC公钥的X坐标
	 * @param xCoordinate ECC公钥的X坐标
	 */
	public final void setXCoordinate(byte[] xCoordinate) {
		mXCoordinate = xCoordinate;		
	}
	
	/**
	 * setYCoordinate
	 * 设置ECC公钥的Y坐标
	 * @param yCoordinate ECC公钥的y坐标
	 */
	public final void setYCoordinate(byte[] yCoordinate) {
		mYCoordinate = yCoordinate;
	}
	
	/**
	 * toByteArray
	 * PublicKey的序列化，按照PublicKey的数据内容，生成一个字节流数组
	 * @return 字节流数组，如果X或Y坐标为null，则返回null
	 */
	public final byte[] toByteArray() {
		byte[] result = null;
		
		// Null coordinates give a null result; lengths are not checked here, so coordinates of
		// other sizes produce a longer or shorter array.
		if (null == mXCoordinate || null == mYCoordinate) {
			return null;
		}

		int startIndex = 0;

		result = new byte[1 + mXCoordinate.length + mYCoordinate.length];
		result[startIndex] = PUBKEY_PREFIX;
		// ++startIndex moves the index to 1 before X is copied, so Y's offset below is 1 plus the
		// length of X, which is 33 for a 32-byte X.
		System.arraycopy(mXCoordinate, 0, result, ++startIndex, mXCoordinate.length);
		System.arraycopy(mYCoordinate, 0, result, (startIndex + mXCoordinate.length), mYCoordinate.length);

		return result;
	}

	/**
	 * toString
	 * 生成描述PublicKey实际内容的字符串描述信息
	 * @return 表示PublicKey实际内容的字符串
	 */
	public final String toString() {
		StringBuilder builder = new StringBuilder("");
		
		/** X */
		builder.append("X:");
		if (null == mXCoordinate) {
			builder.append("(null) ");
		} else {
			builder.append(StringUtils.bytesToHexString(mXCoordinate));
			builder.append("(" + mXCoordinate.length + ") ");
		}
		builder.append(Spliter);
		
		/** Y */
		builder.append("Y:");
		if (null == mYCoordinate) {
			builder.append("(null) ");
		} else {
			builder.append(StringUtils.bytesToHexString(mYCoordinate));
			builder.append("(" + mYCoordinate.length + ") ");
		}
		builder.append(Spliter);
		
		return builder.toString();
	}
	
	/**
	 * The order X before Y matches readFromParcel, and ECCKeyPairBlob and EnvelopedKeyBlob read
	 * these entries inline from the middle of their own parcels.
	 */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		/** mXCoordinate */
		dest.writeInt(null == mXCoordinate ? -1 : mXCoordinate.length);
		if (null != mXCoordinate) {
			dest.writeByteArray(mXCoordinate);
		}
		
		/** mYCoordinate */
		dest.writeInt(null == mYCoordinate ? -1 : mYCoordinate.length);
		if (null != mYCoordinate) {
			dest.writeByteArray(mYCoordinate);
		}
	}
}
