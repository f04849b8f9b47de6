package com.alibaba.android.tesseract.container.engine.protocol;

/**
 * One component of the protocol's data block (Data.components, by key). No file reads its fields.
 */
public class Component extends BaseProtocol {
}
