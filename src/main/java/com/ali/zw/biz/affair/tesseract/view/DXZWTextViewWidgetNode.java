/*
 * Custom DinamicX widget that renders a multi-line EditText and reports the edited text back as a
 * ModifyDataEvent. The engine feeds attributes through onSetStringAttribute and onSetIntAttribute,
 * and onClone copies them between node instances. onRenderView then applies them to the view made
 * by onCreateView. For editable nodes it attaches a ZWTextWatcher, which posts the text when the
 * field loses focus, or when the soft keyboard hides while the field is focused.
 */
package com.ali.zw.biz.affair.tesseract.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ali.zw.biz.affair.event.ModifyDataEvent;
import com.ali.zw.biz.affair.utils.SoftKeyBoardListener;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

import org.greenrobot.eventbus.EventBus;

public class DXZWTextViewWidgetNode extends DXWidgetNode {

    public static final String TAG = "DXZWTextViewWidgetNode";

    public static final long DXZWTEXTVIEW_PLACEHOLDER = 5980555813819279758L; // 占位信息
    public static final long DXZWTEXTVIEW_PLACEHOLDERCOLOR = 1205272363096125842L; // 占位信息颜色
    public static final long DXZWTEXTVIEW_READONLY = 6161941923299274598L; // 可编辑状态
    public static final long DXZWTEXTVIEW_TEXT = 38178040921L; // 文本
    public static final long DXZWTEXTVIEW_TEXTCOLOR = 5737767606580872653L; // 文本颜色
    public static final long DXZWTEXTVIEW_TEXTSIZE = 6751005219504497256L; // 文本大小

