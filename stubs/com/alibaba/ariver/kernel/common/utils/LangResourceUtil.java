// Stand-in for the Ariver mini-program container SDK (closed): the container's texts, read from the host
// application's resources.
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

public class LangResourceUtil {
    public static String getString(int resId) {
        return RVProxy.get(RVEnvironmentService.class).getApplicationContext().getString(resId);
    }
}
