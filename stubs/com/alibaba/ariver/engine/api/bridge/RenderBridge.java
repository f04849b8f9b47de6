// Stand-in for the Ariver mini-program container SDK (closed): sends a message (an answer or an event) to
// a page.
package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;

public interface RenderBridge {
    void sendToRender(RenderCallContext context, SendToRenderCallback callback);
}
