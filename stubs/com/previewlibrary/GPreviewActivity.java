// Stand-in for the image-preview library's GPreviewActivity (com.previewlibrary, not served): shows the
// picked image of the list it was started with, full width in the content layout, through the app's
// ZoomMediaLoader; a tap closes it.
package com.previewlibrary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.previewlibrary.enitity.ThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;

import java.util.ArrayList;

public class GPreviewActivity extends FragmentActivity {

    private ImageView imageView;

    /** The content layout; 0 shows the image alone. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = setContentLayout();
        ViewGroup root;
        if (layout != 0) {
            setContentView(layout);
            root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        } else {
            root = new FrameLayout(this);
            setContentView(root);
        }
        imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        root.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ArrayList<ThumbViewInfo> images = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (images != null && position >= 0 && position < images.size() && loader != null) {
            loader.displayImage(this, images.get(position).getUrl(), imageView);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onDestroy() {
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.clearMemory(this);
        }
        super.onDestroy();
    }
}
