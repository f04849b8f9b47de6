/*
 * Registers a fixed set of DinamicX widget nodes and data parsers on a Tesseract instance, each
 * under a numeric key passed as given. registCommonViewAndEvent is the only public method; it
 * registers the views first, then the expression parsers, and does nothing for a null instance.
 */
package com.alibaba.android.tesseract.core.event.oldEvent;

import com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_init;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_secondary_spliting;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserLocalLanguage;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserMap_init;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserNpToApUnit;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserZwStatusHeight;
import com.alibaba.android.tesseract.core.dx.view.DXZWFlowLayoutWidgetNode;
import com.alibaba.android.tesseract.core.dx.view.DXZWHtmlViewWidgetNode;
import com.alibaba.android.tesseract.core.dx.view.DXZWRichTextViewWidgetNode;
import com.alibaba.android.tesseract.core.dx.view.web.DXZWWebViewWidgetNode;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;

public class BaseEventReisteUtil {

    public static void registCommonViewAndEvent(ITesseractInstance instance) {
        if (instance == null) {
            return;
        }
        registCommonView(instance);
        registExpressionParser(instance);
    }

    /**
     * New nodes and builders are created on every call, so no two instances share widget objects.
     * The rich text and web view nodes are registered as node objects, while the flow layout and
     * HTML view are registered through their Builder classes.
     */
    private static void registCommonView(ITesseractInstance instance) {
        instance.registDXView(3879792784384267653L, new DXZWRichTextViewWidgetNode());
        instance.registDXView(-1188902355284709517L, new DXZWWebViewWidgetNode());
        instance.registDXView(7570251888573247443L, new DXZWFlowLayoutWidgetNode.Builder());
        instance.registDXView(-7568189513668251669L, new DXZWHtmlViewWidgetNode.Builder());
    }

    /**
     * Six parsers, each a new object per call, so every instance keeps its own parser objects.
     */
    private static void registExpressionParser(ITesseractInstance instance) {
        instance.registDXDataParser(4966918349976204583L, new DXDataParserArray_secondary_spliting());
        instance.registDXDataParser(-5697987310838460868L, new DXDataParserLocalLanguage());
        instance.registDXDataParser(-1423751547462873540L, new DXDataParserArray_init());
        instance.registDXDataParser(4685023849446574425L, new DXDataParserMap_init());
        instance.registDXDataParser(-4617967178847886084L, new DXDataParserNpToApUnit());
        instance.registDXDataParser(8586928615065977820L, new DXDataParserZwStatusHeight());
    }
}
