// Stand-in for the Ariver mini-program container SDK (closed): a node of the container tree (app, page).
package com.alibaba.ariver.kernel.api.node;

public interface Node {
    long getNodeId();
}
