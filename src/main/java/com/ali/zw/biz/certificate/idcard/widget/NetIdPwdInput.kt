/*
 * Draws an eight-box PIN field over an EditText that shows each typed character as a filled dot in
 * its own box. onDraw does not call the superclass, so the text itself is never painted. The init
 * block removes the background and cursor and caps input at count characters. onMeasure sizes the
 * view to fit the row of boxes, and drawRect reads the text length and focus on every draw to
 * decide which boxes get dots and which is outlined as active.
 */
package com.ali.zw.biz.certificate.idcard.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText

class NetIdPwdInput(
    context: Context,
    attrs: AttributeSet,
) : EditText(context, attrs) {

    /**
     * password length, one box per character
     */
    private val count = 8

    /**
     * border padding by dp
     */
    private val DEFAULT_BORDER_PADDING = dp2px(4f)
    /**
     * Each box is square, so this value is both its width and its height.
     */
    private val rectWidth = dp2px(36f)

    private val rectPaint: Paint
    private val activeRectPaint: Paint
    private val linePaint: Paint
    private val circlePaint: Paint


    init {
        background = null
        isCursorVisible = false
        // The length filter keeps text.length at most count, so drawRect never needs a box past
        // the last one.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(count))
        rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        rectPaint.strokeWidth = dp2px(0.5f)
        rectPaint.style = Paint.Style.STROKE
        rectPaint.color = Color.parseColor("#999999")
        // The other paints are copied from rectPaint, so they keep its 0.5dp stroke width and grey
        // colour until their own colour or style is set.
        activeRectPaint = Paint(rectPaint)
        activeRectPaint.color = Color.parseColor("#108EE9")
        linePaint = Paint(rectPaint)
        linePaint.style = Paint.Style.FILL
        circlePaint = Paint(rectPaint)
        circlePaint.style = Paint.Style.FILL
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With 8 boxes of 36dp and 4dp padding on each side, this asks for 296dp wide and 44dp
        // tall. resolveSize then takes an EXACTLY size or shrinks to an AT_MOST limit.
        val expectedWidth: Int = (rectWidth * count + DEFAULT_BORDER_PADDING * 2).toInt()

        setMeasuredDimension(
            View.resolveSize(expectedWidth, widthMeasureSpec),
            View.resolveSize((rectWidth + DEFAULT_BORDER_PADDING * 2).toInt(), heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        drawRect(canvas)
    }

    private fun drawRect(canvas: Canvas) {
        for (i in 0 until count) {
            // For box 2, left is 4 + 2*36 = 76dp and right is 112dp.
            val left = DEFAULT_BORDER_PADDING + i * rectWidth
            val right = left + rectWidth
            val top = DEFAULT_BORDER_PADDING
            val bottom = top + rectWidth
            if (i == 0) {
                canvas.drawRect(left, top, right, bottom, rectPaint)
            } else {
                // the left edge is shared with the previous box
                canvas.drawLine(left, top, right, top, linePaint)
                canvas.drawLine(right, top, right, bottom, linePaint)
                canvas.drawLine(right, bottom, left, bottom, linePaint)
            }
            if (i < text.length) {
                drawPwd(canvas, left, right, top, bottom)
            } else if (i == text.length && isFocused) {
                canvas.drawRect(left, top, right, bottom, activeRectPaint)
            }
        }
    }


    private fun drawPwd(canvas: Canvas, left: Float, right: Float, top: Float, bottom: Float) {
        canvas.drawCircle(
            (left + right) / 2,
            (top + bottom) / 2,
            dp2px(3f),
            circlePaint
        )
    }

    private fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }
}
