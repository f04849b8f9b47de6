/*
 * Builds a fixed registry of framework component descriptions for the CN region, grouped by bundle
 * name, and serves it to the framework through the MetaInfoCfg overrides. The registry holds five
 * kinds of entry: services bound to an interface class, applications keyed by an app id, broadcast
 * receivers tied to message codes, pipeline valves with a pipeline, thread name and weight, and
 * package entries. Both query methods are synchronized and call initDescriptions first, so the
 * first query fills the map and later ones reuse it. initDescriptions builds each entry and hands
 * it to insertDescription, which appends it to its bundle's list. getDescriptions returns a new
 * map of new lists, so callers cannot change the stored map's structure, while getRegion returns a
 * constant without touching the registry.
 */
package com.alipay.mobile.core.impl;

import android.support.annotation.NonNull;

import com.alipay.mobile.common.region.api.Region;
import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.PackageDescription;
import com.alipay.mobile.framework.app.ApplicationDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.pipeline.ValveDescription;
import com.alipay.mobile.framework.service.ServiceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one lazily filled registry per instance; the instance lock taken by the two synchronized
 * query methods is the only thing that orders access to both fields below.
 */
public class MetaInfoConfig_CN extends MetaInfoCfg {

    /**
     * One-way flag, false until the first query and true for the rest of the instance's life. Only
     * initDescriptions reads or writes it, and that method runs only inside the synchronized query
     * methods, so every access happens under the instance lock.
     */
    private boolean mInited = false;
    /**
     * Maps a bundle name to that bundle's descriptions in the order they were inserted. The outer
     * map is concurrent, but the inner lists are plain ArrayLists that are only mutated during
     * initDescriptions, while the lock is held. A ConcurrentHashMap rejects null keys and values,
     * so every stored name and list is non-null.
     */
    private final Map<String, List<MicroDescription<?>>> mDescriptionMap = new ConcurrentHashMap<>();

    @Override
    public synchronized boolean hasDescriptions() {
        initDescriptions();
        return mDescriptionMap.size() > 0;
    }

    @Override
    public synchronized Map<String, List<MicroDescription<?>>> getDescriptions() {
        // The fill has to happen first; otherwise the first call would copy an empty map and
        // return nothing.
        initDescriptions();
        // Built fresh on every call, so two callers never share a result map, and a caller's edits
        // never reach mDescriptionMap.
        Map<String, List<MicroDescription<?>>> rMap = new ConcurrentHashMap<>();
        for (Map.Entry<String, List<MicroDescription<?>>> entry : mDescriptionMap.entrySet()) {
            String bundleName = entry.getKey();
            List<MicroDescription<?>> descriptions = entry.getValue();
            // Only a null name or a null list is skipped. A length or size can never be negative,
            // so an empty name or an empty list is still copied.
            if (bundleName != null && bundleName.length() >= 0 && descriptions != null && descriptions.size() >= 0) {
                // Source keys are unique and rMap starts empty, so this lookup finds nothing and
                // each bundle gets exactly one new list. The merge branch would only matter if two
                // entries shared a key.
                List<MicroDescription<?>> currentDescriptions = rMap.get(bundleName);
                if (currentDescriptions == null) {
                    currentDescriptions = new ArrayList<>();
                }
                // Copies references in source order. For example, the 7 entries of
                // "android-phone-securitycommon-aliupgrade" (4 services, then 2 receivers, then 1
                // valve) come back as a new 7-element list in that same order.
                currentDescriptions.addAll(descriptions);
                rMap.put(bundleName, currentDescriptions);
            }
        }
        // The order of bundles in the result follows ConcurrentHashMap iteration, not insertion,
        // so callers must not rely on it; the order within each bundle's list is kept.
        return rMap;
    }

    @NonNull
    @Region
    public String getRegion() {
        return "CN";
    }

