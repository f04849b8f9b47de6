/*
 * Declares a go-back extension point with one no-argument method, and a helper that registers a
 * dispatcher for it with ExtensionOpt that calls the method by name.
 */
package com.alibaba.ariver.point;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.ExtensionOpt;

public interface RenderGoBackPoint extends Extension {

    void renderGoBack();

    class Inner {
        public static void setupMethodInvokeOptimizer() {
            ExtensionOpt.setupMethodInvokeOptimizer(RenderGoBackPoint.class, new ExtensionOpt.MethodInvokeOptimizer() {
                @Override
                public Object doMethodInvoke(String method, Extension extension, Object[] args) throws Throwable {
                    // The args array goes unused. Any name other than "renderGoBack" throws
                    // MismatchMethodException, labelled as method@class.
                    switch(method) {

                        case "renderGoBack":
                            ((RenderGoBackPoint)extension).renderGoBack();
                            return null;

                        default:
                            throw new ExtensionOpt.MismatchMethodException(method + "@" + extension.getClass().getName());
                    }
                }
            });
        }
    }

}
