/*
 * Wire protobuf enum whose getValue returns the numeric code each status was declared with.
 */
package com.alipay.edge.rpc.gen;

import com.squareup.wire.ProtoEnum;

public enum EdgeStatus
	implements ProtoEnum {
	DISABLED(0),

	ENABLED(1);

	public int getValue() {
		return value;
	}

	EdgeStatus(int value) {
		this.value = value;
	}

	private final int value;
}
