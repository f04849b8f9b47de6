/*
 * Draws a span of text at a fixed pixel size, vertically centred in its line instead of sitting on
 * the shared baseline. getSize and draw both use a copy of the paint with that size, so the width
 * reserved matches what is drawn.
 */
package com.ali.zw.common.site.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 使用{@link android.text.SpannableString} 居中某个部分的文字
 */
public class VerticalCenterSpan extends ReplacementSpan {

    /**
     * Font size in pixels applied to the span's text.
     */
    private float fontSizePx;

    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {

        CharSequence subSequence = text.subSequence(start, end);
        // Width is measured at the custom size. fm is left untouched, so line height still comes
        // from the surrounding text.
        return (int) getCustomTextPaint(paint).measureText(subSequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {

        CharSequence subSequence = text.subSequence(start, end);
        TextPaint customTextPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fmi = customTextPaint.getFontMetricsInt();
        // Shifts the baseline by the gap between the text's centre and the line's centre, using
        // integer division. With top 0, bottom 40, y 30, ascent -20 and descent 5: (5+60-20)/2 =
        // 22, minus 20 gives 2, so the text is drawn at baseline 28.
        canvas.drawText(subSequence.toString(), x, y - ((fmi.descent + y + y + fmi.ascent) / 2
                - (bottom + top) / 2), customTextPaint);

    }

    @NonNull
    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Copies the source paint so its colour and typeface carry over while the caller's paint
        // keeps its own size.
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setTextSize(this.fontSizePx);
        return textPaint;
    }
}
