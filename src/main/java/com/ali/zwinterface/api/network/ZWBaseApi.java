/*
 * Base for API descriptors; each subclass supplies the ZWRequest that IZWHttpService executes.
 */
package com.ali.zwinterface.api.network;

import com.ali.zwinterface.api.network.request.ZWRequest;

public abstract class ZWBaseApi <T> {

    public abstract ZWRequest request();

}
