/*
 * Decides which web hosts the app accepts and, on top of that, whether a link may receive the
 * user's access token. A host passes if it is in the built-in list, in a set filled at runtime, or
 * under the h5app.com domain. checkUrlMayGetToken gets the host with Uri and defers to
 * checkHostInWhiteList, which falls back to isH5AppHost. Every list and flag is static, so all
 * callers share one copy, and the singleton instance holds no data of its own.
 */
package com.midanor.zhengwuwang.base;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eldero.android.zhejiang.activity.BuildConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 白名单数据
 *
 */
public class WhiteListData {

    /**
     * Lazily created by getInstance; volatile makes a write from one thread visible to reads in
     * others.
     */
    private static volatile WhiteListData mWhiteList = null;
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private WhiteListData(){

    }

    /**
     * Checked on every host lookup after the built-in list, so any host added here passes
     * checkHostInWhiteList at once. The shown code only reads it; its contents come from outside
     * this class. Entries must be bare host strings that exactly match what callers pass.
     */
    @NonNull
    public static Set<String> remoteWhiteList = new HashSet<>();
    /** The local domain whitelist (res/values white_list) that the older launcher keeps, each domain under itself. */
    public static Map<String, String> whiteDataLocal = new HashMap<>();
    /** Whether the older main screen shows its first (app) page; MainActivity records it on paging. */
    public static boolean isFirstPage = true;

