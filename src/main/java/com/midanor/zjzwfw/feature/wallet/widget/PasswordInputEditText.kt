/*
 * Six-box PIN entry field drawn over a transparent EditText with its cursor hidden. onMeasure
 * splits the width into square boxes. onDraw outlines each box, highlights the box at the current
 * input position and puts a dot in each filled box. onTextChanged updates that position and the
 * length. Once all six characters are in, it reports the input directly or compares it with
 * comparePassword and reports a match or a mismatch. A collapsed caret is kept at the end, so
 * typing always appends.
 */
package com.midanor.zjzwfw.feature.wallet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText

/**
 * 实现像支付宝、微信的支付框
 */
class PasswordInputEditText(private val mContext: Context, attrs: AttributeSet) : EditText(mContext, attrs) {
    private lateinit var mCirclePaint: Paint
    private lateinit var mRectPaint: Paint
    private lateinit var mFocusPaint: Paint

    /**
     * When null or empty, a full entry goes to inputFinished. Otherwise the entry is compared
     * against this value.
     */
    var comparePassword: String? = null

    /**
     * Dot radius in raw pixels, not scaled by density.
     */
    private var mRadius = 10F

    /**
     * Index of the box to highlight. After a typed or deleted character it equals the text length.
     * When the field is full it equals mMaxCount, which matches no box.
     */
    private var mPosition: Int = 0
    private var mTextLength: Int = 0
    private var mRectAngle: Float = 0F

    private var mRectHeight: Float = 0F

    // 密码距离矩形框的距离，dp
    private var mRectPaddingTop = dp2px(px2dp(2F))

    // 矩形框 之间的间距
    private var mRectMargin = dp2px(px2dp(16F))

    //最大输入数
    private var mMaxCount = 6
    //黑色画笔
    private var mCircleColor = Color.BLACK

    /**
     * Reused for every box in drawRect, so drawing does not allocate a new rectangle each time.
     */
    private val mRectF = RectF()
    private val mRectBorderWidth = 2f
    var listener: OnPasswordInputListener? = null

    /**
     * Runs after the property initializers declared above it, so the colour, stroke width and max
     * count it reads are already set.
     */
    init {
        initPaint()
        setBackgroundColor(Color.TRANSPARENT)
        isCursorVisible = false

        // Replaces any filters set in XML with a cap of mMaxCount characters, which keeps the text
        // within the number of boxes.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(mMaxCount))
    }

    /**
     * 获取输入字符串
     */
    private val passwordString: String
        get() = text.toString().trim { it <= ' ' }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        mCirclePaint = getPaint(5, Paint.Style.FILL, mCircleColor)
        mRectPaint = getPaint(mRectBorderWidth.toInt(), Paint.Style.STROKE, Color.parseColor("#979797"))
        // Blue outline that is drawn over the box at mPosition.
        mFocusPaint = getPaint(mRectBorderWidth.toInt(), Paint.Style.STROKE, Color.parseColor("#108EE9"))
    }

    /**
     * 设置画笔
     */
    private fun getPaint(strokeWidth: Int, style: Paint.Style, color: Int): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = style
        paint.color = color
        paint.isAntiAlias = true
        return paint
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val same = MeasureSpec.getSize(widthMeasureSpec)
        mRectHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        // Fits mMaxCount boxes and mMaxCount + 1 gaps across the width. For example, at 1080 px
        // wide with 48 px gaps, each box is (1080 - 7 * 48) / 6 = 124 px.
        mRectHeight = (same - (mMaxCount + 1) * mRectMargin) / mMaxCount
        // Adds padding above and below the boxes, for example 124 + 2 * 6 = 136 px at density 3.
        setMeasuredDimension(same, (mRectHeight + mRectPaddingTop * 2).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        // Skips super, so the EditText's own text is not drawn and only the boxes and dots appear.
        drawRect(canvas, mPosition)
    }

    /**
     * 画方框和黑点
     */
    private fun drawRect(canvas: Canvas, position: Int) {
        for (i in 0 until mMaxCount) {
            // Box i starts after i + 1 gaps and i boxes. With 48 px gaps and 124 px boxes, box 0
            // spans 48 to 172 and box 1 spans 220 to 344.
            val startX = mRectMargin * (i + 1) + mRectHeight * i
            val endX = mRectMargin * (i + 1) + mRectHeight * (i + 1)
            val startY = mRectPaddingTop
            val endY = mRectPaddingTop + mRectHeight
            mRectF.set(startX, startY, endX, endY)
            //画边框
            canvas.drawRoundRect(mRectF, mRectAngle, mRectAngle, mRectPaint)
            //获取焦点的，高亮
            if (position == i) {
                canvas.drawRoundRect(mRectF, mRectAngle, mRectAngle, mFocusPaint)
            }
            //画黑点
            if (i < mTextLength) {
                canvas.drawCircle(startX + mRectHeight / 2, mRectPaddingTop + mRectHeight / 2, mRadius, mCirclePaint)
            }
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Typing the third character (start 2, lengthAfter 1) gives 3, which highlights the fourth
        // box.
        mPosition = start + lengthAfter
        mTextLength = text.toString().length

        //相等了，或者输入完了就回调
        if (mTextLength == mMaxCount) {
            if (TextUtils.isEmpty(comparePassword)) {
                listener?.inputFinished(passwordString)
            } else {
                // Compares the trimmed text, so leading or trailing whitespace and control
                // characters are ignored.
                if (TextUtils.equals(comparePassword, passwordString)) {
                    listener?.onEqual(passwordString)
                } else {
                    listener?.onDifference(comparePassword ?: throw NullPointerException(), passwordString)
                }
            }
        }
        // Redraws on every change, including deletions, so the dots and the highlight follow the
        // text.
        invalidate()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Only a collapsed caret is moved and range selections are left alone. Pinning the caret
        // to the end keeps mPosition equal to the text length.
        if (selStart == selEnd) {
            setSelection(text.length)
        }
    }

    /**
     * 清空输入框
     */
    fun cleanPsd() {
        // Goes through onTextChanged with empty text, which resets the position and the dots to
        // zero and fires no callback.
        setText("")
    }

    private fun dp2px(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.resources.displayMetrics)
    }

    private fun px2dp(px: Float): Float {
        // With COMPLEX_UNIT_PX the value comes back unchanged, so the field initializers
        // effectively pass their numbers straight to dp2px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, px, mContext.resources.displayMetrics)
    }

    /**
     * At most one of these methods is called each time the text reaches mMaxCount characters, and
     * none is called while listener is null.
     */
    interface OnPasswordInputListener {
        /**
         * 输入完成回调
         */
        fun inputFinished(inputPassword: String)

        /**
         * 与原来输入相等
         */
        fun onEqual(password: String)

        /**
         * 与原来输入不相等
         */
        fun onDifference(oldPassword: String, newPassword: String)
    }
}
