/*
 * Protocol data section that maps component keys to components and can be built only through of.
 */
package com.alibaba.android.tesseract.container.engine.protocol;

import java.util.Map;

public class Data extends BaseProtocol{


    /**
     * Keeps the given map itself, so later changes to that map show through components.
     */
    private Data(Map<String, Component> components) {
        this.components = components;
    }

    public static Data of( Map<String, Component> components) {
        return new Data(components);
    }

    public Map<String, Component> components;
}