    /**
     * Appends one description to its bundle's list, creating the list the first time that bundle
     * name appears. It never removes duplicates: adding the same bundle and class twice yields two
     * list entries.
     */
    private void insertDescription(String bundleName, MicroDescription<?> description) {
        // A null name or null description is dropped silently, because the ConcurrentHashMap
        // cannot hold a null key. The length test can never be true, so an empty name is accepted
        // as its own bundle key.
        if (bundleName == null || bundleName.length() < 0 || description == null) {
            return;
        }
        // The get-then-put below is not atomic on its own. It works because the only caller,
        // initDescriptions, runs under the instance lock, so no second thread can create a
        // competing list for the same bundle.
        List<MicroDescription<?>> descriptionList = mDescriptionMap.get(bundleName);
        if (descriptionList == null) {
            descriptionList = new ArrayList<>();
            mDescriptionMap.put(bundleName, descriptionList);
        }
        // Appending keeps insertion order, which is the order getDescriptions later reports for
        // that bundle.
        descriptionList.add(description);
    }

    /**
     * Fills mDescriptionMap once per instance. Every block below follows the same pattern: create
     * a new description, set its fields, then insert it under a bundle name. A new object is
     * created for each block, even though the local variables are reused, because the map keeps a
     * reference to each inserted object. Calling setters on an object that was already inserted
     * would rewrite that earlier entry instead of adding another one.
     */
    private void initDescriptions() {
        if (mInited) {
            return;
        }
        // The flag is set before any entry is built. If a setter or insert throws partway through,
        // later queries see true and skip the fill, so the registry stays partial and is not
        // rebuilt.
        mInited = true;

        // A service entry pairs an implementation class name with the interface class it is
        // registered under. This one calls setLazy(false); most services below pass true, and the
        // few that pass false are flagged where they appear.
        ServiceDescription serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.nebulauc.impl.UcServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.h5container.service.UcService");
        serviceDescription.setLazy(false);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebulauc", serviceDescription);

        // An application entry binds a class name to an app id string. Each app id is stored
        // verbatim, and nothing here checks it for uniqueness.
        ApplicationDescription applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.beehive.imageedit.app.ImageEditApp");
        applicationDescription.setAppId("20000979");
        insertDescription("android-phone-wallet-beeimageedit", applicationDescription);

        // Unlike the first service, this one calls only setLazy. Its region-change and
        // destroy-weight settings keep whatever defaults ServiceDescription gives them; the same
        // holds for every later service block that skips those setters.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.beehive.imageedit.service.impl.ImageEditServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.beehive.imageedit.service.ImageEditService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-wallet-beeimageedit", serviceDescription);

        // This starts the largest run for a single bundle: four services, two broadcast receivers
        // and one valve are all inserted under the same key, giving that bundle a seven-entry
        // list.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.upgrade.service.mpaas.impl.MPaaSCheckVersionServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.android.security.upgrade.service.impl.UpdateServicesImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.android.security.upgrade.service.UpdateServices");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.impl.UpgradeExternalDownloadManagerImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadManager");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", serviceDescription);

        // A receiver entry names a class and the message codes it is registered for, passed as a
        // String array. setRunInSubThread(false) is set explicitly here.
        BroadcastReceiverDescription broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadStatusReceiver");
        broadcastReceiverDescription.setRunInSubThread(false);
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.android.EXT_DOWNLOAD_EVENT_FILTER"});
        insertDescription("android-phone-securitycommon-aliupgrade", broadcastReceiverDescription);

        broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.alipay.mobile.android.security.upgrade.receiver.UpgradeBroadcastReceiver");
        broadcastReceiverDescription.setRunInSubThread(false);
        // A single receiver can subscribe to several codes. This one lists five, and the array is
        // stored as built, with no de-duplication or sorting.
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.about.UPDATE_CLIENT", "com.alipay.security.login", "com.alipay.mobile.LAUNCHER_STATUS_CHANGED", "com.alipay.mobile.framework.ACTIVITY_DESTROY", "com.alipay.mobile.framework.ACTIVITY_RESUME"});
        insertDescription("android-phone-securitycommon-aliupgrade", broadcastReceiverDescription);

        // A valve entry attaches a class to a named pipeline with its own thread name and a
        // weight. This is the only valve in the registry placed on the framework SECOND pipeline.
        ValveDescription valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.android.security.upgrade.valve.DeletePackageValve");
        valveDescription.setPipelineName("com.alipay.mobile.framework.SECOND");
        valveDescription.setThreadName("DeletePackageValve");
        valveDescription.setWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", valveDescription);

        // This starts the second bundle group: six services, each with the full set of setters,
        // followed by one valve on the client STARTED pipeline, for seven entries.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.base.config.ConfigService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.base.config.impl.ConfigRegisterServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.base.config.ConfigRegisterService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.base.stepdetect.impl.StepDetectServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.StepDetectService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.common.cleancache.impl.CacheCleanerServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.common.cleancache.CacheCleanerService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.base.notify.NotifyBellServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.notify.NotifyBellService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.base.textsize.TextSizeServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.textsize.TextSizeService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", serviceDescription);

        // Weight 0 is the value most valves here use. Only a few valves on the client STARTED and
        // framework INITED pipelines set a nonzero weight.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceValve");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("ConfigServiceValve");
        valveDescription.setWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", valveDescription);

        // Another service that calls setLazy(false). It is the only entry in its bundle.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.nebulaappcenter.H5AppCenterServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.h5container.service.H5AppCenterService");
        serviceDescription.setLazy(false);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebulaappcenter", serviceDescription);

        // This bundle gets an application first and then a non-lazy service. Because the list
        // keeps insertion order, getDescriptions returns them in that order.
        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.mpaas.nebula.application.MiniOpenCardApp");
        applicationDescription.setAppId("20000021");
        insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", applicationDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.mpaas.nebula.service.NebulaAdapterInitServiceImpl");
        serviceDescription.setInterfaceClass("com.mpaas.nebula.service.NebulaAdapterInitService");
        serviceDescription.setLazy(false);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", serviceDescription);

