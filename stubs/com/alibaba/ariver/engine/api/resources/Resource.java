// Stand-in for the Ariver mini-program container SDK (closed): a resource the container serves to a page
// itself (from an app package).
package com.alibaba.ariver.engine.api.resources;

import java.io.InputStream;

public interface Resource {
    String getMimeType();

    String getEncoding();

    InputStream getStream();
}
