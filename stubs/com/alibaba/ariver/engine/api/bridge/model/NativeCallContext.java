// Stand-in for the Ariver mini-program container SDK (closed): one JS-API call of a page: its name,
// params, calling node, call id, render and source (where the call came from).
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.fastjson.JSONObject;

public class NativeCallContext {
    private String name;
    private JSONObject params;
    private Node node;
    private String id;
    private Render render;
    private String source;

    public String getName() { return name; }

    public JSONObject getParams() { return params; }

    public Node getNode() { return node; }

    public String getId() { return id; }

    public Render getRender() { return render; }

    public String getSource() { return source; }

    /** A call of the API of that name. */
    public static Builder newBuilder(String name) { return new Builder().name(name); }

    public static class Builder {
        private final NativeCallContext context = new NativeCallContext();

        public Builder name(String name) { context.name = name; return this; }

        public Builder params(JSONObject params) { context.params = params; return this; }

        public Builder node(Node node) { context.node = node; return this; }

        public Builder id(String id) { context.id = id; return this; }

        public Builder render(Render render) { context.render = render; return this; }

        public NativeCallContext build() { return context; }
    }
}
