/*
 * Decides whether a request URL matches a configured URL when delaying HTTP JsApi calls. The two
 * must agree once query and fragment are removed. Their query parameters are then scored as the
 * percentage of shared keys, or of keys with equal values, depending on the mode read from
 * RVConfigService. The pass mark is the configured score when the counted key set has four or more
 * keys, and a fixed 50 below that.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.biz.RVToolsUrlHelper;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.util.Set;

/**
 * RVTools模块对于JsApi【HTTP请求】延时拦截判定url匹配的工具类
 */
@Keep
public class RVToolsJsApiDelayUriMatcher implements RVToolsUrlHelper.RVToolsUriMatcher {

    private static final String LOG_TAG = "RVTools_RVToolsJsApiDelayUriMatcher";
    /**
     * Config keys for the match mode and for the pass score, whose default is "60".
     */
    private static final String WEAK_PAT_MODE = "ta_rvtools_global_weak_pat_mode";
    private static final String WEAK_PATT_SCORE = "ta_rvtools_global_weak_pat_score";

    private MatchMode mMatchMode;
    private int mMatchScore;

    /**
     * Reads both settings once. If RVConfigService is absent, mMatchMode stays null, which isMatch
     * treats as key-value mode, and mMatchScore stays 0.
     */
    public RVToolsJsApiDelayUriMatcher(){
        RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);
        if(rvConfigService != null){
            String matchModeStr = rvConfigService.getConfig(WEAK_PAT_MODE,"");
            mMatchMode = MatchMode.parseForm(matchModeStr);
            String matchScoreStr = rvConfigService.getConfig(WEAK_PATT_SCORE,"60");
            mMatchScore = RVToolsCommonUtil.safeParseInt(matchScoreStr,60);
            RVLogger.d(LOG_TAG,"Match mode: "+mMatchMode.getMode()+", match score: "+mMatchScore);
        }
    }

    @Override
    public boolean isMatch(Uri uri1, Uri uri2) {
        String uri1WithoutQueryAndFragment = RVToolsUrlHelper.getUriWithoutQueryAndFragment(uri1);
        String uri2WithoutQueryAndFragment = RVToolsUrlHelper.getUriWithoutQueryAndFragment(uri2);
        // TextUtils.equals also treats two null strings as equal; the query is compared only when
        // the base parts agree.
        return TextUtils.equals(uri1WithoutQueryAndFragment,uri2WithoutQueryAndFragment) &&
                (mMatchMode == MatchMode.MATCH_KEY ? matchUrlByKeyMode(uri1,uri2) : matchUrlByKeyValueMode(uri1,uri2));

    }

    /**
     * 通过key以及匹配的key的数量判定url是否匹配
     * @param uri1
     * @param uri2
     * @return
     */
    private boolean matchUrlByKeyMode(Uri uri1,Uri uri2){
        boolean match = true;
        Set<String> params1 = uri1.getQueryParameterNames();
        Set<String> params2 = uri2.getQueryParameterNames();
        // Skips scoring only when both URLs have no query keys, and that case counts as a match.
        if(params1.size() != params2.size() || params1.size() != 0){
            int matchCount = 0;
            int queryKeyCount = 0;
            for(String param1:params1){
                if(params2.contains(param1)){
                    matchCount++;
                }
            }

            int matchScore = -1;
            if(params1.size()>params2.size()){
                queryKeyCount = params1.size();
                // The denominator is the larger key set. Example: keys {a,b,c,d,e} against
                // {a,b,c,d} share 4 of 5, giving a score of 80; with 5 keys the configured score
                // applies, so the default 60 passes.
                matchScore = (int)Math.round(matchCount * 100.0/params1.size());
            }else {
                queryKeyCount = params2.size();
                matchScore = (int)Math.round(matchCount * 100.0/params2.size());
            }

            RVLogger.d(LOG_TAG,"matchedQueryKeyCount="+matchCount +", queryKeyCount="+queryKeyCount);
            // Example below the threshold: {a,b} against {a,c} share 1 of 2, giving a score of 50,
            // which passes.
            if(queryKeyCount >=4){
                match = matchScore>=mMatchScore;
            }else {
                // url的query部分 key个数在4个以下，匹配百分比阈值下调为50%
                match = matchScore >=50;
            }
        }

        return match;
    }

    /**
     * 通过key-value以及匹配的key-value的数量判定url是否匹配
     * @param uri1
     * @param uri2
     * @return
     */
    private boolean matchUrlByKeyValueMode(Uri uri1,Uri uri2){
        // 使用者保证两个url是相同protocol+host+port+path

        boolean match = true;
        Set<String> params1 = uri1.getQueryParameterNames();
        Set<String> params2 = uri2.getQueryParameterNames();
        // Different key counts fail at once, while two empty queries count as a match.
        if(params1.size() != params2.size()){
            match = false;
        } else{
            if(params1.size() != 0){
                int matchCount = 0;
                int queryKeyCount = -1;
                for(String param1:params1){
                    if(!params2.contains(param1)){
                        // Any key missing from the other URL fails the whole match, so scoring
                        // only runs on identical key sets.
                        return false;
                    }
                    else {
                        String param1Value = uri1.getQueryParameter(param1);
                        String param2Value = uri2.getQueryParameter(param1);
                        if(TextUtils.equals(param1Value,param2Value)){
                            matchCount++;
                        }
                    }
                }

                queryKeyCount = params1.size();
                // Example: 4 keys with 3 equal values score 75, which passes the default 60; 3
                // keys with 1 equal value score 33, which is below the fixed 50.
                int matchScore = (int)Math.round(matchCount * 100.0/queryKeyCount);

                RVLogger.d(LOG_TAG,"matchedQueryKeyCount="+matchCount +", queryKeyCount="+queryKeyCount);
                if(queryKeyCount >=4){
                    match = matchScore >= mMatchScore;
                }else {
                    // url的query部分 key个数在4个以下，匹配百分比阈值下调为50%
                    match = matchScore >=50;
                }

            }
        }

        return match;
    }

    // 匹配模式
    private enum MatchMode {
        MATCH_KEY("key"),MATCH_KEY_VALUE("keyAndValue");
        private String mode;
        MatchMode(String mode){
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }

        public static MatchMode parseForm(String s){
            // Only "key" or "k", in any case, select key mode; every other string, including the
            // empty default, selects key-value mode.
            return ("key".equalsIgnoreCase(s) || "k".equalsIgnoreCase(s)) ? MATCH_KEY :
                    (("keyAndValue".equalsIgnoreCase(s) || "kv".equalsIgnoreCase(s) || true) ? MATCH_KEY_VALUE:MATCH_KEY_VALUE);
        }
    }
}
