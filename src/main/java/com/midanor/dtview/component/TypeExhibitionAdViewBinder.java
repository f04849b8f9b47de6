/*
 * Shows a single advert image for an ExhibitionBean. The holder hides the header and sets its
 * content layout to dtview_group_exhibition_ad. On each bind it loads the first service's image
 * with Glide and remembers that service's url. A click passes the stored url to an
 * OnStyle8ClickObserver found through getObserver. The binder adds only holder creation on top of
 * TypeExhibitionBaseViewBinder.
 */
package com.midanor.dtview.component;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtview.R;
import com.midanor.dtview.base.BaseExhibitionViewHolder;
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver;
import com.midanor.dtview.observer.OnStyle8ClickObserver;

import org.jetbrains.annotations.NotNull;

public class TypeExhibitionAdViewBinder extends TypeExhibitionBaseViewBinder<TypeExhibitionAdViewBinder.ExhibitionAdViewHolder> {

    /**
     * Builds the binder without a header-click observer and calls the superclass's no-argument
     * constructor.
     */
    public TypeExhibitionAdViewBinder() {
    }

    public TypeExhibitionAdViewBinder(ExhibitionHeaderClickObserver listener) {
        super(listener);
    }


    @NonNull
    @Override
    protected ExhibitionAdViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        return new ExhibitionAdViewHolder(getItemView(inflater, parent));
    }

    public static class ExhibitionAdViewHolder extends BaseExhibitionViewHolder<ExhibitionBean> {

        private ImageView mIvAd;

        /**
         * Written only when the bean has at least one service. A later bean with no services
         * leaves both this value and the image from the previous bind in place.
         */
        private String url;

        public ExhibitionAdViewHolder(View itemView) {
            super(itemView, false);
            setShowHeader(false);
            // The ImageView is looked up once here and reused for every setData call on this
            // holder.
            mIvAd = (ImageView) itemView.findViewById(R.id.iv_ad);
        }

        @Override
        public void setupLayoutResId() {
            super.setupLayoutResId();
            // Overrides the content layout with the advert layout after the superclass has done
            // its own setup.
            setLayoutResourceContent(R.layout.dtview_group_exhibition_ad);
        }

        @Override
        public void setData(@NonNull ExhibitionBean exhibitionBean) {
            super.setData(exhibitionBean);
            // Guards against both a null and an empty service list. Only the entry at index 0 is
            // used, and any further services are ignored.
            if (exhibitionBean.getExhibitionService() != null && exhibitionBean.getExhibitionService().size() > 0) {
                url = exhibitionBean.getExhibitionService().get(0).getUrl();
                Glide.with(getMContext()).load(exhibitionBean.getExhibitionService().get(0).getServiceImg()).into(mIvAd);
            }
        }
        @Override
        public void onClick(@NotNull View v) {
            // If no OnStyle8ClickObserver is registered, the click does nothing. If no bind has
            // found a service yet, the url passed on is null.
            OnStyle8ClickObserver observer = getObserver(OnStyle8ClickObserver.class);
            if (observer != null) {
                observer.onStyle8Click(url);
            }
        }
    }
}
