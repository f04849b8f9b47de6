/*
 * Picks the Weex bundle for the stored city and opens WXMainActivity with it, falling back to a
 * city template when no bundle can be used. fetchWeexResource asks the remote repository for
 * resource info using the stored access token and city code. On success it stores the URL and main
 * file in WXContant, then launches at once from the cache or downloads the zip first. A missing
 * URL, a failed request or a failed download all lead to checkTemplate, which saves the city's
 * template and switches to it.
 */
package com.midanor.dtweex.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.bean.WeexResourceInfo;
import com.midanor.dtdataengine.body.WeexResource;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtweex.utils.WeexTemplateUtil;
import com.ali.zw.foundation.weex.util.ZipFileUtil;

public class WXController {

    /**
     * Used as the Android context for cache reads and downloads, as the launcher of
     * WXMainActivity, and as the thread target for download callbacks.
     */
    private BaseActivity mBaseActivity;

    WXController(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    /**
     * The outcome is asynchronous: either WXMainActivity is started with "url" and "mainFile"
     * extras, or the template fallback runs; nothing is returned.
     */
    public void fetchWeexResource() {
        WeexResource weexResource = new WeexResource();
        // Final so the anonymous callbacks can capture it; it is an empty string if no city was
        // ever stored.
        final String cityCode = SharedPreferencesUtil.getString("city_location", "");
        String token = SharedPreferencesUtil.getString("access_token", "");
        weexResource.setCityCode(cityCode);
        weexResource.setModuleCode("ZJZWSY");
        DataRepository.sRemoteBusinessDataRepository.fetchWeexResourceInfo(token, weexResource, new IRequestCallback<WeexResourceInfo>() {
            @Override
            public void onFetchSuccess(WeexResourceInfo weexResourceInfo) {
                // A response with no data or no URL is treated the same as a failed request.
                if(weexResourceInfo.getData() == null || weexResourceInfo.getData().getUrl() == null) {
                    checkTemplate(cityCode);
                    return;
                }
                // Written to the statics first because both branches below, and the download
                // callback, read the extras back from WXContant.
                WXContant.sWeexUrl = weexResourceInfo.getData().getUrl();
                WXContant.sWeexMainFile = weexResourceInfo.getData().getMainFile();
                String mainFileContent = ZipFileUtil.readCache(mBaseActivity, WXContant.sWeexUrl, WXContant.sWeexMainFile);
                // An empty result means the main file is not in the cache yet, so the zip is
                // downloaded before launching.
                if(TextUtils.isEmpty(mainFileContent)) {
                    ZipFileUtil.writeCache(mBaseActivity, weexResourceInfo.getData().getUrl(), new ZipFileUtil.OnWeexFileDownload() {

                        @Override
                        public void onWeexFileDownloadSuccess() {
                            // Posted to the UI thread so the activity start and the fallback both
                            // run there, whatever thread calls the download callback.
                            mBaseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The statics are read when this runs, not when the download
                                    // started, so a second fetch that finishes in between changes
                                    // these extras.
                                    Intent intent = new Intent(mBaseActivity, WXMainActivity.class);
                                    intent.putExtra("url", WXContant.sWeexUrl);
                                    intent.putExtra("mainFile", WXContant.sWeexMainFile);
                                    mBaseActivity.startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void onWeexFileDownloadFail() {
                            mBaseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkTemplate(cityCode);
                                }
                            });
                        }


                    });
                } else {
                    // Cache hit: the page opens at once, without a download.
                    Intent intent = new Intent(mBaseActivity, WXMainActivity.class);
                    intent.putExtra("url", WXContant.sWeexUrl);
                    intent.putExtra("mainFile", WXContant.sWeexMainFile);
                    mBaseActivity.startActivity(intent);
                }

            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                checkTemplate(cityCode);

            }
        });
    }

    /**
     * Looks up the template for the city code and the app version name; the template is saved and
     * switched to only when the response carries data.
     */
    private void checkTemplate(String cityCode) {
        DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(cityCode, Tools.getVersionName(mBaseActivity), new IRequestCallback<CityTemplateInfo>() {
            @Override
            public void onFetchSuccess(CityTemplateInfo cityTemplateInfo) {
                if(cityTemplateInfo.getData() != null) {
                    WeexTemplateUtil.saveTemplateInfo(cityTemplateInfo);
                    WeexTemplateUtil.switchTemplate(mBaseActivity, cityTemplateInfo.getData().getTemplate());
                }
            }

            // A failure is ignored, so the user stays on the current screen with no message.
            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
    }

}
