/*
 * Handles a tap on an image slot of an upload field. If the first argument holds an image path, it
 * opens a one-image full-screen preview in ImagePreviewActivity. With no path, it attaches an
 * ImageUploadFragment that receives the field's biz type, fieldId and current attachments.
 * handleEvent stores the hosting activity in mActivity before either branch, and
 * addImageUploadFragment relies on that field already being set.
 */
package com.ali.zw.biz.affair.tesseract.event.handler;

import android.graphics.Rect;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.affair.view.ImagePreviewActivity;
import com.ali.zw.biz.affair.view.ImageUploadFragment;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.ArrayList;

/**
 * @description : 上传图片点击大图
 */
public class DXDxZWUploadClickImageEventHandler extends DXAbsEventHandler {

    public static final long DX_EVENT_DXZWUPLOADCLICKIMAGE = -797077117731908913L;

    /**
     * Overwritten on every event with the context cast to BaseFragmentActivity, so the runtime
     * context must be hosted by one.
     */
    private BaseFragmentActivity mActivity;

    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
        String imgPath = "";
        mActivity = (BaseFragmentActivity)runtimeContext.getContext();
        // A null or missing first argument leaves the path empty, which selects the upload branch.
        if (args != null && args.length != 0 && args[0] != null){
            imgPath = String.valueOf(args[0]);
        }
        if (TextUtils.isEmpty(imgPath)){
            addImageUploadFragment(runtimeContext);
        } else {
            final ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
            mThumbViewInfoList.clear();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(imgPath);
            // The preview gets a zero rectangle as bounds rather than the thumbnail's on-screen
            // position.
            Rect bounds = new Rect();
            thumbViewInfo.setBounds(bounds);
            mThumbViewInfoList.add(thumbViewInfo);
            GPreviewBuilder.from(mActivity)
                .to(ImagePreviewActivity.class)
                .setData(mThumbViewInfoList)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .start();
        }
    }

    private void addImageUploadFragment(DXRuntimeContext runtimeContext) {
        try {
            // Any failure here, such as missing fields data, is caught and logged instead of
            // reaching the event dispatcher.
            String images = runtimeContext.getData().getJSONObject("fields").getString("attachments");
            String fieldId = runtimeContext.getData().getJSONObject("fields").getString("fieldId");
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            ImageUploadFragment fragment = ImageUploadFragment.newInstance(runtimeContext.getBizType(), fieldId, images);
            // Added without a container view under the tag "uploadImage" and committed
            // immediately, even if the activity state is already saved.
            fragmentTransaction.add(fragment, "uploadImage");
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception ex){
            Log.e("DXDxZWUploadClickImage", ex.getMessage());
        }
    }
}
