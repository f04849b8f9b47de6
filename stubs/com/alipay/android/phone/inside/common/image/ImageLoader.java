// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.common.image.ImageLoader): loads a picture
// into a view (here through Glide).
package com.alipay.android.phone.inside.common.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    /** How a loaded picture is cut to the view; the stand-in keeps the view's own scale type. */
    public static class ClipsInfo {
    }

    /** Told when the picture is shown. */
    public interface ImageListener {
        void onLoaded(ImageView view, String url);
    }

    public static void loadImage(ImageView view, String url, boolean cache, ClipsInfo clips, ImageListener listener) {
        Glide.with(view).load(url).into(view);
        if (listener != null) {
            listener.onLoaded(view, url);
        }
    }
}
