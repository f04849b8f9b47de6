package com.midanor.dtdataengine.body;

/**
 * Request body; Gson writes its fields as the JSON keys.
 */
public class WJBus {
}
