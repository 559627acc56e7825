/*
 * Extends the marker-and-text view so parts of its content text become clickable, each addLink
 * call adding one span to a shared spannable that is written back to the content view.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet

class SerialLinkTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : SerialTextView(context, attrs) {

    private var spannable: SpannableString? = null

    /**
     * Returns the cached spannable, or a fresh one from the current content text; only addLink
     * stores it, and once stored it keeps that text.
     */
    private val spannableString: SpannableString
        get() = spannable ?: SpannableString(getContentText())


    fun addLink(span: String, color: Int = -1, click: (() -> Unit)? = null): SerialLinkTextView {
        if(getContentText().isNotEmpty() && span.isNotEmpty()){
            spannable = spannableString
            // Only the first occurrence is linked; if the text is absent nothing changes.
            val index = getContentText().indexOf(span)
            if (index != -1) {
                spannable?.setSpan(
                    ClickSpan(click, color),
                    index,
                    index + span.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                getContentTextView()?.text = spannable
                // Needed so taps reach the click spans.
                getContentTextView()?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        return this
    }

}
