// Stand-in for the Ariver mini-program container SDK (closed): one message to a page: the answer to a
// call (type "callback") or an event, with its action, call id and data.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.fastjson.JSONObject;

public class RenderCallContext {
    private Render render;
    private String action;
    private String eventId;
    private String type;
    private boolean keep;
    private JSONObject param;

    public static Builder newBuilder(Render render) {
        Builder builder = new Builder();
        builder.context.render = render;
        return builder;
    }

    public Render getRender() { return render; }

    public String getAction() { return action; }

    public String getEventId() { return eventId; }

    public String getType() { return type; }

    public boolean getKeep() { return keep; }

    public JSONObject getParam() { return param; }

    public static class Builder {
        private final RenderCallContext context = new RenderCallContext();

        public Builder action(String action) { context.action = action; return this; }

        public Builder eventId(String eventId) { context.eventId = eventId; return this; }

        public Builder type(String type) { context.type = type; return this; }

        public Builder keep(boolean keep) { context.keep = keep; return this; }

        public Builder param(JSONObject param) { context.param = param; return this; }

        public RenderCallContext build() { return context; }
    }
}