    public static final long DXZWTEXTVIEW_ZWTEXTVIEW = 6469741772476334331L;
    private String placeholder; // 占位信息
    private int placeholderColor = 0xFF999999; // 占位信息颜色
    /**
     * Read in onRenderView, where only 1 (not editable) and 0 (editable) change behaviour; any
     * other value leaves the EditText without the watcher and with its default focusability.
     */
    private int readonly = DXScreenTool.ap2px(DinamicXEngine.getApplicationContext(), 0); // 可编辑状态
    private String text; // 文本内容
    private int textColor = 0xFF333333; // 文本颜色
    /**
     * Applied with COMPLEX_UNIT_PX in onRenderView, so both this default and any value set through
     * onSetIntAttribute are taken as pixels.
     */
    private int textSize = DXScreenTool.ap2px(DinamicXEngine.getApplicationContext(), 12); // 文本大小

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWTextViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode oldWidgetNode, boolean forceClone) {
        // Only another node of this type can supply the attributes, so any other source is ignored
        // and even the base clone is skipped.
        if (oldWidgetNode == null || !(oldWidgetNode instanceof DXZWTextViewWidgetNode)) { return; }
        super.onClone(oldWidgetNode, forceClone);
        DXZWTextViewWidgetNode textWidgetNode = (DXZWTextViewWidgetNode) oldWidgetNode;
        this.placeholder = textWidgetNode.placeholder;
        this.placeholderColor = textWidgetNode.placeholderColor;
        this.readonly = textWidgetNode.readonly;
        this.text = textWidgetNode.text;
        this.textColor = textWidgetNode.textColor;
        this.textSize = textWidgetNode.textSize;
    }

    protected View onCreateView(Context context) {
        EditText editText = new EditText(context);
        editText.setWidth(-1);
        editText.setHeight(-2);
        editText.setBackground(null);
        editText.setScrollBarStyle(0x01000000);
        editText.setGravity(Gravity.LEFT | Gravity.TOP);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        // The cursor stays hidden until a touch is released on the field in ZWTextWatcher.onTouch.
        editText.setCursorVisible(false);
        editText.setPadding(13, 13, 0, 0);
        return editText;
    }

    protected void onRenderView(Context context, View view) {
        if (view != null && view instanceof EditText) {
            EditText editText = (EditText) view;
            // 提示信息
            editText.setHint(placeholder);
            // 提示信息颜色
            editText.setHintTextColor(tryFetchDarkModeColor(
                    "placeholderColor",
                    0,
                    placeholderColor
            ));
            // 文本内容
            editText.setText(text);
            // 文本大小
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // 文本颜色
            editText.setTextColor(tryFetchDarkModeColor(
                    "textColor",
                    0,
                    textColor
            ));
            // 可交互情况
            if (readonly == 1) {
                // Read-only fields cannot gain focus by touch or by keys, so their text cannot be
                // edited.
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
            } else if (readonly == 0) {
                // A new watcher is made on every render, so its 100 ms throttle starts fresh each
                // time the view is rendered again.
                ZWTextWatcher textWatcher = new ZWTextWatcher(this);
                editText.setOnTouchListener(textWatcher);
                editText.setOnFocusChangeListener(textWatcher);
                // The keyboard listener needs an Activity; with any other context, only focus loss
                // reports the edited text.
                if (context instanceof Activity){
                    SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener((Activity) context);
                    softKeyBoardListener.setOnSoftKeyBoardChangeListener(editText, textWatcher);
                }
            }
        }
    }

    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSetStringAttribute(long attributeId, String value) {
        // Ids other than placeholder and text go to the base class, so its own string attributes
        // still apply.
        if (attributeId == DXZWTEXTVIEW_PLACEHOLDER) {
            this.placeholder = value;
        } else if (attributeId == DXZWTEXTVIEW_TEXT) {
            this.text = value;
        } else {
            super.onSetStringAttribute(attributeId, value);
        }
    }

    @Override
    protected void onSetIntAttribute(long attributeId, int value) {
        if (attributeId == DXZWTEXTVIEW_PLACEHOLDERCOLOR) {
            this.placeholderColor = value;
        } else if (attributeId == DXZWTEXTVIEW_READONLY) {
            this.readonly = value;
        } else if (attributeId == DXZWTEXTVIEW_TEXTCOLOR) {
            this.textColor = value;
        } else if (attributeId == DXZWTEXTVIEW_TEXTSIZE) {
            this.textSize = value;
        } else {
            // Unknown ids fall through to the base class here too.
            super.onSetIntAttribute(attributeId, value);
        }
    }

    @Override
    public int getDefaultValueForIntAttr(long property) {
        // These defaults match the field initializers above, so the two must change together.
        if (property == DXZWTEXTVIEW_PLACEHOLDERCOLOR) {
            return 0xFF999999;
        } else if (property == DXZWTEXTVIEW_READONLY) {
            return DXScreenTool.ap2px(DinamicXEngine.getApplicationContext(), 0);
        } else if (property == DXZWTEXTVIEW_TEXTCOLOR) {
            return 0xFF333333;
        } else if (property == DXZWTEXTVIEW_TEXTSIZE) {
            return DXScreenTool.ap2px(DinamicXEngine.getApplicationContext(), 12);
        } else {
            return super.getDefaultValueForIntAttr(property);
        }
    }

    /**
     * Listens on one EditText for touches, focus changes and keyboard visibility, and holds the
     * owning node to read its runtime context when posting.
     */
    public static class ZWTextWatcher implements View.OnTouchListener, View.OnFocusChangeListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

        private DXZWTextViewWidgetNode textWidgetNode;
        /**
         * Time in milliseconds of the last accepted post; it starts at 0, so the first call always
         * passes the 100 ms check.
         */
        private long lastPostTime = 0;

        public ZWTextWatcher(DXZWTextViewWidgetNode widgetNode) {
            textWidgetNode = widgetNode;
        }

        @Override
        public void onFocusChange(View view, boolean focus) {
            // Only focus loss counts as the end of input; gaining focus posts nothing.
            if (!focus) {
                changeValueAfterInputFinish(((EditText) view).getText().toString());
            }
        }

        public void onKeyBoardHide(final EditText editText) {
            // Only a focused field reports on keyboard hide; a field that already lost focus was
            // handled by onFocusChange.
            if (editText.hasFocus()) {
                changeValueAfterInputFinish(editText.getText().toString());
            }
        }

        public void onKeyBoardShow(final EditText editText) {
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            EditText editText = (EditText) view;
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                editText.setCursorVisible(true);
            }
            // 文本达到6行 超出部分使用滑动
            if (editText.getLineCount() < 6) {
                // Below six lines the parent keeps full control of scrolling; the count comes from
                // the laid-out text, so wrapped lines count too.
                return false;
            }
            // Touch down and move, waiting...
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // While a finger is down or moving on a field of six or more lines, the parent is
                // told not to intercept, so the drag scrolls the text instead of the enclosing
                // container.
                editText.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                editText.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Touch up ,release the interceptor
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                editText.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false in every case lets the EditText handle the touch itself as well.
            return false;
        }

            /* 等待输入结束 再通知数据模型层 */

        private void changeValueAfterInputFinish(String s) {
            //当两次回调时间间隔过短，则不予回调
            long time = System.currentTimeMillis();
            // Focus loss and keyboard hide can both fire for one edit; for example, a hide at
            // t=1000 ms and a focus loss at t=1050 ms give an interval of 50, so the second post
            // is dropped.
            long interval = time - lastPostTime;
            if (interval < 100) {
                return;
            }
            lastPostTime = time;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("value", s);
                // A missing "fields" object throws here and is logged below with nothing posted,
                // while a missing fieldId posts a null field id.
                String fieldId = textWidgetNode.getDXRuntimeContext().getData().
                        getJSONObject("fields").getString("fieldId");
                ModifyDataEvent event = new ModifyDataEvent(textWidgetNode.getDXRuntimeContext().getBizType(),
                        fieldId, jsonObject);
                // Unlike DXPropsEventHandler, which sets this flag to true, posts from typing ask
                // for no refresh after the change.
                event.setRefreshAfterModity(false);
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Builder for creating this widget; build ignores its argument and returns a new empty node,
     * as the node's own build method does.
     */
    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWTextViewWidgetNode();
        }
    }
}
