/*
 * Hooks into the template preview screen. Once the preview engine is initialized, it registers the
 * array-splitting and local-language parsers under their constant keys so previewed templates can
 * call them.
 */
package com.alibaba.android.tesseract.core.dx.preview;

import android.support.annotation.Keep;

import com.alibaba.android.tesseract.core.dx.parser.DXDataParserArray_secondary_spliting;
import com.alibaba.android.tesseract.core.dx.parser.DXDataParserLocalLanguage;
import com.taobao.android.dinamicx.DinamicXEngineRouter;
import com.taobao.android.preview.DXTemplatePreviewActivity;

@Keep
public class TesseractDXPreviewUtil implements DXTemplatePreviewActivity.DXPreviewInterface {

    @Override
    public void previewEngineDidInitialized(DinamicXEngineRouter engine) {
        //注册自定义DX预览功能
        engine.registerDataParser(DXDataParserArray_secondary_spliting.DX_PARSER_ARRAY_SECONDARY_SPLITING, new DXDataParserArray_secondary_spliting());
        engine.registerDataParser(DXDataParserLocalLanguage.DX_PARSER_LOCALLANGUAGE, new DXDataParserLocalLanguage());

    }
}
