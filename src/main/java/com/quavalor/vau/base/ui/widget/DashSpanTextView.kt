/*
 * Styles the first occurrence of a given substring of the current text as a dashed-underlined,
 * optionally bold, clickable range. Colors come from XML attributes with theme defaults and are
 * handed, together with a fixed dash geometry, to UnderlineTextSpan. set adds its spans to a
 * cached SpannableString and assigns it back as the text. It also enables link movement so
 * ClickListenerSpan receives taps, and returns the view for chaining.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.quavalor.vau.common.R
import unnamed.Logger
import unnamed.ThemeColors
import unnamed.UnderlineTextSpan

/**
 * 部分文字点击后底部带有虚线效果的文字
 */
class DashSpanTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        private fun resolveDashColor() =
            ThemeColors.borderDashedColor()

        private fun resolveTextColor() =
            ThemeColors.contentPrimaryColor()
    }

    /**
     * Theme colors are resolved lazily and only when attributes are present; without attributes
     * dashColor and textColor stay 0.
     */
    private val dashColorLazy = lazy { resolveDashColor() }
    private fun getDefaultDashColor() = dashColorLazy.value

    private val textColorLazy = lazy { resolveTextColor() }
    private fun getDefaultTextColor() = textColorLazy.value

    private var dashColor = 0
    private var textColor = 0

    /**
     * The dash geometry is fixed in raw pixels and is not converted from dp.
     */
    private val dashLength = 10F
    private val dashGap = 10F
    private val dashStrokeWidth = 3F
    private val dashRadius = 5F
    private val dashOffset = 3F

    init {
        attrs?.let {
            val ta =
                context.obtainStyledAttributes(it, R.styleable.DashSpanTextView, 0, 0)
            dashColor =
                ta.getColor(R.styleable.DashSpanTextView_dsDashColor, getDefaultDashColor())
            textColor =
                ta.getColor(R.styleable.DashSpanTextView_dsDashTextColor, getDefaultTextColor())
            ta.recycle()
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * While the field is null, each read builds a fresh SpannableString from plainText, so spans
     * set on such a read would be lost.
     */
    private var spannableText: SpannableString? = null
        get() = field ?: SpannableString(plainText)

    private var plainText: String = ""

    fun set(
        span: String,
        textColor: Int = -1,
        isBold: Boolean = false,
        click: (() -> Unit)? = null
    ): DashSpanTextView {
        try {
            plainText = text.toString()
            if (plainText.isNotEmpty() && span.isNotEmpty()) {
                // Stores the getter's result in the field so all the spans below land on one
                // instance; later calls to set reuse it and add further spans.
                spannableText = spannableText
                // Only the first match is styled; when there is no match, indexOf returns -1 and
                // nothing changes.
                val start = plainText.indexOf(span)
                val end = start + span.length

                if (start != -1 && end <= plainText.length) {
                    // 设置修改过的样式
                    if (isBold) {
                        spannableText?.setSpan(
                            StyleSpan(android.graphics.Typeface.BOLD),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // -1 is the marker for falling back to the text color read from XML.
                    val color = if (textColor == -1) this.textColor else textColor

                    spannableText?.setSpan(
                        UnderlineTextSpan(
                            dashColor, color,
                            dashLength, dashGap, dashStrokeWidth, dashRadius, dashOffset
                        ),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableText?.setSpan(
                        ClickListenerSpan(click),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    text = spannableText
                    // Without LinkMovementMethod the TextView does not dispatch taps to
                    // ClickableSpans.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor =
                        ContextCompat.getColor(context, R.color.transparent)// 清空背景色（不想要背景高亮色）
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed; the view is still returned for chaining.
            Logger.logThrowable(e)
        }
        return this
    }
}
