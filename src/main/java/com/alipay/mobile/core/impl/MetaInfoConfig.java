/*
 * Builds a fixed registry of component descriptions the first time it is asked for, groups them by
 * bundle key, and serves copies of it through the overridden MetaInfoCfg queries. The public query
 * methods are synchronized and each first calls initDescriptions, which fills mDescriptionMap
 * once, guarded by mInited. It creates service, application, broadcast receiver, valve and package
 * descriptions and passes each one to insertDescription. insertDescription appends each
 * description to its bundle's list, so entries keep their declaration order within a bundle.
 * getDescriptions hands back a new map with new lists, while getRegion returns a constant and
 * never touches the registry.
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
 * Concrete MetaInfoCfg whose data lives entirely in code: nothing is read from files or resources,
 * so adding, removing or reordering a component means editing initDescriptions. The registry
 * belongs to each instance, so two instances each build and hold their own copy of every
 * description.
 */
public class MetaInfoConfig extends MetaInfoCfg {

    /**
     * One-way flag: set to true at the start of the first initDescriptions run and never cleared,
     * so each instance builds its registry at most once. It is read and written only inside
     * initDescriptions, which the shown code reaches only from the two synchronized methods.
     */
    private boolean mInited = false;

    /**
     * Bundle key mapped to that bundle's descriptions, kept in insertion order. The lists are
     * plain ArrayList instances that change only while initDescriptions runs. ConcurrentHashMap
     * refuses null keys and values, and insertDescription never passes either, so every stored
     * entry has a non-null key and a non-null list.
     */
    private final Map<String, List<MicroDescription<?>>> mDescriptionMap = new ConcurrentHashMap<>();

    /**
     * Runs the lazy build before it answers, so the first call reports the filled registry rather
     * than an empty one. Because initDescriptions inserts non-null entries unconditionally on its
     * first run and nothing removes them, this returns true on every call.
     */
    @Override
    public synchronized boolean hasDescriptions() {
        // Without this call the first query would see the map still empty and return false, even
        // though the same object would report entries a moment later.
        initDescriptions();
        return mDescriptionMap.size() > 0;
    }

    /**
     * Returns a snapshot of the registry. The map and each list are new on every call, so a caller
     * that adds to or removes from the result does not change mDescriptionMap, and later calls are
     * unaffected. The description objects inside the lists are the same instances held by the
     * registry, not copies.
     */
    @Override
    public synchronized Map<String, List<MicroDescription<?>>> getDescriptions() {
        initDescriptions();

        // A new ConcurrentHashMap, like the source map, so its iteration order is not the order in
        // which bundles were registered; only the order inside each list follows registration.
        Map<String, List<MicroDescription<?>>> rMap = new ConcurrentHashMap<>();
        for (Map.Entry<String, List<MicroDescription<?>>> entry : mDescriptionMap.entrySet()) {
            String bundleName = entry.getKey();
            List<MicroDescription<?>> descriptions = entry.getValue();
        
            // Of these tests, only a null key or a null list can cause a skip, and the stored map
            // cannot hold either. An empty list passes through and shows up in the result as an
            // empty list.
            if (bundleName == null || bundleName.length() < 0 ||
                    descriptions == null || descriptions.size() < 0) {
                continue;
            }
        
            // Each key occurs once in the source map, so this lookup finds nothing and a new list
            // is made for every bundle. The merge with an existing list would only take effect if
            // two source entries shared a key.
            List<MicroDescription<?>> currentDescriptions = rMap.get(bundleName);
            if (currentDescriptions == null) {
                currentDescriptions = new ArrayList<>();
            }
        
            // Copies the references in list order. For example, a stored bundle list of [receiver,
            // valve] becomes a new list holding the same receiver and valve objects in that order.
            currentDescriptions.addAll(descriptions);
        
            // Stores the copied list under the same key. The result therefore has exactly one list
            // per stored bundle, with the same length as the stored list.
            rMap.put(bundleName, currentDescriptions);
        }

        return rMap;
    }

    /**
     * Returns the constant "CN" whatever the registry holds. It is not synchronized and does not
     * call initDescriptions, so it can be used before or during the build without triggering it.
     * The NonNull annotation matches the literal return value.
     */
    @NonNull
    @Region
    public String getRegion() {
        return "CN";
    }

    /**
     * Appends one description to the list for its bundle key, creating the list the first time
     * that key is seen. The lookup followed by a put is not one atomic step on the map. In the
     * shown code it runs only from initDescriptions, under the object's lock.
     */
    private void insertDescription(String bundleName, MicroDescription<?> description) {
        // A null key or null description is dropped without any error. A key of any length,
        // including length zero, passes this test.
        if (bundleName == null || bundleName.length() < 0 || description == null) {
            return;
        }

        // The first description for a key finds no list. For example, the first call for a new
        // bundle creates an empty list, registers it and then adds the description, so the second
        // call for that key finds the list and appends, giving a list of two.
        List<MicroDescription<?>> descriptionList = mDescriptionMap.get(bundleName);
        if (descriptionList == null) {
            descriptionList = new ArrayList<>();
            // The list goes into the map before the add. Because the map holds the same list
            // object, the description added on the next line is visible through the map without a
            // second put.
            mDescriptionMap.put(bundleName, descriptionList);
        }

        // No duplicate check: registering an equal description twice under the same key would
        // store two entries.
        descriptionList.add(description);
    }

