/*
 * Registers one dispatcher per JS bridge extension class with ExtensionOpt, so that a bridge call
 * identified by a method name, an extension instance and an Object array of arguments can reach
 * the matching extension method through a direct, typed Java call. opt2 makes all 48
 * registrations, one per class. Each dispatcher checks the requested name and the exact array
 * length against the methods it knows. On a match it casts every slot to the parameter type at
 * that position and invokes the method. Methods with a result return it, while void methods and
 * unmatched requests both end in null. The dispatchers keep no state, and opt1 and opt3 have empty
 * bodies.
 */
package com.alibaba.ariver.apt;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.jsapi.AppRunTimeInfoBridgeExtension;
import com.alibaba.ariver.jsapi.DatePickerBridgeExtension;
import com.alibaba.ariver.jsapi.EmbedViewBridgeExtension;
import com.alibaba.ariver.jsapi.EmbedWebViewBridgeExtension;
import com.alibaba.ariver.jsapi.GetClientInfoBridgeExtension;
import com.alibaba.ariver.jsapi.LoadingBridgeExtension;
import com.alibaba.ariver.jsapi.NotificationBridgeExtension;
import com.alibaba.ariver.jsapi.StartParamsBridgeExtension;
import com.alibaba.ariver.jsapi.actionsheet.ActionSheetBridgeExtension;
import com.alibaba.ariver.jsapi.app.AppBridgeExtension;
import com.alibaba.ariver.jsapi.app.TabBarBridgeExtension;
import com.alibaba.ariver.jsapi.app.TitleBarBridgeExtension;
import com.alibaba.ariver.jsapi.app.WindowBridgeExtension;
import com.alibaba.ariver.jsapi.city.ChooseCityBridgeExtension;
import com.alibaba.ariver.jsapi.dialog.DialogBridgeExtension;
import com.alibaba.ariver.jsapi.engine.EngineBridgeExtension;
import com.alibaba.ariver.jsapi.engine.InputBridgeExtension;
import com.alibaba.ariver.jsapi.engine.OrientationBridgeExtension;
import com.alibaba.ariver.jsapi.internalapi.InternalApiBridgeExtension;
import com.alibaba.ariver.jsapi.location.ChooseLocationBridgeExtension;
import com.alibaba.ariver.jsapi.logging.AppPerformanceBridgeExtension;
import com.alibaba.ariver.jsapi.logging.HandleLoggingActionBridgeExtension;
import com.alibaba.ariver.jsapi.mtop.MtopBridgeExtention;
import com.alibaba.ariver.jsapi.multimedia.audio.AudioRecordBridgeExtension;
import com.alibaba.ariver.jsapi.multimedia.audio.BackGroundAudioBridgeExtension;
import com.alibaba.ariver.jsapi.multimedia.audio.ForeGroundAudioBridgeExtension;
import com.alibaba.ariver.jsapi.multimedia.image.ChooseImageBridgeExtension;
import com.alibaba.ariver.jsapi.multimedia.image.CompressImageBridgeExtension;
import com.alibaba.ariver.jsapi.multimedia.image.ImageInfoBridgeExtension;
import com.alibaba.ariver.jsapi.multimedia.image.PreviewImageBridgeExtension;
import com.alibaba.ariver.jsapi.multimedia.image.SaveImageToAlbumBridgeExtension;
import com.alibaba.ariver.jsapi.multimedia.video.SaveVideoToAlbumBridgeExtension;
import com.alibaba.ariver.jsapi.multimedia.video.VideoSelectBridgeExtension;
import com.alibaba.ariver.jsapi.network.NetworkBridgeExtension;
import com.alibaba.ariver.jsapi.resource.GetAppInfoBridgeExtension;
import com.alibaba.ariver.jsapi.resource.ResourceJsApiBridgeExtension;
import com.alibaba.ariver.jsapi.resource.SnapshotBridgeExtension;
import com.alibaba.ariver.jsapi.rpc.RpcBridgeExtension;
import com.alibaba.ariver.jsapi.rpc.TinyAppxRpcBridgeExtension;
import com.alibaba.ariver.jsapi.rpc.TinyRpcBridgeExtension;
import com.alibaba.ariver.jsapi.security.OpenAuthExtension;
import com.alibaba.ariver.jsapi.security.PermissionConfigExtension;
import com.alibaba.ariver.jsapi.security.ProgramSettingExtension;
import com.alibaba.ariver.jsapi.security.TBAuthorizeBridge;
import com.alibaba.ariver.jsapi.security.TBAuthorizeOpenSettingExtension;
import com.alibaba.ariver.jsapi.toast.ToastBridgeExtension;
import com.alibaba.ariver.jsapi.websocket.WebSocketBridgeExtension;
import com.alibaba.ariver.jsapi.worker.WorkerBridgeExtension;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.ExtensionOpt;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Holds only static entry points and no fields. Every dispatcher is an anonymous instance created
 * inside opt2, so nothing here ever needs an instance of this final class.
 */
public final class com_alibaba_ariver_jsapi_ExtOpt {

    /**
     * Has an empty body, so calling it registers nothing. All the registrations happen in opt2.
     */
    public static void opt1() {


    }

