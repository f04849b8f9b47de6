/*
 * Wire protobuf enum giving each platform the numeric code returned by getValue.
 */
package com.alipay.edge.rpc.gen;

import com.squareup.wire.ProtoEnum;

public enum OsType
	implements ProtoEnum {
	ANDROID(0),

	IOS(1);

	public int getValue() {
		return value;
	}

	OsType(int value) {
		this.value = value;
	}

	private final int value;
}
