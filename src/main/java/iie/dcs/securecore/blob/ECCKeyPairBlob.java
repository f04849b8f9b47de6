/*
 * Pairs an ECCPublicKeyBlob with a raw private key array and carries the pair through Android
 * Parcels. writeToParcel writes the public key's own fields inline, with no marker for the object
 * itself, then the private key as a length (-1 for null) and its bytes. readFromParcel always
 * builds a fresh public key from the first part before reading the private key. isValid requires a
 * valid public key and a 32-byte private key.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;

import iie.dcs.utils.StringUtils;

/**
 * ECCKeyPairBlob是SGD规范ECC密钥对的结构体；
 */
public final class ECCKeyPairBlob implements Parcelable {
	//region CREATOR
	/**
	 * 创建并返回Parcelable类对象的生成接口
	 */
	public static final Parcelable.Creator CREATOR = new ECCKeyPairBlobCreator();
	/**
	 * ECCKeyPairBlobCreator实现了Parcelable.Creator接口，用于生成Parcelable对象
	 */
	private static class ECCKeyPairBlobCreator implements Parcelable.Creator {
		@Override
		public Object createFromParcel(Parcel source) {
			return new ECCKeyPairBlob(source);
		}

		@Override
		public Object[] newArray(int size) {
			return new ECCKeyPairBlob[size];
		}
	}
	//endregion

	//region Spliter
	/**
	 * 方法"public String toString()"生成的字符串的分隔符；
	 */
	private static final String Spliter = ", ";
	//endregion

	private ECCPublicKeyBlob mPublicKey = null;
	/**
	 * Holds the caller's array reference; setPrivateKey stores it and getPrivateKey returns it
	 * without copying.
	 */
	private byte[] mPrivateKey = null;	
	
	/**
	 * IsValid
	 * 判断ECCKeyPairBlob的实际内容是否合法
	 * @param keyPairBlob 对象引用
	 * @return 对象引用是否合法
	 */
	public static boolean isValid(ECCKeyPairBlob keyPairBlob) {
		return null != keyPairBlob && keyPairBlob.isValid();
	}
	
	/**
	 * Starts with an empty ECCPublicKeyBlob, not null, and a null private key, so isValid is false
	 * until both coordinates and a 32-byte private key are set.
	 */
	public ECCKeyPairBlob() {
		/** 初始化 */
		mPublicKey = new ECCPublicKeyBlob();
		mPrivateKey  = null; 
	}




	/**
	 * Fields are cleared first and then filled by readFromParcel, which replaces the public key
	 * with a newly read one.
	 */
	public ECCKeyPairBlob(Parcel source) {
		/** 初始化 */
		mPublicKey = null;
		mPrivateKey = null;

		/** 反序列化 */
		readFromParcel(source);
	}

	@Override
	public final int describeContents() {
		/** 默认返回0 */
		return 0;
	}
	
	/**
	 * getPrivateKey
	 * 获取ECC的私钥
	 * @return ECC的私钥
	 */
	public final byte[] getPrivateKey() {
		return mPrivateKey;
	}

	/**
	 * getPublicKey
	 * 获取ECC的公钥
	 * @return ECC的公钥
	 */
	public final ECCPublicKeyBlob getPublicKey() {
		return mPublicKey;
	}
	
	/**
	 * IsValid?
	 * 判断ECCKeyPairBlob的实际内容是否合法
	 */
	public final boolean isValid() {
		// ECCPublicKeyBlob.isValid already covers a null public key, so a null or wrongly sized
		// public key, or a private key that is null or not 32 bytes, makes the pair invalid.
		boolean result = ECCPublicKeyBlob.isValid(mPublicKey) && 
				null != mPrivateKey && 32 == mPrivateKey.length;
		
		return result;
	}
	
	/**
	 * readFromParcel
	 * ECCKeyPairBlob的反序列化，按成员顺序读取
	 * @param parcel 序列流数据缓冲区
	 */
	public final void readFromParcel(Parcel parcel) {
		/** mPublicKey */
		mPublicKey = new ECCPublicKeyBlob();
		// The public key reads its X and Y entries first, so this must run before the private key
		// length is read.
		mPublicKey.readFromParcel(parcel);
		
		/** mPrivateKey */
		int privateKeyLen = parcel.readInt();
		if (-1 == privateKeyLen) {
			/** 根据协议，如果mPrivateKey为null，privateKeyLen = -1; */
			mPrivateKey = null;
		} else {
			mPrivateKey = new byte[privateKeyLen];
			parcel.readByteArray(mPrivateKey);
		}
	}
	
	/**
	 * setPrivateKey
	 * 设置ECC的私钥
	 * @param privateKey ECC的私钥
	 */
	public final void setPrivateKey(byte[] privateKey) {
		mPrivateKey = privateKey;
	}
	
	/**
	 * setPublicKey
	 * 设置ECC的公钥
	 * @param publicKey ECC的公钥
	 */
	public final void setPublicKey(ECCPublicKeyBlob publicKey) {
		mPublicKey = publicKey;
	}
	

	/**
	 * toString
	 * 生成描述ECCKeyPairBlob实际内容的字符串描述信息
	 * @return 表示ECCKeyPairBlob实际内容的字符串
	 */
	public final String toString() {
		// Includes the public key's own text and the private key as hex with its length, each part
		// followed by the separator.
		StringBuilder builder = new StringBuilder("");
		
		/** PubKey */
		builder.append("PubKey:");
		if (null == mPublicKey) {
			builder.append("(null) ");
		} else {
			builder.append(mPublicKey.toString());
		}
		builder.append(Spliter);
		
		/** PriKey */
		builder.append("PriKey:");
		if (null == mPrivateKey) {
			builder.append("(null) ");
		} else {
			builder.append(StringUtils.bytesToHexString(mPrivateKey));
			builder.append("(" + mPrivateKey.length + ") ");
		}
		builder.append(Spliter);
		
		return builder.toString();
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		/** mPublicKey */
		mPublicKey.writeToParcel(dest, flags);
		
		/** mPrivateKey */
		dest.writeInt(null == mPrivateKey ? -1 : mPrivateKey.length);
		if (null != mPrivateKey) {
			dest.writeByteArray(mPrivateKey);
		}
	}

}
