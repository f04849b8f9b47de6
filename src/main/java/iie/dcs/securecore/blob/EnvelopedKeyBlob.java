/*
 * Bundles an enveloped key: a version number, a symmetric algorithm code, an encrypted private
 * key, the matching ECCPublicKeyBlob and an ECCCipherBlob, and carries them through Android
 * Parcels. writeToParcel writes the version, the algorithm code and the encrypted private key (as
 * a length, -1 for null, then its bytes). It then lets the public key and the cipher blob append
 * their own fields. readFromParcel reads the same sequence and always builds new nested objects.
 * isValid requires version 1, an SM4 ECB or CBC code, a present encrypted key and valid nested
 * blobs.
 */
package iie.dcs.securecore.blob;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import iie.dcs.securecore.data.Algorithm;
import iie.dcs.utils.StringUtils;

/**
 * EnvelopedKeyBlob是SGD规范ECC数字信封的结构体；
 */
public final class EnvelopedKeyBlob implements Parcelable {
	//region CREATOR
	/**
	 * 创建并返回Parcelable类对象的生成接口
	 */
	public static final Parcelable.Creator CREATOR = new EnvelopedKeyBlobCreator();
	/**
	 * EnvelopedKeyBlobCreator实现了Parcelable.Creator接口，用于生成Parcelable对象
	 */
	private static class EnvelopedKeyBlobCreator implements Parcelable.Creator {
		@Override
		public Object createFromParcel(Parcel source) {
			return new EnvelopedKeyBlob(source);
		}
		
		@Override
		public Object[] newArray(int size) {
			return new EnvelopedKeyBlob[size];
		}
	}	
	//endregion
	
	//region Spliter
	/**
	 * 方法"public String toString()"生成的字符串的分隔符；
	 */
	private static final String Spliter = ", ";
	//endregion

	private static final int DEFAULT_VERSION = 1;
	
	/** 版本号，这里为1 */
	private int mVersion = DEFAULT_VERSION;
	/** 对称算法标识 */
	private int mSymmAlgID = 0;
	/** 密钥对的私钥密文，长度为配对密钥的私钥密文长度 */
	private byte[] mEncryptedPriKey = null;
	/** 密钥对的公钥密文 */
	private ECCPublicKeyBlob mPubKey = null;
	/** 加密被保护的对称密钥密文 */
	private ECCCipherBlob mECCCipherBlob = null;
	
	/**
	 * IsValid
	 * 判断EnvelopedKeyBlob的实际内容是否合法
	 * @param envelopedKeyBlob 对象引用
	 * @return 对象引用是否合法
	 */
	public static boolean isValid(EnvelopedKeyBlob envelopedKeyBlob) {
		return null != envelopedKeyBlob && envelopedKeyBlob.isValid();		
	}
	
	/**
	 * The default object has version 1 and empty nested blobs rather than null ones; it stays
	 * invalid at least until the encrypted private key is set, since isValid needs it non-null.
	 */
	public EnvelopedKeyBlob() {
		/** 初始化 */
		mEncryptedPriKey = null;
		mPubKey = new ECCPublicKeyBlob();		
		mECCCipherBlob = new ECCCipherBlob();
	}



	/**
	 * Nested fields are nulled and then replaced by readFromParcel, which reads the version first.
	 */
	public EnvelopedKeyBlob(Parcel source) {
		/** 初始化 */
		mEncryptedPriKey = null;
		mPubKey = null;
		mECCCipherBlob = null;

		/** 反序列化 */
		readFromParcel(source);
	}

	@Override
	public final int describeContents() {
		/** 默认返回0 */
		return 0;
	}
	
	/**
	 * getECCCipherBlob
	 * 获取ECCCipherBlob
	 * @return ECC加密被保护的对称密钥的密文
	 */
	public final ECCCipherBlob getECCCipherBlob() {
		return mECCCipherBlob;
	}
	
	/**
	 * getEncryptedPriKey
	 * 获取密钥对的私钥密文
	 * @return 密钥对的私钥密文，长度为配对密钥的私钥密文长度
	 */
	public final byte[] getEncryptedPriKey() {
		return mEncryptedPriKey;
	}
	
	/**
	 * getPubKey
	 * 获取密钥对的公钥密文
	 * @return 密钥对的公钥密文
	 */
	public final ECCPublicKeyBlob getPubKey() {
		return mPubKey;
	}
	
	/**
	 * getSymmAlg
	 * 获取对称算法标识
	 * @return ECC对称算法标识
	 */
	public final Algorithm getSymmAlg() {
		// Maps the stored code through Algorithm.get, while getSymmAlgID returns the raw int,
		// which can hold a code that isValid rejects.
		return Algorithm.get(mSymmAlgID);
	}
	
	/**
	 * getSymmAlgID
	 * 获取对称算法标识
	 * @return ECC对称算法标识
	 */
	public final int getSymmAlgID() {
		return mSymmAlgID;
	}
	
	/**
	 * getVersion
	 * 获取版本号
	 * @return 版本号
	 */
	public final int getVersion() {
		return mVersion;
	}

	/**
	 * IsValid?
	 * 判断EnvelopedKeyBlob的实际内容是否合法
	 */
	public final boolean isValid() {
		// The encrypted private key only has to be non-null, so any length including zero passes;
		// the public key and the cipher blob apply their own 32-byte rules.
		return (DEFAULT_VERSION == mVersion && (Algorithm.SGD_SM4_ECB.value() == mSymmAlgID || Algorithm.SGD_SM4_CBC.value() == mSymmAlgID)
					&& null != mEncryptedPriKey && 
						ECCPublicKeyBlob.isValid(mPubKey) &&
							ECCCipherBlob.isValid(mECCCipherBlob));
	}
	