        // This receiver is the sole entry of its bundle and listens for one code only, the
        // framework ACTIVITY_RESUME message, which other receivers below also list.
        broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.mpaas.mpaasadapter.ConfigUpdateBroadCastReceiver");
        broadcastReceiverDescription.setRunInSubThread(false);
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.framework.ACTIVITY_RESUME"});
        insertDescription("com-mpaas-mpaasadapter-mpaasadapter", broadcastReceiverDescription);

        // These beehive services call only setLazy(true); their remaining fields keep the
        // ServiceDescription defaults.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.beehive.global.impl.BeehiveServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.beehive.api.BeehiveService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-wallet-beehive", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.beehive.service.impl.BeehiveTransformServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.beehive.service.BeehiveTransformService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-wallet-beehive", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.beehive.service.impl.FinChannelIconServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.beehive.service.FinChannelIconService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-wallet-beehive", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-wallet-beehive", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.beehive.imagebase.service.impl.BeeImageServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.beehive.imagebase.service.BeeImageService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-wallet-beehive", serviceDescription);

        // Three valves in a row on the client STARTED pipeline, all with weight 0. Two of them use
        // their full class name as the thread name, so those thread names differ only in package.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.beehive.compositeui.app.InitTask");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("com.alipay.mobile.beehive.compositeui.app.InitTask");
        valveDescription.setWeight(0);
        insertDescription("android-phone-wallet-beehive", valveDescription);

        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.beehive.service.app.InitTask");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("com.alipay.mobile.beehive.service.app.InitTask");
        valveDescription.setWeight(0);
        insertDescription("android-phone-wallet-beehive", valveDescription);

        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.egg.app.EggInitTask");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("EggInitTask");
        valveDescription.setWeight(0);
        insertDescription("android-phone-wallet-beehive", valveDescription);

