/*
 * Builds a single-line chip entirely in init. Four optional XML attributes are read first into
 * locals that start at built-in defaults. Fixed text styling, padding, the trailing arrow and the
 * rounded fill are then applied from those locals. Colors come from the theme through
 * resolveColor, and sizes come from dp.
 */
package com.torrovo.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.torrovo.ui.R

/**
 * A filter chip: one line of text on a rounded fill with a dropdown arrow after it. Callers set
 * the text to the current choice and open their picker on click.
 */
class AuTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        var icon = R.drawable.au_ic_dropdown_arrow
        var iconVisible = true
        var hasBackground = true
        // Without attrs, as when the view is built in code, the text stays unset and the arrow and
        // fill keep their defaults.
        if (attrs != null) {
            // The declared attributes are read without a styleable, so the array is sorted as
            // obtainStyledAttributes requires and each value is looked up by its attribute id.
            val typedArray = context.obtainStyledAttributes(attrs, TAG_ATTRS, defStyleAttr, 0)
            // getText gives null when the attribute is absent, so any text already set is kept.
            typedArray.getText(indexOf(R.attr.auTagText))?.let { text = it }
            icon = typedArray.getResourceId(indexOf(R.attr.auTagIcon), icon)
            iconVisible = typedArray.getBoolean(indexOf(R.attr.auTagIconVisible), iconVisible)
            hasBackground = typedArray.getBoolean(indexOf(R.attr.auTagHasBackground), hasBackground)
            typedArray.recycle()
        }
        // This color is used for both the text and the arrow tint; an attribute missing from the
        // theme gives 0, a fully transparent color.
        val contentColor = resolveColor(R.attr.contentPrimary)
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        includeFontPadding = false
        setTextColor(contentColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        minHeight = dp(28f)
        val padding = dp(12f)
        // With the arrow shown, the end padding drops to 8dp, since the 4dp drawable padding
        // already separates text and arrow; at density 2 that is 24px at the start and 16px at the
        // end.
        setPadding(padding, 0, if (iconVisible) dp(8f) else padding, 0)
        compoundDrawablePadding = dp(4f)
        if (iconVisible) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, icon), null)
            compoundDrawableTintList = ColorStateList.valueOf(contentColor)
        }
        if (hasBackground) {
            background = GradientDrawable().apply {
                setColor(resolveColor(R.attr.othersGrayAlphaDefault))
                cornerRadius = dp(100f).toFloat()
            }
        }
    }

    private fun resolveColor(attr: Int): Int {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attr))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private companion object {
        val TAG_ATTRS: IntArray = intArrayOf(
            R.attr.auTagText,
            R.attr.auTagIcon,
            R.attr.auTagIconVisible,
            R.attr.auTagHasBackground,
        ).apply { sort() }

        // Every id passed in is listed in TAG_ATTRS, so the result is a valid index; an unlisted
        // id would give a negative value.
        fun indexOf(attr: Int): Int = TAG_ATTRS.binarySearch(attr)
    }
}
