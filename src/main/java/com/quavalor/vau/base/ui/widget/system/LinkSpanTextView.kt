/*
 * Turns the first occurrence of a substring in the view's current text into a clickable span with
 * its own underline, color and bold styling. set reads the text, builds or reuses the stored
 * SpannableString, attaches a LinkClickSpan and enables link movement. It returns the view so
 * calls can be chained, and a later call keeps the spans that earlier calls added.
 */
package com.quavalor.vau.base.ui.widget.system

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavalor.vau.common.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.Logger4

/**
 * Extends the platform TextView directly, which this lint check would otherwise flag.
 */
@SuppressLint("AppCompatCustomView")
class LinkSpanTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextView(context, attrs, defStyle) {

    private var spanStr = ""
    private var spannableString: SpannableString? = null
    private fun getSpannableString(): SpannableString =
        spannableString ?: SpannableString(spanStr)

    fun set(
        subText: String, color: Int = -1,
        isShowUnderLine: Boolean = true,
        isBold: Boolean = false,
        click: (() -> Unit)? = null
    ): LinkSpanTextView {
        try {
            spanStr = text.toString()
            if (spanStr.isEmpty() || subText.isEmpty()) return this
            spannableString = getSpannableString()
            // Only the first match is styled: for the text "Terms and Terms", set("Terms") spans
            // indices 0 to 5.
            val startIndex = spanStr.indexOf(subText)
            if (startIndex != -1 && (startIndex + subText.length) <= spanStr.length) {
                val clickableSpan = LinkClickSpan(
                    click, isShowUnderLine, color, isBold
                )
                spannableString?.setSpan(
                    clickableSpan, startIndex, startIndex + subText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spannableString
                // Clickable spans receive taps only with a link movement method; the transparent
                // highlight hides the press background.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = ContextCompat.getColor(context, R.color.transparent)
            }
        } catch (e: Exception) {
           Logger4.logThrowable(e)
        }
        return this
    }

    private class LinkClickSpan(
        private val click: (() -> Unit)?,
        private val isShowUnderLine: Boolean,
        private val color: Int,
        private val isBold: Boolean
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            click?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = isShowUnderLine
            // -1 means no color was given, so the paint keeps its current color.
            if (color != -1)
                ds.color = color
            if (isBold) {
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
            }
        }
    }
}
