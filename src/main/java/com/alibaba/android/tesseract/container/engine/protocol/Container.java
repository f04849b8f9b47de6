/*
 * Protocol container holding the list of component views it serves.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

import java.util.List;

public class Container extends BaseProtocol{

    public List<ComponentView> data ;
    public Container() {

    }

}
