// Stand-in for the AntUI APImageView (closed SDK, not served by any registry): a plain ImageView.
package com.alipay.mobile.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class APImageView extends ImageView {
    public APImageView(Context context) {
        super(context);
    }

    public APImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public APImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
