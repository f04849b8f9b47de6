/*
 * Callback that receives either a decoded zxing Result or a failure type with a reason.
 */
package com.midanor.zhengwuwang.utils.decoding;

import com.google.zxing.Result;

public interface DecodeImageCallback {
    void decodeSucceed(Result result);

    void decodeFail(int type, String reason);
}
