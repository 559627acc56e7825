/*
 * A horizontal, clickable bar with a rounded background that holds a single text label. The label
 * text comes from the selectorBarText XML attribute or from setBarText.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.quavalor.vau.trade.R
import com.quavalor.vau.resources.R as ResourcesR

/**
 * 选择/跳转类条形控件，统一展示单行文案。
 */
class TradeSelectorBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val label: TextView

    fun getBarText(): CharSequence = label.text

    fun setBarText(text: CharSequence?) {
        // A null value clears the label to empty text.
        label.text = text ?: ""
    }

    /**
     * Inflation must run before findViewById, and the label must be assigned before the styled
     * attribute is applied to it.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.START
        setBackgroundResource(ResourcesR.drawable.shape_bg_secondary_r6)
        isClickable = true
        isFocusable = true
        LayoutInflater.from(context).inflate(R.layout.trade_merge_selector_bar, this, true)
        label = findViewById(R.id.tv_trade_selector_bar_label)
        attrs?.let {
            // Only an explicit selectorBarText attribute overrides the layout's default text. The
            // TypedArray is recycled in finally, even if reading it throws.
            val a = context.obtainStyledAttributes(it, R.styleable.TradeSelectorBar, defStyleAttr, 0)
            try {
                a.getString(R.styleable.TradeSelectorBar_selectorBarText)?.let(label::setText)
            } finally {
                a.recycle()
            }
        }
    }
}
