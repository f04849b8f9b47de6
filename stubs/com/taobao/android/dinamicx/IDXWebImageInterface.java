// Stand-in for the DinamicX SDK (a closed server-driven view engine): the host's web image loader.
package com.taobao.android.dinamicx;

import android.content.Context;
import android.widget.ImageView;

public interface IDXWebImageInterface {
    ImageView buildView(Context context);

    void setImage(ImageView imageView, String url);
}
