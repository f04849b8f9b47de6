/*
 * Holds an ECC result made of X, Y, a HASH part and a cipher part, and moves it either as one flat
 * byte array or through an Android Parcel. toByteArray lays out 0x04, X, Y, HASH, cipher.
 * readFromByteArray splits such an array at fixed 32-byte offsets, so the two agree only when X, Y
 * and HASH are 32 bytes each, the same sizes isValid demands. The parcel form writes each of the
 * four arrays as a length (-1 for null) followed by the bytes, in the order X, Y, HASH, cipher,
 * and readFromParcel reads them back in that same order.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.utils.StringUtils;

/**
 * ECCCipherBlob是SGD规范ECC密码算法运算结果的结构体；
 */
public final class ECCCipherBlob implements Parcelable {
	//region CREATOR
	/**
	 * 创建并返回Parcelable类对象的生成接口
	 */
	public static final Parcelable.Creator CREATOR = new ECCCipherBlobCreator();
	/**
	 * ECCCipherBlobCreator实现了Parcelable.Creator接口，用于生成Parcelable对象
	 */
	private static class ECCCipherBlobCreator implements Parcelable.Creator {
		/**
		 * Called by Android through CREATOR; the new object reads all four arrays from the parcel.
		 */
		@Override
		public Object createFromParcel(Parcel source) {
			return new ECCCipherBlob(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new ECCCipherBlob[size];
		}
	}
	//endregion

	//region Spliter
	/**
	 * 方法"public String toString()"的分隔符
	 */
	private static final String Spliter = ", ";
	//endregion

	/** 坐标及HASH的字节长度 */
	private static final int EccRefSize = 32;

	/** X is R or B */
	private byte[] mXCoordinate = null;
	/** Y */
	private byte[] mYCoordinate = null;
	/** HASH is S or G */
	private byte[] mHASH = null;
	/** Cipher */
	private byte[] mCipher = null;

	/**
	 * IsValid
	 * 判断ECCCipherBlob的实际内容是否合法
	 * @param eccCipherBlob 对象引用
	 * @return 对象引用是否合法
	 */
	public static boolean isValid(ECCCipherBlob eccCipherBlob) {
		/** 待验证的对象为null或者对象内容不合法 */
		return !(null == eccCipherBlob || !eccCipherBlob.isValid());
	}
	
	/**
	 * All four arrays start null, so isValid is false and toByteArray returns null until each one
	 * is set.
	 */
	public ECCCipherBlob() {
		/** 初始化 */
		mXCoordinate = null;
		mYCoordinate = null;
		mHASH = null;
		mCipher = null;
	}
	
	public ECCCipherBlob(Parcel source) {
		/** 初始化 */
		mXCoordinate = null;
		mYCoordinate = null;
		mHASH = null;
		mCipher = null;

		/** 反序列化 */
		readFromParcel(source);
	}

	@Override
	public final int describeContents() {
		/** 默认返回0 */
		return 0;
	}
	
	/**
	 * getCipher
	 * 获取ECC加密的密文
	 * @return 一个byte型的数组作为ECC加密的密文，如果没有则返回null
	 */
	public final byte[] getCipher() {
		return mCipher;
	}
	
	/**
	 * getHASH
	 * 获取ECC签名的结果G或者S（不互相对称）
	 * @return 一个byte型的数组作为ECC签名的结果G或者S（不互相对称）
	 */
	public final byte[] getHASH() {
		return mHASH;
	}
	
	/**
	 * getXCoordinate
	 * 获取ECC用作签名R时的x坐标(Alice生成的随机因子的公钥的x坐标)，或者ECC密钥协商协议的参与方B的X坐标
	 * 
	 * @return 一个byte型的数组作为ECC用作签名R时的x坐标(Alice生成的随机因子的公钥的x坐标)，或者ECC密钥协商协议的参与方B的X坐标
	 */
	public final byte[] getXCoordinate() {
		return mXCoordinate;
	}
	
	/**
	 * getYCoordinate
	 * 获取ECC用作签名R时的y坐标(Alice生成的随机因子的公钥的y坐标)，或者ECC密钥协商协议的参与方B的Y坐标
	 * @return 一个byte型的数组作为ECC用作签名R时的y坐标(Alice生成的随机因子的公钥的y坐标)，或者ECC密钥协商协议的参与方B的Y坐标
	 */
	public final byte[] getYCoordinate() {
		return mYCoordinate;
	}
	
