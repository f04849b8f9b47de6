/*
 * Base for request bodies. Subclasses report a media-type flag through mediaType() and the payload
 * through body(). The stored mediaType and body fields, with their getters and setters, are
 * separate from those abstract methods. The subclasses shown here never set them, so
 * getMediaType() and getBody() return 0 and null for them unless set explicitly.
 */
package com.ali.zwinterface.api.network.request.body;

public abstract class ZWRequestBody {
    public static final int REQUEST_BODY_URL_ENCODED = 1;
    public static final int REQUEST_BODY_APPLICATION_JSON = 2;
    public static final int REQUEST_BODY_MULTIPART = 4;

    private int mediaType;
    private Object body;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    /**
     * The subclasses shown return one of the constants above directly, so this value does not
     * depend on setMediaType.
     */
    public abstract int mediaType();
    public abstract Object body();
}
