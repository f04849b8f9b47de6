/*
 * Declares an extension point for navigation-bar UI, and a helper that registers a by-name
 * dispatcher for it with ExtensionOpt. The dispatcher casts the extension and calls the matching
 * method directly, taking the arguments by position from the array.
 */
package com.alibaba.ariver.point;

import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.ExtensionOpt;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

public interface NavigationBarUiPoint extends Extension {

    void resetPriority();

    @ThreadType(value = ExecutorType.UI)
    void setMainTitle(String token, String title);

    class Inner {
        public static void setupMethodInvokeOptimizer() {
            ExtensionOpt.setupMethodInvokeOptimizer(NavigationBarUiPoint.class, new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String method, Extension extension, Object[] args) throws Throwable {
                    // Only "setMainTitle" is dispatched, with args[0] as the token and args[1] as
                    // the title. Every other name throws MismatchMethodException, labelled with
                    // the method and the extension's class.
                    switch(method) {
                        
                        case "setMainTitle":
                            ((NavigationBarUiPoint)extension).setMainTitle((String)args[0], (String)args[1]);
                            return null;
                        
                        default:
                            throw new ExtensionOpt.MismatchMethodException(method + "@" + extension.getClass().getName());
                    }
                }
            });
        }
    }

}