	/**
	 * IsValid?
	 * 判断ECCCipherBlob的实际内容是否合法
	 */
	public final boolean isValid() {
		// Valid means all four arrays are present, X, Y and HASH are exactly 32 bytes, and the
		// cipher has at least one byte; a 16-byte cipher passes but an empty one does not.
		return !(null == mXCoordinate || 
				null == mYCoordinate || 
				null == mHASH || 
				null == mCipher ||
				ECCCipherBlob.EccRefSize != mXCoordinate.length ||
				ECCCipherBlob.EccRefSize != mYCoordinate.length ||
				ECCCipherBlob.EccRefSize != mHASH.length ||
				0 >= mCipher.length);
	}
	
	/**
	 * readFromByteArray
	 * ECCCipherBlob的反序列化，按照指定的字节流数组，读取并设置ECCCipherBlob的数据内容
	 * @param bytes 以0x04开头，依次为X、Y、HASH和密文的字节流数组
	 * @return 是否读取成功
	 */
	public final boolean readFromByteArray(byte[] bytes) {
		// The shortest accepted input is 97 bytes, the 0x04 prefix plus three 32-byte parts. A
		// null, a shorter array or a first byte other than 0x04 returns false and leaves the
		// fields unchanged.
		if (bytes == null ||
				bytes.length < ECCCipherBlob.EccRefSize * 3 + 1 ||
				bytes[0] != 0x04)
				return false;

		mXCoordinate = new byte[ECCCipherBlob.EccRefSize];
		mYCoordinate = new byte[ECCCipherBlob.EccRefSize];
		mHASH = new byte[ECCCipherBlob.EccRefSize];
		// The cipher takes whatever follows the first 97 bytes: a 113-byte input gives a 16-byte
		// cipher, and a 97-byte input gives an empty one that isValid later rejects.
		mCipher = new byte[bytes.length - ECCCipherBlob.EccRefSize * 3 - 1];

		// Source offsets are 1, 33, 65 and 97, skipping the prefix byte; each field receives a
		// freshly allocated copy, not a view into the input.
		System.arraycopy(bytes, 1, mXCoordinate, 0, ECCCipherBlob.EccRefSize);
		System.arraycopy(bytes, 1 + ECCCipherBlob.EccRefSize, mYCoordinate, 0, ECCCipherBlob.EccRefSize);
		System.arraycopy(bytes, 1 + ECCCipherBlob.EccRefSize * 2, mHASH, 0, ECCCipherBlob.EccRefSize);
		System.arraycopy(bytes, 1 + ECCCipherBlob.EccRefSize * 3, mCipher, 0, mCipher.length);

		return true;
	}

	/**
	 * readFromParcel
	 * ECCCipherBlob的反序列化，按成员顺序读取
	 * @param parcel 序列流数据缓冲区
	 */
	public final void readFromParcel(Parcel parcel) {
		/** mXCoordinate */
		int xLen = parcel.readInt();
		// Each length read here is either the -1 null marker or the size of the array that
		// follows, and Parcel.readByteArray throws if the size stored with the bytes differs.
		if (-1 == xLen) {
			mXCoordinate = null;
		} else {
			mXCoordinate = new byte[xLen];
			parcel.readByteArray(mXCoordinate);
		}
		
		/** mYCoordinate */
		int yLen = parcel.readInt();
		if (-1 == yLen) {
			mYCoordinate = null;
		} else {
			mYCoordinate = new byte[yLen];
			parcel.readByteArray(mYCoordinate);
		}

		/** mHASH */
		int hashLen = parcel.readInt();
		if (-1 == hashLen) {
			mHASH = null;
		} else {
			mHASH = new byte[hashLen];
			parcel.readByteArray(mHASH);
		}
		
		/** mCipher */
		int cipherLen = parcel.readInt();
		if (-1 == cipherLen) {
			mCipher = null;
		} else {
			mCipher = new byte[cipherLen];
			parcel.readByteArray(mCipher);
		}
	}
	
