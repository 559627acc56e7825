/*
 * Removes the font's extra space above the ascent and below the descent from a TextView. The
 * compound padding overrides shrink the top and bottom insets by those gaps. onMeasure then
 * replaces the measured height using the same font metrics.
 */
package com.quavalor.vau.perp.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 无视字体排版预留空间的 TextView，
 * 去掉 TextView includeFontPadding 无法消除的上下间距。
 */
class NoPaddingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val textBounds = Rect()

    init {
        // 第一道防线：强制关闭原生字体预留
        includeFontPadding = false 
    }

    override fun getCompoundPaddingTop(): Int {
        val paint = paint
        val fm = paint.fontMetricsInt
        // top lies at or above ascent, so this is ascent minus top; with top -30 and ascent -26,
        // the top inset shrinks by 4 px.
        val fixPadding = -(fm.top - fm.ascent)  // 字体排版时上下预留出来的空白
        return super.getCompoundPaddingTop() - fixPadding
    }

    override fun getCompoundPaddingBottom(): Int {
        val paint = paint
        val fm = paint.fontMetricsInt
        // With descent 7 and bottom 9, the bottom inset shrinks by 2 px.
        val originBottomPadding = fm.bottom - fm.descent
        return super.getCompoundPaddingBottom() - originBottomPadding
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super must run first so that measuredHeight holds the normal result before it is
        // adjusted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 第二道防线：在测量结果上再扣除字体上下预留的高度
        val text = if (text.isNullOrEmpty()) "A" else text.toString()
        paint.getTextBounds(text, 0, text.length, textBounds)
        val fm = paint.fontMetricsInt
        val fontPaddingBottom = fm.bottom - fm.descent
        val fontPaddingTop = -(fm.ascent - fm.top)
        // 减去上下预留的空白
        val trueHeight = measuredHeight - fontPaddingTop - fontPaddingBottom

        // 强制覆写测量结果
        setMeasuredDimension(measuredWidth, trueHeight)
    }
}
