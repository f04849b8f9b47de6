/*
 * Abstract base that gives each protocol class a serializable JSON extension object.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public abstract class BaseProtocol implements Serializable {

    /**
     * Package-private, so only classes in this package can read or set it.
     */
    JSONObject ext;
}
