/*
 * A TextView that makes the first occurrence of a given piece of its current text into a styled,
 * clickable link. setLinkSpan reads the text, reuses the SpannableString kept from an earlier call
 * or builds a new one from that text, and attaches a StyledClickSpan over the match. It then sets
 * LinkMovementMethod so taps reach the span. The view is returned so calls can be chained, and
 * repeated calls add more spans to the same cached SpannableString.
 */
package cn.com.torrovo.common.view.system

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import cn.com.torrovo.R

@SuppressLint("AppCompatCustomView")
class LinkSpanTextView : TextView {

    private var mSpannableString: SpannableString? = null
    private var name = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * @param span 需要设置样式的文字
     * @param color 根据项目需要，自定义
     * @param isShowUnderLine 是否显示下划线
     * @param isBold 是否加粗
     * @param click 需要添加的点击事件
     */
    fun setLinkSpan(
        span: String,
        @ColorInt color: Int = -1,
        isShowUnderLine: Boolean = true,
        isBold: Boolean = false,
        click: (() -> Unit)? = null,
    ): LinkSpanTextView {
        try {
            name = this.text.toString()
            if (name.isNotEmpty() && span.isNotEmpty()) {
                mSpannableString = spannableString
                // Only the first match is styled: for text "Read Terms and Terms" and span
                // "Terms", start is 5 and the span covers 5 until 10.
                val start = name.indexOf(span)
                if (start != -1 && start + span.length <= name.length) {
                    mSpannableString?.setSpan(
                        StyledClickSpan(click, isShowUnderLine, color, isBold),
                        start,
                        start + span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text = mSpannableString
                    movementMethod = LinkMovementMethod.getInstance()
                    // A transparent highlight keeps LinkMovementMethod from painting a background
                    // over the link while it is pressed.
                    highlightColor = ContextCompat.getColor(context, R.color.transparent)
                }
            }
        } catch (e: Exception) {
            // Any failure is only printed, and the view keeps whatever text it had.
            e.printStackTrace()
        }
        return this
    }

    /**
     * Returns the cached SpannableString when one exists, so spans from earlier calls are kept.
     */
    private val spannableString: SpannableString
        get() = mSpannableString ?: SpannableString(name)

}
