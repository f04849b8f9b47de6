package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.utils.StringUtils;

import java.util.Arrays;

/**
 * ECCSignatureBlob是SGD规范ECC签名结果的结构体；
 */
public final class ECCSignatureBlob implements Parcelable {
	//region CREATOR
	/**
	 * 创建并返回Parcelable类对象的生成接口
	 */
	public static final Parcelable.Creator CREATOR = new ECCSignatureBlobCreator();
	/**
	 * ECCSignatureBlobCreator实现了Parcelable.Creator接口，用于生成Parcelable对象
	 */
	private static class ECCSignatureBlobCreator implements Parcelable.Creator {
		@Override
		public Object createFromParcel(Parcel source) {
			// Rebuilds the object from a Parcel written by writeToParcel.
			return new ECCSignatureBlob(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new ECCSignatureBlob[size];
		}
	}
	//endregion

	//region Spliter
	/**
	 * 方法"public String toString()"生成的字符串的分隔符；
	 */
	private static final String Spliter = ", ";
	//endregion

	/** R和S的字节长度 */
	private static final int EccRefSize = 32;
	
	/** 一个biginteger型大数字 */
	private byte[] mR = null;
	/** 一个biginteger型大数字 */
	private byte[] mS = null;
	
	/**
	 * IsValid
	 * 判断ECCSignatureBlob的实际内容是否合法
	 * @param signatureBlob 对象引用
	 * @return 对象引用是否合法
	 */
	public static boolean isValid(ECCSignatureBlob signatureBlob) {
		return null != signatureBlob && signatureBlob.isValid();
	}
	
	public ECCSignatureBlob() {
		/** 初始化 */
		mR = null;
		mS = null;
	}
	

	public ECCSignatureBlob(Parcel source) {
		/** 初始化 */
		mR = null;
		mS = null;

		/** 反序列化 */
		readFromParcel(source);
	}

	@Override
	public final int describeContents() {
		/** 默认返回0 */
		return 0;
	}
	
	/**
	 * getR
	 * 获取SGD规范ECC签名结果的结构体
	 * @return 一个biginteger型大数字
	 */
	public final byte[] getR() {
		return mR;
	}
	
	/**
	 * getS
	 * 获取SGD规范ECC签名结果的结构体
	 * @return 一个biginteger型大数字
	 */
	public final byte[] getS() {
		return mS;
	}
	
	/**
	 * IsValid?
	 * 判断ECCSignatureBlob的实际内容是否合法
	 */
	public final boolean isValid() {
		// R and S must each be exactly 32 bytes.
		return !(null == mR || 
				 null == mS ||
				 ECCSignatureBlob.EccRefSize != mR.length ||
				 ECCSignatureBlob.EccRefSize != mS.length);
	}
	
	/**
	 * readFromByteArray
	 * ECCSignatureBlob的反序列化，按照指定的字节流数组，读取并设置ECCSignatureBlob的数据内容
	 * @param bytes 前半部分为R、后半部分为S的字节流数组
	 * @return 是否读取成功
	 */
	public final boolean readFromByteArray(byte[] bytes) {
		// Only odd lengths are rejected. A 64-byte array gives 32-byte R and S, while an empty
		// array gives two empty halves that isValid rejects.
		if (bytes == null || bytes.length % 2 != 0)
			return false;

		mR = Arrays.copyOfRange(bytes, 0, bytes.length/2);
		mS = Arrays.copyOfRange(bytes, bytes.length/2, bytes.length);

		return true;
	}

	/**
	 * readFromParcel
	 * ECCSignatureBlob的反序列化，按成员顺序读取
	 * @param parcel 序列流数据缓冲区
	 */
	public final void readFromParcel(Parcel parcel) {
		/** mR */
		int rLen = parcel.readInt();
		// -1 is the null marker written by writeToParcel.
		if (-1 == rLen) {
			mR = null;
		} else {
			mR = new byte[rLen];
			parcel.readByteArray(mR);
		}
		
		/** mS */
		int sLen = parcel.readInt();
		if (-1 == sLen) {
			mS = null;
		} else {
			mS = new byte[sLen];
			parcel.readByteArray(mS);
		}
	}
	
	/**
	 * setR
	 * 设置ECC签名结果的结构体
	 * @param r 一个biginteger型大数字
	 */
	public final void setR(byte[] r) {
		mR = r;
	}
	
	/**
	 * setS
	 * 设置ECC签名结果的结构体
	 * @param s 一个biginteger型大数字
	 */
	public final void setS(byte[] s) {
		mS = s;
	}
	
	/**
	 * toByteArray
	 * ECCSignatureBlob的序列化，按照ECCSignatureBlob的数据内容，生成一个字节流数组
	 * @return 字节流数组，如果R或S为null，则返回null
	 */
	public final byte[] toByteArray() {
		byte[] result = null;
		
		if (null == mR || null == mS) {
			return null;
		}

		int startIndex = 0;
		// Plain R||S with no prefix byte, the inverse of readFromByteArray.
		result = new byte[mR.length + mS.length];
		System.arraycopy(mR, 0, result, startIndex, mR.length);
		System.arraycopy(mS, 0, result, (startIndex + mR.length), mS.length);

		return result;
	}

	/**
	 * toString
	 * 生成描述ECCSignatureBlob实际内容的字符串描述信息
	 * @return 表示ECCSignatureBlob实际内容的字符串
	 */
	public final String toString() {
		StringBuilder builder = new StringBuilder("");
		
		/** R */
		builder.append("R:");
		if (null == mR) {
			builder.append("(null) ");
		} else {
			builder.append(StringUtils.bytesToHexString(mR));
			builder.append("(" + mR.length + ") ");
		}
		builder.append(Spliter);
		
		/** S */
		builder.append("S:");
		if (null == mS) {
			// When S is null, only the null marker is written before the common separator below.
			builder.append("(null) ");
		} else {
			builder.append(StringUtils.bytesToHexString(mS));
			builder.append("(" + mS.length + ") ");
		}
		builder.append(Spliter);
		
		return builder.toString();
	}
	
	/**
	 * Order is R then S, and it must match readFromParcel.
	 */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		/** mR */
		dest.writeInt(null == mR ? -1 : mR.length);
		if (null != mR) {
			dest.writeByteArray(mR);
		}
		
		/** mS */
		dest.writeInt(null == mS ? -1 : mS.length);
		if (null != mS) {
			dest.writeByteArray(mS);
		}
	}

}
