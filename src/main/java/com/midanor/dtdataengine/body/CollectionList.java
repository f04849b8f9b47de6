/*
 * Carries a size and a type, both strings, so numeric values must be passed as text; both are set
 * once by the constructor.
 */
package com.midanor.dtdataengine.body;

public class CollectionList {

    /**
     * size : 10
     * type : 0
     */

    private String size;
    private String type;

    public CollectionList(String size, String type) {
        this.size = size;
        this.type = type;
    }
}
