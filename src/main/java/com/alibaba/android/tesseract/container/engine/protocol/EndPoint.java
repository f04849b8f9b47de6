/*
 * Protocol endpoint with a protocol version and an ultronage flag that starts as true.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

public class EndPoint extends BaseProtocol{

    public Boolean ultronage = true;

    //协议版本号
    public String protocolVersion;
}
