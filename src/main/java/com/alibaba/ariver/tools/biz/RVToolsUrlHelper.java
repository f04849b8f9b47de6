/*
 * URL comparison and trimming helpers. matchedUrl compares two Uris with a caller-supplied
 * matcher, or with a default one when none is given. The default matcher requires identical
 * scheme, authority and path, the same set of query names, and a share of equal query values that
 * depends on how many names there are. The remaining methods test whether a string is a package
 * URL and strip its query or fragment.
 */
package com.alibaba.ariver.tools.biz;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.UrlUtils;

import java.util.Set;

public class RVToolsUrlHelper {

    /**
     * Default matcher used when matchedUrl receives null. Query values are compared by first value
     * only, since getQueryParameter returns just one.
     */
    private static final RVToolsUriMatcher sDefaultMatcher = new RVToolsUriMatcher() {
        @Override
        public boolean isMatch(Uri lhs, Uri rhs) {
            String lhsUrlWithoutQueryAndFragment = getUriWithoutQueryAndFragment(lhs);
            String rhsUrlWithoutQueryAndFragment = getUriWithoutQueryAndFragment(rhs);

            if (!TextUtils.equals(lhsUrlWithoutQueryAndFragment, rhsUrlWithoutQueryAndFragment)) {
                return false;
            }

            Set<String> lhsQueryNameSet = lhs.getQueryParameterNames();
            Set<String> rhsQueryNameSet = rhs.getQueryParameterNames();

            // Equal sizes plus the containment check in the loop mean both Uris carry exactly the
            // same query names.
            if (lhsQueryNameSet.size() != rhsQueryNameSet.size()) {
                return false;
            }

            // Two Uris with the same base and no query at all always match.
            if (lhsQueryNameSet.size() == 0) {
                return true;
            } else {
                int queryCount = lhsQueryNameSet.size();
                int matchedQueryCount = 0;

                for (String queryKey : lhsQueryNameSet) {
                    if (!rhsQueryNameSet.contains(queryKey)) {
                        return false;
                    }

                    String lhsQueryValue = lhs.getQueryParameter(queryKey);
                    String rhsQueryValue = rhs.getQueryParameter(queryKey);
                    if (TextUtils.equals(lhsQueryValue, rhsQueryValue)) {
                        matchedQueryCount++;
                    }
                }

                // Three names with two equal values gives 200/3 = 66.67, rounded to 67, which
                // passes the 50 threshold. Four names with two equal values gives 50, which fails
                // the 75 threshold. Two names with one equal value gives 50, which passes.
                int matchedQueryPercentage = (int) Math.round(matchedQueryCount * 100.0 / queryCount);

                //query参数个数大于等于4，命中率大于等于75%，小于4，命中率大于等于50%
                return queryCount >= 4 ? matchedQueryPercentage >= 75 : matchedQueryPercentage >= 50;
            }
        }
    };

    private RVToolsUrlHelper() {
    }

    public static boolean matchedUrl(Uri lhs, Uri rhs) {
        return matchedUrl(lhs, rhs, null);
    }

    public static boolean matchedUrl(Uri lhs, Uri rhs, RVToolsUriMatcher matcher) {
        RVToolsUriMatcher innerMatcher = matcher == null ? sDefaultMatcher : matcher;
        return innerMatcher.isMatch(lhs, rhs);
    }

    public static String getUriWithoutQueryAndFragment(Uri uri) {
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getPath();

        // String concatenation turns a null scheme or authority into the text null, so two
        // relative Uris with the same path still produce equal strings.
        return scheme + "://" + authority + path;
    }

    public static boolean isPackageUrl(String url) {
        return isVhostUrl(url) || isAppxUrl(url);
    }

    public static boolean isVhostUrl(String url) {
        return !TextUtils.isEmpty(url) && UrlUtils.matchAppIdRaw(url) != null;
    }

    public static boolean isAppxUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("https://appx");
    }

    /**
     * 去掉 # 及其后面的字符
     */
    public static String removeAnchor(String url) {
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf("#");
            // Requiring index > 0 means a # at position 0 is kept and the string is returned
            // unchanged.
            if (index > 0) {
                url = url.substring(0, index);
            }
        }
        return url;
    }

    /**
     * 去掉 ? 及其后面的字符
     */
    public static String removeQuestionMark(String url) {
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf("?");
            if (index > 0) {
                // Same rule as removeAnchor: a leading ? leaves the string untouched.
                url = url.substring(0, index);
            }
        }
        return url;
    }

    public static String removeQuestionMarkAndAnchor(String url) {
        // The query is cut first, so a#y?x becomes a#y and then a, and a?x#y becomes a.
        return removeAnchor(removeQuestionMark(url));
    }

    public interface RVToolsUriMatcher {
        boolean isMatch(Uri lhs, Uri rhs);
    }
}
