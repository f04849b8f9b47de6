/*
 * Protocol linkage section with no members beyond the inherited extension object.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

public class Linkage extends BaseProtocol{
}