    /**
     * Makes one setupMethodInvokeOptimizerForBridge call per extension class, and each class
     * appears exactly once. Every dispatcher's doMethodInvoke receives the method name, the
     * extension and the argument array. It expects the array to hold the values in the exact
     * parameter order of the target method. No dispatcher reads another's state, so moving a block
     * does not change how that block routes calls.
     */
    public static void opt2() {
        // EmbedViewBridgeExtension dispatcher. sendMessage and render each need six slots and
        // return nothing along this path. remove needs four slots, and its result goes back to the
        // caller.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            EmbedViewBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                // The extension is cast to EmbedViewBridgeExtension only inside a branch whose
                // name and count already matched. An instance of another class therefore fails
                // with ClassCastException only after a match, and an unmatched request never
                // touches it. Exceptions thrown by the target method pass straight out, since
                // nothing here catches them.
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // Calling equals on the literal keeps a null name harmless: the name simply
                    // fails every test and the method returns null. sendMessage's slots are
                    // String, String, JSONObject, String, BridgeCallback and Page. JSONObject here
                    // means the fastjson class from the imports, as in every dispatcher that does
                    // not spell out org.json.
                    if ("sendMessage".equals(name) &&
                        (args.length == 6)) {
                        ((EmbedViewBridgeExtension)extension).sendMessage(
                            (String)args[0],
                            (String)args[1],
                            (JSONObject)args[2],
                            (String)args[3],
                            (BridgeCallback)args[4],
                            (Page)args[5]
                        );
                    }
                    // render differs from sendMessage only in slot 1, which must hold a JSONObject
                    // rather than a String. A String there throws ClassCastException before render
                    // runs. Because the sendMessage branch has no return, a sendMessage request
                    // also falls through to this test and the next, and both fail on the name.
                    if ("render".equals(name) &&
                        (args.length == 6)) {
                        ((EmbedViewBridgeExtension)extension).render(
                            (String)args[0],
                            (JSONObject)args[1],
                            (JSONObject)args[2],
                            (String)args[3],
                            (BridgeCallback)args[4],
                            (Page)args[5]
                        );
                    }
                    // The count test also guards the indexing: a four-slot branch never reads past
                    // args[3]. For example, a remove request with five values skips this branch
                    // and returns null without calling remove, rather than reading the wrong
                    // slots.
                    if ("remove".equals(name) &&
                        (args.length == 4)) {
                        return ((EmbedViewBridgeExtension)extension).remove(
                            (String)args[0],
                            (String)args[1],
                            (BridgeCallback)args[2],
                            (Page)args[3]
                        );
                    }
                    // Reached after any void call above and after any unmatched request. Null here
                    // means either "ran, nothing to return" or "not handled", and the return value
                    // alone cannot tell the two apart.
                    return null;
                }
            }
        );
        // StartParamsBridgeExtension dispatcher. Both of its methods hand their result straight
        // back.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            StartParamsBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // setStartParam takes a String and a Page. A null in either slot passes the
                    // cast unchanged, because casting null never throws, so null handling is left
                    // to the extension method.
                    if ("setStartParam".equals(name) &&
                        (args.length == 2)) {
                        return ((StartParamsBridgeExtension)extension).setStartParam(
                            (String)args[0],
                            (Page)args[1]
                        );
                    }
                    // Slot 2 must hold an actual String[]. The doubled cast behaves like a single
                    // one. An Object[] in that slot throws ClassCastException even when every
                    // element is a String, because the cast checks the array's runtime type, not
                    // its contents.
                    if ("getStartupParams".equals(name) &&
                        (args.length == 3)) {
                        return ((StartParamsBridgeExtension)extension).getStartupParams(
                            (Page)args[0],
                            (App)args[1],
                            (String[])(String[])args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // WebSocketBridgeExtension dispatcher. connectSocket takes eleven slots and returns
        // nothing here, while sendSocketMessage and closeSocket return their results.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            WebSocketBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // connectSocket layout: 0 App, 1 Page, 2 String, 3 JSONObject, 4 String, 5
                    // Boolean, 6 JSONArray, 7 JSONObject, 8 Boolean, 9 JSONObject, 10
                    // BridgeCallback. A ten-slot array that leaves out the callback does not
                    // match, so nothing is called and null comes back.
                    if ("connectSocket".equals(name) &&
                        (args.length == 11)) {
                        ((WebSocketBridgeExtension)extension).connectSocket(
                            (App)args[0],
                            (Page)args[1],
                            (String)args[2],
                            (JSONObject)args[3],
                            (String)args[4],
                            (Boolean)args[5],
                            (JSONArray)args[6],
                            (JSONObject)args[7],
                            (Boolean)args[8],
                            (JSONObject)args[9],
                            (BridgeCallback)args[10]
                        );
                    }
                    // sendSocketMessage needs exactly six values, ending in two Boolean slots. The
                    // Boolean cast accepts only Boolean objects, so the String "true" in slot 4 or
                    // 5 throws ClassCastException instead of being read as a flag.
                    if ("sendSocketMessage".equals(name) &&
                        (args.length == 6)) {
                        return ((WebSocketBridgeExtension)extension).sendSocketMessage(
                            (App)args[0],
                            (Page)args[1],
                            (String)args[2],
                            (String)args[3],
                            (Boolean)args[4],
                            (Boolean)args[5]
                        );
                    }
                    // closeSocket shares the App, Page, String start of sendSocketMessage but has
                    // a single Boolean, four slots in all. A six-slot close request therefore
                    // matches neither branch.
                    if ("closeSocket".equals(name) &&
                        (args.length == 4)) {
                        return ((WebSocketBridgeExtension)extension).closeSocket(
                            (App)args[0],
                            (Page)args[1],
                            (String)args[2],
                            (Boolean)args[3]
                        );
                    }
                    return null;
                }
            }
        );
        // ActionSheetBridgeExtension dispatcher with a single void method, so every path through
        // it returns null.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            ActionSheetBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // actionSheet layout: 0 ApiContext, 1 Page, 2 and 3 String, 4 and 5 JSONArray,
                    // 6 BridgeCallback. No value is returned from this path after the call.
                    if ("actionSheet".equals(name) &&
                        (args.length == 7)) {
                        ((ActionSheetBridgeExtension)extension).actionSheet(
                            (ApiContext)args[0],
                            (Page)args[1],
                            (String)args[2],
                            (String)args[3],
                            (JSONArray)args[4],
                            (JSONArray)args[5],
                            (BridgeCallback)args[6]
                        );
                    }
                    return null;
                }
            }
        );
        // LoadingBridgeExtension dispatcher. Both branches return the method's result.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            LoadingBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // showLoading slot 3 must hold an Integer object. A Long or Double carrying
                    // the same number still throws ClassCastException, because a cast to a wrapper
                    // type never converts between numeric types.
                    if ("showLoading".equals(name) &&
                        (args.length == 6)) {
                        return ((LoadingBridgeExtension)extension).showLoading(
                            (App)args[0],
                            (Page)args[1],
                            (String)args[2],
                            (Integer)args[3],
                            (Boolean)args[4],
                            (Boolean)args[5]
                        );
                    }
                    // hideLoading takes the App and Page pair, in that order. A two-slot request
                    // with Page first fails the App cast on slot 0.
                    if ("hideLoading".equals(name) &&
                        (args.length == 2)) {
                        return ((LoadingBridgeExtension)extension).hideLoading(
                            (App)args[0],
                            (Page)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // ChooseCityBridgeExtension dispatcher: two void methods with identical nine-slot layouts,
        // told apart only by name.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            ChooseCityBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // getCities layout: 0 ApiContext, 1 App, 2 Page, 3 and 4 Boolean, 5 and 6
                    // JSONArray, 7 JSONObject, 8 BridgeCallback.
                    if ("getCities".equals(name) &&
                        (args.length == 9)) {
                        ((ChooseCityBridgeExtension)extension).getCities(
                            (ApiContext)args[0],
                            (App)args[1],
                            (Page)args[2],
                            (Boolean)args[3],
                            (Boolean)args[4],
                            (JSONArray)args[5],
                            (JSONArray)args[6],
                            (JSONObject)args[7],
                            (BridgeCallback)args[8]
                        );
                    }
                    // getCustomCities uses the getCities layout slot for slot, so an array built
                    // for one fits the other. After a getCities call this test still runs, fails
                    // on the name, and the method returns null.
                    if ("getCustomCities".equals(name) &&
                        (args.length == 9)) {
                        ((ChooseCityBridgeExtension)extension).getCustomCities(
                            (ApiContext)args[0],
                            (App)args[1],
                            (Page)args[2],
                            (Boolean)args[3],
                            (Boolean)args[4],
                            (JSONArray)args[5],
                            (JSONArray)args[6],
                            (JSONObject)args[7],
                            (BridgeCallback)args[8]
                        );
                    }
                    return null;
                }
            }
        );
        // TabBarBridgeExtension dispatcher with four value-returning methods. setTabBar is the
        // only one given an App rather than a Page.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            TabBarBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // setTabBar layout: 0 and 1 String, 2 Integer, 3 JSONObject, 4 App.
                    if ("setTabBar".equals(name) &&
                        (args.length == 5)) {
                        return ((TabBarBridgeExtension)extension).setTabBar(
                            (String)args[0],
                            (String)args[1],
                            (Integer)args[2],
                            (JSONObject)args[3],
                            (App)args[4]
                        );
                    }
                    // addTabBarItem takes four Strings, an Integer at slot 4 and the Page at slot
                    // 5, six in all.
                    if ("addTabBarItem".equals(name) &&
                        (args.length == 6)) {
                        return ((TabBarBridgeExtension)extension).addTabBarItem(
                            (String)args[0],
                            (String)args[1],
                            (String)args[2],
                            (String)args[3],
                            (Integer)args[4],
                            (Page)args[5]
                        );
                    }
                    // removeTabBarItem puts the Integer first and the Page second. A request
                    // carrying the index as a String in slot 0 fails the Integer cast.
                    if ("removeTabBarItem".equals(name) &&
                        (args.length == 2)) {
                        return ((TabBarBridgeExtension)extension).removeTabBarItem(
                            (Integer)args[0],
                            (Page)args[1]
                        );
                    }
                    // switchTab takes String, Boolean and Page. Since it returns, the dispatcher
                    // ends here on a match.
                    if ("switchTab".equals(name) &&
                        (args.length == 3)) {
                        return ((TabBarBridgeExtension)extension).switchTab(
                            (String)args[0],
                            (Boolean)args[1],
                            (Page)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // WindowBridgeExtension dispatcher. getRunScene, pushWindow and popTo return their
        // results, while popWindow returns nothing along this path.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            WindowBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // getRunScene needs a one-slot array whose only entry is the App.
                    if ("getRunScene".equals(name) &&
                        (args.length == 1)) {
                        return ((WindowBridgeExtension)extension).getRunScene(
                            (App)args[0]
                        );
                    }
                    // pushWindow carries an Executor in slot 4, after String, JSONObject, Page and
                    // App and before the BridgeCallback. Whatever object sits there is passed on
                    // as is, null included.
                    if ("pushWindow".equals(name) &&
                        (args.length == 6)) {
                        return ((WindowBridgeExtension)extension).pushWindow(
                            (String)args[0],
                            (JSONObject)args[1],
                            (Page)args[2],
                            (App)args[3],
                            (Executor)args[4],
                            (BridgeCallback)args[5]
                        );
                    }
                    // popTo layout: 0 App, 1 and 2 String, 3 JSONObject, 4 Integer.
                    if ("popTo".equals(name) &&
                        (args.length == 5)) {
                        return ((WindowBridgeExtension)extension).popTo(
                            (App)args[0],
                            (String)args[1],
                            (String)args[2],
                            (JSONObject)args[3],
                            (Integer)args[4]
                        );
                    }
                    // popWindow is void, so once it runs control drops to the final return null.
                    if ("popWindow".equals(name) &&
                        (args.length == 2)) {
                        ((WindowBridgeExtension)extension).popWindow(
                            (App)args[0],
                            (JSONObject)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // TitleBarBridgeExtension dispatcher, the one with the most branches here. All twelve of
        // its methods return their result, and seven of them take only a Page.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            TitleBarBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // getTitleAndStatusbarHeight is the only one-slot method in this dispatcher
                    // that takes an App. A Page sent here fails the cast.
                    if ("getTitleAndStatusbarHeight".equals(name) &&
                        (args.length == 1)) {
                        return ((TitleBarBridgeExtension)extension).getTitleAndStatusbarHeight(
                            (App)args[0]
                        );
                    }
                    // setTitle layout: Strings in slots 0 to 3, a Boolean at 4, the Page at 5.
                    if ("setTitle".equals(name) &&
                        (args.length == 6)) {
                        return ((TitleBarBridgeExtension)extension).setTitle(
                            (String)args[0],
                            (String)args[1],
                            (String)args[2],
                            (String)args[3],
                            (Boolean)args[4],
                            (Page)args[5]
                        );
                    }
                    // setTitleColor layout: Integer at slot 0, Booleans at 1 and 2, Page at 3.
                    if ("setTitleColor".equals(name) &&
                        (args.length == 4)) {
                        return ((TitleBarBridgeExtension)extension).setTitleColor(
                            (Integer)args[0],
                            (Boolean)args[1],
                            (Boolean)args[2],
                            (Page)args[3]
                        );
                    }
                    // setBarBottomLineColor takes an Integer and then the Page.
                    if ("setBarBottomLineColor".equals(name) &&
                        (args.length == 2)) {
                        return ((TitleBarBridgeExtension)extension).setBarBottomLineColor(
                            (Integer)args[0],
                            (Page)args[1]
                        );
                    }
                    // setTransparentTitle takes a String and then the Page. It has the same count
                    // as setBarBottomLineColor, so only the name separates the two.
                    if ("setTransparentTitle".equals(name) &&
                        (args.length == 2)) {
                        return ((TitleBarBridgeExtension)extension).setTransparentTitle(
                            (String)args[0],
                            (Page)args[1]
                        );
                    }
                    // From here to the end of this dispatcher every branch is a one-slot Page
                    // call. Each branch returns, so the first matching name ends the method and
                    // the later tests are never evaluated.
                    if ("getTitleColor".equals(name) &&
                        (args.length == 1)) {
                        return ((TitleBarBridgeExtension)extension).getTitleColor(
                            (Page)args[0]
                        );
                    }
                    if ("showTitleLoading".equals(name) &&
                        (args.length == 1)) {
                        return ((TitleBarBridgeExtension)extension).showTitleLoading(
                            (Page)args[0]
                        );
                    }
                    if ("hideTitleLoading".equals(name) &&
                        (args.length == 1)) {
                        return ((TitleBarBridgeExtension)extension).hideTitleLoading(
                            (Page)args[0]
                        );
                    }
                    // showOptionMenu and the branches around it differ from each other only by
                    // name. A one-slot request whose name matches none of them still reaches the
                    // final null.
                    if ("showOptionMenu".equals(name) &&
                        (args.length == 1)) {
                        return ((TitleBarBridgeExtension)extension).showOptionMenu(
                            (Page)args[0]
                        );
                    }
                    if ("hideOptionMenu".equals(name) &&
                        (args.length == 1)) {
                        return ((TitleBarBridgeExtension)extension).hideOptionMenu(
                            (Page)args[0]
                        );
                    }
                    if ("showBackButton".equals(name) &&
                        (args.length == 1)) {
                        return ((TitleBarBridgeExtension)extension).showBackButton(
                            (Page)args[0]
                        );
                    }
                    if ("hideBackButton".equals(name) &&
                        (args.length == 1)) {
                        return ((TitleBarBridgeExtension)extension).hideBackButton(
                            (Page)args[0]
                        );
                    }
                    return null;
                }
            }
        );
        // AppBridgeExtension dispatcher with one method. getSceneStackInfo receives App then Page,
        // and its result is returned.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            AppBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getSceneStackInfo".equals(name) &&
                        (args.length == 2)) {
                        return ((AppBridgeExtension)extension).getSceneStackInfo(
                            (App)args[0],
                            (Page)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // NotificationBridgeExtension dispatcher. addNotifyListener is void, while
        // removeNotifyListener and postNotification return their results.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            NotificationBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // addNotifyListener layout: String, Boolean, ApiContext, BridgeCallback. The
                    // callback is passed as the same object reference, so the method may hold on
                    // to it after this call has returned.
                    if ("addNotifyListener".equals(name) &&
                        (args.length == 4)) {
                        ((NotificationBridgeExtension)extension).addNotifyListener(
                            (String)args[0],
                            (Boolean)args[1],
                            (ApiContext)args[2],
                            (BridgeCallback)args[3]
                        );
                    }
                    // removeNotifyListener needs only the String. A request that also carries a
                    // callback has the wrong count, so null comes back with no call made.
                    if ("removeNotifyListener".equals(name) &&
                        (args.length == 1)) {
                        return ((NotificationBridgeExtension)extension).removeNotifyListener(
                            (String)args[0]
                        );
                    }
                    // postNotification takes String, JSONObject and Page.
                    if ("postNotification".equals(name) &&
                        (args.length == 3)) {
                        return ((NotificationBridgeExtension)extension).postNotification(
                            (String)args[0],
                            (JSONObject)args[1],
                            (Page)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // Single-method dispatcher: getPermissionConfig with the App as its only value, result
        // returned.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            PermissionConfigExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getPermissionConfig".equals(name) &&
                        (args.length == 1)) {
                        return ((PermissionConfigExtension)extension).getPermissionConfig(
                            (App)args[0]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method getSetting, taking String, App, ApiContext and BridgeCallback. Every
        // path returns null.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            ProgramSettingExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getSetting".equals(name) &&
                        (args.length == 4)) {
                        ((ProgramSettingExtension)extension).getSetting(
                            (String)args[0],
                            (App)args[1],
                            (ApiContext)args[2],
                            (BridgeCallback)args[3]
                        );
                    }
                    return null;
                }
            }
        );
        // TBAuthorizeBridge dispatcher. authorize and getTBCode return nothing here, while
        // setTBSessionInfo and getTBSessionInfo return their results.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            TBAuthorizeBridge.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // authorize layout: Strings in slots 0 to 3, then App, Page, ApiContext and
                    // BridgeCallback, eight in all.
                    if ("authorize".equals(name) &&
                        (args.length == 8)) {
                        ((TBAuthorizeBridge)extension).authorize(
                            (String)args[0],
                            (String)args[1],
                            (String)args[2],
                            (String)args[3],
                            (App)args[4],
                            (Page)args[5],
                            (ApiContext)args[6],
                            (BridgeCallback)args[7]
                        );
                    }
                    // getTBCode ends in the same App, Page, ApiContext, BridgeCallback tail as
                    // authorize but has none of the leading Strings.
                    if ("getTBCode".equals(name) &&
                        (args.length == 4)) {
                        ((TBAuthorizeBridge)extension).getTBCode(
                            (App)args[0],
                            (Page)args[1],
                            (ApiContext)args[2],
                            (BridgeCallback)args[3]
                        );
                    }
                    // setTBSessionInfo takes two Strings and then the App.
                    if ("setTBSessionInfo".equals(name) &&
                        (args.length == 3)) {
                        return ((TBAuthorizeBridge)extension).setTBSessionInfo(
                            (String)args[0],
                            (String)args[1],
                            (App)args[2]
                        );
                    }
                    // getTBSessionInfo takes one String and then the App, one slot fewer than
                    // setTBSessionInfo. A three-slot get request is therefore ignored.
                    if ("getTBSessionInfo".equals(name) &&
                        (args.length == 2)) {
                        return ((TBAuthorizeBridge)extension).getTBSessionInfo(
                            (String)args[0],
                            (App)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // OpenAuthExtension dispatcher. All six of its methods are void, so it always returns
        // null.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            OpenAuthExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // getAuthorize layout: 0 String, 1 JSONArray, 2 JSONObject, 3 and 4 String, 5
                    // Boolean, 6 App, 7 Page, 8 BridgeCallback, 9 ApiContext. The ApiContext comes
                    // after the callback here, the reverse of the TBAuthorizeBridge methods.
                    if ("getAuthorize".equals(name) &&
                        (args.length == 10)) {
                        ((OpenAuthExtension)extension).getAuthorize(
                            (String)args[0],
                            (JSONArray)args[1],
                            (JSONObject)args[2],
                            (String)args[3],
                            (String)args[4],
                            (Boolean)args[5],
                            (App)args[6],
                            (Page)args[7],
                            (BridgeCallback)args[8],
                            (ApiContext)args[9]
                        );
                    }
                    // getAuthCode keeps the getAuthorize layout for slots 0 to 5 and inserts
                    // Strings at 6 and 7. App and Page move to 8 and 9, and a second JSONObject
                    // sits at 11, between the callback at 10 and the ApiContext at 12, thirteen
                    // slots in all.
                    if ("getAuthCode".equals(name) &&
                        (args.length == 13)) {
                        ((OpenAuthExtension)extension).getAuthCode(
                            (String)args[0],
                            (JSONArray)args[1],
                            (JSONObject)args[2],
                            (String)args[3],
                            (String)args[4],
                            (Boolean)args[5],
                            (String)args[6],
                            (String)args[7],
                            (App)args[8],
                            (Page)args[9],
                            (BridgeCallback)args[10],
                            (JSONObject)args[11],
                            (ApiContext)args[12]
                        );
                    }
                    // getAuthUserInfo starts with the JSONArray: 0 JSONArray, 1 JSONObject, 2
                    // Boolean, 3 App, 4 Page, 5 String, 6 ApiContext, 7 BridgeCallback.
                    if ("getAuthUserInfo".equals(name) &&
                        (args.length == 8)) {
                        ((OpenAuthExtension)extension).getAuthUserInfo(
                            (JSONArray)args[0],
                            (JSONObject)args[1],
                            (Boolean)args[2],
                            (App)args[3],
                            (Page)args[4],
                            (String)args[5],
                            (ApiContext)args[6],
                            (BridgeCallback)args[7]
                        );
                    }
                    // getBusinessAuth has exactly the ten-slot getAuthorize layout.
                    if ("getBusinessAuth".equals(name) &&
                        (args.length == 10)) {
                        ((OpenAuthExtension)extension).getBusinessAuth(
                            (String)args[0],
                            (JSONArray)args[1],
                            (JSONObject)args[2],
                            (String)args[3],
                            (String)args[4],
                            (Boolean)args[5],
                            (App)args[6],
                            (Page)args[7],
                            (BridgeCallback)args[8],
                            (ApiContext)args[9]
                        );
                    }
                    // getComponentAuth reuses that ten-slot layout too. Three methods share the
                    // same count and types, so the name alone decides which one runs.
                    if ("getComponentAuth".equals(name) &&
                        (args.length == 10)) {
                        ((OpenAuthExtension)extension).getComponentAuth(
                            (String)args[0],
                            (JSONArray)args[1],
                            (JSONObject)args[2],
                            (String)args[3],
                            (String)args[4],
                            (Boolean)args[5],
                            (App)args[6],
                            (Page)args[7],
                            (BridgeCallback)args[8],
                            (ApiContext)args[9]
                        );
                    }
                    // showAuthGuide takes five Strings, the App and the BridgeCallback, seven
                    // slots with no Page.
                    if ("showAuthGuide".equals(name) &&
                        (args.length == 7)) {
                        ((OpenAuthExtension)extension).showAuthGuide(
                            (String)args[0],
                            (String)args[1],
                            (String)args[2],
                            (String)args[3],
                            (String)args[4],
                            (App)args[5],
                            (BridgeCallback)args[6]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method openSetting, with the same String, App, ApiContext, BridgeCallback
        // layout as getSetting above.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            TBAuthorizeOpenSettingExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("openSetting".equals(name) &&
                        (args.length == 4)) {
                        ((TBAuthorizeOpenSettingExtension)extension).openSetting(
                            (String)args[0],
                            (App)args[1],
                            (ApiContext)args[2],
                            (BridgeCallback)args[3]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method beehiveGetPOI, taking ApiContext, App, Page, JSONObject and
        // BridgeCallback.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            ChooseLocationBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("beehiveGetPOI".equals(name) &&
                        (args.length == 5)) {
                        ((ChooseLocationBridgeExtension)extension).beehiveGetPOI(
                            (ApiContext)args[0],
                            (App)args[1],
                            (Page)args[2],
                            (JSONObject)args[3],
                            (BridgeCallback)args[4]
                        );
                    }
                    return null;
                }
            }
        );
        // ToastBridgeExtension dispatcher. toast is void, and hideToast returns its result.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            ToastBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // toast layout: 0 String, 1 Integer, 2 String, 3 and 4 Integer, 5 Page, 6
                    // BridgeCallback.
                    if ("toast".equals(name) &&
                        (args.length == 7)) {
                        ((ToastBridgeExtension)extension).toast(
                            (String)args[0],
                            (Integer)args[1],
                            (String)args[2],
                            (Integer)args[3],
                            (Integer)args[4],
                            (Page)args[5],
                            (BridgeCallback)args[6]
                        );
                    }
                    // hideToast takes only the Page.
                    if ("hideToast".equals(name) &&
                        (args.length == 1)) {
                        return ((ToastBridgeExtension)extension).hideToast(
                            (Page)args[0]
                        );
                    }
                    return null;
                }
            }
        );
        // Single method getNetworkType, whose one slot is the ApiContext. Its result is returned.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            NetworkBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getNetworkType".equals(name) &&
                        (args.length == 1)) {
                        return ((NetworkBridgeExtension)extension).getNetworkType(
                            (ApiContext)args[0]
                        );
                    }
                    return null;
                }
            }
        );
        // AppRunTimeInfoBridgeExtension dispatcher. Both methods take the same App, Page pair and
        // return a result, so only the name picks between them.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            AppRunTimeInfoBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getLocaleInfo".equals(name) &&
                        (args.length == 2)) {
                        return ((AppRunTimeInfoBridgeExtension)extension).getLocaleInfo(
                            (App)args[0],
                            (Page)args[1]
                        );
                    }
                    if ("getLayoutDirection".equals(name) &&
                        (args.length == 2)) {
                        return ((AppRunTimeInfoBridgeExtension)extension).getLayoutDirection(
                            (App)args[0],
                            (Page)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // getClientInfo takes no values, so the request must carry an empty array. A null array
        // would throw NullPointerException at args.length, as in every dispatcher here.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            GetClientInfoBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getClientInfo".equals(name) &&
                        (args.length == 0)) {
                        return ((GetClientInfoBridgeExtension)extension).getClientInfo(
                        );
                    }
                    return null;
                }
            }
        );
        // DialogBridgeExtension dispatcher with four void methods, so every path returns null.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            DialogBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // agreementConfirm starts with an App rather than a Page, followed by seven
                    // Strings, a JSONArray and the callback, ten slots in all.
                    if ("agreementConfirm".equals(name) &&
                        (args.length == 10)) {
                        ((DialogBridgeExtension)extension).agreementConfirm(
                            (App)args[0],
                            (String)args[1],
                            (String)args[2],
                            (String)args[3],
                            (String)args[4],
                            (String)args[5],
                            (String)args[6],
                            (String)args[7],
                            (JSONArray)args[8],
                            (BridgeCallback)args[9]
                        );
                    }
                    // alert takes the Page, six Strings and the BridgeCallback, eight slots.
                    if ("alert".equals(name) &&
                        (args.length == 8)) {
                        ((DialogBridgeExtension)extension).alert(
                            (Page)args[0],
                            (String)args[1],
                            (String)args[2],
                            (String)args[3],
                            (String)args[4],
                            (String)args[5],
                            (String)args[6],
                            (BridgeCallback)args[7]
                        );
                    }
                    // confirm has one more String than alert, nine slots.
                    if ("confirm".equals(name) &&
                        (args.length == 9)) {
                        ((DialogBridgeExtension)extension).confirm(
                            (Page)args[0],
                            (String)args[1],
                            (String)args[2],
                            (String)args[3],
                            (String)args[4],
                            (String)args[5],
                            (String)args[6],
                            (String)args[7],
                            (BridgeCallback)args[8]
                        );
                    }
                    // prompt shares confirm's nine-slot layout exactly, so an array of that shape
                    // is routed to one or the other by name only.
                    if ("prompt".equals(name) &&
                        (args.length == 9)) {
                        ((DialogBridgeExtension)extension).prompt(
                            (Page)args[0],
                            (String)args[1],
                            (String)args[2],
                            (String)args[3],
                            (String)args[4],
                            (String)args[5],
                            (String)args[6],
                            (String)args[7],
                            (BridgeCallback)args[8]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method datePicker, laid out as ApiContext, Integer, three Strings, Boolean,
        // BridgeCallback.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            DatePickerBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("datePicker".equals(name) &&
                        (args.length == 7)) {
                        ((DatePickerBridgeExtension)extension).datePicker(
                            (ApiContext)args[0],
                            (Integer)args[1],
                            (String)args[2],
                            (String)args[3],
                            (String)args[4],
                            (Boolean)args[5],
                            (BridgeCallback)args[6]
                        );
                    }
                    return null;
                }
            }
        );
        // MtopBridgeExtention dispatcher with one void method and the longest argument list in
        // this class.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            MtopBridgeExtention.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // sendMtop needs all 21 slots: Strings at 0, 1, 3 to 5 and 11 to 16; Boolean
                    // at 2; Integers at 6 and 10; JSONObjects at 7 to 9; then App, Page,
                    // ApiContext and BridgeCallback at 17 to 20. A request with 20 entries leaves
                    // sendMtop uncalled and gets null.
                    if ("sendMtop".equals(name) &&
                        (args.length == 21)) {
                        ((MtopBridgeExtention)extension).sendMtop(
                            (String)args[0],
                            (String)args[1],
                            (Boolean)args[2],
                            (String)args[3],
                            (String)args[4],
                            (String)args[5],
                            (Integer)args[6],
                            (JSONObject)args[7],
                            (JSONObject)args[8],
                            (JSONObject)args[9],
                            (Integer)args[10],
                            (String)args[11],
                            (String)args[12],
                            (String)args[13],
                            (String)args[14],
                            (String)args[15],
                            (String)args[16],
                            (App)args[17],
                            (Page)args[18],
                            (ApiContext)args[19],
                            (BridgeCallback)args[20]
                        );
                    }
                    return null;
                }
            }
        );
        // From here through the AudioRecordBridgeExtension dispatcher, the JSON parameters are
        // org.json.JSONObject, written out in full because the fastjson JSONObject is the imported
        // one. A fastjson object in one of those slots throws ClassCastException.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            VideoSelectBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // chooseVideo layout: String[] at 0 and 1, Booleans at 2, 3 and 5, Integer at
                    // 4, org.json.JSONObject at 6, BridgeCallback at 7.
                    if ("chooseVideo".equals(name) &&
                        (args.length == 8)) {
                        ((VideoSelectBridgeExtension)extension).chooseVideo(
                            (String[])(String[])args[0],
                            (String[])(String[])args[1],
                            (Boolean)args[2],
                            (Boolean)args[3],
                            (Integer)args[4],
                            (Boolean)args[5],
                            (org.json.JSONObject)args[6],
                            (BridgeCallback)args[7]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method saveVideoToPhotosAlbum, taking String, org.json.JSONObject and
        // BridgeCallback.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            SaveVideoToAlbumBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("saveVideoToPhotosAlbum".equals(name) &&
                        (args.length == 3)) {
                        ((SaveVideoToAlbumBridgeExtension)extension).saveVideoToPhotosAlbum(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // Same three-slot layout as the video dispatcher just above, routed to
        // saveImageToPhotosAlbum.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            SaveImageToAlbumBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("saveImageToPhotosAlbum".equals(name) &&
                        (args.length == 3)) {
                        ((SaveImageToAlbumBridgeExtension)extension).saveImageToPhotosAlbum(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // chooseImage takes two String[], an Integer, the org.json.JSONObject and the callback,
        // five slots.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            ChooseImageBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("chooseImage".equals(name) &&
                        (args.length == 5)) {
                        ((ChooseImageBridgeExtension)extension).chooseImage(
                            (String[])(String[])args[0],
                            (String[])(String[])args[1],
                            (Integer)args[2],
                            (org.json.JSONObject)args[3],
                            (BridgeCallback)args[4]
                        );
                    }
                    return null;
                }
            }
        );
        // PreviewImageBridgeExtension dispatcher: two void methods with one four-slot layout,
        // String[], Integer, org.json.JSONObject, BridgeCallback.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            PreviewImageBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("imageViewer".equals(name) &&
                        (args.length == 4)) {
                        ((PreviewImageBridgeExtension)extension).imageViewer(
                            (String[])(String[])args[0],
                            (Integer)args[1],
                            (org.json.JSONObject)args[2],
                            (BridgeCallback)args[3]
                        );
                    }
                    // mediaBrowser matches the imageViewer layout slot for slot, so the name alone
                    // decides. After an imageViewer call this test fails and the method returns
                    // null.
                    if ("mediaBrowser".equals(name) &&
                        (args.length == 4)) {
                        ((PreviewImageBridgeExtension)extension).mediaBrowser(
                            (String[])(String[])args[0],
                            (Integer)args[1],
                            (org.json.JSONObject)args[2],
                            (BridgeCallback)args[3]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method getImageInfo, taking String, org.json.JSONObject and BridgeCallback.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            ImageInfoBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getImageInfo".equals(name) &&
                        (args.length == 3)) {
                        ((ImageInfoBridgeExtension)extension).getImageInfo(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // compressImage layout: String[] at 0, Integers at 1 to 4, Strings at 5 to 7,
        // org.json.JSONObject at 8, BridgeCallback at 9.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            CompressImageBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("compressImage".equals(name) &&
                        (args.length == 10)) {
                        ((CompressImageBridgeExtension)extension).compressImage(
                            (String[])(String[])args[0],
                            (Integer)args[1],
                            (Integer)args[2],
                            (Integer)args[3],
                            (Integer)args[4],
                            (String)args[5],
                            (String)args[6],
                            (String)args[7],
                            (org.json.JSONObject)args[8],
                            (BridgeCallback)args[9]
                        );
                    }
                    return null;
                }
            }
        );
        // ForeGroundAudioBridgeExtension dispatcher. Unlike the other org.json-typed dispatchers,
        // all nine of its methods return their result.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            ForeGroundAudioBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // Six of its methods share the three-slot String, org.json.JSONObject,
                    // BridgeCallback layout, so a three-slot array is routed purely by name.
                    if ("startMonitorForegroundAudio".equals(name) &&
                        (args.length == 3)) {
                        return ((ForeGroundAudioBridgeExtension)extension).startMonitorForegroundAudio(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    if ("stopMonitorForegroundAudio".equals(name) &&
                        (args.length == 3)) {
                        return ((ForeGroundAudioBridgeExtension)extension).stopMonitorForegroundAudio(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    // getForegroundAudioOption and setForegroundAudioOption both add a second
                    // String at slot 1, four slots.
                    if ("getForegroundAudioOption".equals(name) &&
                        (args.length == 4)) {
                        return ((ForeGroundAudioBridgeExtension)extension).getForegroundAudioOption(
                            (String)args[0],
                            (String)args[1],
                            (org.json.JSONObject)args[2],
                            (BridgeCallback)args[3]
                        );
                    }
                    if ("setForegroundAudioOption".equals(name) &&
                        (args.length == 4)) {
                        return ((ForeGroundAudioBridgeExtension)extension).setForegroundAudioOption(
                            (String)args[0],
                            (String)args[1],
                            (org.json.JSONObject)args[2],
                            (BridgeCallback)args[3]
                        );
                    }
                    if ("playForegroundAudio".equals(name) &&
                        (args.length == 3)) {
                        return ((ForeGroundAudioBridgeExtension)extension).playForegroundAudio(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    if ("pauseForegroundAudio".equals(name) &&
                        (args.length == 3)) {
                        return ((ForeGroundAudioBridgeExtension)extension).pauseForegroundAudio(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    if ("stopForegroundAudio".equals(name) &&
                        (args.length == 3)) {
                        return ((ForeGroundAudioBridgeExtension)extension).stopForegroundAudio(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    // seekForegroundAudio puts an Integer at slot 1 instead of a String. A
                    // position sent as a Long or a String throws ClassCastException.
                    if ("seekForegroundAudio".equals(name) &&
                        (args.length == 4)) {
                        return ((ForeGroundAudioBridgeExtension)extension).seekForegroundAudio(
                            (String)args[0],
                            (Integer)args[1],
                            (org.json.JSONObject)args[2],
                            (BridgeCallback)args[3]
                        );
                    }
                    if ("destroyForegroundAudio".equals(name) &&
                        (args.length == 3)) {
                        return ((ForeGroundAudioBridgeExtension)extension).destroyForegroundAudio(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // BackGroundAudioBridgeExtension dispatcher. All ten of its methods are void, so it always
        // returns null.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            BackGroundAudioBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // startMonitorBackgroundAudio and stopMonitorBackgroundAudio take only the
                    // BridgeCallback, one slot each.
                    if ("startMonitorBackgroundAudio".equals(name) &&
                        (args.length == 1)) {
                        ((BackGroundAudioBridgeExtension)extension).startMonitorBackgroundAudio(
                            (BridgeCallback)args[0]
                        );
                    }
                    if ("stopMonitorBackgroundAudio".equals(name) &&
                        (args.length == 1)) {
                        ((BackGroundAudioBridgeExtension)extension).stopMonitorBackgroundAudio(
                            (BridgeCallback)args[0]
                        );
                    }
                    if ("getBackgroundAudioOption".equals(name) &&
                        (args.length == 3)) {
                        ((BackGroundAudioBridgeExtension)extension).getBackgroundAudioOption(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    if ("setBackgroundAudioOption".equals(name) &&
                        (args.length == 3)) {
                        ((BackGroundAudioBridgeExtension)extension).setBackgroundAudioOption(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    // playBackgroundAudio needs fourteen slots: String at 0, Boolean at 1, Strings
                    // at 2 to 9, Booleans at 10 and 11, org.json.JSONObject at 12, BridgeCallback
                    // at 13.
                    if ("playBackgroundAudio".equals(name) &&
                        (args.length == 14)) {
                        ((BackGroundAudioBridgeExtension)extension).playBackgroundAudio(
                            (String)args[0],
                            (Boolean)args[1],
                            (String)args[2],
                            (String)args[3],
                            (String)args[4],
                            (String)args[5],
                            (String)args[6],
                            (String)args[7],
                            (String)args[8],
                            (String)args[9],
                            (Boolean)args[10],
                            (Boolean)args[11],
                            (org.json.JSONObject)args[12],
                            (BridgeCallback)args[13]
                        );
                    }
                    if ("pauseBackgroundAudio".equals(name) &&
                        (args.length == 2)) {
                        ((BackGroundAudioBridgeExtension)extension).pauseBackgroundAudio(
                            (org.json.JSONObject)args[0],
                            (BridgeCallback)args[1]
                        );
                    }
                    if ("stopBackgroundAudio".equals(name) &&
                        (args.length == 2)) {
                        ((BackGroundAudioBridgeExtension)extension).stopBackgroundAudio(
                            (org.json.JSONObject)args[0],
                            (BridgeCallback)args[1]
                        );
                    }
                    // seekBackgroundAudio takes its Integer first, without the leading String that
                    // seekForegroundAudio has.
                    if ("seekBackgroundAudio".equals(name) &&
                        (args.length == 3)) {
                        ((BackGroundAudioBridgeExtension)extension).seekBackgroundAudio(
                            (Integer)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    if ("getBackgroundAudioPlayerState".equals(name) &&
                        (args.length == 2)) {
                        ((BackGroundAudioBridgeExtension)extension).getBackgroundAudioPlayerState(
                            (org.json.JSONObject)args[0],
                            (BridgeCallback)args[1]
                        );
                    }
                    if ("getAudioPlayStateRecord".equals(name) &&
                        (args.length == 3)) {
                        ((BackGroundAudioBridgeExtension)extension).getAudioPlayStateRecord(
                            (String)args[0],
                            (org.json.JSONObject)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // AudioRecordBridgeExtension dispatcher. All five of its methods are void.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            AudioRecordBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // The name tested here is the same string the BackGroundAudioBridgeExtension
                    // dispatcher tests, but this dispatcher is registered for its own class and
                    // needs twelve slots: Integers at 0 to 2, String at 3, Integers at 4 to 7,
                    // Strings at 8 and 9, org.json.JSONObject at 10, BridgeCallback at 11.
                    if ("startMonitorBackgroundAudio".equals(name) &&
                        (args.length == 12)) {
                        ((AudioRecordBridgeExtension)extension).startMonitorBackgroundAudio(
                            (Integer)args[0],
                            (Integer)args[1],
                            (Integer)args[2],
                            (String)args[3],
                            (Integer)args[4],
                            (Integer)args[5],
                            (Integer)args[6],
                            (Integer)args[7],
                            (String)args[8],
                            (String)args[9],
                            (org.json.JSONObject)args[10],
                            (BridgeCallback)args[11]
                        );
                    }
                    // stopAudioRecord, pauseAudioRecord, resumeAudioRecord and
                    // getAvailableAudioSources each take only the org.json.JSONObject and callback
                    // pair, so two-slot requests are routed by name.
                    if ("stopAudioRecord".equals(name) &&
                        (args.length == 2)) {
                        ((AudioRecordBridgeExtension)extension).stopAudioRecord(
                            (org.json.JSONObject)args[0],
                            (BridgeCallback)args[1]
                        );
                    }
                    if ("pauseAudioRecord".equals(name) &&
                        (args.length == 2)) {
                        ((AudioRecordBridgeExtension)extension).pauseAudioRecord(
                            (org.json.JSONObject)args[0],
                            (BridgeCallback)args[1]
                        );
                    }
                    if ("resumeAudioRecord".equals(name) &&
                        (args.length == 2)) {
                        ((AudioRecordBridgeExtension)extension).resumeAudioRecord(
                            (org.json.JSONObject)args[0],
                            (BridgeCallback)args[1]
                        );
                    }
                    if ("getAvailableAudioSources".equals(name) &&
                        (args.length == 2)) {
                        ((AudioRecordBridgeExtension)extension).getAvailableAudioSources(
                            (org.json.JSONObject)args[0],
                            (BridgeCallback)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // EmbedWebViewBridgeExtension dispatcher with two value-returning methods. From here on
        // the JSON parameters are fastjson again.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            EmbedWebViewBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getEmbedWebViewEnv".equals(name) &&
                        (args.length == 1)) {
                        return ((EmbedWebViewBridgeExtension)extension).getEmbedWebViewEnv(
                            (Page)args[0]
                        );
                    }
                    // postWebViewMessage takes the Page and a fastjson JSONObject. An org.json
                    // object in slot 1 fails the cast.
                    if ("postWebViewMessage".equals(name) &&
                        (args.length == 2)) {
                        return ((EmbedWebViewBridgeExtension)extension).postWebViewMessage(
                            (Page)args[0],
                            (JSONObject)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method internalAPI, laid out as JSONObject, BridgeCallback, Page,
        // ApiContext, String.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            InternalApiBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("internalAPI".equals(name) &&
                        (args.length == 5)) {
                        ((InternalApiBridgeExtension)extension).internalAPI(
                            (JSONObject)args[0],
                            (BridgeCallback)args[1],
                            (Page)args[2],
                            (ApiContext)args[3],
                            (String)args[4]
                        );
                    }
                    return null;
                }
            }
        );
        // WorkerBridgeExtension dispatcher. registerWorker is void, while postMessage and
        // loadPlugin return their results.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            WorkerBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // registerWorker ends with a String after the callback: Page, ApiContext,
                    // BridgeCallback, String.
                    if ("registerWorker".equals(name) &&
                        (args.length == 4)) {
                        ((WorkerBridgeExtension)extension).registerWorker(
                            (Page)args[0],
                            (ApiContext)args[1],
                            (BridgeCallback)args[2],
                            (String)args[3]
                        );
                    }
                    if ("postMessage".equals(name) &&
                        (args.length == 3)) {
                        return ((WorkerBridgeExtension)extension).postMessage(
                            (Page)args[0],
                            (JSONObject)args[1],
                            (String)args[2]
                        );
                    }
                    // loadPlugin takes two Strings, the App and the ApiContext. It has the same
                    // count as registerWorker, so the name decides.
                    if ("loadPlugin".equals(name) &&
                        (args.length == 4)) {
                        return ((WorkerBridgeExtension)extension).loadPlugin(
                            (String)args[0],
                            (String)args[1],
                            (App)args[2],
                            (ApiContext)args[3]
                        );
                    }
                    return null;
                }
            }
        );
        // ResourceJsApiBridgeExtension dispatcher. addPkgRes and checkApp return results, and
        // installApp is void.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            ResourceJsApiBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("addPkgRes".equals(name) &&
                        (args.length == 2)) {
                        return ((ResourceJsApiBridgeExtension)extension).addPkgRes(
                            (App)args[0],
                            (String)args[1]
                        );
                    }
                    // checkApp takes two Strings. addPkgRes also has two slots but starts with the
                    // App, so the name has to match as well as the count.
                    if ("checkApp".equals(name) &&
                        (args.length == 2)) {
                        return ((ResourceJsApiBridgeExtension)extension).checkApp(
                            (String)args[0],
                            (String)args[1]
                        );
                    }
                    // installApp takes a String and then the BridgeCallback, with nothing returned
                    // on this path.
                    if ("installApp".equals(name) &&
                        (args.length == 2)) {
                        ((ResourceJsApiBridgeExtension)extension).installApp(
                            (String)args[0],
                            (BridgeCallback)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // Single method getAppInfo with two String slots, result returned.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            GetAppInfoBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getAppInfo".equals(name) &&
                        (args.length == 2)) {
                        return ((GetAppInfoBridgeExtension)extension).getAppInfo(
                            (String)args[0],
                            (String)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // SnapshotBridgeExtension dispatcher. All three methods return their result and take the
        // App first.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            SnapshotBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("saveSnapshot".equals(name) &&
                        (args.length == 3)) {
                        return ((SnapshotBridgeExtension)extension).saveSnapshot(
                            (App)args[0],
                            (String)args[1],
                            (String)args[2]
                        );
                    }
                    if ("deleteSnapshot".equals(name) &&
                        (args.length == 2)) {
                        return ((SnapshotBridgeExtension)extension).deleteSnapshot(
                            (App)args[0],
                            (String)args[1]
                        );
                    }
                    // getSnapshotConfig returns its result and is also handed a BridgeCallback in
                    // slot 1.
                    if ("getSnapshotConfig".equals(name) &&
                        (args.length == 2)) {
                        return ((SnapshotBridgeExtension)extension).getSnapshotConfig(
                            (App)args[0],
                            (BridgeCallback)args[1]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method rpc with fifteen slots.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            RpcBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // rpc layout: 0 String, 1 and 2 Boolean, 3 String, 4 JSONObject, 5 String, 6
                    // JSONObject, 7 and 8 Boolean, 9 Integer, 10 Boolean, 11 String, 12 App, 13
                    // Page, 14 BridgeCallback.
                    if ("rpc".equals(name) &&
                        (args.length == 15)) {
                        ((RpcBridgeExtension)extension).rpc(
                            (String)args[0],
                            (Boolean)args[1],
                            (Boolean)args[2],
                            (String)args[3],
                            (JSONObject)args[4],
                            (String)args[5],
                            (JSONObject)args[6],
                            (Boolean)args[7],
                            (Boolean)args[8],
                            (Integer)args[9],
                            (Boolean)args[10],
                            (String)args[11],
                            (App)args[12],
                            (Page)args[13],
                            (BridgeCallback)args[14]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method appxrpc: String, JSONObject, JSONObject, App, Page, then
        // BridgeCallback at 5 and ApiContext at 6.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            TinyAppxRpcBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("appxrpc".equals(name) &&
                        (args.length == 7)) {
                        ((TinyAppxRpcBridgeExtension)extension).appxrpc(
                            (String)args[0],
                            (JSONObject)args[1],
                            (JSONObject)args[2],
                            (App)args[3],
                            (Page)args[4],
                            (BridgeCallback)args[5],
                            (ApiContext)args[6]
                        );
                    }
                    return null;
                }
            }
        );
        // tinyRpc has the same types as appxrpc with slots 5 and 6 swapped, ApiContext first and
        // BridgeCallback last. An array built in appxrpc order fails the ApiContext cast here.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            TinyRpcBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("tinyRpc".equals(name) &&
                        (args.length == 7)) {
                        ((TinyRpcBridgeExtension)extension).tinyRpc(
                            (String)args[0],
                            (JSONObject)args[1],
                            (JSONObject)args[2],
                            (App)args[3],
                            (Page)args[4],
                            (ApiContext)args[5],
                            (BridgeCallback)args[6]
                        );
                    }
                    return null;
                }
            }
        );
        // InputBridgeExtension dispatcher with three value-returning methods.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            InputBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("toggleSoftInput".equals(name) &&
                        (args.length == 1)) {
                        return ((InputBridgeExtension)extension).toggleSoftInput(
                            (ApiContext)args[0]
                        );
                    }
                    if ("showSoftInput".equals(name) &&
                        (args.length == 3)) {
                        return ((InputBridgeExtension)extension).showSoftInput(
                            (Boolean)args[0],
                            (String)args[1],
                            (ApiContext)args[2]
                        );
                    }
                    // inputFocus4Android takes the ApiContext first and then two Strings.
                    // showSoftInput has the same count but starts with a Boolean.
                    if ("inputFocus4Android".equals(name) &&
                        (args.length == 3)) {
                        return ((InputBridgeExtension)extension).inputFocus4Android(
                            (ApiContext)args[0],
                            (String)args[1],
                            (String)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // OrientationBridgeExtension dispatcher. getScreenOrientation takes only the Page,
        // setScreenOrientation takes String, Boolean and Page, and both return a result.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            OrientationBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("getScreenOrientation".equals(name) &&
                        (args.length == 1)) {
                        return ((OrientationBridgeExtension)extension).getScreenOrientation(
                            (Page)args[0]
                        );
                    }
                    if ("setScreenOrientation".equals(name) &&
                        (args.length == 3)) {
                        return ((OrientationBridgeExtension)extension).setScreenOrientation(
                            (String)args[0],
                            (Boolean)args[1],
                            (Page)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // EngineBridgeExtension dispatcher with three value-returning methods.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            EngineBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // measureText slot 0 must hold a Float. A Double with the same value throws
                    // ClassCastException, since wrapper casts do not convert.
                    if ("measureText".equals(name) &&
                        (args.length == 3)) {
                        return ((EngineBridgeExtension)extension).measureText(
                            (Float)args[0],
                            (String)args[1],
                            (String)args[2]
                        );
                    }
                    // checkJSAPI takes the Page and a String.
                    if ("checkJSAPI".equals(name) &&
                        (args.length == 2)) {
                        return ((EngineBridgeExtension)extension).checkJSAPI(
                            (Page)args[0],
                            (String)args[1]
                        );
                    }
                    if ("h5PageReload".equals(name) &&
                        (args.length == 1)) {
                        return ((EngineBridgeExtension)extension).h5PageReload(
                            (ApiContext)args[0]
                        );
                    }
                    return null;
                }
            }
        );
        // Single void method handleLoggingAction, taking JSONObject, Page and BridgeCallback.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            HandleLoggingActionBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    if ("handleLoggingAction".equals(name) &&
                        (args.length == 3)) {
                        ((HandleLoggingActionBridgeExtension)extension).handleLoggingAction(
                            (JSONObject)args[0],
                            (Page)args[1],
                            (BridgeCallback)args[2]
                        );
                    }
                    return null;
                }
            }
        );
        // AppPerformanceBridgeExtension dispatcher with three value-returning methods.
        ExtensionOpt.setupMethodInvokeOptimizerForBridge(
            AppPerformanceBridgeExtension.class,
            new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String name, Extension extension, Object[] args) throws Throwable {
                    // onAppPerfEvent layout: Page, String, Integer, Long, Map. Slot 3 needs a
                    // Long, so an Integer fails. The raw Map cast checks only that the object is
                    // some Map, never its key or value types.
                    if ("onAppPerfEvent".equals(name) &&
                        (args.length == 5)) {
                        return ((AppPerformanceBridgeExtension)extension).onAppPerfEvent(
                            (Page)args[0],
                            (String)args[1],
                            (Integer)args[2],
                            (Long)args[3],
                            (Map)args[4]
                        );
                    }
                    // onCubeAppPerfEvent uses the onAppPerfEvent layout exactly, so the name alone
                    // picks it.
                    if ("onCubeAppPerfEvent".equals(name) &&
                        (args.length == 5)) {
                        return ((AppPerformanceBridgeExtension)extension).onCubeAppPerfEvent(
                            (Page)args[0],
                            (String)args[1],
                            (Integer)args[2],
                            (Long)args[3],
                            (Map)args[4]
                        );
                    }
                    // onBizPerfEvent takes Page, JSONObject and ApiContext, three slots.
                    if ("onBizPerfEvent".equals(name) &&
                        (args.length == 3)) {
                        return ((AppPerformanceBridgeExtension)extension).onBizPerfEvent(
                            (Page)args[0],
                            (JSONObject)args[1],
                            (ApiContext)args[2]
                        );
                    }
                    return null;
                }
            }
        );
    }

    /**
     * Also has an empty body, so calling it has no effect.
     */
    public static void opt3() {


    }
}
