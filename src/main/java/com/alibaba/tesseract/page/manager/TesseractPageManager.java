/*
 * Process-wide registry of live tesseract fragments that also hands out fresh fragment, activity
 * and router helpers. Fragments join through registerTesseractPage and leave through
 * unRegisterTesseractPage, and getTopPageData scans them in registration order for the first one
 * that reports visible data.
 */
package com.alibaba.tesseract.page.manager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.tesseractpage.ITesseractActivity;
import com.alibaba.gov.android.api.tesseractpage.ITesseractRouter;
import com.alibaba.tesseract.page.activity.BaseTesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.alibaba.tesseract.page.inter.ITesseractPageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TesseractPageManager implements ITesseractPage,ITesseractPageManager{


    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static TesseractPageManager mServiceInstance;

    private List<BaseTesseractFragment> fragmentList;

    @Override
    public void registerTesseractPage(BaseTesseractFragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Duplicates are not checked, so registering a fragment twice adds it twice;
        // ArrayList.remove in unRegisterTesseractPage takes out only one occurrence per call.
        fragmentList.add(fragment);
    }

    @Override
    public void unRegisterTesseractPage(BaseTesseractFragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragmentList != null) {
            fragmentList.remove(fragment);
        }
    }

    private TesseractPageManager() {
        fragmentList = new ArrayList<>();
    }

    public static TesseractPageManager getInstance() {
        if (mServiceInstance == null) {
            mServiceInstance = new TesseractPageManager();
        }
        return mServiceInstance;
    }


    @Override
    public ITesseractFragment getFragmentManager() {
        // Each call returns a new manager around a new fragment, so keep the returned instance to
        // configure the page you create.
        return new TesseractFragmentManager();
    }

    @Override
    public ITesseractActivity getActivityManager() {
        return new TesseractActivityManager();
    }

    @Override
    public ITesseractRouter getTesseractRouter() {
        return new TesseractRouter();
    }


    @Override
    public JSONObject getTopPageData() {
        if(fragmentList == null){
            return null;
        }
        JSONObject data = null;
        Iterator<BaseTesseractFragment> iterator = fragmentList.iterator();
        while (iterator.hasNext()){
            BaseTesseractFragment next = iterator.next();
            JSONObject dataIfVisible = next.getDataIfVisible();
            if(dataIfVisible != null){
               data = dataIfVisible;
               break;
            }
        }
        return data;
    }
}
