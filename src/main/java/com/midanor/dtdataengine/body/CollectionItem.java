/*
 * Describes one item by url, type, title and origin, all strings fixed at construction, with no
 * accessors.
 */
package com.midanor.dtdataengine.body;

public class CollectionItem {

    private String url;
    private String type;
    private String title;
    private String origin;

    public CollectionItem(String url, String type, String title, String origin) {
        this.url = url;
        this.type = type;
        this.title = title;
        this.origin = origin;
    }
}
