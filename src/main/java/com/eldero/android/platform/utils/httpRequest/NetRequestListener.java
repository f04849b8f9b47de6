package com.eldero.android.platform.utils.httpRequest;

import android.os.Bundle;

/**
 * Answer of a NetRequestOnThread request: the body (or the error text) under Constant.JSON_BACK,
 * with the caller's request code.
 */
public interface NetRequestListener {

	void onSuccess(Bundle values, int requestCode);

	void onFail(Bundle values, int requestCode);
}
