// Stand-in for the Ariver mini-program container SDK (closed): an extension that answers JS-API calls of
// a page: each public method marked @ActionFilter answers the call of its name.
package com.alibaba.ariver.kernel.api.extension.bridge;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.security.Permission;

public interface BridgeExtension extends Extension {
    /** The permission the calls need; null: none. */
    Permission permit();
}
