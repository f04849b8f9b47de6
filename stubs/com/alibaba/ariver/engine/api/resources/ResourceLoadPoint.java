// Stand-in for the Ariver mini-program container SDK (closed): the extension point asked for a resource a
// page requests; null: load it from the network.
package com.alibaba.ariver.engine.api.resources;

import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface ResourceLoadPoint extends Extension {
    Resource load(ResourceLoadContext context);
}
