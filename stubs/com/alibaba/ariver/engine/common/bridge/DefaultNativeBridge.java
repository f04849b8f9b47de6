// Stand-in for the Ariver mini-program container SDK (closed): the native side of the JS bridge. A page's
// call goes to the @ActionFilter method of that name of a bridge extension registered for the page
// (or for all); the method's parameters are bound from the call (@BindingParam: the param of that
// name; @BindingNode: the calling page, or its app; @BindingCallback: the answer). A call no
// extension answers gets {"error":1,"errorMessage":"..."}; a method that throws, error 3.
package com.alibaba.ariver.engine.common.bridge;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.NativeBridge;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DefaultNativeBridge implements NativeBridge {
    private static final String TAG = "AriverEngine:NativeBridge";

    @Override
    public void sendToNative(NativeCallContext context, SendToNativeCallback callback) {
        RVExtensionService service = RVProxy.get(RVExtensionService.class);
        ExtensionManager manager = service == null ? null : service.getExtensionManager();
        if (manager != null) {
            for (Object extension : manager.getExtensions(BridgeExtension.class, context.getNode())) {
                for (Method method : extension.getClass().getMethods()) {
                    if (method.getName().equals(context.getName()) && method.isAnnotationPresent(ActionFilter.class)) {
                        invoke(extension, method, context, callback);
                        return;
                    }
                }
            }
        }
        RVLogger.w(TAG, "no bridge extension answers " + context.getName());
        callback.onCallback(error(1, "API " + context.getName() + " not found"), false);
    }

    private void invoke(Object extension, Method method, NativeCallContext context, final SendToNativeCallback callback) {
        JSONObject params = context.getParams() == null ? new JSONObject() : context.getParams();
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof BindingParam) {
                    args[i] = params.getObject(((BindingParam) a).value()[0], types[i]);
                } else if (a instanceof BindingNode) {
                    args[i] = node(context.getNode(), ((BindingNode) a).value());
                } else if (a instanceof BindingCallback) {
                    args[i] = new BridgeCallback() {
                        @Override
                        public void sendJSONResponse(JSONObject response) {
                            callback.onCallback(response, false);
                        }
                    };
                }
            }
            if (args[i] == null && types[i].isPrimitive()) {
                args[i] = zero(types[i]);
            }
        }
        try {
            Object result = method.invoke(extension, args);
            if (result instanceof JSONObject) {
                callback.onCallback((JSONObject) result, true);
            }
        } catch (InvocationTargetException e) {
            RVLogger.e(TAG, context.getName() + " failed", e.getCause());
            callback.onCallback(error(3, String.valueOf(e.getCause())), false);
        } catch (Exception e) {
            RVLogger.e(TAG, context.getName() + " failed", e);
            callback.onCallback(error(3, String.valueOf(e)), false);
        }
    }

    private static Object node(Node node, Class<?> type) {
        if (type.isInstance(node)) {
            return node;
        }
        if (node instanceof Page && type.isAssignableFrom(App.class)) {
            return ((Page) node).getApp();
        }
        return null;
    }

    private static Object zero(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == long.class) return 0L;
        if (t == double.class) return 0d;
        if (t == float.class) return 0f;
        if (t == short.class) return (short) 0;
        if (t == byte.class) return (byte) 0;
        if (t == char.class) return '\0';
        return 0;
    }

    private static JSONObject error(int code, String message) {
        JSONObject json = new JSONObject();
        json.put("error", code);
        json.put("errorMessage", message);
        return json;
    }
}
