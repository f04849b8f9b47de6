// Stand-in for the Ariver mini-program container SDK (closed): the marker of an extension (point)
// interface; the container tells an extension when it is registered and when it is let go.
package com.alibaba.ariver.kernel.api.extension;

public interface Extension {
    void onInitialized();

    void onFinalized();
}
