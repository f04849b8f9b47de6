/*
 * BindingX native view updater that looks up a property-specific updater from
 * NativeViewUpdateService and forwards the call to it unchanged.
 */
package com.taobao.android.dinamicx.bindingx;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.bindingx.core.PlatformManager;
import com.alibaba.android.bindingx.plugin.android.INativeViewUpdater;
import com.alibaba.android.bindingx.plugin.android.NativeViewUpdateService;

import java.util.Map;

public class DXBindingXViewUpdateManager implements INativeViewUpdater {
    @Override
    public void update(@NonNull View targetView, @NonNull String property, @NonNull Object value, @NonNull PlatformManager.IDeviceResolutionTranslator deviceResolutionTranslator, @NonNull Map<String, Object> config) {

        INativeViewUpdater nativeViewUpdater = NativeViewUpdateService.findUpdater(property);
        // If no updater is registered for the property, the update is silently dropped and no
        // error is raised.
        if (nativeViewUpdater != null){
            nativeViewUpdater.update(targetView,property,value,deviceResolutionTranslator,config);
        }
    }
}