        // The app id string is passed as given. This app and the service after it form a two-entry
        // bundle.
        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.beehive.capture.CaptureApp");
        applicationDescription.setAppId("20000911");
        insertDescription("android-phone-wallet-beecapture", applicationDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.beehive.capture.service.impl.CaptureServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.beehive.capture.service.CaptureService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-wallet-beecapture", serviceDescription);

        broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.mpaas.plus.Receiver");
        broadcastReceiverDescription.setRunInSubThread(false);
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT"});
        insertDescription("com-mpaas-plus-plus", broadcastReceiverDescription);

        // A package entry sets the class name to the literal "package_name" and puts the bundle's
        // Java package as the single element of its info array. The same pattern appears once more
        // further down for another bundle.
        PackageDescription packageDescription = new PackageDescription();
        packageDescription.setClassName("package_name");
        packageDescription.setInfo(new String[]{"com.alipay.android.phone.mobilecommon.dynamicrelease"});
        insertDescription("android-phone-mobilecommon-dynamicrelease", packageDescription);

        // Two applications with different classes and app ids share this bundle, together with the
        // package entry above and the receiver and valve that follow.
        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.barcode.DynamicReleaseApp");
        applicationDescription.setAppId("21000001");
        insertDescription("android-phone-mobilecommon-dynamicrelease", applicationDescription);

        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.bundledownload.BundleDownloadApp");
        applicationDescription.setAppId("21000002");
        insertDescription("android-phone-mobilecommon-dynamicrelease", applicationDescription);

        // This receiver lists four codes. One of them, "mpaas.perf.judge.event.enterIdle", does
        // not follow the dotted framework naming that the other codes use.
        broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.RealTimeReceiver");
        broadcastReceiverDescription.setRunInSubThread(false);
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.client.CONFIG_CHANGE", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "mpaas.perf.judge.event.enterIdle"});
        insertDescription("android-phone-mobilecommon-dynamicrelease", broadcastReceiverDescription);

        // This valve sits on the framework INITED pipeline rather than client STARTED. Its thread
        // name carries a prefix, so it does not collide with the other InitTask valves above.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.InitTask");
        valveDescription.setPipelineName("com.alipay.mobile.framework.INITED");
        valveDescription.setThreadName("dynamicrelease.InitTask");
        valveDescription.setWeight(0);
        insertDescription("android-phone-mobilecommon-dynamicrelease", valveDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.nebulaconfig.service.H5ConfigServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.h5container.service.H5ConfigService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebulaconfig", serviceDescription);

        // Six consecutive entries below register the same H5Application class under six different
        // app ids. insertDescription does not de-duplicate, so all six stay in the list. Together
        // with two more apps and one non-lazy service, this bundle ends up with nine entries.
        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        applicationDescription.setAppId("20000067");
        insertDescription("android-phone-wallet-nebula", applicationDescription);

        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        applicationDescription.setAppId("20000095");
        insertDescription("android-phone-wallet-nebula", applicationDescription);

        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        applicationDescription.setAppId("20000096");
        insertDescription("android-phone-wallet-nebula", applicationDescription);

        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        applicationDescription.setAppId("20000097");
        insertDescription("android-phone-wallet-nebula", applicationDescription);

        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        applicationDescription.setAppId("20000098");
        insertDescription("android-phone-wallet-nebula", applicationDescription);

        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        applicationDescription.setAppId("20000099");
        insertDescription("android-phone-wallet-nebula", applicationDescription);

        // A different application class in the same bundle. It follows the six H5Application
        // entries in list order.
        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.nebulacore.wallet.H5BugMeDevApp");
        applicationDescription.setAppId("20001101");
        insertDescription("android-phone-wallet-nebula", applicationDescription);

        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.nebulacore.pushbiz.H5PushBizApp");
        applicationDescription.setAppId("20001111");
        insertDescription("android-phone-wallet-nebula", applicationDescription);

        // The last entry of this bundle, and a non-lazy service.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.nebulacore.wallet.H5ServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.h5container.service.H5Service");
        serviceDescription.setLazy(false);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebula", serviceDescription);

        // This is the only valve registered on the PORTAL_IDLE pipeline. It forms a bundle of its
        // own.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.aompfavorite.TinyFavoritePipeline");
        valveDescription.setPipelineName("com.alipay.mobile.PORTAL_IDLE");
        valveDescription.setThreadName("TinyAppFavoritePipeline");
        valveDescription.setWeight(0);
        insertDescription("android-phone-wallet-aompfavorite", valveDescription);

        // Both services in this bundle set only the lazy flag, so all their other fields keep the
        // defaults.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.bqcscanservice.impl.BQCScanServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.bqcscanservice.BQCScanService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-scancode-bqcscanservice", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.scan.arplatform.service.ScanBridgeImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.scan.arplatform.service.ScanBridge");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-scancode-bqcscanservice", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.mascanengine.MaScanEngineService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-scancode-mascanengine", serviceDescription);

        // The weight 2147483647 is Integer.MAX_VALUE, the largest int. It shares the client
        // STARTED pipeline with valves of weight 0 and one valve of weight 10, so it is the
        // highest weight on that pipeline. How the weight affects ordering is decided by the
        // pipeline code, not here.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.mpaas.mas.adapter.ClientLaunchValve");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("ReportClientLaunchValve");
        valveDescription.setWeight(2147483647);
        insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", valveDescription);

        // The receiver subscribes to two codes, user-leave-hint and brought-to-foreground. Many of
        // the receivers below also list that pair.
        broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.mpaas.mas.adapter.AppLifecycleReceiver");
        broadcastReceiverDescription.setRunInSubThread(false);
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"});
        insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", broadcastReceiverDescription);

        // A non-lazy service. It is paired with a valve of weight 10 in the same bundle.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.nebulaappproxy.ipc.H5EventHandlerServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.h5container.service.H5EventHandlerService");
        serviceDescription.setLazy(false);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebulaappproxy", serviceDescription);

        // Weight 10 puts this valve between the weight-0 valves and the Integer.MAX_VALUE valves
        // on the same client STARTED pipeline.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
        valveDescription.setWeight(10);
        insertDescription("android-phone-wallet-nebulaappproxy", valveDescription);

        // This service uses the full setter set and is the only entry of its bundle.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.beehive.service.impl.PhotoServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.beehive.service.PhotoService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-wallet-beephoto", serviceDescription);

        // This starts the multimedia bundle: nine services that set only the lazy flag, then one
        // application, then one valve on the client STARTED pipeline, eleven entries in all.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaImageServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.AudioServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaAudioService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVideoServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVideoService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.FileServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaMaterialServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaMaterialService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.ImageProcessorImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.CacheServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaCacheService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.APMToolServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.APMToolService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVoiceServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVoiceService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", serviceDescription);

        // An application placed after the nine services, so it is tenth in this bundle's list.
        applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.live.LiveLaunchApp");
        applicationDescription.setAppId("20001072");
        insertDescription("android-phone-mobilecommon-multimediabiz", applicationDescription);

        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.pipeline.APMPipelineTask");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("apm-init-pipeline");
        valveDescription.setWeight(0);
        insertDescription("android-phone-mobilecommon-multimediabiz", valveDescription);

        // Four of the five services in this bundle call setLazy(false), namely Geocode, Geofence,
        // IndoorLocation and LBSLocationManager. LBSInfoServiceImpl is the exception and passes
        // true.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobilelbs.biz.impl.GeocodeServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.GeocodeService");
        serviceDescription.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobilelbs.biz.impl.GeofenceServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.GeofenceService");
        serviceDescription.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobilelbs.biz.impl.IndoorLocationServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.IndoorLocationService");
        serviceDescription.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobilelbs.biz.impl.LBSInfoServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.LBSInfoService");
        serviceDescription.setLazy(true);
        insertDescription("android-phone-mobilecommon-lbs", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobilelbs.biz.impl.LBSLocationManagerServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.LBSLocationManagerService");
        serviceDescription.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", serviceDescription);

        // This receiver never calls setRunInSubThread, so it keeps the
        // BroadcastReceiverDescription default instead of the explicit false used by most
        // receivers.
        broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.alipay.mobilelbs.biz.core.LBSLocalReceiver");
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT"});
        insertDescription("android-phone-mobilecommon-lbs", broadcastReceiverDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.scansdk.service.ScanServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.phone.scancode.export.ScanService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("android-phone-wallet-scanexport", serviceDescription);

        // Three services share this bundle. The TaskDispatchServiceImpl entry comes from a
        // different package than the other two, so a bundle key does not imply a single package.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.mpaasadapter.MPaaSAuthAdapter");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.common.IAuthService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.mpaasadapter.SchemeServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.framework.service.common.SchemeService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", serviceDescription);

        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.android.launcher.TaskDispatchServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.android.launcher.TaskDispatchService");
        serviceDescription.setLazy(true);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", serviceDescription);

        // This bundle has two valves with similar names on two pipelines: framework INITED here,
        // and client STARTED in the next entry. Their thread names also differ, so each valve gets
        // its own thread name.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline");
        valveDescription.setPipelineName("com.alipay.mobile.framework.INITED");
        valveDescription.setThreadName("LiteProcessStarter");
        valveDescription.setWeight(0);
        insertDescription("android-phone-mobilesdk-liteprocess", valveDescription);

        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline2");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("LiteProcessStarter2");
        valveDescription.setWeight(0);
        insertDescription("android-phone-mobilesdk-liteprocess", valveDescription);

        // This receiver lists seven codes, covering foreground, background, activity and login and
        // logout events. Like the earlier one, it leaves setRunInSubThread at its default.
        broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.alipay.mobile.liteprocess.HostInfoReceiver");
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.security.logout", "com.alipay.security.login", "com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"});
        insertDescription("android-phone-mobilesdk-liteprocess", broadcastReceiverDescription);

        // A second package entry, using the same literal class name "package_name". Because it is
        // stored under a different bundle key, it does not clash with the first.
        packageDescription = new PackageDescription();
        packageDescription.setClassName("package_name");
        packageDescription.setInfo(new String[]{"com.alipay.android.phone.mobilesdk.tianyanadapter"});
        insertDescription("android-phone-mobilesdk-tianyanadapter", packageDescription);

        // Two receivers in this bundle subscribe to overlapping codes. Both are stored, and each
        // keeps its own array.
        broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorLocalReceiver");
        broadcastReceiverDescription.setRunInSubThread(false);
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED"});
        insertDescription("android-phone-mobilesdk-tianyanadapter", broadcastReceiverDescription);

        broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingLocalReceiver");
        broadcastReceiverDescription.setRunInSubThread(false);
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.android.broadcast.SEND_FEEDBACK"});
        insertDescription("android-phone-mobilesdk-tianyanadapter", broadcastReceiverDescription);

        // This starts the weighted valves of this bundle, with weights Integer.MAX_VALUE,
        // MAX_VALUE - 1 and MAX_VALUE - 2. Only the first two share the client STARTED pipeline;
        // the third is on framework INITED, where it is the highest weight in this registry.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorPipelineValve");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("MonitorPipelineValve");
        valveDescription.setWeight(2147483647);
        insertDescription("android-phone-mobilesdk-tianyanadapter", valveDescription);

        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingPipelineValve");
        valveDescription.setPipelineName("com.alipay.mobile.client.STARTED");
        valveDescription.setThreadName("LoggingPipelineValve");
        valveDescription.setWeight(2147483646);
        insertDescription("android-phone-mobilesdk-tianyanadapter", valveDescription);

        // This valve's weight is 2147483645, and it sits on a different pipeline from the two
        // valves just above it. The next three valves in the bundle go back to weight 0.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.tianyanadapter.logging.SpmTrackerPipelineValve");
        valveDescription.setPipelineName("com.alipay.mobile.framework.INITED");
        valveDescription.setThreadName("SpmTrackerPipelineValve");
        valveDescription.setWeight(2147483645);
        insertDescription("android-phone-mobilesdk-tianyanadapter", valveDescription);

        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.tianyanadapter.logging.MainProcessStartValve");
        valveDescription.setPipelineName("com.alipay.mobile.framework.INITED");
        valveDescription.setThreadName("MainProcessStartValve");
        valveDescription.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", valveDescription);

        // This is the only valve on the PORTAL_TABLAUNCHER_ACTIVATED pipeline.
        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingBootUploadValve");
        valveDescription.setPipelineName("com.alipay.mobile.PORTAL_TABLAUNCHER_ACTIVATED");
        valveDescription.setThreadName("LoggingBootUploadValve");
        valveDescription.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", valveDescription);

        valveDescription = new ValveDescription();
        valveDescription.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingProcessStartUpValve");
        valveDescription.setPipelineName("com.alipay.mobile.framework.INITED");
        valveDescription.setThreadName("LoggingProcessStartUpValve");
        valveDescription.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", valveDescription);

        // The final entry, a non-lazy service and the only entry of its bundle. After it, the
        // method returns with 26 bundle keys stored, and since mInited stays true, no later query
        // changes the map.
        serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.ali.zw.foundation.monitor.service.impl.ZWMonitorServiceImpl");
        serviceDescription.setInterfaceClass("com.ali.zw.foundation.monitor.service.api.IZWMonitorService");
        serviceDescription.setLazy(false);
        serviceDescription.setSurviveRegionChange(false);
        serviceDescription.setDestroyWeight(0);
        insertDescription("com-alibaba-zw-foundation-foundation", serviceDescription);
    }
}
