/*
 * Registers custom widget builders, expression parsers and event handlers on an UltronInstance,
 * each under a fixed long key. registCommonViewAndEvent is the single entry point and runs the
 * three private steps in order: views, then data parsers, then event handlers. Nothing is stored
 * here. Each call creates new builder, parser and handler objects and registers them only on the
 * instance passed in.
 */
package com.ali.zw.biz.affair.utils;

import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWCardAddAndDeleteEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWCascadeSelectEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWCheckBoxEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWGuideInputFinishedEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWGuideSelectEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWGuideSubSelectEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWInputHintEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWLicenseInputEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWLicenseSelectEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWMaterialChouseEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWMultiSelectEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWRadioEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWReadonlyToastEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWSelectAddressEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWUploadClickImageEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWUploadDeleteEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXDxZWVerifySignEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXOnFinishEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.DXPropsEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.ZWSelectDateEventHandler;
import com.ali.zw.biz.affair.tesseract.event.handler.ZWSelectSingleStringHandler;
import com.ali.zw.biz.affair.tesseract.expression.DXDataParserZwGetObjectEqualForValue;
import com.ali.zw.biz.affair.tesseract.expression.DXDataParserZwLicenseValue;
import com.ali.zw.biz.affair.tesseract.expression.DXDataParserZwSpliceArray;
import com.ali.zw.biz.affair.tesseract.expression.DXDataParserZwTimeCycle;
import com.ali.zw.biz.affair.tesseract.view.DXZWTextInputWidgetNode;
import com.ali.zw.biz.affair.tesseract.view.DXZWTextViewWidgetNode;
import com.ali.zw.common.tesseract.event.DXZWOpenHomeApplictionEventHandler;
import com.ali.zw.common.tesseract.event.ZWOpenUrlEventHandler;
import com.ali.zw.common.tesseract.view.DXMarqueeTextViewWidgetNode;
import com.alibaba.android.ultron.container.vfw.instance.UltronInstance;

/**
 * Holds no state; every method is static and acts only on the instance it is given.
 */
public class TesseractRegistUtils {

    /**
     * A null instance is ignored, so calling this before the instance exists does nothing instead
     * of failing.
     */
    public static void registCommonViewAndEvent(UltronInstance ultronInstance) {
        if (ultronInstance != null) {
            // The three private steps assume a non-null instance and have no null check of their
            // own, so they are reached only through this guard.
            registCommonView(ultronInstance);
            registExpressionParser(ultronInstance);
            registCommonEvent(ultronInstance);
        }
    }

    /**
     * 注册常见的几个控件
     */
    private static void registCommonView(UltronInstance ultronInstance) {
        // Each view is registered with a new Builder object; the long literal beside it is the key
        // it is registered under, so changing a literal changes that key.
        ultronInstance.v3RegistDXView(-8395722331916545423L, new DXZWTextInputWidgetNode.Builder());
        ultronInstance.v3RegistDXView(6469741772476334331L, new DXZWTextViewWidgetNode.Builder());
        ultronInstance.v3RegistDXView(4936684100354051871L, new DXMarqueeTextViewWidgetNode.Builder());
    }

    /**
     * 注册表达式解析器
     */
    private static void registExpressionParser(UltronInstance ultronInstance) {
        // Four parsers are registered, each as a new instance under its own literal key; adding a
        // parser means adding another call here with its own key.
        ultronInstance.v3RegistDXDataParser(383575770114553723L, new DXDataParserZwTimeCycle());
        ultronInstance.v3RegistDXDataParser(-7189389149278065252L, new DXDataParserZwGetObjectEqualForValue());
        ultronInstance.v3RegistDXDataParser(498610897966777791L, new DXDataParserZwLicenseValue());
        ultronInstance.v3RegistDXDataParser(-805553414783600035L, new DXDataParserZwSpliceArray());
    }

