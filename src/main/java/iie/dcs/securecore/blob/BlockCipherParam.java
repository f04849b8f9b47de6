/*
 * Holds the settings for a block-cipher operation (an optional IV, a padding code stored as an int
 * and a feedback bit length) and carries them through Android Parcels. writeToParcel and
 * readFromParcel use the same field order: IV, padding, feedback length. A length of -1 stands for
 * a null IV. The parcel constructor and CREATOR rebuild an equal object only while that order
 * stays matched. isValid checks the padding code alone; the IV and feedback length are not checked
 * by it.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.securecore.data.PaddingType;
import iie.dcs.utils.StringUtils;

/**
 * BlockCipherParam是分组密钥运算时的参数，包括了初始IV、密钥运算时的填充方式等信息；
 */
public final class BlockCipherParam implements Parcelable {
	//region CREATOR
	/**
	 * 创建并返回Parcelable类对象的生成接口
	 */
	public static final Parcelable.Creator CREATOR = new BlockCipherParamCreator();
	/**
	 * BlockCipherParamCreator实现了Parcelable.Creator接口，用于生成Parcelable对象
	 */
	private static class BlockCipherParamCreator implements Parcelable.Creator {
		/**
		 * Android calls this through CREATOR to rebuild an object from a parcel that writeToParcel
		 * produced.
		 */
		@Override
		public Object createFromParcel(Parcel source) {
			return new BlockCipherParam(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new BlockCipherParam[size];
		}
	}
	//endregion

	//region Spliter
	/**
	 * 方法"public String toString();"生成的字符串的分隔符；
	 */
	private static final String Spliter = ", ";
	//endregion

	private byte []mIV = null;
	/**
	 * Kept as the raw int, so a code with no PaddingType match still round-trips through a parcel;
	 * getPaddingType maps it through PaddingType.get.
	 */
	private int mPaddingType = 0;
	private int mFeedBitLen = 0;
	
	
	
	//-----------------------------------------------------
	
	/**
	 * IsValid
	 * 判断BlockCipherParam的实际内容是否合法
	 * @param param 对象引用
	 * @return 对象引用是否合法
	 */
	public static boolean isValid(BlockCipherParam param) {
		// A null reference counts as invalid, so callers need no separate null check.
		return null != param && param.isValid();
	}
	
	public BlockCipherParam() {
		mIV = null;
	}

	public BlockCipherParam(Parcel source) {
		/** 初始化 */
		mIV = null;
		mPaddingType = 0;
		mFeedBitLen = 0;

		/** 反序列化 */
		readFromParcel(source);
	}
	
	@Override
	public final int describeContents() {
		/** 默认返回0 */
		return 0;
	}
	
	/**
	 * getFeedBitLen
	 * 获取位反馈模式的反馈位数
	 * @return 位反馈模式的反馈位数
	 */
	public final int getFeedBitLen() {
		return mFeedBitLen;
	}
	
	/**
	 * getIV
	 * 获取初始IV
	 * @return 一个byte型的数组作为初始IV，如果没有则返回null
	 */
	public final byte[] getIV() {
		return mIV;
	}
	
	/**
	 * getPaddingType
	 * 分组密码算法的填充模式
	 * @return 返回填充方式的枚举类型，返回null表示未知或不支持的填充方式
	 */
	public final PaddingType getPaddingType() {
		return PaddingType.get(mPaddingType);
	}
	
	/**
	 * getPaddingTypeValue
	 * 分组密码算法的填充模式的值信息
	 * @return 返回填充方式的整型值
	 */
	public final int getPaddingTypeValue() {
		return mPaddingType;
	}

	/**
	 * IsValid?
	 * 判断BlockCipherParam的实际内容是否合法
	 */
	public final boolean isValid() {
		// Only the NoPadding and PKCS5Padding codes pass; any other code makes the parameter
		// invalid, even one stored by setPaddingType from another PaddingType constant.
		return PaddingType.NoPadding.value() == mPaddingType ||		
				PaddingType.PKCS5Padding.value() == mPaddingType; 
	}

	/**
	 * readFromParcel
	 * BlockCipherParam的反序列化，按成员顺序读取
	 * @param parcel 序列流数据缓冲区
	 */
	public final void readFromParcel(Parcel parcel) {
		/** mIV */
		int ivLen = parcel.readInt();
		// -1 is the null marker written by writeToParcel; any other value sizes the array, and
		// Parcel.readByteArray throws if the array length stored in the parcel differs from it.
		if (-1 == ivLen) {
			/** 根据协议，如果mIV为null，ivLen = -1; */
			mIV = null;
		} else {
			mIV = new byte[ivLen];
			parcel.readByteArray(mIV);
		}

		/** mPaddingType */
		mPaddingType = parcel.readInt();
		
		/** mFeedBitLen */
		mFeedBitLen = parcel.readInt();
	}
	
	/**
	 * setFeedBitLen
	 * 设置位反馈模式的反馈位数
	 * @param feedBitLen 位反馈模式的反馈位数
	 */
	public final void setFeedBitLen(int feedBitLen) {
		mFeedBitLen = feedBitLen;
	}
	
	/**
	 * setIV
	 * 设置初始IV
	 * @param iv 一个byte型的数组引用对象
	 */
	public final void setIV(byte[] iv) {
		mIV = iv;
	}
	
	/**
	 * setPaddingType
	 * 设置分组密码算法的填充模式
	 * @param paddingType 填充方式的枚举类型
	 */
	public final void setPaddingType(PaddingType paddingType) {
		mPaddingType = paddingType.value();
	}
	
	/**
	 * toString
	 * BlockCipherParam内容的字符串化
	 * @return 表示BlockCipherParam实际内容的字符串
	 */

	public final String toString() {
		StringBuilder builder = new StringBuilder();
		
		/** IV */
		builder.append("IV:");
		// Every field, the last one included, is followed by the separator; a 16-byte IV shows as
		// its hex digits followed by (16):, before the padding part.
		if (null == mIV) {
			builder.append("(null)");
		} else {
			builder.append(StringUtils.bytesToHexString(mIV));
			builder.append("(" + mIV.length + "):");			
		}
		builder.append(Spliter);
		
		/** PaddingType */
		builder.append("PaddingType:" + mPaddingType);
		builder.append(Spliter);		

		/** FeedBitLen */
		builder.append("FeedBitLen:" + mFeedBitLen);
		builder.append(Spliter);		

		return builder.toString();
	}
	
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		/** mIV */
		dest.writeInt((null == mIV ? -1 : mIV.length));
		if (null != mIV) {
			dest.writeByteArray(mIV);
		}
		
		/** mPaddingType */
		dest.writeInt(mPaddingType);
		
		/** mFeedBitLen */
		dest.writeInt(mFeedBitLen);
	}


}