	/**
	 * readFromParcel
	 * EnvelopedKeyBlob的反序列化，按成员顺序读取
	 * @param parcel 序列流数据缓冲区
	 */
	public final void readFromParcel(Parcel parcel) {
		/** version */
		mVersion = parcel.readInt();
		
		/** mSymmAlgID */
		mSymmAlgID = parcel.readInt();
		
		/** mEncryptedPriKey */
		int encryptedPriKeyLen = parcel.readInt();
		// -1 stands for a null key; other values size the array, and Parcel.readByteArray throws
		// if the length saved with the bytes differs.
		if (-1 == encryptedPriKeyLen) {
			mEncryptedPriKey = null;
		} else {
			mEncryptedPriKey = new byte[encryptedPriKeyLen];
			parcel.readByteArray(mEncryptedPriKey);
		}
		
		
		/** mPubKey */
		mPubKey = new ECCPublicKeyBlob();
		// The public key must be read before the cipher blob, because writeToParcel appends them
		// in that order with no markers between them.
		mPubKey.readFromParcel(parcel);
		
		/** mECCCipherBlob */
		mECCCipherBlob = new ECCCipherBlob();
		mECCCipherBlob.readFromParcel(parcel);
	}
	
	/**
	 * setECCCipherBlob
	 * 设置ECCCipherBlob
	 * @param eccCipherBlob ECC加密被保护的对称密钥的密文
	 */
	public final void setECCCipherBlob(ECCCipherBlob eccCipherBlob) {
		mECCCipherBlob = eccCipherBlob;
	}
	
	/**
	 * setEncryptedPriKey
	 * 设置密钥对的私钥密文
	 * @param encryptedPriKey 密钥对的私钥密文，长度为配对密钥的私钥密文长度
	 */
	public final void setEncryptedPriKey(byte[] encryptedPriKey) {
		mEncryptedPriKey = encryptedPriKey;		
	}
	
	/**
	 * setPubKey
	 * 设置密钥对的公钥密文
	 * @param pubKey 密钥对的公钥密文
	 */
	public final void setPubKey(ECCPublicKeyBlob pubKey) {
		mPubKey = pubKey;
	}
	
	/**
	 * setSymmAlg
	 * 设置对称算法标识
	 * @param symmAlgID ECC对称算法标识
	 */
	public final void setSymmAlg(@NonNull Algorithm symmAlgID){
		// Only the algorithm's int value is stored, so getSymmAlg gets an Algorithm back only if
		// Algorithm.get maps that value again.
		mSymmAlgID = symmAlgID.value();
	}
	
	/**
	 * setSymmAlgID
	 * 设置对称算法标识
	 * @param symmAlgID ECC对称算法标识
	 */
	public final void setSymmAlgID(int symmAlgID){
		mSymmAlgID = symmAlgID;
	}
	
	/**
	 * setVersion
	 * 设置版本号
	 * @param version 版本号
	 */
	public final void setVersion(int version) {
		// Any version may be stored, but isValid accepts only 1.
		mVersion = version;
	}

	/**
	 * toString
	 * 生成描述EnvelopedKeyBlob实际内容的字符串描述信息
	 * @return 表示EnvelopedKeyBlob实际内容的字符串
	 */
	public final String toString() {
		StringBuilder builder = new StringBuilder("");
		
		// Version and algorithm print as raw ints; nested blobs are wrapped in parentheses around
		// their own toString text, and each part ends with the separator.
		builder.append("Version: " + mVersion);
		builder.append(Spliter);
		
		builder.append("SymmAlgID: " + mSymmAlgID);
		builder.append(Spliter);
		
		builder.append("EncryptedPriKey: ");
		if (null == mEncryptedPriKey) {
			builder.append("(null)");			
		} else {
			builder.append(StringUtils.bytesToHexString(mEncryptedPriKey) + "(" + mEncryptedPriKey.length + ")");			
		}
		builder.append(Spliter);
		
		builder.append("PubKey:");
		if (null == mPubKey) {
			builder.append("(null)");			
		} else {
			builder.append("(" + mPubKey.toString() + ")");			
		}
		builder.append(Spliter);
		
		builder.append("Cipher:"); 
		if (null == mECCCipherBlob) {
			builder.append("(null)");			
		} else {
			builder.append("(" + mECCCipherBlob.toString() + ")");			
		}
		builder.append(Spliter);
		
		return builder.toString();
	}
	
	/**
	 * The field order here defines the parcel layout: version, algorithm, encrypted key length and
	 * bytes, public key X and Y, then the cipher blob's X, Y, HASH and cipher. readFromParcel
	 * depends on exactly this order.
	 */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		/** mVersion */
		dest.writeInt(mVersion);
		
		/** mSymmAlgID */
		dest.writeInt(mSymmAlgID);
		
		/** mEncryptedPriKey */
		dest.writeInt(null == mEncryptedPriKey ? -1 : mEncryptedPriKey.length);
		if (null != mEncryptedPriKey) {
			dest.writeByteArray(mEncryptedPriKey);
		}
		
		/** mPubKey */
		mPubKey.writeToParcel(dest, flags);
		
		/** mECCCipherBlob */
		mECCCipherBlob.writeToParcel(dest, flags);
	}

}
