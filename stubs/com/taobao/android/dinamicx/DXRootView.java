// Stand-in for the DinamicX SDK (a closed server-driven view engine): the root view of a rendered template;
// here a vertical list of the component's texts.
package com.taobao.android.dinamicx;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.List;

public class DXRootView extends LinearLayout {
    private final DXTemplateItem templateItem;
    private DXRuntimeContext runtimeContext;
    /** For each row, the list item it shows and its index, or null (set by the engine's render). */
    List<Object[]> rows = new java.util.ArrayList<>();

    public DXRootView(Context context, DXTemplateItem templateItem) {
        super(context);
        this.templateItem = templateItem;
        setOrientation(VERTICAL);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    void bind(DXRuntimeContext runtimeContext, List<String> texts) {
        this.runtimeContext = runtimeContext;
        removeAllViews();
        for (String text : texts) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTextColor(0xff333333);
            addView(view);
        }
    }

    public DXTemplateItem getTemplateItem() {
        return templateItem;
    }

    public DXRuntimeContext getDXRuntimeContext() {
        return runtimeContext;
    }
}
