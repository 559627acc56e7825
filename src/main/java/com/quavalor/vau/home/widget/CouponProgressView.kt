/*
 * Shows a "label: current/total" text with a matching percentage bar, either as traded lots from
 * nullable doubles or as traded volume from nullable strings formatted to a currency's decimal
 * places. Both setters write the same text view and progress bar, so the last call wins.
 */
package com.quavalor.vau.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quavalor.vau.home.databinding.LayoutCouponProgressBinding
import com.quavalor.vau.language.R
import java.math.RoundingMode
import unnamed.decimalPlaces
import unnamed.doubleOrDefault
import unnamed.formatDecimal
import unnamed.formatString
import unnamed.orDefault
import unnamed.parseDoubleOrNull

class CouponProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutCouponProgressBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setProgress(current: Double?, total: Double?) {
        binding.textView.text =
            "${context.getString(R.string.traded_lots)}: ${current.doubleOrDefault()}/${total.doubleOrDefault()}"
        // The percent is the ratio times 100, truncated toward zero: current 3.0 and total 12.0
        // give 0.25 × 100 = 25.
        binding.progressBar.progress = ((current.orDefault(0.0) / total.orDefault(0.0)) * 100).toInt()
    }

    fun setProgressNV(currency: String?, current: String?, total: String?) {
        val dp = currency.decimalPlaces()
        val formattedCurrent =
            current.formatString(dp, RoundingMode.FLOOR).formatDecimal(dp, false)
        val formattedTotal =
            total.formatString(dp, RoundingMode.FLOOR).formatDecimal(dp, false)
        binding.textView.text =
            "${context.getString(R.string.traded_volume)}: $formattedCurrent/$formattedTotal"
        val currentValue = current?.parseDoubleOrNull().doubleOrDefault()
        val totalValue = total?.parseDoubleOrNull().doubleOrDefault()
        // The raw strings are parsed again because the display strings are formatted. A total of
        // zero or below gives 0 instead of dividing, and "1.5" over "4" gives 37.5, truncated to
        // 37.
        binding.progressBar.progress = if (totalValue > 0) ((currentValue / totalValue) * 100).toInt() else 0
    }
}