    /** 本地存放的域名白名单 */
    private static List<String> LOCAL_WHITELIST = Arrays.asList(
            "hzdtgp.yyhj.zjzwfw.gov.cn",
            "zjghyy.yyhj.zjzwfw.gov.cn",
            "mpay.zjzwfw.gov.cn",
            "bjnc.yyhj.zjzwfw.gov.cn",
            "gatxzzcqz.yyhj.zjzwfw.gov.cn",
            "passp.yyhj.zjzwfw.gov.cn",
            "zjxsrcm.yyhj.zjzwfw.gov.cn",
            "gjjcx.pcyyhj.zjzwfw.gov.cn",
            "zjwzcx.yyhj.zjzwfw.gov.cn",
            "spypcxfw.yyhj.zjzwfw.gov.cn",
            "zjgsydldjk.yyhj.zjzwfw.gov.cn",
            "zjgssslk.yyhj.zjzwfw.gov.cn",
            "sbcx.yyhj.zjzwfw.gov.cn",
            "zjzxtsjbpt.yyhj.zjzwfw.gov.cn",
            "jszxszbh.yyhj.zjzwfw.gov.cn",
            "zjczkjwssb.yyhj.zjzwfw.gov.cn",
            "zjdsnszm.yyhj.zjzwfw.gov.cn",
            "zjgsnszm.yyhj.zjzwfw.gov.cn",
            "zjfwqszm.yyhj.zjzwfw.gov.cn",
            "zjjzcf.yyhj.zjzwfw.gov.cn",
            "zjqcp.yyhj.zjzwfw.gov.cn",
            "zjcrjcx.yyhj.zjzwfw.gov.cn",
            "zjjhdj.yyhj.zjzwfw.gov.cn",
            "www.zjzwfw.gov.cn",
            "zjtsg.yyhj.zjzwfw.gov.cn",
            "unibase.zjzwfw.gov.cn",
            "sjzj.yyhj.zjzwfw.gov.cn",
            "zjtqyb.yyhj.zjzwfw.gov.cn",
            "cschat.antcloud.com.cn",
            "typhoon.yyhj.zjzwfw.gov.cn",
            "app.zjzwfw.gov.cn",
            "zjdzzhyb.yyhj.zjzwfw.gov.cn",
            "hzqcyhjj.yyhj.zjzwfw.gov.cn",
            "zjjslkscj.yyhj.zjzwfw.gov.cn",
            "hzzhjt.yyhj.zjzwfw.gov.cn",
            "zjjiaoyuadultexamwx.yyhj.zjzwfw.gov.cn",
            "hzglgzc.yyhj.zjzwfw.gov.cn",
            "hzdtgp.yyhj.zjzwfw.gov.cn",
            "zjjdcxx.yyhj.zjzwfw.gov.cn",
            "hzrxdwftc.yyhj.zjzwfw.gov.cn",
            "hzbdcdjbsjdcx.yyhj.zjzwfw.gov.cn",
            "hzxzspjdcx.yyhj.zjzwfw.gov.cn",
            "hztcbjf.yyhj.zjzwfw.gov.cn",
            "hztcbw.yyhj.zjzwfw.gov.cn",
            "hzbmfwd.yyhj.zjzwfw.gov.cn",
            "hzzgc.yyhj.zjzwfw.gov.cn",
            "hzfg.yyhj.zjzwfw.gov.cn",
            "hzrsddyljg.yyhj.zjzwfw.gov.cn",
            "203.0.113.1:8002",
            "203.0.113.2",
            "lsjzqyxx.yyhj.zjzwfw.gov.cn",
            "lsshebao.yyhj.zjzwfw.gov.cn",
            "lsfcxx.yyhj.zjzwfw.gov.cn",
            "nbflgw.yyhj.zjzwfw.gov.cn",
            "nbssgj.yyhj.zjzwfw.gov.cn",
            "taxapp.nbcs.gov.cn:7003",
            "qzgjj.yyhj.zjzwfw.gov.cn",
            "qzahb.yyhj.zjzwfw.gov.cn",
            "sxrdyy.yyhj.zjzwfw.gov.cn",
            "tztyslpt.yyhj.zjzwfw.gov.cn",
            "wzxjy.yyhj.zjzwfw.gov.cn",
            "wzrazxc.yyhj.zjzwfw.gov.cn",
            "wzpyzxc.yyhj.zjzwfw.gov.cn",
            "wzdtzxc.yyhj.zjzwfw.gov.cn",
            "wzlczxc.yyhj.zjzwfw.gov.cn",
            "wzyqzxc.yyhj.zjzwfw.gov.cn",
            "wzwskzm.yyhj.zjzwfw.gov.cn",
            "wztysb.yyhj.zjzwfw.gov.cn",
            "wzzhjk.yyhj.zjzwfw.gov.cn",
            "zssb.yyhj.zjzwfw.gov.cn",
            "zszk.yyhj.zjzwfw.gov.cn",
            "nbcjcx.yyhj.zjzwfw.gov.cn",
            "wzflyz.yyhj.zjzwfw.gov.cn",
            "nbhjzl.yyhj.zjzwfw.gov.cn",
            "sxqxzm.yyhj.zjzwfw.gov.cn",
            "wzrxdwtcl.yyhj.zjzwfw.gov.cn",
            "wzlcrxdwtjb.yyhj.zjzwfw.gov.cn",
            "sxsbyb.yyhj.zjzwfw.gov.cn",
            "qzwsbs.yyhj.zjzwfw.gov.cn",
            "jhrxdwtcl.yyhj.zjzwfw.gov.cn",
            "nbggzxc.yyhj.zjzwfw.gov.cn",
            "jhgjjcx.yyhj.zjzwfw.gov.cn",
            "203.0.113.3:7778",
            "partner-dyndns.example:28096",
            "hzxxcda.yyhj.zjzwfw.gov.cn",
            "hzfydtaqxx.yyhj.zjzwfw.gov.cn",
            "hzjgqrdyy.yyhj.zjzwfw.gov.cn",
            "www.zj.gov.cn",
            "nbqynszm.yyhj.zjzwfw.gov.cn",
            "nbqyxxcx.yyhj.zjzwfw.gov.cn",
            "jxhnwsyy.yyhj.zjzwfw.gov.cn",
            "jhwsbs.yyhj.zjzwfw.gov.cn",
            "jhggzxc.yyhj.zjzwfw.gov.cn",
            "jxwsbs.yyhj.zjzwfw.gov.cn",
            "jxgjcx.yyhj.zjzwfw.gov.cn",
            "nbjtwfcl.yyhj.zjzwfw.gov.cn",
            "hzxhzhsq.yyhj.zjzwfw.gov.cn",
            "hzxhqzhty.yyhj.zjzwfw.gov.cn",
            "hzfyylghth.yyhj.zjzwfw.gov.cn",
            "hzjdxxgk.yyhj.zjzwfw.gov.cn",
            "hzjgzgc.yyhj.zjzwfw.gov.cn",
            "hzlasb.yyhj.zjzwfw.gov.cn",
            "hzxyxs.yyhj.zjzwfw.gov.cn",
            "hzyhyypd.yyhj.zjzwfw.gov.cn",
            "jhjkdy.yyhj.zjzwfw.gov.cn",
            "jhtshpjy.yyhj.zjzwfw.gov.cn",
            "jhywwsyy.yyhj.zjzwfw.gov.cn",
            "www.baidu.com",
            "nbdtgp.yyhj.zjzwfw.gov.cn",
            "zjcrjyy.yyhj.zjzwfw.gov.cn",
            "zjrsks.yyhj.zjzwfw.gov.cn",
            "zjgkcjcx.yyhj.zjzwfw.gov.cn",
            "jxggzxc.yyhj.zjzwfw.gov.cn",
            "zjszjjspcx.yyhj.zjzwfw.gov.cn",
            "qzxsqwsbs.yyhj.zjzwfw.gov.cn",
            "gsqcdzhdjpt.yyhj.zjzwfw.gov.cn",
            "wzjtwfcl.yyhj.zjzwfw.gov.cn",
            "jhsbmxcx.yyhj.zjzwfw.gov.cn",
            "jhyygh.yyhj.zjzwfw.gov.cn",
            "jhywgdzxyyt.yyhj.zjzwfw.gov.cn",
            "tzwlzkjdcx.yyhj.zjzwfw.gov.cn",
            "tzwlljzhyecx.yyhj.zjzwfw.gov.cn",
            "hzgjjcx.yyhj.zjzwfw.gov.cn",
            "jxjsjkfw.yyhj.zjzwfw.gov.cn",
            "partner-school.example:8090",
            "api.partner-service.example",
            "ywszwfw.yw.gov.cn",
            "tzjjqwsbs.yyhj.zjzwfw.gov.cn",
            "jhxsqwsbs.yyhj.zjzwfw.gov.cn",
            "sxxcwsbs.yyhj.zjzwfw.gov.cn",
            "203.0.113.4",
            "govtest.zjzwfw.gov.cn",
            "pre-portal.zjzwfw.gov.cn",
            "portal.zjzwfw.gov.cn",
            "staging-cdn.example"
    );

