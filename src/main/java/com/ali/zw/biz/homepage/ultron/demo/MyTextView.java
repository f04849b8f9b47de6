/*
 * Minimal component view that creates a bare TextView and, on each bind, shows the component's
 * data object as text.
 */
package com.ali.zw.biz.homepage.ultron.demo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.viewholder.AbsViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

public class MyTextView extends AbsViewHolder {
    public static final IViewHolderCreator CREATOR = new IViewHolderCreator() {
        @Override
        public AbsViewHolder create(ViewEngine engine) {
            return new MyTextView(engine);
        }
    };

    /**
     * Set in onCreateView, which must run before onBindData.
     */
    TextView view;

    public MyTextView(ViewEngine engine) {
        super(engine);
    }

    @Override
    protected View onCreateView(@Nullable ViewGroup parent) {
        view = new TextView(parent.getContext());
        return view;
    }

    @Override
    protected void onBindData(@NonNull IDMComponent component) {
        // The data object's string form is shown as is. For the JSON object the other components
        // read, this is its JSON text, for example {"title":"x"}.
        view.setText(component.getData().toString());
    }
}
