/*
 * Reuses the preview library's image preview activity with this app's own content layout.
 */
package com.ali.zw.biz.affair.view;

import com.eldero.android.zhejiang.activity.R;
import com.previewlibrary.GPreviewActivity;

public class ImagePreviewActivity extends GPreviewActivity {

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_preview;
    }
}