    /**
     * Populates mDescriptionMap with every known component in one pass, one description object per
     * entry. Each block creates a description, sets its fields, then hands it to insertDescription
     * under a bundle key. Within a key, the order of these blocks is the order callers see in that
     * bundle's list.
     */
    private void initDescriptions() {
        if (mInited) {
            return;
        }

        // The flag is raised before any insert, so a call that re-enters initDescriptions while it
        // is still filling the map returns at once instead of adding every entry a second time.
        mInited = true;

        // A service entry pairs an implementation class name with the interface it is registered
        // under. This one, like several others further down, has lazy set to false, while most
        // services below set it to true.
        ServiceDescription mapNode15 = new ServiceDescription();
        mapNode15.setClassName("com.alipay.mobile.nebulauc.impl.UcServiceImpl");
        mapNode15.setInterfaceClass("com.alipay.mobile.h5container.service.UcService");
        mapNode15.setLazy(false);
        insertDescription("android-phone-wallet-nebulauc", mapNode15);

        // An application entry holds a class name and an app id string. This bundle key gets two
        // entries in order: first the application, then the service below it.
        ApplicationDescription mapNode14 = new ApplicationDescription();
        mapNode14.setClassName("com.alipay.mobile.beehive.imageedit.app.ImageEditApp");
        mapNode14.setAppId("20000979");
        insertDescription("android-phone-wallet-beeimageedit", mapNode14);

        ServiceDescription mapNode13 = new ServiceDescription();
        mapNode13.setClassName("com.alipay.mobile.beehive.imageedit.service.impl.ImageEditServiceImpl");
        mapNode13.setInterfaceClass("com.alipay.mobile.beehive.imageedit.service.ImageEditService");
        mapNode13.setLazy(true);
        insertDescription("android-phone-wallet-beeimageedit", mapNode13);

        // The next seven blocks share one bundle key. The resulting list is, in order, four
        // services, two broadcast receivers and one valve, which shows that one bundle may mix
        // description kinds freely.
        ServiceDescription mapNode12 = new ServiceDescription();
        mapNode12.setClassName("com.alipay.mobile.upgrade.service.mpaas.impl.MPaaSCheckVersionServiceImpl");
        mapNode12.setInterfaceClass("com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService");
        mapNode12.setLazy(true);
        insertDescription("android-phone-securitycommon-aliupgrade", mapNode12);

        ServiceDescription mapNode11 = new ServiceDescription();
        mapNode11.setClassName("com.alipay.mobile.android.security.upgrade.service.impl.UpdateServicesImpl");
        mapNode11.setInterfaceClass("com.alipay.mobile.android.security.upgrade.service.UpdateServices");
        mapNode11.setLazy(true);
        insertDescription("android-phone-securitycommon-aliupgrade", mapNode11);

        ServiceDescription mapNode10 = new ServiceDescription();
        mapNode10.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.impl.UpgradeExternalDownloadManagerImpl");
        mapNode10.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadManager");
        mapNode10.setLazy(true);
        insertDescription("android-phone-securitycommon-aliupgrade", mapNode10);

        ServiceDescription mapNode9 = new ServiceDescription();
        mapNode9.setClassName("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadServiceImpl");
        mapNode9.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadService");
        mapNode9.setLazy(true);
        insertDescription("android-phone-securitycommon-aliupgrade", mapNode9);

        // A broadcast receiver entry holds a class name and an array of message codes. This one
        // subscribes to a single code.
        BroadcastReceiverDescription mapNode8 = new BroadcastReceiverDescription();
        mapNode8.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadStatusReceiver");
        mapNode8.setMsgCode(new String[]{
        "com.alipay.android.EXT_DOWNLOAD_EVENT_FILTER"
        });
        insertDescription("android-phone-securitycommon-aliupgrade", mapNode8);

        BroadcastReceiverDescription mapNode7 = new BroadcastReceiverDescription();
        mapNode7.setClassName("com.alipay.mobile.android.security.upgrade.receiver.UpgradeBroadcastReceiver");
        // One receiver may list several codes. This one has five, and some of them, such as the
        // activity resume code, are also subscribed to by other receivers further down. Nothing
        // here makes codes unique across receivers.
        mapNode7.setMsgCode(new String[]{
        "com.alipay.mobile.about.UPDATE_CLIENT","com.alipay.security.login","com.alipay.mobile.LAUNCHER_STATUS_CHANGED","com.alipay.mobile.framework.ACTIVITY_DESTROY","com.alipay.mobile.framework.ACTIVITY_RESUME"
        });
        insertDescription("android-phone-securitycommon-aliupgrade", mapNode7);

        // A valve entry names a class, the pipeline it belongs to, a thread name and an integer
        // weight. This valve uses weight 0, the value most valves in this method share.
        ValveDescription mapNode6 = new ValveDescription();
        mapNode6.setClassName("com.alipay.mobile.android.security.upgrade.valve.DeletePackageValve");
        mapNode6.setPipelineName("com.alipay.mobile.framework.SECOND");
        mapNode6.setThreadName("DeletePackageValve");
        mapNode6.setWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", mapNode6);

        // Starts a bundle of six services followed by one valve, all inserted in this order under
        // the same key.
        ServiceDescription mapNode23 = new ServiceDescription();
        mapNode23.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceImpl");
        mapNode23.setInterfaceClass("com.alipay.mobile.base.config.ConfigService");
        mapNode23.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", mapNode23);

        ServiceDescription mapNode22 = new ServiceDescription();
        mapNode22.setClassName("com.alipay.mobile.base.config.impl.ConfigRegisterServiceImpl");
        mapNode22.setInterfaceClass("com.alipay.mobile.base.config.ConfigRegisterService");
        mapNode22.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", mapNode22);

        ServiceDescription mapNode21 = new ServiceDescription();
        mapNode21.setClassName("com.alipay.mobile.base.stepdetect.impl.StepDetectServiceImpl");
        mapNode21.setInterfaceClass("com.alipay.mobile.framework.service.StepDetectService");
        mapNode21.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", mapNode21);

        ServiceDescription mapNode20 = new ServiceDescription();
        mapNode20.setClassName("com.alipay.mobile.common.cleancache.impl.CacheCleanerServiceImpl");
        mapNode20.setInterfaceClass("com.alipay.mobile.common.cleancache.CacheCleanerService");
        mapNode20.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", mapNode20);

        ServiceDescription mapNode19 = new ServiceDescription();
        mapNode19.setClassName("com.alipay.mobile.base.notify.NotifyBellServiceImpl");
        mapNode19.setInterfaceClass("com.alipay.mobile.framework.service.notify.NotifyBellService");
        mapNode19.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", mapNode19);

        ServiceDescription mapNode18 = new ServiceDescription();
        mapNode18.setClassName("com.alipay.mobile.base.textsize.TextSizeServiceImpl");
        mapNode18.setInterfaceClass("com.alipay.mobile.framework.service.textsize.TextSizeService");
        mapNode18.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", mapNode18);

        // This valve joins a different pipeline name from the valve registered earlier, so valves
        // in this registry are spread over several pipelines rather than sharing one.
        ValveDescription mapNode17 = new ValveDescription();
        mapNode17.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceValve");
        mapNode17.setPipelineName("com.alipay.mobile.client.STARTED");
        mapNode17.setThreadName("ConfigServiceValve");
        mapNode17.setWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", mapNode17);

        // Registered with lazy set to false, and it is the only entry under its bundle key.
        ServiceDescription mapNode9335 = new ServiceDescription();
        mapNode9335.setClassName("com.alipay.mobile.nebulaappcenter.H5AppCenterServiceImpl");
        mapNode9335.setInterfaceClass("com.alipay.mobile.h5container.service.H5AppCenterService");
        mapNode9335.setLazy(false);
        insertDescription("android-phone-wallet-nebulaappcenter", mapNode9335);

        // An application followed by a service under one bundle key. The app id is kept as a
        // string, and both entries keep this order in the returned list.
        ApplicationDescription mapNode9334 = new ApplicationDescription();
        mapNode9334.setClassName("com.mpaas.nebula.application.MiniOpenCardApp");
        mapNode9334.setAppId("20000021");
        insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", mapNode9334);

        ServiceDescription mapNode9333 = new ServiceDescription();
        mapNode9333.setClassName("com.mpaas.nebula.service.NebulaAdapterInitServiceImpl");
        mapNode9333.setInterfaceClass("com.mpaas.nebula.service.NebulaAdapterInitService");
        mapNode9333.setLazy(false);
        insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", mapNode9333);

        // The only entry for its bundle key. Its single message code is also listed by an earlier
        // receiver, so the two receivers share that code.
        BroadcastReceiverDescription mapNode31 = new BroadcastReceiverDescription();
        mapNode31.setClassName("com.mpaas.mpaasadapter.ConfigUpdateBroadCastReceiver");
        mapNode31.setMsgCode(new String[]{
        "com.alipay.mobile.framework.ACTIVITY_RESUME"
        });
        insertDescription("com-mpaas-mpaasadapter-mpaasadapter", mapNode31);

        // A bundle of five lazy services followed by three valves. All three valves name the same
        // pipeline and carry weight 0, so their weights are equal.
        ServiceDescription mapNode30 = new ServiceDescription();
        mapNode30.setClassName("com.alipay.mobile.beehive.global.impl.BeehiveServiceImpl");
        mapNode30.setInterfaceClass("com.alipay.mobile.beehive.api.BeehiveService");
        mapNode30.setLazy(true);
        insertDescription("android-phone-wallet-beehive", mapNode30);

        ServiceDescription mapNode29 = new ServiceDescription();
        mapNode29.setClassName("com.alipay.mobile.beehive.service.impl.BeehiveTransformServiceImpl");
        mapNode29.setInterfaceClass("com.alipay.mobile.beehive.service.BeehiveTransformService");
        mapNode29.setLazy(true);
        insertDescription("android-phone-wallet-beehive", mapNode29);

        ServiceDescription mapNode28 = new ServiceDescription();
        mapNode28.setClassName("com.alipay.mobile.beehive.service.impl.FinChannelIconServiceImpl");
        mapNode28.setInterfaceClass("com.alipay.mobile.beehive.service.FinChannelIconService");
        mapNode28.setLazy(true);
        insertDescription("android-phone-wallet-beehive", mapNode28);

        ServiceDescription mapNode27 = new ServiceDescription();
        mapNode27.setClassName("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogServiceImpl");
        mapNode27.setInterfaceClass("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogService");
        mapNode27.setLazy(true);
        insertDescription("android-phone-wallet-beehive", mapNode27);

        ServiceDescription mapNode26 = new ServiceDescription();
        mapNode26.setClassName("com.alipay.mobile.beehive.imagebase.service.impl.BeeImageServiceImpl");
        mapNode26.setInterfaceClass("com.alipay.mobile.beehive.imagebase.service.BeeImageService");
        mapNode26.setLazy(true);
        insertDescription("android-phone-wallet-beehive", mapNode26);

        ValveDescription mapNode25 = new ValveDescription();
        mapNode25.setClassName("com.alipay.mobile.beehive.compositeui.app.InitTask");
        mapNode25.setPipelineName("com.alipay.mobile.client.STARTED");
        // The thread name here is simply the full class name string. Other valves use short
        // labels, since the field is set freely per entry.
        mapNode25.setThreadName("com.alipay.mobile.beehive.compositeui.app.InitTask");
        mapNode25.setWeight(0);
        insertDescription("android-phone-wallet-beehive", mapNode25);

        ValveDescription mapNode24 = new ValveDescription();
        mapNode24.setClassName("com.alipay.mobile.beehive.service.app.InitTask");
        mapNode24.setPipelineName("com.alipay.mobile.client.STARTED");
        mapNode24.setThreadName("com.alipay.mobile.beehive.service.app.InitTask");
        mapNode24.setWeight(0);
        insertDescription("android-phone-wallet-beehive", mapNode24);

        // This valve's class comes from a different package from its neighbours, yet it joins the
        // same list because the bundle key argument, not the class name, decides the grouping.
        ValveDescription mapNode03 = new ValveDescription();
        mapNode03.setClassName("com.alipay.mobile.egg.app.EggInitTask");
        mapNode03.setPipelineName("com.alipay.mobile.client.STARTED");
        mapNode03.setThreadName("EggInitTask");
        mapNode03.setWeight(0);
        insertDescription("android-phone-wallet-beehive", mapNode03);

        // An application and a lazy service under one bundle key, in that order.
        ApplicationDescription mapNode39 = new ApplicationDescription();
        mapNode39.setClassName("com.alipay.mobile.beehive.capture.CaptureApp");
        mapNode39.setAppId("20000911");
        insertDescription("android-phone-wallet-beecapture", mapNode39);

        ServiceDescription mapNode38 = new ServiceDescription();
        mapNode38.setClassName("com.alipay.mobile.beehive.capture.service.impl.CaptureServiceImpl");
        mapNode38.setInterfaceClass("com.alipay.mobile.beehive.capture.service.CaptureService");
        mapNode38.setLazy(true);
        insertDescription("android-phone-wallet-beecapture", mapNode38);

        // A single receiver, the only entry for its bundle key, listening to one message code.
        BroadcastReceiverDescription mapNode37 = new BroadcastReceiverDescription();
        mapNode37.setClassName("com.mpaas.plus.Receiver");
        mapNode37.setMsgCode(new String[]{
        "com.alipay.mobile.framework.USERLEAVEHINT"
        });
        insertDescription("com-mpaas-plus-plus", mapNode37);

        // A package entry reuses the class name field for the literal "package_name" and puts one
        // dotted name in its info array. It is grouped with the other descriptions of its bundle
        // like any other entry.
        PackageDescription mapNode69 = new PackageDescription();
        mapNode69.setClassName("package_name");
        mapNode69.setInfo(new String[]{
        "com.alipay.android.phone.mobilecommon.dynamicrelease"
        });
        insertDescription("android-phone-mobilecommon-dynamicrelease", mapNode69);

        // Two applications with different app ids follow the package entry under the same key, so
        // this bundle's list runs package, application, application, receiver, valve.
        ApplicationDescription mapNode68 = new ApplicationDescription();
        mapNode68.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.barcode.DynamicReleaseApp");
        mapNode68.setAppId("21000001");
        insertDescription("android-phone-mobilecommon-dynamicrelease", mapNode68);

        ApplicationDescription mapNode67 = new ApplicationDescription();
        mapNode67.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.bundledownload.BundleDownloadApp");
        mapNode67.setAppId("21000002");
        insertDescription("android-phone-mobilecommon-dynamicrelease", mapNode67);

        // This receiver lists four codes. The last one has a different naming form from the first
        // three, because codes are free strings stored as given.
        BroadcastReceiverDescription mapNode66 = new BroadcastReceiverDescription();
        mapNode66.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.RealTimeReceiver");
        mapNode66.setMsgCode(new String[]{
        "com.alipay.mobile.client.CONFIG_CHANGE","com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND","mpaas.perf.judge.event.enterIdle"
        });
        insertDescription("android-phone-mobilecommon-dynamicrelease", mapNode66);

        // This valve names a framework-initialisation pipeline rather than the client-started
        // pipeline used by many other valves here.
        ValveDescription mapNode65 = new ValveDescription();
        mapNode65.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.InitTask");
        mapNode65.setPipelineName("com.alipay.mobile.framework.INITED");
        mapNode65.setThreadName("dynamicrelease.InitTask");
        mapNode65.setWeight(0);
        insertDescription("android-phone-mobilecommon-dynamicrelease", mapNode65);

        // A single lazy service registered under its own bundle key.
        ServiceDescription mapNode9363 = new ServiceDescription();
        mapNode9363.setClassName("com.alipay.mobile.nebulaconfig.service.H5ConfigServiceImpl");
        mapNode9363.setInterfaceClass("com.alipay.mobile.h5container.service.H5ConfigService");
        mapNode9363.setLazy(true);
        insertDescription("android-phone-wallet-nebulaconfig", mapNode9363);

        // The same application class is registered five times here, under five different app ids.
        // Each is a separate description object, and all five stay in the list, because
        // insertDescription never merges entries by class name.
        ApplicationDescription mapNode9362 = new ApplicationDescription();
        mapNode9362.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        mapNode9362.setAppId("20000067");
        insertDescription("android-phone-wallet-nebula", mapNode9362);

        ApplicationDescription mapNode9361 = new ApplicationDescription();
        mapNode9361.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        mapNode9361.setAppId("20000095");
        insertDescription("android-phone-wallet-nebula", mapNode9361);

        ApplicationDescription mapNode9360 = new ApplicationDescription();
        mapNode9360.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        mapNode9360.setAppId("20000096");
        insertDescription("android-phone-wallet-nebula", mapNode9360);

        ApplicationDescription mapNode9359 = new ApplicationDescription();
        mapNode9359.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        mapNode9359.setAppId("20000097");
        insertDescription("android-phone-wallet-nebula", mapNode9359);

        ApplicationDescription mapNode9358 = new ApplicationDescription();
        mapNode9358.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        mapNode9358.setAppId("20000098");
        insertDescription("android-phone-wallet-nebula", mapNode9358);

        ApplicationDescription mapNode9357 = new ApplicationDescription();
        mapNode9357.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        mapNode9357.setAppId("20000099");
        insertDescription("android-phone-wallet-nebula", mapNode9357);

        // A different application class with its own app id, appended after the five
        // repeated-class entries.
        ApplicationDescription mapNode9356 = new ApplicationDescription();
        mapNode9356.setClassName("com.alipay.mobile.nebulacore.wallet.H5BugMeDevApp");
        mapNode9356.setAppId("20001101");
        insertDescription("android-phone-wallet-nebula", mapNode9356);

        ApplicationDescription mapNode9355 = new ApplicationDescription();
        mapNode9355.setClassName("com.alipay.mobile.nebulacore.pushbiz.H5PushBizApp");
        mapNode9355.setAppId("20001111");
        insertDescription("android-phone-wallet-nebula", mapNode9355);

        // The service for this bundle comes after its applications and has lazy set to false.
        ServiceDescription mapNode9354 = new ServiceDescription();
        mapNode9354.setClassName("com.alipay.mobile.nebulacore.wallet.H5ServiceImpl");
        mapNode9354.setInterfaceClass("com.alipay.mobile.h5container.service.H5Service");
        mapNode9354.setLazy(false);
        insertDescription("android-phone-wallet-nebula", mapNode9354);

        // A valve on a portal idle pipeline name, the only entry for its bundle key.
        ValveDescription mapNode9353 = new ValveDescription();
        mapNode9353.setClassName("com.alipay.mobile.aompfavorite.TinyFavoritePipeline");
        mapNode9353.setPipelineName("com.alipay.mobile.PORTAL_IDLE");
        mapNode9353.setThreadName("TinyAppFavoritePipeline");
        mapNode9353.setWeight(0);
        insertDescription("android-phone-wallet-aompfavorite", mapNode9353);

        // Two lazy services share one bundle key, and the next block goes to a different key. The
        // interface names come from different packages, so grouping does not follow interface
        // package.
        ServiceDescription mapNode9445 = new ServiceDescription();
        mapNode9445.setClassName("com.alipay.mobile.bqcscanservice.impl.BQCScanServiceImpl");
        mapNode9445.setInterfaceClass("com.alipay.mobile.bqcscanservice.BQCScanService");
        mapNode9445.setLazy(true);
        insertDescription("android-phone-scancode-bqcscanservice", mapNode9445);

        ServiceDescription mapNode9444 = new ServiceDescription();
        mapNode9444.setClassName("com.alipay.mobile.scan.arplatform.service.ScanBridgeImpl");
        mapNode9444.setInterfaceClass("com.alipay.mobile.scan.arplatform.service.ScanBridge");
        mapNode9444.setLazy(true);
        insertDescription("android-phone-scancode-bqcscanservice", mapNode9444);

        ServiceDescription mapNode9443 = new ServiceDescription();
        mapNode9443.setClassName("com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl");
        mapNode9443.setInterfaceClass("com.alipay.mobile.mascanengine.MaScanEngineService");
        mapNode9443.setLazy(true);
        insertDescription("android-phone-scancode-mascanengine", mapNode9443);

        // This weight is Integer.MAX_VALUE, 2147483647, the largest int, unlike the weight 0 used
        // by most valves in this method.
        ValveDescription mapNode9427 = new ValveDescription();
        mapNode9427.setClassName("com.mpaas.mas.adapter.ClientLaunchValve");
        mapNode9427.setPipelineName("com.alipay.mobile.client.STARTED");
        mapNode9427.setThreadName("ReportClientLaunchValve");
        mapNode9427.setWeight(Integer.MAX_VALUE);
        insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", mapNode9427);

        // This receiver subscribes to two codes, and both also appear in other receivers' code
        // lists further down.
        BroadcastReceiverDescription mapNode9426 = new BroadcastReceiverDescription();
        mapNode9426.setClassName("com.mpaas.mas.adapter.AppLifecycleReceiver");
        mapNode9426.setMsgCode(new String[]{
        "com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"
        });
        insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", mapNode9426);

        // A non-lazy service followed by a valve under the same bundle key.
        ServiceDescription mapNode9418 = new ServiceDescription();
        mapNode9418.setClassName("com.alipay.mobile.nebulaappproxy.ipc.H5EventHandlerServiceImpl");
        mapNode9418.setInterfaceClass("com.alipay.mobile.h5container.service.H5EventHandlerService");
        mapNode9418.setLazy(false);
        insertDescription("android-phone-wallet-nebulaappproxy", mapNode9418);

        ValveDescription mapNode9417 = new ValveDescription();
        mapNode9417.setClassName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
        mapNode9417.setPipelineName("com.alipay.mobile.client.STARTED");
        mapNode9417.setThreadName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
        // Weight 10, between the usual 0 and the Integer.MAX_VALUE used elsewhere.
        mapNode9417.setWeight(10);
        insertDescription("android-phone-wallet-nebulaappproxy", mapNode9417);

        // The only entry for its bundle key. The next block switches to another key, so this list
        // holds just one service.
        ServiceDescription mapNode9432 = new ServiceDescription();
        mapNode9432.setClassName("com.alipay.mobile.beehive.service.impl.PhotoServiceImpl");
        mapNode9432.setInterfaceClass("com.alipay.mobile.beehive.service.PhotoService");
        mapNode9432.setLazy(true);
        insertDescription("android-phone-wallet-beephoto", mapNode9432);

        // Starts a bundle of nine lazy services, one application and one valve, eleven entries
        // appended in this order under one key.
        ServiceDescription mapNode9431 = new ServiceDescription();
        mapNode9431.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaImageServiceImpl");
        mapNode9431.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService");
        mapNode9431.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9431);

