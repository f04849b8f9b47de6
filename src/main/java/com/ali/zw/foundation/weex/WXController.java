/*
 * Finds the Weex page for the app's region and reports to a listener whether it is ready.
 * fetchWeexResource asks the remote repository for a resource URL and main file and stores them in
 * fields. If the cache has no copy, it starts a download that calls back into this class. If the
 * resource is missing, the fetch fails or the download fails, checkTemplate fetches the city
 * template and hands it to onWeexLoadFail.
 */
package com.ali.zw.foundation.weex;

import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.weex.util.ZipFileUtil;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.bean.WeexResourceInfo;
import com.midanor.dtdataengine.body.WeexResource;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;

public class WXController implements ZipFileUtil.OnWeexFileDownload {


    /**
     * Set before the cache check or download, so the download callbacks can report the same URL
     * and main file.
     */
    private String mUrl;
    private String mMainFile;

    private OnWeexLoadListener mOnWeexLoadListener;

    public WXController(OnWeexLoadListener onWeexLoadListener) {
        mOnWeexLoadListener = onWeexLoadListener;
    }

    public void fetchWeexResource() {

        String cityCode = RegionUtil.getAppRegionCode();
        WeexResource weexResource = new WeexResource();
        weexResource.setCityCode(cityCode);
        weexResource.setModuleCode("ZJZW_ZYY");
        DataRepository.sRemoteBusinessDataRepository.fetchWeexResourceInfo(AccountHelper.accessToken, weexResource, new IRequestCallback<WeexResourceInfo>() {
            @Override
            public void onFetchSuccess(WeexResourceInfo weexResourceInfo) {
                // Both the data and its URL must be present. Otherwise the flow falls back to
                // checkTemplate, just as a failed fetch does.
                if (weexResourceInfo.getData() != null && weexResourceInfo.getData().getUrl() != null) {
                    mUrl = weexResourceInfo.getData().getUrl();
                    mMainFile = weexResourceInfo.getData().getMainFile();
                    String cache = ZipFileUtil.readCache(BaseApplication.getContext(), mUrl, mMainFile);
                    // An empty cache result means nothing usable is stored for this URL and main
                    // file. writeCache is then started with this controller as its listener, and
                    // onWeexFileDownloadSuccess or onWeexFileDownloadFail carries the flow on.
                    if (TextUtils.isEmpty(cache)) {
                        ZipFileUtil.writeCache(BaseApplication.getContext(), mUrl,WXController.this);
                    } else {
                        mOnWeexLoadListener.onWeexLoadSuccess(mUrl, mMainFile);
                    }
                } else {
                    checkTemplate();
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                checkTemplate();
            }
        });

    }

    /**
     * The only path that reports onWeexLoadFail. The listener receives the fetched template, not
     * an error. If the template fetch itself fails, the listener is never called.
     */
    public void checkTemplate() {
        String cityCode = RegionUtil.getAppRegionCode();
        DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(cityCode, Tools.getVersionName(), new IRequestCallback<CityTemplateInfo>() {
            @Override
            public void onFetchSuccess(CityTemplateInfo cityTemplateInfo) {
                if (mOnWeexLoadListener != null) {
                    mOnWeexLoadListener.onWeexLoadFail(cityTemplateInfo);
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
    }

    @Override
    public void onWeexFileDownloadSuccess() {
        // Uses the fields stored in fetchWeexResource, so this callback assumes that method set
        // them first.
        mOnWeexLoadListener.onWeexLoadSuccess(mUrl,mMainFile);
    }

    @Override
    public void onWeexFileDownloadFail() {
        checkTemplate();
    }

    /**
     * On success the listener gets the stored URL and main file. On failure it gets the fetched
     * city template.
     */
    public interface OnWeexLoadListener {
        void onWeexLoadSuccess(String url,String mainFile);

        void onWeexLoadFail(CityTemplateInfo cityTemplateInfo);
    }
}