    /**
     * 注册事件
     */
    private static void registCommonEvent(UltronInstance ultronInstance) {
        // The single-select and open-URL handlers take their keys from constants on their own
        // classes, while every other handler in this method uses a long literal written here.
        ultronInstance.v3RegistDXEventHanlder(ZWSelectSingleStringHandler.EVENT_SELECT_SINGLE_HANDLER, new ZWSelectSingleStringHandler());
        // Each handler is a new object per registration call, so handler objects are never shared
        // between different UltronInstance objects.
        ultronInstance.v3RegistDXEventHanlder(8433613069359720313L, new ZWSelectDateEventHandler());
        ultronInstance.v3RegistDXEventHanlder(ZWOpenUrlEventHandler.TAG_ID, new ZWOpenUrlEventHandler());
        // Handlers are registered one call per key, so adding an event means adding one more call
        // with its own key and a new handler object.
        ultronInstance.v3RegistDXEventHanlder(5288693272742377286L, new DXOnFinishEventHandler());
        ultronInstance.v3RegistDXEventHanlder(19050261079641L, new DXPropsEventHandler());
        //选择营业执照
        ultronInstance.v3RegistDXEventHanlder(1857677094377544641L, new DXDxZWLicenseSelectEventHandler());
        //营业执照输入
        ultronInstance.v3RegistDXEventHanlder(7490110494205512048L, new DXDxZWLicenseInputEventHandler());
        //卡片添加和删除
        ultronInstance.v3RegistDXEventHanlder(-7152863926074632822L, new DXDxZWCardAddAndDeleteEventHandler());
        //联动选择框
        ultronInstance.v3RegistDXEventHanlder(-5963634458239642462L, new DXDxZWCascadeSelectEventHandler());
        //checkbox
        ultronInstance.v3RegistDXEventHanlder(3600007975434547360L, new DXDxZWCheckBoxEventHandler());
        //通过指南输入完毕
        ultronInstance.v3RegistDXEventHanlder(-8198275765917315381L, new DXDxZWGuideInputFinishedEventHandler());
        //通过指南选择
        ultronInstance.v3RegistDXEventHanlder(-4171212973121645334L, new DXDxZWGuideSelectEventHandler());
        //通过指南获取二级菜单
        ultronInstance.v3RegistDXEventHanlder(-907971711190417129L, new DXDxZWGuideSubSelectEventHandler());
        //选择材料
        ultronInstance.v3RegistDXEventHanlder(-5466971630736774091L, new DXDxZWMaterialChouseEventHandler());
        //多个select选择
        ultronInstance.v3RegistDXEventHanlder(-51794191477198585L, new DXDxZWMultiSelectEventHandler());
        //单个radio选择
        ultronInstance.v3RegistDXEventHanlder(-2180145766595022459L, new DXDxZWRadioEventHandler());
        //readonly框点击
        ultronInstance.v3RegistDXEventHanlder(550535528315253991L, new DXDxZWReadonlyToastEventHandler());
        //上传框删除点击
        ultronInstance.v3RegistDXEventHanlder(-7665170653232640939L, new DXDxZWUploadDeleteEventHandler());
        //上传框选择图片
        ultronInstance.v3RegistDXEventHanlder(-797077117731908913L, new DXDxZWUploadClickImageEventHandler());
        //验证签字
        ultronInstance.v3RegistDXEventHanlder(-4672912192139896927L, new DXDxZWVerifySignEventHandler());
        //弹出提示框
        ultronInstance.v3RegistDXEventHanlder(11367655035884605L, new DXDxZWInputHintEventHandler());
        //选择地址
        ultronInstance.v3RegistDXEventHanlder(5671794041801975748L, new DXDxZWSelectAddressEventHandler());
        // This handler comes from the common tesseract package rather than the affair one, and is
        // the last registration in the sequence.
        ultronInstance.v3RegistDXEventHanlder(-9114875386256120333L, new DXZWOpenHomeApplictionEventHandler());
    }

}
