// Stand-in for the ZIM face SDK's OCRInfo (closed SDK, not served by any registry): the result of an ID card
// recognition, handed to ZimOcrIdentifyCallback.onSuccess.
package com.alipay.face.network.model;

import java.io.Serializable;

public class OCRInfo implements Serializable {
}
