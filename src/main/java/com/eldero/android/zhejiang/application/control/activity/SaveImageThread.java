/*
 * Thread that passes the InfoContentActivity's item image URL, the activity's imagePath and a path
 * derived from that URL by FileUtil.changeUrltoPath to BitmapUtil.savePicByBitmap.
 */
package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.platform.utils.BitmapUtil;
import com.eldero.android.platform.utils.FileUtil;

class SaveImageThread extends Thread {
    final InfoContentActivity activity;

    SaveImageThread(InfoContentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        BitmapUtil.savePicByBitmap(activity.infoListEntity.getImageurl(), activity.imagePath, FileUtil.changeUrltoPath(activity.infoListEntity.getImageurl()));
    }
}
