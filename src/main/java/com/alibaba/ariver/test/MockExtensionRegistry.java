/*
 * Holds mocked extensions for tests, one per extension point. setExtension stores the instance
 * keyed by the point's class, and the instance's runtime class keyed by the point's class name.
 * MockExtensionManager reads the instance through getExtension, and findExtensions adds the class
 * to the results of the default registry.
 */
package com.alibaba.ariver.test;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.registry.DefaultExtensionRegistry;
import com.alibaba.ariver.kernel.common.multiinstance.InstanceType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MockExtensionRegistry extends DefaultExtensionRegistry {
    private static final String TAG = "MockExtensionRegistry";
    /**
     * Both maps are updated together by setExtension and describe the same mock.
     */
    private Map<Class<? extends Extension>, Extension> mMockedInstanceMap = new ConcurrentHashMap<>();
    /**
     * Keyed by class name because findExtensions receives the extension point as a String.
     */
    private Map<String, Class<? extends Extension>> mMockedClassMap = new ConcurrentHashMap<>();
    @Override
    public Collection<Class<? extends Extension>> findExtensions(InstanceType instanceType, String extensionPoint) {
        Collection<Class<? extends Extension>> extensions = super.findExtensions(instanceType, extensionPoint);
        if (extensions == null) {
            extensions = new ArrayList<>();
        }
        // The mocked class is added to whatever the default registry found, not swapped in for it.
        if (mMockedClassMap.get(extensionPoint) != null) {
            Class<? extends Extension> extensionImplClass = mMockedClassMap.get(extensionPoint);
            RVLogger.d(TAG, "return mocked instance: " + extensionImplClass);
            extensions.add(extensionImplClass);
        }
        return extensions;
    }

    /**
     * Passing null for instance removes any mock for that point. ConcurrentHashMap rejects null
     * values, so clearing is the only way to unset a mock.
     */
    public void setExtension(Class<? extends Extension> extensionPoint, Extension instance) {
        if (instance == null) {
            mMockedInstanceMap.remove(extensionPoint);
            mMockedClassMap.remove(extensionPoint.getName());
        } else {
            mMockedInstanceMap.put(extensionPoint, instance);
            // This stores the instance's concrete class, not the extension point interface. So
            // findExtensions reports the implementation type that was actually mocked.
            mMockedClassMap.put(extensionPoint.getName(), instance.getClass());
        }
    }

    public Extension getExtension(Class<? extends Extension> extensionPoint) {
        return mMockedInstanceMap.get(extensionPoint);
    }
}
