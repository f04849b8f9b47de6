// Stand-in for the Ariver mini-program container SDK (closed): registers extensions for the points
// they implement, for a node (app or page) or for all (node null); see ExtensionPoint.
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;

import java.util.List;

public class ExtensionManager {

    public void registerExtensionByPoint(Node node, Class<? extends Extension> pointClass, Extension extension) {
        ExtensionPoint.register(node, pointClass, extension);
        extension.onInitialized();
    }

    /** Lets go of the extensions of node and of its pages (the node is exited). */
    public void unregisterNode(Node node) {
        ExtensionPoint.unregisterNode(node);
    }

    /** The extensions of pointClass that serve node (global ones included). */
    public List<Object> getExtensions(Class<? extends Extension> pointClass, Node node) {
        return ExtensionPoint.extensionsFor(pointClass, node);
    }
}
