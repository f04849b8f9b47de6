package com.midanor.dtbase.utils;

import android.widget.ImageView;

/**
 * What ImageLoaderUtil loads: a picture's url, the view it goes into and the drawable shown
 * while it loads or when it fails. Built with ImageLoader.Builder.
 */
public class ImageLoader {
    private final String url;
    private final ImageView view;
    private final int placeHolder;

    private ImageLoader(Builder builder) {
        url = builder.url;
        view = builder.view;
        placeHolder = builder.placeHolder;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getView() {
        return view;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public static class Builder {
        private String url;
        private ImageView view;
        private int placeHolder;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder view(ImageView view) {
            this.view = view;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public ImageLoader bulid() {
            return new ImageLoader(this);
        }
    }
}
