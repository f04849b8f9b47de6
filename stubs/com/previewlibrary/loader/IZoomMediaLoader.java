// Stand-in for the image-preview library's IZoomMediaLoader (com.previewlibrary, not served): how the app
// loads one image into the preview's view.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {

    void displayImage(Context context, String path, ImageView imageView);

    void clearMemory(Context context);
}
