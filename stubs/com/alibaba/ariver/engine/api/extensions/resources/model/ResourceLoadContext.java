// Stand-in for the Ariver mini-program container SDK (closed): a resource request of a page: its url and
// whether it is the page's main document.
package com.alibaba.ariver.engine.api.extensions.resources.model;

public class ResourceLoadContext {
    public String originUrl;
    public boolean isMainDoc;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ResourceLoadContext context = new ResourceLoadContext();

        public Builder originUrl(String url) { context.originUrl = url; return this; }

        public Builder isMainDoc(boolean mainDoc) { context.isMainDoc = mainDoc; return this; }

        public ResourceLoadContext build() { return context; }
    }
}
