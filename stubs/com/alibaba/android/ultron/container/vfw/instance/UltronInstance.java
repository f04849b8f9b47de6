// Stand-in for the Ultron container's instance (closed SDK, not served by any registry). Ultron is the
// forerunner of the Tesseract container in this tree, which takes the same page data and the same DinamicX
// widgets, parsers and event handlers; so this instance is a Tesseract instance of the module's name, whose
// list adapter is shown in the page's own RecyclerView.
package com.alibaba.android.ultron.container.vfw.instance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.alibaba.android.tesseract.core.instance.IProcessor;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.android.tesseract.core.instance.TesseractManager;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class UltronInstance {

    private final ITesseractInstance mTesseract;

    private UltronInstance(ITesseractInstance tesseract) {
        mTesseract = tesseract;
    }

    public static UltronInstance createUltronInstance(UltronInstanceConfig config, Context context) {
        TesseractInstanceConfig tesseractConfig = new TesseractInstanceConfig();
        if (config != null && config.getModuleName() != null) {
            tesseractConfig.pageName(config.getModuleName());
        }
        return new UltronInstance(TesseractManager.getInstance(context).createInstance(context, tesseractConfig));
    }

    /** The page's list shows the rendered components; the top and bottom bars are not used here. */
    public void initView(LinearLayout topLayout, RecyclerView recyclerView, LinearLayout bottomLayout) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(mTesseract.getRecyclerView().getAdapter());
    }

    public void renderData(JSONObject data, IProcessor processor) {
        mTesseract.renderData(data, processor);
    }

    public void v3RegistDXView(long id, @NonNull IDXBuilderWidgetNode builder) {
        mTesseract.registDXView(id, builder);
    }

    public void v3RegistDXDataParser(long id, @NonNull IDXDataParser parser) {
        mTesseract.registDXDataParser(id, parser);
    }

    public void v3RegistDXEventHanlder(long id, @NonNull IDXEventHandler handler) {
        mTesseract.registDXEventHanlder(id, handler);
    }

    public void destroy() {
        mTesseract.destroy();
    }
}
