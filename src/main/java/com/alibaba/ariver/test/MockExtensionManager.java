/*
 * Test extension manager that always uses a MockExtensionRegistry. For any extension point, it
 * returns the normal lookup result with the instance mocked for that point appended at the end.
 */
package com.alibaba.ariver.test;

import com.alibaba.ariver.kernel.api.extension.DefaultExtensionManager;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.registry.BridgeDSLRegistry;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.remote.RemoteController;
import com.alibaba.ariver.kernel.api.security.AccessController;

import java.util.ArrayList;
import java.util.List;

public class MockExtensionManager extends DefaultExtensionManager {
    public MockExtensionManager(AccessController accessController, RemoteController remoteController) {
        // getExtensionByPoint casts the registry back to MockExtensionRegistry, so that cast
        // depends on the registry created here.
        super(accessController, remoteController, new MockExtensionRegistry(), new BridgeDSLRegistry());
    }

    @Override
    public List<Extension> getExtensionByPoint(Node sourceNode, Class<? extends Extension> extensionPoint) {
        List<Extension> extensionList = super.getExtensionByPoint(sourceNode, extensionPoint);
        // The parent may return null. A fresh list is used then, so a mocked extension can still
        // be returned on its own.
        if (extensionList == null) {
            extensionList = new ArrayList<>();
        }
        Extension mockedExtension = ((MockExtensionRegistry)getExtensionRegistry()).getExtension(extensionPoint);
        if (mockedExtension != null) {
            // The mock is added after the real extensions, so callers iterating the list reach it
            // last.
            extensionList.add(mockedExtension);
        }
        return extensionList;
    }
}
