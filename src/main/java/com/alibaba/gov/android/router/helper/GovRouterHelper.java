/*
 * Holds two ordered lists of router interceptors, one for pre-processing and one for
 * post-processing. Each list is built on its first request. The same list object is returned to
 * every later caller, so changes one caller makes to it are seen by all. Whoever walks these lists
 * sees the entries in the order they were added here.
 */
package com.alibaba.gov.android.router.helper;

import com.alibaba.gov.android.api.router.IRouterInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.ContainerInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.DebugInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.DebugToolInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.DefaultInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.EPGovBizInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.FileUrlInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.MainTabInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.ScanCodeInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.post.UserStatusInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.pre.NonHierarchicalUriInterceptor;
import com.alibaba.gov.android.router.interceptor.internal.pre.ValidUriInterceptor;

import java.util.ArrayList;
import java.util.List;

public class GovRouterHelper {

    public static final String TAG = "Gov-Router";

    /**
     * 预处理拦截器
     */
    private static List<IRouterInterceptor> sPreInterceptors;
    /**
     * 后处理拦截器
     */
    private static List<IRouterInterceptor> sPostInterceptors;

    public static List<IRouterInterceptor> getPreInterceptors() {
        // Built once; ValidUriInterceptor is placed before NonHierarchicalUriInterceptor.
        if (sPreInterceptors == null) {
            sPreInterceptors = new ArrayList<>();
            sPreInterceptors.add(new ValidUriInterceptor());
            sPreInterceptors.add(new NonHierarchicalUriInterceptor());
        }
        return sPreInterceptors;
    }

    public static List<IRouterInterceptor> getPostInterceptors() {
        // Insertion order is list order, so moving an entry changes its position relative to the
        // others. DefaultInterceptor has to remain the final entry, and new entries belong above
        // it.
        if (sPostInterceptors == null) {
            sPostInterceptors = new ArrayList<>();
            sPostInterceptors.add(new UserStatusInterceptor());
            sPostInterceptors.add(new FileUrlInterceptor());
            sPostInterceptors.add(new ContainerInterceptor());
            sPostInterceptors.add(new EPGovBizInterceptor());
            sPostInterceptors.add(new MainTabInterceptor());
            sPostInterceptors.add(new ScanCodeInterceptor());
            sPostInterceptors.add(new DebugInterceptor());
            sPostInterceptors.add(new DebugToolInterceptor());

            // 默认处理，放在最后
            sPostInterceptors.add(new DefaultInterceptor());
        }
        return sPostInterceptors;
    }
}