	/**
	 * setCipher
	 * 设置ECC加密的密文
	 * @param cipher ECC加密的密文
	 */
	public final void setCipher(byte[] cipher) {
		mCipher = cipher;
	}
	
	/**
	 * setHASH
	 * 设置ECC签名的结果G或者S（不互相对称）
	 * @param hash ECC签名的结果G或者S（不互相对称）
	 */
	public final void setHASH(byte[] hash) {
		mHASH = hash;
	}
	
	/**
	 * setXCoordinate
	 * 设置ECC用作签名R时的x坐标(Alice生成的随机因子的公钥的x坐标)，或者ECC密钥协商协议的参与方B的X坐标
	 * @param x ECC用作签名R时的x坐标(Alice生成的随机因子的公钥的x坐标)，或者ECC密钥协商协议的参与方B的X坐标
	 */
	public final void setXCoordinate(byte[] x) {
		mXCoordinate = x;
	}
	
	/**
	 * setYCoordinate
	 * 设置ECC用作签名R时的y坐标(Alice生成的随机因子的公钥的y坐标)，或者ECC密钥协商协议的参与方B的Y坐标
	 * @param y ECC用作签名R时的y坐标(Alice生成的随机因子的公钥的y坐标)，或者ECC密钥协商协议的参与方B的Y坐标
	 */
	public final void setYCoordinate(byte[] y) {
		mYCoordinate = y;
	}
	
	/**
	 * toByteArray
	 * ECCCipherBlob的序列化，按照ECCCipherBlob的数据内容，生成一个字节流数组
	 * @return 字节流数组，如果有成员为null，则返回null
	 */
	public final byte[] toByteArray() {
		byte[] result = null;
		
		// Any null field makes the whole result null rather than a partial array.
		if (null == mXCoordinate || 
			null == mYCoordinate || 
			null == mHASH || 
			null == mCipher ) {
			return null;
		}

		// Sizes come from the arrays as they are, not from the 32-byte constant; with 32-byte X, Y
		// and HASH and a 16-byte cipher the result is 1 + 32 + 32 + 32 + 16 = 113 bytes.
		result = new byte[mXCoordinate.length + 1 + mYCoordinate.length + mHASH.length + mCipher.length];

		// Each part is placed right after the previous one, so the cipher starts at 1 plus the
		// lengths of X, Y and HASH.
		result[0] = 0x04;
		System.arraycopy(mXCoordinate, 0, result, 1, mXCoordinate.length);
		System.arraycopy(mYCoordinate, 0, result, 1 + mXCoordinate.length, mYCoordinate.length);
		System.arraycopy(mHASH, 0, result, 1 + mXCoordinate.length + mYCoordinate.length, mHASH.length);
		System.arraycopy(mCipher, 0, result, 1 + mXCoordinate.length + mYCoordinate.length + mHASH.length, mCipher.length);

		return result;
	}

	/**
	 * toString
	 * 生成描述ECCCipherBlob实际内容的字符串描述信息
	 * @return 表示ECCCipherBlob实际内容的字符串
	 */
	public final String toString() {
		// Every part, the last included, ends with the separator; a present array is shown as hex
		// followed by its length in parentheses.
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

		/** HASH */
		builder.append("HASH:");
		if (null == mHASH) {
			builder.append("(null)");
		} else {
			builder.append(StringUtils.bytesToHexString(mHASH));
			builder.append("(" + mHASH.length + ") ");
		}
		builder.append(Spliter);
		
		/** Cipher */
		builder.append("Cipher:");
		if (null == mCipher) {
			builder.append("(null)");
		} else {
			builder.append(StringUtils.bytesToHexString(mCipher));
			builder.append("(" + mCipher.length + ") ");
		}
		builder.append(Spliter);

		return builder.toString();
	}
	
	/**
	 * Each length (or -1) goes out before its bytes, so readFromParcel can tell null from empty
	 * and size its array before reading.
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
		
		/** mHASH */
		dest.writeInt(null == mHASH ? -1 : mHASH.length);
		if (null != mHASH) {
			dest.writeByteArray(mHASH);
		}
		
		/** mCipher */
		dest.writeInt(null == mCipher ? -1 : mCipher.length);
		if (null != mCipher) {
			dest.writeByteArray(mCipher);
		}
	}

}
