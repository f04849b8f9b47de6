/*
 * Loads the Weex bundle for the app's current region and reports the outcome to an
 * OnWeexLoadListener. fetchWeexResource asks the server for the bundle's url and main file. It
 * then either uses the locally cached, unpacked content or downloads it first, with the download
 * result coming back through the ZipFileUtil callbacks. A missing url, a failed request or a
 * failed download all fall back to checkTemplate, which fetches a city template and hands it to
 * onWeexLoadFail. The url and main file are kept in fields so the argument-less download callbacks
 * can report them.
 */
package com.midanor.hzzwfw.weex;

import android.text.TextUtils;

import com.midanor.dtbase.base.BaseApplication;
import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.CityTemplateInfo;
import com.midanor.dtdataengine.bean.WeexResourceInfo;
import com.midanor.dtdataengine.body.WeexResource;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.ali.zw.foundation.weex.util.ZipFileUtil;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.biz.account.helper.AccountHelper;

public class WXController implements ZipFileUtil.OnWeexFileDownload {

    /**
     * Receives the final outcome: onWeexLoadSuccess with url and main file, or onWeexLoadFail with
     * a city template.
     */
    private OnWeexLoadListener mOnWeexLoadListener;

    public WXController(OnWeexLoadListener onWeexLoadListener) {
        mOnWeexLoadListener = onWeexLoadListener;
    }

    /**
     * Set in fetchWeexResource before the cache read or download starts, because
     * onWeexFileDownloadSuccess gets no arguments and reports these values.
     */
    private String mUrl;
    private String mMainFile;

    public void fetchWeexResource() {
        String cityCode = RegionUtil.getAppRegionCode();

        WeexResource resource = new WeexResource();
        resource.setCityCode(cityCode);
        resource.setModuleCode("ZJZW_ZYY");

        DataRepository.sRemoteBusinessDataRepository.fetchWeexResourceInfo(AccountHelper.accessToken, resource,
                new IRequestCallback<WeexResourceInfo>() {
                    @Override
                    public void onFetchSuccess(WeexResourceInfo data) {
                        //如果没有数据就走老流程
                        if (data.getData() != null && data.getData().getUrl() != null){
                            mUrl = data.getData().getUrl();
                            mMainFile = data.getData().getMainFile();
                            // A non-empty cached main file means the bundle is already unpacked
                            // locally, so the listener is told at once; an empty result starts a
                            // download whose result arrives in onWeexFileDownloadSuccess or
                            // onWeexFileDownloadFail.
                            String weexFrameString = ZipFileUtil.readCache(BaseApplication.getContext(),mUrl,mMainFile);
                            if (TextUtils.isEmpty(weexFrameString)){
                                //本地没有缓存，则下载
                                ZipFileUtil.writeCache(BaseApplication.getContext(),mUrl, WXController.this);
                            } else {
                                //否则进行初始化
                                mOnWeexLoadListener.onWeexLoadSuccess(mUrl,mMainFile);
                            }
                        } else {
                            // Without a usable url the template path is taken, the same as when
                            // the request itself fails.
                            checkTemplate();
                        }
                    }

                    @Override
                    public void onFetchFail(ErrorMessage errorMessage) {
                        checkTemplate();
                    }
                });
    }

    public void checkTemplate(){
        String cityCode = RegionUtil.getAppRegionCode();
        // Requests the template for the region and the app's version name; a successful reply is
        // passed to onWeexLoadFail, while a failed one triggers no listener call.
        DataRepository.sRemoteBusinessDataRepository.fetchCityTemplate(cityCode, Tools.getVersionName(), new IRequestCallback<CityTemplateInfo>() {
            @Override
            public void onFetchSuccess(CityTemplateInfo data) {
                if (mOnWeexLoadListener!=null){
                    mOnWeexLoadListener.onWeexLoadFail(data);
                }
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {

            }
        });
    }

    @Override
    public void onWeexFileDownloadSuccess() {
        // The listener reads the unpacked content from the cache itself, using the url and main
        // file stored earlier.
        mOnWeexLoadListener.onWeexLoadSuccess(mUrl,mMainFile);
    }

    @Override
    public void onWeexFileDownloadFail() {
        checkTemplate();
    }

    public interface OnWeexLoadListener {
        void onWeexLoadSuccess(String url, String mainFile);
        void onWeexLoadFail(CityTemplateInfo data);
    }

}
