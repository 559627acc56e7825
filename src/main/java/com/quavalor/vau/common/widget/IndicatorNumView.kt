/*
 * Shows a "current/total" counter in one text view, with the current number and the "/total" part
 * drawn in two colors taken from theme attributes. initIndicatorCount stores the total and shows
 * the first position. Each later changeIndicator call turns its zero-based position into a
 * one-based number and rebuilds the text. While the view is not VISIBLE, the text is cleared
 * instead.
 */
package com.quavalor.vau.common.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.ViewIndicatorNumberBinding
import unnamed.ColorResolver
import unnamed.ViewUtils

@StabilityInferred(parameters = 0)
class IndicatorNumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Stays 0 until initIndicatorCount runs, so an earlier changeIndicator shows "n/0".
     */
    private var indicatorCount = 0

    private var binding: ViewIndicatorNumberBinding? = ViewIndicatorNumberBinding.inflate(LayoutInflater.from(context), this, true)

    fun changeIndicator(position: Int) {
        if (visibility == View.VISIBLE) {
            // Example: with position 2 and a count of 5, the text becomes "3/5", where "3" has the
            // first color and "/5" has the second.
            val currentPosition = position + 1
            binding?.commonIndicatorTvCurrent?.let {
                val spannableString = SpannableStringBuilder()
                var foregroundColorSpan = ForegroundColorSpan(ColorResolver.resolve(context, R.attr.color_c1e1e1e_cebffffff))
                var start = spannableString.length
                spannableString.append(currentPosition.toString())
                // Each span covers only the characters appended just before it, because start is
                // read before the append and the end is the new length.
                spannableString.setSpan(foregroundColorSpan, start, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                foregroundColorSpan = ForegroundColorSpan(ColorResolver.resolve(context, R.attr.color_c731e1e1e_c61ffffff))
                start = spannableString.length
                spannableString.append("/$indicatorCount")
                spannableString.setSpan(foregroundColorSpan, start, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // The view gets an immutable SpannedString copy, so the builder is not shared with
                // the view.
                it.text = SpannedString(spannableString)
            }
        } else {
            // INVISIBLE and GONE both end up here and leave an empty text.
            binding?.commonIndicatorTvCurrent?.let { ViewUtils.setText(it, "") }
        }
    }

    fun initIndicatorCount(count: Int) {
        indicatorCount = count
        // Shows position 0, which displays as "1/count".
        changeIndicator(0)
    }
}