    /**
     * A null host is rejected before any lookup. The lookups are exact, case-sensitive string
     * matches, so an entry written with a port such as "host:8002" matches only a host string with
     * that same suffix. A host not found in the built-in list is tried next against
     * remoteWhiteList and finally against the h5app.com domain rule.
     */
    public static boolean checkHostInWhiteList(@Nullable String host) {
        return host != null && (LOCAL_WHITELIST.contains(host) || remoteWhiteList.contains(host) || isH5AppHost(host));
    }

    /**
     * Whether a link may carry the user's access token: its host passes the white list, as a page
     * must to get the user's data, or is the portal's own (BuildConfig's, from the portal.server
     * setting). A null link or one without a host may not.
     */
    public static boolean checkUrlMayGetToken(@Nullable String url) {
        // Uri.getHost returns the host without scheme, port or path, and null for a relative link.
        // A null host then fails both checks on the next line.
        String host = url == null ? null : Uri.parse(url).getHost();
        // The portal host is the receiver of equals and the extracted host is its argument, so a
        // null host gives false here. The portal address is re-parsed on each call, and the
        // comparison is case-sensitive.
        return checkHostInWhiteList(host) || Uri.parse(BuildConfig.PORTAL_SERVER).getHost().equals(host);
    }

    /**
     * Unlike the list lookups, this test ignores case and port, and it accepts the bare domain or
     * any subdomain of it.
     */
    private static boolean isH5AppHost(@NonNull String host) {
        String name = host;
        // The last colon is taken as the start of a port. For example, "Pay.H5App.com:8080"
        // becomes "Pay.H5App.com".
        int colon = name.lastIndexOf(':');
        if (colon >= 0) {
            name = name.substring(0, colon);
        }
        // Locale.ROOT keeps the lowercasing independent of the device language, so letters such as
        // 'I' always become plain 'i'.
        name = name.toLowerCase(Locale.ROOT);
        // The leading dot requires a real label boundary. For example, "pay.h5app.com" passes but
        // "myh5app.com" does not.
        return name.equals("h5app.com") || name.endsWith(".h5app.com");
    }

    /**
     * The returned object has no instance state; all data and checks are static and can be used
     * without it.
     */
    public static WhiteListData getInstance() {
        // The instance is created on the first call, and later calls return that same object.
        if (mWhiteList == null) {
            mWhiteList = new WhiteListData();
        }
        return mWhiteList;
    }
}
