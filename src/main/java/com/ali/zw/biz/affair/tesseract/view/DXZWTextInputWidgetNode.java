/*
 * A DinamicX text input node that adds a keyboard-type attribute and an on-finish event. The
 * keyboard type is stored by onSetIntAttribute, copied by onClone and applied to the EditText's
 * input type in onCreateView. When the on-finish event is bound, one ZWInputTextWatcher listens
 * for focus changes and, in an Activity, for the soft keyboard. It posts a DXOnFinishEvent with
 * the current text when focus is lost or the keyboard hides while the field has focus. onMeasure
 * fixes a zero measured height.
 */
package com.ali.zw.biz.affair.tesseract.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.ali.zw.biz.affair.tesseract.event.DXOnFinishEvent;
import com.ali.zw.biz.affair.utils.SoftKeyBoardListener;
import com.taobao.android.dinamicx.widget.DXTextInputWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * 文字输入框
 */
public class DXZWTextInputWidgetNode extends DXTextInputWidgetNode {
    /**
     * Attribute id for the keyboard type; onSetIntAttribute and getDefaultValueForIntAttr compare
     * against it.
     */
    public static final long DXZWTEXTINPUT_ZWKEYBOARDTYPE = 9084163964380906194L;
    /**
     * Event id that onBindEvent reacts to; it is also the id carried by each posted
     * DXOnFinishEvent.
     */
    public static final long DXZWTEXTINPUT_ONFINISH = 5288693272742377286L;
    public static final long DXZWTEXTINPUT_ZWTEXTINPUT = -8395722331916545423L;

