/*
 * Reads the app's metadata Bundle and sorts each key into an internal or external set of module
 * class names according to its marker value. It then has ModulePriorityManager reorder the
 * internal set, and loads modules in two passes. The first pass creates each class by reflection
 * and calls loadModule on the caller's thread, internal modules first. The second pass starts two
 * background threads, one per set, that create fresh instances and call loadModuleLazy. A single
 * instance is reached through getInstance, and both sets live in it, so they keep their contents
 * between calls to loadModule.
 */
package com.alibaba.gov.android.launch.manager;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.Thread.DefaultThreadFactory;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModuleManager {
    private static final String TAG = "ModuleManager";
    /**
     * Older marker value, still matched the same way as the internal marker in parseModuleService.
     */
    @Deprecated
    protected static final String KEY_MODULE_SERVICE = "zw_module_service";
    protected static final String KEY_INTERNAL_MODULE_SERVICE_NAME = "alibaba_gov_internal_module_service";
    protected static final String KEY_EXTERNAL_MODULE_SERVICE_NAME = "alibaba_gov_external_module_service";

    private static class ModuleManagerHolder {
        private static ModuleManager sInstance = new ModuleManager();
    }

    private ModuleManager() {

    }

    /**
     * LinkedHashSet keeps insertion order, so modules load in the order they were registered, or
     * in the priority order written back by ModulePriorityManager.
     */
    private Set<String> mInternalModuleSet = new LinkedHashSet<>();
    private Set<String> mExternalModuleSet = new LinkedHashSet<>();

    public static ModuleManager getInstance() {
        return ModuleManagerHolder.sInstance;
    }

    /**
     * The steps must run in this order: parsing fills the sets, the priority step reorders the
     * internal set, and every immediate load finishes before the lazy threads start. The context
     * argument is not read.
     */
    public void loadModule(Context context) {
        parseModuleService();
        computeModulePriority();
        loadModuleImmediately();
        loadModuleLazy();
    }

    /**
     * Only internal modules are reordered; external modules keep their metadata order.
     */
    private void computeModulePriority() {
        ModulePriorityManager.parseModuleWithPriority(mInternalModuleSet);
    }

    private void loadModuleImmediately() {
        loadInternalModuleImmediately();
        loadExternalModuleImmediately();
    }

    /**
     * The two lazy threads run at the same time, so internal and external lazy loads can
     * interleave.
     */
    private void loadModuleLazy() {
        loadInternalModuleLazy();
        loadExternalModuleLazy();
    }

    private void loadInternalModuleImmediately() {
        for (String clazzName : mInternalModuleSet) {
            try {
                Class<?> moduleClazz = Class.forName(clazzName);
                // newInstance needs an accessible no-argument constructor. Any failure is logged
                // and the loop moves on to the next class, so one bad entry does not stop the
                // others. Classes that do not implement IModuleService are created but otherwise
                // ignored.
                Object moudleObj = moduleClazz.newInstance();
                if (moudleObj instanceof IModuleService) {
                    long start = System.currentTimeMillis();
                    ((IModuleService) moudleObj).loadModule();
                    long end = System.currentTimeMillis();
                    GLog.i(TAG, "load internal module:" + clazzName + " time cost:" + (end - start));
                }

            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    private void loadExternalModuleImmediately() {
        for (String clazzName : mExternalModuleSet) {
            try {
                Class<?> moduleClazz = Class.forName(clazzName);
                Object moudleObj = moduleClazz.newInstance();
                if (moudleObj instanceof IModuleService) {
                    long start = System.currentTimeMillis();
                    ((IModuleService) moudleObj).loadModule();
                    long end = System.currentTimeMillis();
                    GLog.i(TAG, "load external module:" + clazzName + " time cost:" + (end - start));
                }
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    private void loadInternalModuleLazy() {
        DefaultThreadFactory defaultThreadFactory = new DefaultThreadFactory();
        // Each class is instantiated again here, so the object used for loadModule is not the one
        // that receives loadModuleLazy.
        defaultThreadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                for (String clazzName : mInternalModuleSet) {
                    try {
                        Class<?> moduleClazz = Class.forName(clazzName);
                        Object moudleObj = moduleClazz.newInstance();
                        if (moudleObj instanceof IModuleService) {
                            long start = System.currentTimeMillis();
                            ((IModuleService) moudleObj).loadModuleLazy();
                            long end = System.currentTimeMillis();
                            GLog.i(TAG, "load internal module lazily:" + clazzName + " time cost:" + (end - start));
                        }
                    } catch (Exception e) {
                        // Exceptions with no message are not logged in this loop, unlike in the
                        // other loops.
                        if (e.getLocalizedMessage() != null) {
                            GLog.e(TAG, e.getLocalizedMessage(), e);
                        }
                    }
                }
            }
        }).start();
    }

    private void loadExternalModuleLazy() {
        DefaultThreadFactory defaultThreadFactory = new DefaultThreadFactory();
        defaultThreadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                for (String clazzName : mExternalModuleSet) {
                    try {
                        Class<?> moduleClazz = Class.forName(clazzName);
                        Object moudleObj = moduleClazz.newInstance();
                        // Timing starts before the instanceof check, so classes that are not
                        // IModuleService are still logged, with a cost of about zero.
                        long start = System.currentTimeMillis();
                        if (moudleObj instanceof IModuleService) {
                            ((IModuleService) moudleObj).loadModuleLazy();
                        }
                        long end = System.currentTimeMillis();
                        GLog.i(TAG, "load external module lazily:" + clazzName + " time cost:" + (end - start));
                    } catch (Exception e) {
                        GLog.e(TAG, e.getLocalizedMessage(), e);
                    }
                }
            }
        }).start();
    }

    private void parseModuleService() {
        // If there is no metadata, both sets stay as they are and every load loop does nothing
        // new.
        if (MetaDataInfo.getMetaData() != null) {
            Bundle bundle = MetaDataInfo.getMetaData();
            Set<String> dataKeySet = bundle.keySet();
            try {
                for (String key : dataKeySet) {
                    // The match is on the value, not the key. An entry whose key is a class name
                    // and whose value is the internal marker goes into the internal set, and any
                    // other value is skipped.
                    Object value = bundle.get(key);
                    if (KEY_MODULE_SERVICE.equals(value)
                            || KEY_INTERNAL_MODULE_SERVICE_NAME.equals(value)) {
                        registerInternalModule(key);
                    } else if (KEY_EXTERNAL_MODULE_SERVICE_NAME.equals(value)) {
                        registerExternalModule(key);
                    }
                }
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    private void registerInternalModule(String clazzName) {
        // Adding a name that is already in the set does nothing, so a module is never loaded twice
        // in one pass.
        mInternalModuleSet.add(clazzName);
    }

    private void registerExternalModule(String clazzName) {
        mExternalModuleSet.add(clazzName);
    }
}
