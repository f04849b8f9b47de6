/*
 * Edit field that draws its content as a row of eight boxes, with a dot for each character typed,
 * instead of showing the characters. A length filter caps input at eight, and onMeasure sizes the
 * view to fit the boxes. onDraw replaces the normal text drawing entirely, so neither the text nor
 * a cursor ever appears.
 */
package com.midanor.zjzwfw.feature.card.idcard.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText

class NetIdPwdInput(context: Context, attrs: AttributeSet) : EditText(context, attrs) {
    /**
     * Sets both the number of boxes drawn and the input length limit.
     */
    private val count = 8
    private val DEFAULT_BORDER_PADDING = dp2px(4f)
    private val rectWidth = dp2px(36f)
    private val rectPaint: Paint
    private val activeRectPaint: Paint
    private val linePaint: Paint
    private val circlePaint: Paint

    init {
        background = null
        isCursorVisible = false
        filters = arrayOf(InputFilter.LengthFilter(count))
        rectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = dp2px(0.5f)
            style = Paint.Style.STROKE
            color = Color.parseColor("#999999")
        }
        // Copies the grey stroke settings and changes only the colour; this paint marks the box
        // waiting for the next character.
        activeRectPaint = Paint(rectPaint).apply {
            color = Color.parseColor("#108EE9")
        }
        linePaint = Paint(rectPaint)
        linePaint.style = Paint.Style.FILL
        circlePaint = Paint(rectPaint)
        circlePaint.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Desired size is eight 36dp boxes plus 4dp padding on each side, giving 296dp wide and
        // 44dp high, before resolveSize applies the parent's limits.
        val width = View.resolveSize((rectWidth * count + DEFAULT_BORDER_PADDING * 2).toInt(), widthMeasureSpec)
        val height = View.resolveSize((rectWidth + DEFAULT_BORDER_PADDING * 2).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called, so the typed characters themselves are never drawn.
        drawRect(canvas)
    }

    private fun drawRect(canvas: Canvas) {
        for (index in 0 until count) {
            val left = DEFAULT_BORDER_PADDING + index * rectWidth
            val right = left + rectWidth
            val top = DEFAULT_BORDER_PADDING
            val bottom = top + rectWidth
            if (index == 0) {
                canvas.drawRect(left, top, right, bottom, rectPaint)
            } else {
                canvas.drawLine(left, top, right, top, linePaint)
                canvas.drawLine(right, top, right, bottom, linePaint)
                canvas.drawLine(right, bottom, left, bottom, linePaint)
            }
            if (index < text.length) {
                drawPwd(canvas, left, right, top, bottom)
            } else if (index == text.length && isFocused) {
                canvas.drawRect(left, top, right, bottom, activeRectPaint)
            }
        }
    }

    private fun drawPwd(canvas: Canvas, left: Float, right: Float, top: Float, bottom: Float) {
        val radius = dp2px(3f)
        canvas.drawCircle((left + right) / 2, (top + bottom) / 2, radius, circlePaint)
    }

    /**
     * Converts density-independent pixels to pixels for this screen's density.
     */
    private fun dp2px(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}