    /**
     * Values of the keyboard-type attribute, 0 to 3, matched in onCreateView.
     */
    public static final int DXZWTEXTINPUT_ZWKEYBOARDTYPE_NORMAL = 0;
    public static final int DXZWTEXTINPUT_ZWKEYBOARDTYPE_NUMBER = 1;
    public static final int DXZWTEXTINPUT_ZWKEYBOARDTYPE_IDCARD = 2;
    public static final int DXZWTEXTINPUT_ZWKEYBOARDTYPE_CAPITAL = 3;
    /**
     * Stays normal unless the template sets the attribute.
     */
    private int zwKeyboardType = DXZWTEXTINPUT_ZWKEYBOARDTYPE_NORMAL;

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWTextInputWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        // Nothing is copied, not even by super, unless the source is the same node type.
        if (dxWidgetNode != null && dxWidgetNode instanceof DXZWTextInputWidgetNode) {
            super.onClone(dxWidgetNode, b);
            DXZWTextInputWidgetNode oNode = (DXZWTextInputWidgetNode)dxWidgetNode;
            // Without this copy, a clone would fall back to the normal keyboard type.
            this.zwKeyboardType = oNode.zwKeyboardType;
        }
    }

    protected View onCreateView(Context context) {
        EditText realContainer = (EditText)super.onCreateView(context);
        //清除内边距
        realContainer.setPadding(0,0,0,0);
        //初始化 文字输入范围类型
        switch (zwKeyboardType){
            // Normal keeps the input type set by super, and so does any value outside 0 to 3,
            // since no case matches it.
            case DXZWTEXTINPUT_ZWKEYBOARDTYPE_NORMAL:
                break;
            case DXZWTEXTINPUT_ZWKEYBOARDTYPE_NUMBER:
                realContainer.setInputType( InputType.TYPE_CLASS_NUMBER);
                break;
            case DXZWTEXTINPUT_ZWKEYBOARDTYPE_IDCARD:
                // ID-card mode uses a text keyboard with the email-address variation, so letters
                // can still be typed.
                realContainer.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case DXZWTEXTINPUT_ZWKEYBOARDTYPE_CAPITAL:
                // Capital mode asks the keyboard to upper-case every character.
                realContainer.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                break;
        }
        return realContainer;
    }

    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    protected void onBindEvent(Context context, View view, long eventId) {
        // Only the on-finish event is handled here, and super is not called for other event ids.
        if(view != null && eventId == DXZWTEXTINPUT_ONFINISH){
            //增加焦点变化与软键盘隐藏监听
            ZWInputTextWatcher zwInputTextWatcher = new ZWInputTextWatcher(this);
            view.setOnFocusChangeListener(zwInputTextWatcher);
            // The keyboard listener needs an Activity; in any other context, only focus loss
            // triggers a post.
            if(context instanceof Activity){
                new SoftKeyBoardListener((Activity)context)
                        .setOnSoftKeyBoardChangeListener((EditText) view,zwInputTextWatcher);
            }
        }
    }
    public static class Builder implements IDXBuilderWidgetNode{

        @Override
        public DXWidgetNode build(Object object) {
            return new DXZWTextInputWidgetNode();
        }
    }
    //失去焦点或软键盘隐藏时发送输入完成事件，100ms内的重复发送会被忽略
    public static class ZWInputTextWatcher implements View.OnFocusChangeListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        /**
         * Focus state from the last onFocusChange call.
         */
        private boolean preFocuse = false;
        private DXTextInputWidgetNode textInputWidgetNode;
        /**
         * Starting at 0 means the first post always passes the 100 ms check.
         */
        private long lastPostTime = 0;
        public ZWInputTextWatcher(DXTextInputWidgetNode textInputWidgetNode){
            this.textInputWidgetNode = textInputWidgetNode;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only a change from focused to unfocused posts; repeated false calls do not.
            if(preFocuse && !hasFocus){
                Log.e("inputWidget",
                        "onFocusChange: "
                                + textInputWidgetNode.getDXRuntimeContext().getData().get("id"));

                postOnFinishEvent((EditText)v);

            }
            preFocuse = hasFocus;
        }

        @Override
        public void onKeyBoardShow(EditText editText) {
        }

        @Override
        public void onKeyBoardHide(EditText editText) {
            // When the keyboard hides while focus stays, it posts now, and a later focus loss
            // posts again only if at least 100 ms have passed.
            if(preFocuse && editText.hasFocus()){

                Log.e("inputWidget",
                        "onKeyBoardHide: "
                                + textInputWidgetNode.getDXRuntimeContext().getData().get("id"));
                postOnFinishEvent(editText);
            }
        }

        private void postOnFinishEvent(EditText editText){
            long cur = System.currentTimeMillis();
            // lastPostTime changes only on a post, so the window counts from the last accepted
            // post: last post at 1000, hide at 1050 is dropped, and 1100 is posted.
            if(cur - lastPostTime < 100){
                Log.e("inputWidget",
                        textInputWidgetNode.getDXRuntimeContext().getData().get("id")
                                + " would not post: "
                                + editText.getText().toString());
            }else{
                Log.e("inputWidget",
                        "lastPostTime: "
                                + textInputWidgetNode.getDXRuntimeContext().getData().get("id")
                                + " "
                                + String.valueOf(lastPostTime));

                lastPostTime = cur;
                Log.e("inputWidget",
                        "cur: "
                                + textInputWidgetNode.getDXRuntimeContext().getData().get("id")
                                + " "
                                + String.valueOf(cur));

                Log.e("inputWidget",
                        textInputWidgetNode.getDXRuntimeContext().getData().get("id")
                                + " post: "
                                + editText.getText().toString());
                // The event carries the text as it is at this moment.
                textInputWidgetNode.postEvent(new DXOnFinishEvent(DXZWTEXTINPUT_ONFINISH,editText.getText().toString()));
            }

        }
    }
    public void onSetIntAttribute(long attrId, int value) {
        if (DXZWTEXTINPUT_ZWKEYBOARDTYPE == attrId) {
            // Only onCreateView reads this value, so it affects views created after it is set.
            zwKeyboardType = value;
        } else {
            super.onSetIntAttribute(attrId, value);
        }
    }
    public int getDefaultValueForIntAttr(long attrId) {
        if (attrId == DXZWTEXTINPUT_ZWKEYBOARDTYPE){
            // An unset keyboard type defaults to normal.
            return DXZWTEXTINPUT_ZWKEYBOARDTYPE_NORMAL;
        }
        return super.getDefaultValueForIntAttr(attrId);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //自适应高度时若测得高度为0，按测量规格重新设置尺寸
        if(widthMeasureSpec > 0 && heightMeasureSpec < 0 && this.getMeasuredWidth()!=0 && this.getMeasuredHeight()==0){
            this.setMeasuredDimension(DXWidgetNode.DXMeasureSpec.getSize(widthMeasureSpec),
                    DXWidgetNode.DXMeasureSpec.getSize(heightMeasureSpec));
        }
    }
}