        ServiceDescription mapNode9430 = new ServiceDescription();
        mapNode9430.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.AudioServiceImpl");
        mapNode9430.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaAudioService");
        mapNode9430.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9430);

        ServiceDescription mapNode9429 = new ServiceDescription();
        mapNode9429.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVideoServiceImpl");
        mapNode9429.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVideoService");
        mapNode9429.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9429);

        ServiceDescription mapNode9428 = new ServiceDescription();
        mapNode9428.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.FileServiceImpl");
        mapNode9428.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService");
        mapNode9428.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9428);

        ServiceDescription mapNode9425 = new ServiceDescription();
        mapNode9425.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaMaterialServiceImpl");
        mapNode9425.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaMaterialService");
        mapNode9425.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9425);

        ServiceDescription mapNode9424 = new ServiceDescription();
        mapNode9424.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.ImageProcessorImpl");
        mapNode9424.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor");
        mapNode9424.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9424);

        ServiceDescription mapNode9423 = new ServiceDescription();
        mapNode9423.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.CacheServiceImpl");
        mapNode9423.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaCacheService");
        mapNode9423.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9423);

        ServiceDescription mapNode9422 = new ServiceDescription();
        mapNode9422.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.APMToolServiceImpl");
        mapNode9422.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.APMToolService");
        mapNode9422.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9422);

        ServiceDescription mapNode9421 = new ServiceDescription();
        mapNode9421.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVoiceServiceImpl");
        mapNode9421.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVoiceService");
        mapNode9421.setLazy(true);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9421);

        ApplicationDescription mapNode9420 = new ApplicationDescription();
        mapNode9420.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.live.LiveLaunchApp");
        mapNode9420.setAppId("20001072");
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9420);

        // The valve closes the multimedia bundle's list. Its thread name is a short label, not the
        // class name.
        ValveDescription mapNode9419 = new ValveDescription();
        mapNode9419.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.pipeline.APMPipelineTask");
        mapNode9419.setPipelineName("com.alipay.mobile.client.STARTED");
        mapNode9419.setThreadName("apm-init-pipeline");
        mapNode9419.setWeight(0);
        insertDescription("android-phone-mobilecommon-multimediabiz", mapNode9419);

        // A bundle of five services with mixed lazy flags: false, false, false, true, false in
        // this order. A receiver comes last, giving six entries.
        ServiceDescription mapNode9549 = new ServiceDescription();
        mapNode9549.setClassName("com.alipay.mobilelbs.biz.impl.GeocodeServiceImpl");
        mapNode9549.setInterfaceClass("com.alipay.mobile.framework.service.GeocodeService");
        mapNode9549.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", mapNode9549);

        ServiceDescription mapNode9548 = new ServiceDescription();
        mapNode9548.setClassName("com.alipay.mobilelbs.biz.impl.GeofenceServiceImpl");
        mapNode9548.setInterfaceClass("com.alipay.mobile.framework.service.GeofenceService");
        mapNode9548.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", mapNode9548);

        ServiceDescription mapNode9547 = new ServiceDescription();
        mapNode9547.setClassName("com.alipay.mobilelbs.biz.impl.IndoorLocationServiceImpl");
        mapNode9547.setInterfaceClass("com.alipay.mobile.framework.service.IndoorLocationService");
        mapNode9547.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", mapNode9547);

        ServiceDescription mapNode9546 = new ServiceDescription();
        mapNode9546.setClassName("com.alipay.mobilelbs.biz.impl.LBSInfoServiceImpl");
        mapNode9546.setInterfaceClass("com.alipay.mobile.framework.service.LBSInfoService");
        mapNode9546.setLazy(true);
        insertDescription("android-phone-mobilecommon-lbs", mapNode9546);

        ServiceDescription mapNode9545 = new ServiceDescription();
        mapNode9545.setClassName("com.alipay.mobilelbs.biz.impl.LBSLocationManagerServiceImpl");
        mapNode9545.setInterfaceClass("com.alipay.mobile.framework.service.LBSLocationManagerService");
        mapNode9545.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", mapNode9545);

        BroadcastReceiverDescription mapNode9544 = new BroadcastReceiverDescription();
        mapNode9544.setClassName("com.alipay.mobilelbs.biz.core.LBSLocalReceiver");
        mapNode9544.setMsgCode(new String[]{
        "com.alipay.mobile.framework.USERLEAVEHINT"
        });
        insertDescription("android-phone-mobilecommon-lbs", mapNode9544);

        // A single lazy service registered under its own bundle key.
        ServiceDescription mapNode9481 = new ServiceDescription();
        mapNode9481.setClassName("com.alipay.mobile.scansdk.service.ScanServiceImpl");
        mapNode9481.setInterfaceClass("com.alipay.android.phone.scancode.export.ScanService");
        mapNode9481.setLazy(true);
        insertDescription("android-phone-wallet-scanexport", mapNode9481);

        // Three lazy services under one bundle key. The third implementation comes from a
        // different package from the first two, but the key still groups it with them.
        ServiceDescription mapNode9462 = new ServiceDescription();
        mapNode9462.setClassName("com.alipay.mobile.mpaasadapter.MPaaSAuthAdapter");
        mapNode9462.setInterfaceClass("com.alipay.mobile.framework.service.common.IAuthService");
        mapNode9462.setLazy(true);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", mapNode9462);

        ServiceDescription mapNode9461 = new ServiceDescription();
        mapNode9461.setClassName("com.alipay.mobile.mpaasadapter.SchemeServiceImpl");
        mapNode9461.setInterfaceClass("com.alipay.mobile.framework.service.common.SchemeService");
        mapNode9461.setLazy(true);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", mapNode9461);

        ServiceDescription mapNode9460 = new ServiceDescription();
        mapNode9460.setClassName("com.alipay.android.launcher.TaskDispatchServiceImpl");
        mapNode9460.setInterfaceClass("com.alipay.android.launcher.TaskDispatchService");
        mapNode9460.setLazy(true);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", mapNode9460);

        // Two valves with distinct thread names on two different pipeline names, followed by a
        // receiver, all under one bundle key.
        ValveDescription mapNode9459 = new ValveDescription();
        mapNode9459.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline");
        mapNode9459.setPipelineName("com.alipay.mobile.framework.INITED");
        mapNode9459.setThreadName("LiteProcessStarter");
        mapNode9459.setWeight(0);
        insertDescription("android-phone-mobilesdk-liteprocess", mapNode9459);

        ValveDescription mapNode9458 = new ValveDescription();
        mapNode9458.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline2");
        mapNode9458.setPipelineName("com.alipay.mobile.client.STARTED");
        mapNode9458.setThreadName("LiteProcessStarter2");
        mapNode9458.setWeight(0);
        insertDescription("android-phone-mobilesdk-liteprocess", mapNode9458);

        // This receiver lists seven codes, the longest code array in this method. It shares
        // several of them with other receivers.
        BroadcastReceiverDescription mapNode9457 = new BroadcastReceiverDescription();
        mapNode9457.setClassName("com.alipay.mobile.liteprocess.HostInfoReceiver");
        mapNode9457.setMsgCode(new String[]{
        "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND","com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED","com.alipay.mobile.framework.ACTIVITY_RESUME","com.alipay.security.logout","com.alipay.security.login","com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"
        });
        insertDescription("android-phone-mobilesdk-liteprocess", mapNode9457);

        // A second package entry of the same form as the earlier one, with "package_name" as class
        // name and one dotted name in info.
        PackageDescription mapNode9497 = new PackageDescription();
        mapNode9497.setClassName("package_name");
        mapNode9497.setInfo(new String[]{
        "com.alipay.android.phone.mobilesdk.tianyanadapter"
        });
        insertDescription("android-phone-mobilesdk-tianyanadapter", mapNode9497);

        // Two receivers with overlapping code lists: both include the foreground and user-leave
        // codes, and each adds codes of its own.
        BroadcastReceiverDescription mapNode9496 = new BroadcastReceiverDescription();
        mapNode9496.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorLocalReceiver");
        mapNode9496.setMsgCode(new String[]{
        "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND","com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.mobile.framework.ACTIVITY_RESUME","com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED"
        });
        insertDescription("android-phone-mobilesdk-tianyanadapter", mapNode9496);

        BroadcastReceiverDescription mapNode9495 = new BroadcastReceiverDescription();
        mapNode9495.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingLocalReceiver");
        mapNode9495.setMsgCode(new String[]{
        "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND","com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.android.broadcast.SEND_FEEDBACK"
        });
        insertDescription("android-phone-mobilesdk-tianyanadapter", mapNode9495);

        // The next three valves carry weights counting down by one from Integer.MAX_VALUE:
        // 2147483647, then 2147483646, then 2147483645. The third of them names a different
        // pipeline from the first two.
        ValveDescription mapNode9512 = new ValveDescription();
        mapNode9512.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorPipelineValve");
        mapNode9512.setPipelineName("com.alipay.mobile.client.STARTED");
        mapNode9512.setThreadName("MonitorPipelineValve");
        mapNode9512.setWeight(Integer.MAX_VALUE);
        insertDescription("android-phone-mobilesdk-tianyanadapter", mapNode9512);

        ValveDescription mapNode9511 = new ValveDescription();
        mapNode9511.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingPipelineValve");
        mapNode9511.setPipelineName("com.alipay.mobile.client.STARTED");
        mapNode9511.setThreadName("LoggingPipelineValve");
        // 2147483646 equals Integer.MAX_VALUE minus 1.
        mapNode9511.setWeight(2147483646);
        insertDescription("android-phone-mobilesdk-tianyanadapter", mapNode9511);

        ValveDescription mapNode9510 = new ValveDescription();
        mapNode9510.setClassName("com.alipay.mobile.tianyanadapter.logging.SpmTrackerPipelineValve");
        mapNode9510.setPipelineName("com.alipay.mobile.framework.INITED");
        mapNode9510.setThreadName("SpmTrackerPipelineValve");
        // 2147483645 equals Integer.MAX_VALUE minus 2. This valve names the initialisation
        // pipeline, where the two valves that follow use weight 0.
        mapNode9510.setWeight(2147483645);
        insertDescription("android-phone-mobilesdk-tianyanadapter", mapNode9510);

        ValveDescription mapNode9509 = new ValveDescription();
        mapNode9509.setClassName("com.alipay.mobile.tianyanadapter.logging.MainProcessStartValve");
        mapNode9509.setPipelineName("com.alipay.mobile.framework.INITED");
        mapNode9509.setThreadName("MainProcessStartValve");
        mapNode9509.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", mapNode9509);

        // The only valve in this method that names a tab-launcher activation pipeline.
        ValveDescription mapNode9508 = new ValveDescription();
        mapNode9508.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingBootUploadValve");
        mapNode9508.setPipelineName("com.alipay.mobile.PORTAL_TABLAUNCHER_ACTIVATED");
        mapNode9508.setThreadName("LoggingBootUploadValve");
        mapNode9508.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", mapNode9508);

        ValveDescription mapNode9507 = new ValveDescription();
        mapNode9507.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingProcessStartUpValve");
        mapNode9507.setPipelineName("com.alipay.mobile.framework.INITED");
        mapNode9507.setThreadName("LoggingProcessStartUpValve");
        mapNode9507.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", mapNode9507);

        // The last registration, a non-lazy service under its own key. When it returns, the map
        // holds every entry, and later calls skip the whole build through mInited.
        ServiceDescription mapNode9600 = new ServiceDescription();
        mapNode9600.setClassName("com.ali.zw.foundation.monitor.service.impl.ZWMonitorServiceImpl");
        mapNode9600.setInterfaceClass("com.ali.zw.foundation.monitor.service.api.IZWMonitorService");
        mapNode9600.setLazy(false);
        insertDescription("com-alibaba-zw-foundation-foundation", mapNode9600);
    }
}
