/*
 * Converts between a container's numeric key type and an enum constant through value() and get().
 */
package com.melvinix.securecore.bean;

public enum ContainerType
{
	NoKey(0x00),
	RSA(0x01),
	SM2_COOP(0x02),
	SM2_LOCAL(0x03),
	;
	public int mType = 0;
	ContainerType(int type) {
		mType = type;
	}
	public final int value()
	{
		return mType;
	}
	public static ContainerType get(int value)
	{
		ContainerType conType = NoKey;
		switch (value) {
			case 0x00:
			// 0x00 and every unlisted value, such as 7 or -1, share this branch and give NoKey.
			default:
				conType = NoKey;
				break;

			case 0x01:
				conType = RSA;
				break;

			case 0x02:
				conType = SM2_COOP;
				break;

			case 0x03:
				conType = SM2_LOCAL;
				break;
		}
		return conType;
	}
}
