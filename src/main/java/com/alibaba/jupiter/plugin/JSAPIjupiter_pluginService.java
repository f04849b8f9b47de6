/*
 * Declares the built-in table of JS API names and the implementation classes behind them, in the
 * shape that the meta-data discovery in JupiterPluginModule reads. Each entry pairs the name a web
 * page calls with a class name given as text. The module resolves that text with Class.forName and
 * registers the pair, so a typo still compiles and only drops that one API at runtime. A fresh
 * list is built on every call.
 */
package com.alibaba.jupiter.plugin;

import com.alibaba.gov.android.api.jupiter.plugin.IJSAPIConfigService;
import com.alibaba.gov.android.api.jupiter.plugin.bean.JSAPIConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The module creates this class reflectively through a public no-arg constructor, so it must keep
 * one and stay non-abstract; the implicit default constructor serves here.
 */
public class JSAPIjupiter_pluginService implements IJSAPIConfigService {

    @Override
    public List<JSAPIConfig> getJSAPIConfig() {
        List<JSAPIConfig> result = new ArrayList<>();

        // Entries are added in this order, and the module registers them from first to last. Each
        // Builder sets only the API name and the class name.
        JSAPIConfig config0 = new JSAPIConfig.Builder()
                .setApiName("toast")
                .setImplClass("com.alibaba.jupiter.plugin.impl.ui.ToastPlugin")
                .build();
        result.add(config0);

        // chooseImage, saveImage, setTitle, close, openLink, alert and getUserType are alias
        // targets in JupiterPluginModule. Renaming any of them here breaks its legacy alias, and
        // nothing reports the mismatch.
        JSAPIConfig config1 = new JSAPIConfig.Builder()
                .setApiName("chooseImage")
                .setImplClass("com.alibaba.jupiter.plugin.impl.biz.ChooseImagePlugin")
                .build();
        result.add(config1);

        // Implementation classes sit in sub-packages by area (ui, biz, device, cache, navigation,
        // user, privateuse). Moving a class means updating its string here too, because the
        // compiler never checks these strings.
        JSAPIConfig config2 = new JSAPIConfig.Builder()
                .setApiName("egop")
                .setImplClass("com.alibaba.jupiter.plugin.impl.biz.EGopPlugin")
                .build();
        result.add(config2);

        // The API name and the class name need not match: setClipboardData is served by a class
        // that is named for the clipboard in general.
        JSAPIConfig config3 = new JSAPIConfig.Builder()
                .setApiName("setClipboardData")
                .setImplClass("com.alibaba.jupiter.plugin.impl.device.ClipboardPlugin")
                .build();
        result.add(config3);

        JSAPIConfig config4 = new JSAPIConfig.Builder()
                .setApiName("saveImage")
                .setImplClass("com.alibaba.jupiter.plugin.impl.biz.SaveImagePlugin")
                .build();
        result.add(config4);

        JSAPIConfig config5 = new JSAPIConfig.Builder()
                .setApiName("monitorTrace")
                .setImplClass("com.alibaba.jupiter.plugin.impl.biz.MonitorTracePlugin")
                .build();
        result.add(config5);

        // If a class such as the pay or scan implementation is left out of a build, Class.forName
        // fails and only that one API goes unregistered.
        JSAPIConfig config6 = new JSAPIConfig.Builder()
                .setApiName("pay")
                .setImplClass("com.alibaba.jupiter.plugin.impl.biz.PayPlugin")
                .build();
        result.add(config6);

        JSAPIConfig config7 = new JSAPIConfig.Builder()
                .setApiName("scan")
                .setImplClass("com.alibaba.jupiter.plugin.impl.biz.ScanPlugin")
                .build();
        result.add(config7);

        // Setting, reading and removing local storage are three separate plugins rather than one
        // plugin with modes, so each needs its own entry here.
        JSAPIConfig config8 = new JSAPIConfig.Builder()
                .setApiName("setLocalStorage")
                .setImplClass("com.alibaba.jupiter.plugin.impl.cache.SetLocalStoragePlugin")
                .build();
        result.add(config8);

        JSAPIConfig config9 = new JSAPIConfig.Builder()
                .setApiName("getLocalStorage")
                .setImplClass("com.alibaba.jupiter.plugin.impl.cache.GetLocalStoragePlugin")
                .build();
        result.add(config9);

        JSAPIConfig config10 = new JSAPIConfig.Builder()
                .setApiName("removeLocalStorage")
                .setImplClass("com.alibaba.jupiter.plugin.impl.cache.RemoveLocalStoragePlugin")
                .build();
        result.add(config10);

        JSAPIConfig config11 = new JSAPIConfig.Builder()
                .setApiName("getLocation")
                .setImplClass("com.alibaba.jupiter.plugin.impl.device.GetLocationPlugin")
                .build();
        result.add(config11);

        JSAPIConfig config12 = new JSAPIConfig.Builder()
                .setApiName("getUUID")
                .setImplClass("com.alibaba.jupiter.plugin.impl.device.GetUUIDPlugin")
                .build();
        result.add(config12);

        JSAPIConfig config13 = new JSAPIConfig.Builder()
                .setApiName("phoneCall")
                .setImplClass("com.alibaba.jupiter.plugin.impl.device.PhoneCallPlugin")
                .build();
        result.add(config13);

        JSAPIConfig config14 = new JSAPIConfig.Builder()
                .setApiName("sms")
                .setImplClass("com.alibaba.jupiter.plugin.impl.device.SmsPlugin")
                .build();
        result.add(config14);

        JSAPIConfig config15 = new JSAPIConfig.Builder()
                .setApiName("getNetworkType")
                .setImplClass("com.alibaba.jupiter.plugin.impl.device.GetNetworkTypePlugin")
                .build();
        result.add(config15);

        // setTitle and close can also be reached through the legacy names biz.navigation.setTitle
        // and biz.util.close, which the module registers as aliases.
        JSAPIConfig config16 = new JSAPIConfig.Builder()
                .setApiName("setMenu")
                .setImplClass("com.alibaba.jupiter.plugin.impl.navigation.SetMenuPlugin")
                .build();
        result.add(config16);

        JSAPIConfig config17 = new JSAPIConfig.Builder()
                .setApiName("setTitle")
                .setImplClass("com.alibaba.jupiter.plugin.impl.navigation.SetTitlePlugin")
                .build();
        result.add(config17);

        JSAPIConfig config18 = new JSAPIConfig.Builder()
                .setApiName("close")
                .setImplClass("com.alibaba.jupiter.plugin.impl.navigation.ClosePlugin")
                .build();
        result.add(config18);

        JSAPIConfig config19 = new JSAPIConfig.Builder()
                .setApiName("openLink")
                .setImplClass("com.alibaba.jupiter.plugin.impl.navigation.OpenLinkPlugin")
                .build();
        result.add(config19);

        // This entry starts the UI entries, which run to showPreloader; among them only alert has
        // a legacy alias, device.notification.alert.
        JSAPIConfig config20 = new JSAPIConfig.Builder()
                .setApiName("actionSheet")
                .setImplClass("com.alibaba.jupiter.plugin.impl.ui.ActionSheetPlugin")
                .build();
        result.add(config20);

        JSAPIConfig config21 = new JSAPIConfig.Builder()
                .setApiName("alert")
                .setImplClass("com.alibaba.jupiter.plugin.impl.ui.AlertPlugin")
                .build();
        result.add(config21);

        JSAPIConfig config22 = new JSAPIConfig.Builder()
                .setApiName("confirm")
                .setImplClass("com.alibaba.jupiter.plugin.impl.ui.ConfirmPlugin")
                .build();
        result.add(config22);

        JSAPIConfig config23 = new JSAPIConfig.Builder()
                .setApiName("directShare")
                .setImplClass("com.alibaba.jupiter.plugin.impl.ui.DirectSharePlugin")
                .build();
        result.add(config23);

        // hidePreloader and showPreloader are separate entries, so removing one leaves pages able
        // to show the preloader but not hide it, or the reverse.
        JSAPIConfig config24 = new JSAPIConfig.Builder()
                .setApiName("hidePreloader")
                .setImplClass("com.alibaba.jupiter.plugin.impl.ui.HidePreloaderPlugin")
                .build();
        result.add(config24);

        JSAPIConfig config25 = new JSAPIConfig.Builder()
                .setApiName("prompt")
                .setImplClass("com.alibaba.jupiter.plugin.impl.ui.PromptPlugin")
                .build();
        result.add(config25);

        JSAPIConfig config26 = new JSAPIConfig.Builder()
                .setApiName("share")
                .setImplClass("com.alibaba.jupiter.plugin.impl.ui.SharePlugin")
                .build();
        result.add(config26);

        JSAPIConfig config27 = new JSAPIConfig.Builder()
                .setApiName("showPreloader")
                .setImplClass("com.alibaba.jupiter.plugin.impl.ui.ShowPreloaderPlugin")
                .build();
        result.add(config27);

        // getUserType also answers to biz.user.getUserType through the module's alias table.
        JSAPIConfig config28 = new JSAPIConfig.Builder()
                .setApiName("getUserType")
                .setImplClass("com.alibaba.jupiter.plugin.impl.user.GetUserTypePlugin")
                .build();
        result.add(config28);

        JSAPIConfig config29 = new JSAPIConfig.Builder()
                .setApiName("kexinAuthentication")
                .setImplClass("com.alibaba.jupiter.plugin.impl.user.KexinAuthenticationPlugin")
                .build();
        result.add(config29);

        JSAPIConfig config30 = new JSAPIConfig.Builder()
                .setApiName("zmAuthentication")
                .setImplClass("com.alibaba.jupiter.plugin.impl.user.ZmAuthenticationPlugin")
                .build();
        result.add(config30);

        // getAppConfig is the only entry in the privateuse package.
        JSAPIConfig config31 = new JSAPIConfig.Builder()
                .setApiName("getAppConfig")
                .setImplClass("com.alibaba.jupiter.plugin.impl.privateuse.GetAppConfigPlugin")
                .build();
        result.add(config31);



        // The list holds 32 entries, config0 to config31; the module skips this source only when
        // the list is null or empty.
        return result;
    }
}
